/*
 * Binds room entities to checkable rows for a single choice, showing roomName and checking the row
 * whose position is held in element 0 of the shared list.
 */
package com.eldatia.locklibrary.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eldatia.locklibrary.R
import com.eldatia.locklibrary.common.entity.net.RoomInfoEntity

class OpenLockChooseLockNameListAdapter(data: List<RoomInfoEntity>, private val mChooseList: MutableList<Int>) :
    BaseQuickAdapter<RoomInfoEntity, BaseViewHolder>(R.layout.lock_item_list_check, data) {
    override fun convert(helper: BaseViewHolder, item: RoomInfoEntity) {
        helper.setText(R.id.tv_left, item.roomName)
        // Only element 0 is read, so the list can track one chosen room at a time, and it must
        // hold at least one element.
        if (helper!!.layoutPosition == mChooseList!![0]) {
            helper.setVisible(R.id.iv_check, true)
        } else {
            helper.setVisible(R.id.iv_check, false)
        }
    }

}
