/*
 * Renders each gate group as a titled card that holds its own nested list of gates. Every bind
 * gives the inner RecyclerView a fresh vertical layout manager and a new EntranceListAdapter over
 * the group's gates. Taps on a gate's Bluetooth or network open button become EventBus posts
 * tagged bluetooth_open_door or net_open_door, carrying that gate. Taps on the card's pin label
 * are left to the outer adapter's child-click listener.
 */
package com.eldatia.cloudintercom.ui.adapter.main;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.application.App;
import com.eldatia.cloudintercom.common.entity.event.EventBusEntity;
import com.eldatia.cloudintercom.common.entity.http.EntranceCloudEntity;
import com.eldatia.cloudintercom.common.entity.http.EntranceCloudListEntity;
import com.eldatia.cloudintercom.common.util.AntiShakeUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 闸机主界面列表的适配器
 */

public class EntranceBlockListAdapter extends BaseQuickAdapter<EntranceCloudListEntity, BaseViewHolder> {

    public EntranceBlockListAdapter(@Nullable List<EntranceCloudListEntity> data) {
        super(R.layout.item_list_entrance_block, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final EntranceCloudListEntity item) {
        helper.setText(R.id.tv_block_name, item.getName());

        //该分组下的闸机列表
        List<EntranceCloudEntity> entranceCloudEntities = item.getEntranceCloudEntities();
        RecyclerView rv_entrance_list = helper.getView(R.id.rv_entrance_list);
        // The layout manager is built from the application context and replaced on each bind, so a
        // recycled card never keeps the previous group's layout manager.
        rv_entrance_list.setLayoutManager(new LinearLayoutManager(App.getInstance(), OrientationHelper.VERTICAL, false));
        EntranceListAdapter entranceListAdapter = new EntranceListAdapter(entranceCloudEntities);
        entranceListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // When AntiShakeUtil.check returns true for this view id, the tap is dropped
                // before any event is posted.
                if (AntiShakeUtil.check(view.getId())) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.ll_bluetooth_open:
                        // position indexes the group's gate list, the same list given to the inner
                        // adapter, so it picks the gate whose button was tapped.
                        EventBus.getDefault().post(new EventBusEntity("bluetooth_open_door", item.getEntranceCloudEntities().get(position)));
                        break;
                    case R.id.ll_net_open:

                        EventBus.getDefault().post(new EventBusEntity("net_open_door", item.getEntranceCloudEntities().get(position)));

                        break;
                }
            }
        });

        rv_entrance_list.setAdapter(entranceListAdapter);


        // An isTop of 0 offers pinning in blue; an isTop of 1 shows the pinned label in grey.
        if (item.getIsTop() == 0) {
            helper.setText(R.id.tv_is_top, "设为置顶");
            helper.setTextColor(R.id.tv_is_top, Color.parseColor("#5D6CFB"));
        } else if (item.getIsTop() == 1) {
            helper.setText(R.id.tv_is_top, "已置顶");
            helper.setTextColor(R.id.tv_is_top, Color.parseColor("#C2C2C2"));
        }

        // This lets the outer adapter's child-click listener receive taps on the pin label.
        helper.addOnClickListener(R.id.tv_is_top);

    }
}
