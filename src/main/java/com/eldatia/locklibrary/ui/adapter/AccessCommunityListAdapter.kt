/*
 * Binds community entities to checkable rows for a single choice, showing communityName and
 * checking the row whose position is held in element 0 of the shared list.
 */
package com.eldatia.locklibrary.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eldatia.locklibrary.R
import com.eldatia.locklibrary.common.entity.net.AccessCommunityEntity

/**
 * 说明：       小区选择
 */
class AccessCommunityListAdapter(data: List<AccessCommunityEntity>, private val mChooseList: MutableList<Int>) :
    BaseQuickAdapter<AccessCommunityEntity, BaseViewHolder>(R.layout.lock_item_list_check, data) {
    override fun convert(helper: BaseViewHolder, item: AccessCommunityEntity) {
        helper.setText(R.id.tv_left, item.communityName)
        // A value that no row has, such as a negative number, leaves every row unchecked.
        if (helper!!.layoutPosition == mChooseList!![0]) {
            helper.setVisible(R.id.iv_check, true)
        } else {
            helper.setVisible(R.id.iv_check, false)
        }
    }

}
