/*
 * Lists communities by name and marks one as selected. The row whose layout position equals the
 * first entry of a list shared with the caller gets the left icon and a white background, and
 * every other row gets a light blue one. The caller changes the selection by writing a new
 * position into element 0 and refreshing.
 */
package com.eldatia.cloudintercom.ui.adapter.main;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.http.AllAddressEntity;

import java.util.List;

public class ChooseResidentialListAdapter extends BaseQuickAdapter<AllAddressEntity, BaseViewHolder> {

    /**
     * Holds the selected position in element 0 and must not be empty when rows bind, or get(0)
     * throws.
     */
    private final List<Integer> mChooseList;

    public ChooseResidentialListAdapter(@Nullable List<AllAddressEntity> data, List<Integer> chooseList) {
        super(R.layout.item_list_community, data);
        mChooseList = chooseList;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllAddressEntity item) {

        if (mChooseList.get(0) == helper.getLayoutPosition()) {
            helper.setVisible(R.id.iv_left, true);
            // 设置背景色为白色
            helper.setBackgroundColor(R.id.rl_bg, helper.getView(R.id.rl_bg).getContext().getResources()
                    .getColor(R.color.white));
        }else {
            helper.setVisible(R.id.iv_left, false);
            // 设置背景色为浅蓝色
            helper.setBackgroundColor(R.id.rl_bg, helper.getView(R.id.rl_bg).getContext().getResources()
                    .getColor(R.color.blue_light));
        }

        helper.setText(R.id.tv_left, item.communityName);
    }
}
