/*
 * Binds apartment entities to checkable rows for a single choice, naming each row and checking the
 * row whose position is held in the caller's shared list.
 */
package com.eldatia.locklibrary.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eldatia.locklibrary.R
import com.eldatia.locklibrary.common.entity.net.AccessApartmentEntity

/**
 * 说明：       房号选择 房间选择
 */
class AccessApartmentListAdapter(data: List<AccessApartmentEntity>, private val mChooseList: MutableList<Int>) :
    BaseQuickAdapter<AccessApartmentEntity, BaseViewHolder>(R.layout.lock_item_list_check, data) {
    override fun convert(helper: BaseViewHolder, item: AccessApartmentEntity) {
        helper.setText(R.id.tv_left, item.name)
        // Element 0 holds the chosen position: a value of 2 checks only the third row, and an
        // empty list makes this index throw.
        if (helper!!.layoutPosition == mChooseList!![0]) {
            helper.setVisible(R.id.iv_check, true)
        } else {
            helper.setVisible(R.id.iv_check, false)
        }
    }
}
