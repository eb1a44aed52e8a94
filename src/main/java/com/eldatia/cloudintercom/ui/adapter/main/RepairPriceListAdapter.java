/*
 * Binds each repair price entry to one row, showing its name, its price prefixed with the yuan
 * sign and its remark.
 */
package com.eldatia.cloudintercom.ui.adapter.main;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.http.RepairPriceEntity;

import java.util.List;

public class RepairPriceListAdapter extends BaseQuickAdapter<RepairPriceEntity, BaseViewHolder> {
    public RepairPriceListAdapter(@Nullable List<RepairPriceEntity> data) {
        super(R.layout.item_list_repair_price, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairPriceEntity item) {
        helper.setText(R.id.tv_repair_name, item.name);
        // The price is concatenated as is, so its formatting comes from the entity field, and a
        // null price would show as "null".
        helper.setText(R.id.tv_repair_price, "￥" + item.price);
        helper.setText(R.id.tv_repair_info, item.remark);
    }
}
