/*
 * Lists option strings as check rows. The check mark shows only on the row whose layout position
 * equals the first element of chooseList, a list the caller keeps and may change between
 * refreshes.
 */
package com.eldatia.cloudintercom.ui.adapter.smartlock;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.cloudintercom.R;

import java.util.List;

public class MemberNumChooseTypeListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private final List<Integer> mChooseList;

    public MemberNumChooseTypeListAdapter(List<String> stringList, List<Integer> chooseList) {
        super(R.layout.item_list_check, stringList);
        mChooseList = chooseList;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_left, item);
        // Element 0 is read fresh on every bind and must exist, or get(0) throws
        // IndexOutOfBoundsException.
        if (helper.getLayoutPosition() == mChooseList.get(0)) {
            helper.setVisible(R.id.iv_check, true);
        } else {
            helper.setVisible(R.id.iv_check, false);
        }
    }

}
