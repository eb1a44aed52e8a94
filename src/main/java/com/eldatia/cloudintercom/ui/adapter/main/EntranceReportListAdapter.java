/*
 * Lists door-open records with the location, how the door was opened, and the open time split into
 * a date part and a clock part.
 */
package com.eldatia.cloudintercom.ui.adapter.main;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.http.EntranceReportEntity;
import com.eldatia.cloudintercomlibrary.util.DateUtil;

import java.util.List;

public class EntranceReportListAdapter extends BaseQuickAdapter<EntranceReportEntity.ListBean,BaseViewHolder> {
    public EntranceReportListAdapter(@Nullable List<EntranceReportEntity.ListBean> data) {
        super(R.layout.item_entrance_report, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntranceReportEntity.ListBean item) {
        helper.setText(R.id.tv_entrance_address,item.getLocation());
        // Type 1 is labelled as a Bluetooth open and type 4 as a remote open; other types set no
        // label.
        if (item.getEntranceType()==1){
            helper.setText(R.id.tv_entrance_type,"蓝牙开门");
        }else if (item.getEntranceType()==4){
            helper.setText(R.id.tv_entrance_type,"远程开门");
        }
        // The formatted string must be at least 16 characters long, because characters 0–9 become
        // the date and 11–15 the time. A string shaped like yyyy-MM-dd HH:mm:ss shows yyyy-MM-dd
        // and HH:mm.
        String millon = DateUtil.getMillon(item.getOpenTime());
        helper.setText(R.id.tv_entrance_date,millon.substring(0, 10));
        helper.setText(R.id.tv_entrance_time,millon.substring(11, 16));

    }
}
