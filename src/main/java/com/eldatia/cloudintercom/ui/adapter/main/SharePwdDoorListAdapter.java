/*
 * Shows the entrances that can be chosen for sharing a password, highlighting each row whose
 * entrance is in the selection list handed over by the caller.
 */
package com.eldatia.cloudintercom.ui.adapter.main;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.http.EntranceEntity;

import java.util.List;

public class SharePwdDoorListAdapter extends BaseQuickAdapter<EntranceEntity, BaseViewHolder> {
    /**
     * Kept by reference, so the caller can add or remove entrances and then refresh the adapter to
     * change the highlighting. Membership is tested with EntranceEntity.equals.
     */
    private final List<EntranceEntity> mChooseList;

    public SharePwdDoorListAdapter(@Nullable List<EntranceEntity> data, List<EntranceEntity> list) {
        super(R.layout.item_list_share_pwd_door, data);
        mChooseList = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, EntranceEntity item) {
        // Both branches set a background because a recycled row may carry the previous item's
        // highlight.
        if (mChooseList.contains(item)) {
            helper.setBackgroundRes(R.id.ll_entrance, R.drawable.password_bg_on_3x);
        } else {
            helper.setBackgroundRes(R.id.ll_entrance, R.drawable.password_bg_3x);
        }
        helper.setText(R.id.tv_bottom, item.name);
    }
}
