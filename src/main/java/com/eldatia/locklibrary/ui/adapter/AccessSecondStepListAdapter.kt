/*
 * Lists Pair entries as checkable rows, showing only the first value of each pair and checking the
 * row whose position is held in element 0 of the shared list.
 */
package com.eldatia.locklibrary.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eldatia.locklibrary.R

class AccessSecondStepListAdapter(data: List<Pair<String, String>>, private val mChooseList: MutableList<Int>) :
    BaseQuickAdapter<Pair<String, String>, BaseViewHolder>(R.layout.lock_item_list_check, data) {
    override fun convert(helper: BaseViewHolder, item: Pair<String, String>) {
        helper.setText(R.id.tv_left, item.first)
        // Because the list is shared, a new value written into element 0 shows only after the rows
        // are bound again.
        if (helper!!.layoutPosition == mChooseList!![0]) {
            helper.setVisible(R.id.iv_check, true)
        } else {
            helper.setVisible(R.id.iv_check, false)
        }
    }
}
