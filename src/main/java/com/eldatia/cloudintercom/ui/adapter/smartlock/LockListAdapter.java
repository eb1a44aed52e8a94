/*
 * Lists DeviceInfo objects from the com.eltezo.zllctl library as lock rows, writing each device's
 * getDeviceName() into tv_lock_name. Nothing else from the device is bound.
 */
package com.eldatia.cloudintercom.ui.adapter.smartlock;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltezo.zllctl.DeviceInfo;
import com.eldatia.cloudintercom.R;

import java.util.List;

public class LockListAdapter extends BaseQuickAdapter<DeviceInfo, BaseViewHolder> {

    public LockListAdapter(@Nullable List<DeviceInfo> data) {
        super(R.layout.item_list_lock, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceInfo item) {
        helper.setText(R.id.tv_lock_name, item.getDeviceName());
    }

}
