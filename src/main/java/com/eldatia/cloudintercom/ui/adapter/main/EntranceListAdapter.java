/*
 * Shows one gate per row with its location and online state, and exposes its Bluetooth and network
 * open buttons as child clicks. A device status of "2" marks the gate offline in red and hides the
 * network button. Any other value, null included, shows it online with the button.
 */
package com.eldatia.cloudintercom.ui.adapter.main;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.http.EntranceCloudEntity;

import java.util.List;

public class EntranceListAdapter extends BaseQuickAdapter<EntranceCloudEntity, BaseViewHolder> {

    public EntranceListAdapter(@Nullable List<EntranceCloudEntity> data) {
        super(R.layout.item_list_entrance_cloud, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntranceCloudEntity item) {
        helper.setText(R.id.tv_entrance_name, item.getLocation());
        if ("2".equals(item.getDeviceStatus())) {
            helper.setText(R.id.tv_entrance_status, "设备离线");
            helper.setTextColor(R.id.tv_entrance_status, Color.parseColor("#F13939"));
            // setGone with false sets the view to GONE, collapsing its space; true makes it
            // visible again when a row is recycled.
            helper.setGone(R.id.ll_net_open, false);

        } else {
            helper.setText(R.id.tv_entrance_status, "设备在线");
            helper.setTextColor(R.id.tv_entrance_status, Color.parseColor("#191A1C"));
            helper.setGone(R.id.ll_net_open, true);

        }
        helper.addOnClickListener(R.id.ll_net_open);
        helper.addOnClickListener(R.id.ll_bluetooth_open);

    }
}
