/*
 * Binds a mixed list of open-door records and date headings into one RecyclerView. The constructor
 * registers one layout per item type, and convert switches on each item's type, casts it to that
 * type's entity class and fills the matching layout. Record rows show location, phone number, a
 * label chosen from the numeric record type, the time and a snapshot image. Heading rows show only
 * a date.
 */
package com.eldatia.cloudintercom.ui.adapter.mine;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.http.OpenLockRecordEntity;
import com.eldatia.cloudintercom.common.entity.http.OpenLockRecordTitleEntity;

import java.util.List;

public class OpenLockRecordListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public OpenLockRecordListAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);
        // 1: record content, 0: date title
        addItemType(1, R.layout.item_list_open_door_record_content);
        addItemType(0, R.layout.item_list_open_door_record_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // An item of type 1 must be an OpenLockRecordEntity.ListEntity and one of type 0 an
        // OpenLockRecordTitleEntity, or the cast below throws ClassCastException; any other type
        // is left unbound.
        switch (item.getItemType()) {
            case 1:
                // Registering the snapshot view as a child click target lets the owner's
                // item-child click listener receive taps on it, along with the row position.
                helper.addOnClickListener(R.id.tv_head);
                OpenLockRecordEntity.ListEntity entity = (OpenLockRecordEntity.ListEntity) item;
                helper.setText(R.id.tv_door_address, entity.location);
                helper.setText(R.id.tv_phone_num, entity.mobile);
                // Type 0 clears the label, and types 1 to 6 each set a fixed label. Only type 1
                // shows the card number field, filled from cardNo. Any other value sets neither
                // the label nor the card field.
                if (entity.type == 0) {
                    helper.setText(R.id.tv_open_door_type, "");
                    helper.setVisible(R.id.tv_card_num, false);
                } else if (entity.type == 1) {
                    helper.setText(R.id.tv_open_door_type, "IC卡开门");
                    helper.setVisible(R.id.tv_card_num, true);
                    helper.setText(R.id.tv_card_num, entity.cardNo);
                } else if (entity.type == 2) {
                    helper.setText(R.id.tv_open_door_type, "身份证开门");
                    helper.setVisible(R.id.tv_card_num, false);
                } else if (entity.type == 3) {
                    helper.setText(R.id.tv_open_door_type, "刷脸开门");
                    helper.setVisible(R.id.tv_card_num, false);
                } else if (entity.type == 4) {
                    helper.setText(R.id.tv_open_door_type, "手机开门");
                    helper.setVisible(R.id.tv_card_num, false);
                } else if (entity.type == 5) {
                    helper.setText(R.id.tv_open_door_type, "呼叫开门");
                    helper.setVisible(R.id.tv_card_num, false);
                } else if (entity.type == 6) {
                    helper.setText(R.id.tv_open_door_type, "扫码开门");
                    helper.setVisible(R.id.tv_card_num, false);
                }
                helper.setText(R.id.tv_open_door_time, entity.time);
                ImageView imageView = helper.getView(R.id.tv_head);
                // Glide loads the snapshot into the image view, cropped to fill it, and shows
                // opendoor_none_3x until the load finishes.
                Glide.with(imageView.getContext()).load(entity.snapshot).centerCrop().placeholder(R.drawable.opendoor_none_3x).into(imageView);
                break;
            case 0:
                OpenLockRecordTitleEntity titleEntity = (OpenLockRecordTitleEntity) item;
                helper.setText(R.id.tv_date_title, titleEntity.date);
                break;
            default:
                break;
        }
    }
}
