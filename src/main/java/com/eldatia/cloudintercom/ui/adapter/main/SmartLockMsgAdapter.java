/*
 * Shows smart lock messages in the system message row layout, each with its alarm time and
 * content, and with the unread marker hidden.
 */
package com.eldatia.cloudintercom.ui.adapter.main;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.http.SmartLockMessageEntity;
import com.eldatia.cloudintercomlibrary.util.DateUtil;

import java.util.Date;
import java.util.List;

public class SmartLockMsgAdapter extends BaseQuickAdapter<SmartLockMessageEntity.ListEntity, BaseViewHolder> {
    public SmartLockMsgAdapter(@Nullable List<SmartLockMessageEntity.ListEntity> data) {
        super(R.layout.item_list_system_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartLockMessageEntity.ListEntity item) {
        // alarmTime is read as epoch milliseconds and shown as month-day plus 24-hour time, for
        // example "03-05 14:30".
        helper.setText(R.id.tv_date, DateUtil.date2Str(new Date(item.alarmTime),"MM-dd HH:mm"));
        helper.setText(R.id.tv_system_msg, item.content);
        // The marker is hidden on every row, so this adapter never shows a message as unread.
        helper.setVisible(R.id.tv_unread, false);
    }
}
