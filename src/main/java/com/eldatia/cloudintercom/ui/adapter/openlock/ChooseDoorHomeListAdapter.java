/*
 * Renders community rows for choosing a home and marks the chosen one by text colour. The row
 * whose layout position equals the first element of the caller's shared chooseList gets white
 * text, and every other row gets grey.
 */
package com.eldatia.cloudintercom.ui.adapter.openlock;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.http.CommunityEntity;

import java.util.List;

public class ChooseDoorHomeListAdapter extends BaseQuickAdapter<CommunityEntity, BaseViewHolder> {
    private final List<Integer> mChooseList;

    public ChooseDoorHomeListAdapter(@Nullable List<CommunityEntity> data, List<Integer> chooseList) {
        super(R.layout.item_list_choose_door_home, data);
        mChooseList = chooseList;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityEntity item) {
        TextView textView = helper.getView(R.id.tv_home_name);
        Context context = textView.getContext();
        // The Integer from the list is unboxed for this comparison, so element 0 must exist and be
        // non-null. The caller moves the highlight by changing that element and refreshing the
        // rows.
        if (mChooseList.get(0) == helper.getLayoutPosition()) {
            helper.setTextColor(R.id.tv_home_name, context.getResources().getColor(R.color.white));
        } else {
            helper.setTextColor(R.id.tv_home_name, context.getResources().getColor(R.color.grey));
        }
    }
}
