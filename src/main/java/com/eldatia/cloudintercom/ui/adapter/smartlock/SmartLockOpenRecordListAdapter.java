/*
 * Binds one lock-open record per row. The row shows the user number, a label for the unlock method
 * and the record time. The time is split into a date part and a time part by cutting the formatted
 * string at its spaces.
 */
package com.eldatia.cloudintercom.ui.adapter.smartlock;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.http.SmartLockRecordEntityReal;
import com.eldatia.cloudintercomlibrary.util.DateUtil;

import java.util.Date;
import java.util.List;

public class SmartLockOpenRecordListAdapter extends BaseQuickAdapter<SmartLockRecordEntityReal, BaseViewHolder> {
    public SmartLockOpenRecordListAdapter(@Nullable List<SmartLockRecordEntityReal> data) {
        super(R.layout.item_list_smart_lock_record_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartLockRecordEntityReal item) {
        helper.setText(R.id.tv_member_num, "编号" + item.userId);

        // Codes 0, 2, 3, 4 and 5 have labels. Code 1 and any other value fall to the "unknown"
        // label.
        switch (item.type) {
            //门锁开锁方式  0：密码，2:指纹 3:刷卡 4:远程 5:多重验证
            case 0:
                helper.setText(R.id.tv_type, "密码");
                break;
            case 2:
                helper.setText(R.id.tv_type, "指纹");
                break;
            case 3:
                helper.setText(R.id.tv_type, "刷卡");
                break;
            case 4:
                helper.setText(R.id.tv_type, "远程");
                break;
            case 5:
                helper.setText(R.id.tv_type, "多重验证");
                break;
            default:
                helper.setText(R.id.tv_type, "未知");
                break;
        }

        // time is in seconds
        String record = DateUtil.date2Str(new Date(item.time * 1000L));
        // The formatted string must contain a space; the text before the first space becomes the
        // date and the text after it the time.
        String date = record.split(" ")[0];
        String time = record.split(" ")[1];

        helper.setText(R.id.tv_date, date);
        helper.setText(R.id.tv_time, time);
    }

}
