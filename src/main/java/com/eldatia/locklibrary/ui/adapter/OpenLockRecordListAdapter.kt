/*
 * Fills the rows of a record list, splitting each record's time into separate date and time
 * labels. It also shows the room name, and it maps the numeric type to a label and an icon. A null
 * data list is accepted and passed on to the base adapter.
 */
package com.eldatia.locklibrary.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eldatia.locklibrary.R
import com.eldatia.locklibrary.common.entity.net.OpenLockRecordEntity
import com.eldatia.cloudintercomlibrary.util.DateUtil

import java.util.Date

class OpenLockRecordListAdapter(data: List<OpenLockRecordEntity>?) :
    BaseQuickAdapter<OpenLockRecordEntity, BaseViewHolder>(R.layout.lock_item_list_open_lock_record, data) {
    override fun convert(helper: BaseViewHolder, item: OpenLockRecordEntity) {
        // Date takes item.time as milliseconds since the epoch, and the pattern puts exactly one
        // space between the date part and the clock part.
        var dateTime = DateUtil.date2Str(Date(item.time), "yyyy-MM-dd HH:mm")
        // Splitting on that space gives "yyyy-MM-dd" at index 0 and "HH:mm" at index 1, so the
        // pattern must keep its single space.
        var date = dateTime.split(" ")[0]
        var time = dateTime.split(" ")[1]
        helper.setText(R.id.tv_date, date)
        helper.setText(R.id.tv_time, time)
        helper.setText(R.id.tv_room_name, item.roomName)
        // Any type other than 0 to 4 matches no branch, so tv_type and iv_icon keep whatever a
        // recycled holder showed last.
        when (item.type) {
            // Types 0, 1 and 2 each set their own icon and make it visible.
            0 -> {
                helper.setText(R.id.tv_type, "APP开门")
                helper.setImageResource(R.id.iv_icon, R.mipmap.openrecord_phone_3x)
                helper.setVisible(R.id.iv_icon,true)
            }
            1 -> {
                helper.setText(R.id.tv_type, "密码开门")
                helper.setImageResource(R.id.iv_icon, R.mipmap.openrecord_numb_3x)
                helper.setVisible(R.id.iv_icon,true)
            }
            2 -> {
                helper.setText(R.id.tv_type, "刷卡开门")
                helper.setImageResource(R.id.iv_icon, R.mipmap.openrecord_card_3x)
                helper.setVisible(R.id.iv_icon,true)
            }
            // Types 3 and 4 still set an icon but hide it, so these rows show only the label.
            3 -> {
                helper.setText(R.id.tv_type, "身份证开门")
                helper.setImageResource(R.id.iv_icon, R.mipmap.openrecord_phone_3x)
                helper.setVisible(R.id.iv_icon,false)
            }
            4 -> {
                helper.setText(R.id.tv_type, "居住证开门")
                helper.setImageResource(R.id.iv_icon, R.mipmap.openrecord_phone_3x)
                helper.setVisible(R.id.iv_icon,false)
            }
        }

    }
}
