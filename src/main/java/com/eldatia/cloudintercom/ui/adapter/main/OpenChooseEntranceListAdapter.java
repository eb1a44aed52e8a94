/*
 * Lists gates by location for a single choice, showing the check mark on the row whose layout
 * position equals element 0 of the caller's shared list. The caller moves the mark by writing a
 * new position there and refreshing.
 */
package com.eldatia.cloudintercom.ui.adapter.main;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.http.EntranceCloudEntity;

import java.util.List;

public class OpenChooseEntranceListAdapter extends BaseQuickAdapter<EntranceCloudEntity, BaseViewHolder> {

    /**
     * Must hold at least one element before rows bind, or get(0) throws.
     */
    private final List<Integer> mChooseList;

    public OpenChooseEntranceListAdapter(@Nullable List<EntranceCloudEntity> data, List<Integer> chooseList) {
        super(R.layout.item_list_check, data);
        mChooseList = chooseList;
    }

    @Override
    protected void convert(BaseViewHolder helper, EntranceCloudEntity item) {

        helper.setText(R.id.tv_left, item.getLocation());
        if (helper.getLayoutPosition() == mChooseList.get(0)) {
            helper.setVisible(R.id.iv_check, true);
        } else {
            helper.setVisible(R.id.iv_check, false);
        }
    }

}
