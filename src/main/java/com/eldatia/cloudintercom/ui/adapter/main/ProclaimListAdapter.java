/*
 * Shows announcements with their creation time, title and body, building each row from the
 * entity's fields alone.
 */
package com.eldatia.cloudintercom.ui.adapter.main;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.http.ProclaimEntity;
import com.eldatia.cloudintercomlibrary.util.DateUtil;

import java.util.Date;
import java.util.List;

public class ProclaimListAdapter extends BaseQuickAdapter<ProclaimEntity.ListEntity,BaseViewHolder> {
    public ProclaimListAdapter(@Nullable List<ProclaimEntity.ListEntity> data) {
        super(R.layout.item_list_proclaim, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProclaimEntity.ListEntity item) {
        // gmtCreated is taken as epoch milliseconds and formatted with the pattern MM-dd HH:mm,
        // giving month-day and hour:minute.
        helper.setText(R.id.tv_date, DateUtil.date2Str(new Date(item.gmtCreated),"MM-dd HH:mm"));
        helper.setText(R.id.tv_title,item.title);
        helper.setText(R.id.tv_content,item.content);
        // The red point is hidden on every row; nothing here reads a read or unread flag.
        helper.setVisible(R.id.red_point, false);

    }
}
