/*
 * Shows entrances as a single-choice checklist, marking the row whose layout position equals the
 * first value in the caller's integer list.
 */
package com.eldatia.cloudintercom.ui.adapter.mine;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.http.EntranceEntity;

import java.util.List;

public class OpenLockChooseEntranceListAdapter extends BaseQuickAdapter<EntranceEntity,BaseViewHolder> {
    /**
     * Only element 0 is read, so it must be present or get(0) throws. The caller changes the
     * choice by replacing that value and refreshing the adapter.
     */
    private final List<Integer> mChooseList;

    public OpenLockChooseEntranceListAdapter(@Nullable List<EntranceEntity> data, List<Integer> list) {
        super(R.layout.item_list_check, data);
        mChooseList = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, EntranceEntity item) {
        helper.setText(R.id.tv_left, item.name);
        // The Integer is unboxed to compare it with the holder's layout position, so a null
        // element throws. Both branches run so that recycled rows are reset.
        if (helper.getLayoutPosition() == mChooseList.get(0)) {
            helper.setVisible(R.id.iv_check,true);
        } else {
            helper.setVisible(R.id.iv_check,false);
        }
    }
}
