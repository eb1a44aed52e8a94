/*
 * Lists entrances with a share password computed for each one from its serial number, the current
 * date and the day of the week. convert computes the password, writes it onto the entity and
 * displays it.
 */
package com.eldatia.cloudintercom.ui.adapter.main;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.http.EntranceEntity;
import com.eldatia.cloudintercomlibrary.util.DateUtil;

import java.util.List;

public class SharePwdInfoListAdapter extends BaseQuickAdapter<EntranceEntity, BaseViewHolder> {
    public SharePwdInfoListAdapter(@Nullable List<EntranceEntity> data) {
        super(R.layout.item_list_share_pwd_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntranceEntity item) {
        // Recomputed on every bind and stored on the entity, so every item that has been bound
        // carries the password for the current day.
        item.sharePwd = createPwd(item.sn);
        helper.setText(R.id.tv_door, item.name);
        helper.setText(R.id.tv_pwd, item.sharePwd);
    }

    /**
     * Parses sn as hexadecimal, takes the last six decimal digits, adds the date digits and
     * divides by dayOfWeek; a quotient under six digits gets the weekday prefixed. Example: last
     * digits 123456 plus a date value of 200000 is 323456, and dividing by 4 gives 80864, returned
     * as "480864". sn must give at least six decimal digits, or substring throws.
     */
    private String createPwd(String sn) {
        String s1 = "" + Long.parseLong(sn, 16);
        String substring = s1.substring(s1.length() - 6, s1.length());
        // The date string has its dashes removed and its first two characters dropped before being
        // parsed as a number.
        String currentDate = DateUtil.currentDate().replaceAll("-", "").substring(2);
        int i = (Integer.parseInt(substring) + Integer.parseInt(currentDate)) / DateUtil.dayOfWeek();
        String s = "" + i;
        if (s.length() < 6) {
            return DateUtil.dayOfWeek() + s;
        }
        return s;
    }
}
