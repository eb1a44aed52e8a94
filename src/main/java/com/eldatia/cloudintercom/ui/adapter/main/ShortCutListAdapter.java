/*
 * Shows entrances as a checklist for choosing shortcuts, with a check mark on each row whose
 * entrance is in the caller's selection list.
 */
package com.eldatia.cloudintercom.ui.adapter.main;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.http.EntranceEntity;

import java.util.List;

public class ShortCutListAdapter extends BaseQuickAdapter<EntranceEntity,BaseViewHolder> {
    /**
     * Shared with the caller by reference; contains relies on EntranceEntity.equals, and changes
     * appear once the adapter is refreshed.
     */
    private final List<EntranceEntity> mChooseList;

    public ShortCutListAdapter(@Nullable List<EntranceEntity> data,List<EntranceEntity> list) {
        super(R.layout.item_list_check, data);
        mChooseList = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, EntranceEntity item) {
        helper.setText(R.id.tv_left,item.name);
        // Both states are set explicitly so a recycled row does not keep a stale check mark.
        if (mChooseList.contains(item)) {
            helper.setVisible(R.id.iv_check,true);
        } else {
            helper.setVisible(R.id.iv_check,false);
        }
    }
}
