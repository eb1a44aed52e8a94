/*
 * Shows entrances as a checklist where the check marks each entrance whose ifSupportVedioIntercom
 * flag is 0. The mark comes from the entity itself, with no separate selection list.
 */
package com.eldatia.cloudintercom.ui.adapter.mine;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.http.EntranceEntity;

import java.util.List;

public class ChooseNotCallEntranceListAdapter extends BaseQuickAdapter<EntranceEntity,BaseViewHolder> {

    public ChooseNotCallEntranceListAdapter(@Nullable List<EntranceEntity> data) {
        super(R.layout.item_list_check, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntranceEntity item) {
        // Any nonzero value, not just 1, leaves the row unchecked. Both branches run so that
        // recycled rows are reset.
        if(item.ifSupportVedioIntercom == 0) {
            helper.setVisible(R.id.iv_check,true);
        } else {
            helper.setVisible(R.id.iv_check,false);
        }
        helper.setText(R.id.tv_left, item.name);
    }
}
