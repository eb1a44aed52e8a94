/*
 * Shows each EntranceEntity's name in an item_list_choose_door_entrance row so the user can pick a
 * door entrance. Binding sets only the tv_door text, and the adapter keeps no selection state of
 * its own.
 */
package com.eldatia.cloudintercom.ui.adapter.openlock;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.http.EntranceEntity;

import java.util.List;

public class ChooseDoorEntranceListAdapter extends BaseQuickAdapter<EntranceEntity, BaseViewHolder> {
    public ChooseDoorEntranceListAdapter(@Nullable List<EntranceEntity> data) {
        super(R.layout.item_list_choose_door_entrance, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntranceEntity item) {
        helper.setText(R.id.tv_door, item.name);
    }
}
