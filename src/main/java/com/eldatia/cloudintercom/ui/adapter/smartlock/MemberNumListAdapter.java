/*
 * Inflates an item_list_member_num row for each SmartLockEntity in the list. convert writes no
 * entity data into the row, so every row shows the layout's own content.
 */
package com.eldatia.cloudintercom.ui.adapter.smartlock;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.http.SmartLockEntity;

import java.util.List;

public class MemberNumListAdapter extends BaseQuickAdapter<SmartLockEntity, BaseViewHolder> {

    public MemberNumListAdapter(@Nullable List<SmartLockEntity> data) {
        super(R.layout.item_list_member_num, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartLockEntity item) {

    }

}
