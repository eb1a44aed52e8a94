/*
 * Lists plain strings as check rows and shows the check mark only on the row whose layout position
 * equals the first element of the caller's shared chooseList.
 */
package com.eldatia.cloudintercom.ui.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.cloudintercom.R;

import java.util.List;

public class OpenLockTypeListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private final List<Integer> mChooseList;

    public OpenLockTypeListAdapter(List<String> stringList, List<Integer> chooseList) {
        super(R.layout.item_list_check, stringList);
        mChooseList = chooseList;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_left, item);
        // Element 0 is read on every bind, so the caller moves the check by updating it and
        // refreshing the rows; an empty list makes get(0) throw.
        if (helper.getLayoutPosition() == mChooseList.get(0)) {
            helper.setVisible(R.id.iv_check, true);
        } else {
            helper.setVisible(R.id.iv_check, false);
        }
    }

}
