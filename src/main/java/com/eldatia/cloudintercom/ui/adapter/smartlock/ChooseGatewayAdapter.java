/*
 * Shows gateway names as check rows, with the check mark visible exactly when the entity's
 * isChecked flag is true. The selection lives in the GatewayEntity objects themselves, so the
 * caller moves it by toggling those flags and refreshing the adapter.
 */
package com.eldatia.cloudintercom.ui.adapter.smartlock;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.http.GatewayEntity;

import java.util.List;

public class ChooseGatewayAdapter extends BaseQuickAdapter<GatewayEntity, BaseViewHolder> {
    public ChooseGatewayAdapter(@Nullable List<GatewayEntity> data) {
        super(R.layout.item_list_gateway_check, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GatewayEntity item) {
        helper.setText(R.id.tv_middle, item.name);
        helper.setVisible(R.id.iv_check, item.isChecked);
    }

}
