/*
 * Renders one row per partition with its name, and shows the check mark only on the row whose
 * partitionId equals the current_partition_id string stored in the spUtils preferences, so the
 * mark follows whatever id was last saved there.
 */
package com.eldatia.cloudintercom.ui.adapter.main;

import android.support.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.http.AllAddressEntity;

import java.util.List;

public class ChoosePartitionListAdapter extends BaseQuickAdapter<AllAddressEntity.PartitionListEntity, BaseViewHolder> {
    public ChoosePartitionListAdapter(@Nullable List<AllAddressEntity.PartitionListEntity> data) {
        super(R.layout.item_list_check, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllAddressEntity.PartitionListEntity item) {
        // The stored id is read again on every bind, so after a new id is saved, refreshing the
        // data moves the mark.
        if (item.partitionId.equals(SPUtils.getInstance("spUtils").getString("current_partition_id"))) {
            helper.setVisible(R.id.iv_check, true);
        }else {
            helper.setVisible(R.id.iv_check, false);
        }

        helper.setText(R.id.tv_left, item.partitionName);
    }
}
