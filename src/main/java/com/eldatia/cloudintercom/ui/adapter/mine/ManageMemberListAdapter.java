/*
 * Binds each household member to a row showing name, role, phone and validity period. The role
 * reads 户主 (owner) for type 0, 家人 (family) for type 1 and 租客 (tenant) for any other value.
 * Permanent members get 永久 (permanent) and the normal background. Time-limited members show start
 * and end times, and an expired end time turns red on a different background.
 */
package com.eldatia.cloudintercom.ui.adapter.mine;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.http.MemberInfoEntity;
import com.eldatia.cloudintercomlibrary.util.DateUtil;

import java.util.Date;
import java.util.List;

public class ManageMemberListAdapter extends BaseQuickAdapter<MemberInfoEntity, BaseViewHolder> {

    public ManageMemberListAdapter(@Nullable List<MemberInfoEntity> data) {
        super(R.layout.item_list_manage_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberInfoEntity item) {
        helper.setText(R.id.tv_user_name, item.userName);
        // Any userType other than 0 or 1, including unexpected values, is labelled as tenant.
        if (item.userType == 0) {
            helper.setText(R.id.tv_user_type, "户主");
        } else if (item.userType == 1) {
            helper.setText(R.id.tv_user_type, "家人");
        } else {
            helper.setText(R.id.tv_user_type, "租客");
        }
        helper.setText(R.id.tv_user_phone, item.mobile);
        // effectiveType 0 means no time limit here. The tv label and the start date are made
        // invisible rather than gone, so they still take up their space in the row.
        if (item.effectiveType == 0) {
            helper.setText(R.id.tv_date_end, "永久");
            View tv = helper.getView(R.id.tv);
            tv.setVisibility(View.INVISIBLE);
            View date_start = helper.getView(R.id.tv_date_start);
            date_start.setVisibility(View.INVISIBLE);
            helper.setTextColor(R.id.tv_date_end, tv.getContext().getResources().getColor(R.color.white));
            helper.setBackgroundRes(R.id.rl_bg, R.drawable.member_background_3x);
        } else {
            // Visibility, colour and background are all reset in this branch because a recycled
            // row may last have been bound to a permanent member.
            View tv = helper.getView(R.id.tv);
            tv.setVisibility(View.VISIBLE);
            View date_start = helper.getView(R.id.tv_date_start);
            date_start.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.tv_date_start, true);
            helper.setVisible(R.id.tv_date_end, true);

            long currentTimeMillis = System.currentTimeMillis();
            String start = DateUtil.date2Str(new Date(item.effectiveStartTime), "yyyy-MM-dd HH:mm");
            String end = DateUtil.date2Str(new Date(item.effectiveEndTime), "yyyy-MM-dd HH:mm");

            // Times are compared in epoch milliseconds, and an end time equal to now still counts
            // as valid: an end of 1000 with now at 1000 is not expired.
            if (item.effectiveEndTime < currentTimeMillis) {
                helper.setTextColor(R.id.tv_date_end, helper.getView(R.id.tv_date_start).getContext().getResources().getColor(R.color.red));
                helper.setBackgroundRes(R.id.rl_bg, R.drawable.member_bg_over_3x);
            } else {
                helper.setTextColor(R.id.tv_date_end, helper.getView(R.id.tv_date_start).getContext().getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.rl_bg, R.drawable.member_background_3x);
            }
            helper.setText(R.id.tv_date_start, start);
            helper.setText(R.id.tv_date_end, end);
        }
    }
}
