/*
 * Binds room entities to checkable rows for a single choice, showing each name and checking the
 * row at the position held in element 0 of the shared list.
 */
package com.eldatia.locklibrary.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eldatia.locklibrary.R
import com.eldatia.locklibrary.common.entity.net.AccessRoomEntity

class AccessRoomListAdapter(data: List<AccessRoomEntity>, private val mChooseList: MutableList<Int>) :
BaseQuickAdapter<AccessRoomEntity, BaseViewHolder>(R.layout.lock_item_list_check, data) {
    override fun convert(helper: BaseViewHolder, item: AccessRoomEntity) {
        helper.setText(R.id.tv_left, item.name)
        // The mark follows the position, not the item, so reordering the data without updating
        // element 0 moves the check to another room.
        if (helper!!.layoutPosition == mChooseList!![0]) {
            helper.setVisible(R.id.iv_check, true)
        } else {
            helper.setVisible(R.id.iv_check, false)
        }
    }
}
