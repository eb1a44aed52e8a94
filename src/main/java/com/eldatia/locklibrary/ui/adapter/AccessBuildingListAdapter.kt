/*
 * Binds building entities to checkable rows for a single choice, showing each name and checking
 * the row whose position is held in element 0 of the shared list.
 */
package com.eldatia.locklibrary.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eldatia.locklibrary.R
import com.eldatia.locklibrary.common.entity.net.AccessBuildingEntity

/**
 * 说明：       楼栋选择
 */
class AccessBuildingListAdapter(data: List<AccessBuildingEntity>,
                                private val mChooseList: MutableList<Int>) :
    BaseQuickAdapter<AccessBuildingEntity, BaseViewHolder>(R.layout.lock_item_list_check, data) {
    override fun convert(helper: BaseViewHolder, item: AccessBuildingEntity) {
        helper.setText(R.id.tv_left, item.name)
        // Both branches set the visibility explicitly because a recycled holder keeps the previous
        // row's check state.
        if (helper!!.layoutPosition == mChooseList!![0]) {
            helper.setVisible(R.id.iv_check, true)
        } else {
            helper.setVisible(R.id.iv_check, false)
        }
    }
}
