/*
 * Binds one row per lock member. The row shows the name, phone and a role label taken from the
 * numeric type, then shows either a permanent marker or a dated validity range. Expired ranges get
 * red text and a separate background. The hide and show steps are mirrored between the permanent
 * and timed paths, so a recycled row never carries over the other path's state.
 */
package com.eldatia.cloudintercom.ui.adapter.smartlock;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.http.LockUserEntity;
import com.eldatia.cloudintercomlibrary.util.DateUtil;

import java.util.Date;
import java.util.List;

public class SmartLockMemberListAdapter extends BaseQuickAdapter<LockUserEntity, BaseViewHolder> {
    public SmartLockMemberListAdapter(@Nullable List<LockUserEntity> data) {
        super(R.layout.item_list_smart_lock_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LockUserEntity item) {
        helper.setText(R.id.tv_user_name, item.userName);

        // Type 0 maps to the owner label and 1 to family; every other value, negatives included,
        // falls through to the tenant label.
        if (item.type == 0) {
            helper.setText(R.id.tv_user_type, "户主");
        } else if (item.type == 1) {
            helper.setText(R.id.tv_user_type, "家人");
        } else {
            helper.setText(R.id.tv_user_type, "租客");
        }
        helper.setText(R.id.tv_user_phone, item.mobile);

        //权限有效类型 0:永久
        if (item.effectiveType == 0) {
            // Permanent access puts "permanent" in the end-date slot, drawn in white on the normal
            // background.
            helper.setText(R.id.tv_date_end, "永久");
            View v = helper.getView(R.id.tv);
            // INVISIBLE rather than GONE keeps the hidden views' space, so the row layout does not
            // shift between permanent and timed members.
            v.setVisibility(View.INVISIBLE);
            helper.getView(R.id.tv_date_start).setVisibility(View.INVISIBLE);
            helper.setTextColor(R.id.tv_date_end, v.getContext().getResources().getColor(R.color.white));
            helper.setBackgroundRes(R.id.rl_bg, R.drawable.lock_appmember_bg_3x);
        } else {
            // Makes the views visible again that the permanent path hid, since this view may have
            // been recycled from a permanent row.
            helper.getView(R.id.tv).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_date_start).setVisibility(View.VISIBLE);
            helper.setVisible(R.id.tv_date_start, true);
            helper.setVisible(R.id.tv_date_end, true);
            long currentTime = System.currentTimeMillis();
            String effectiveStartTime = DateUtil.date2Str(new Date(item.effectiveStartTime), "yyyy-MM-dd HH:mm");
            String effectiveEndTime = DateUtil.date2Str(new Date(item.effectiveEndTime),"yyyy-MM-dd HH:mm");
            // The end time is compared with the current clock in milliseconds and the comparison
            // is strictly less, so a range ending exactly now is still shown grey on the normal
            // background.
            if (item.effectiveEndTime < currentTime) {
                helper.setTextColor(R.id.tv_date_end, helper.getView(R.id.tv_date_start).getContext().getResources().getColor(R.color.red));
                helper.setBackgroundRes(R.id.rl_bg, R.drawable.lock_appmember_bg_over_3x);
            } else {
                helper.setTextColor(R.id.tv_date_end, helper.getView(R.id.tv_date_start).getContext().getResources().getColor(R.color.grey_text));
                helper.setBackgroundRes(R.id.rl_bg, R.drawable.lock_appmember_bg_3x);
            }

            // Both dates are formatted to minute precision; the end date replaces any "permanent"
            // text left over on a recycled view.
            helper.setText(R.id.tv_date_start, effectiveStartTime);
            helper.setText(R.id.tv_date_end, effectiveEndTime);
        }

    }

}
