/*
 * Binds a mixed list where type-0 items are repair records and type-1 items are date headings,
 * each inflated from its own layout. For a record, convert formats the creation time into a day
 * and a month and shows the text. It also turns a semicolon-separated snapshot string into up to
 * three rounded thumbnails loaded through Glide. For a heading it only sets the date text.
 */
package com.eldatia.cloudintercom.ui.adapter.main;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.http.ComplaintOrRepairEntity;
import com.eldatia.cloudintercom.common.entity.http.RepairTitleEntity;
import com.eldatia.cloudintercomlibrary.util.DateUtil;
import com.eldatia.cloudintercom.ui.widget.GlideRoundTransform;

import java.util.Date;
import java.util.List;

public class RepairListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * The numbers passed to addItemType must match what each entity's getItemType returns, or the
     * base adapter cannot pick a layout for that item.
     */
    public RepairListAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_list_repair);
        addItemType(1, R.layout.item_list_repair_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The casts below assume type 0 is a ComplaintOrRepairEntity and type 1 a
        // RepairTitleEntity; any other type binds nothing.
        switch (item.getItemType()) {
            case 0:
                // Registering the three thumbnails lets the host's item-child-click listener
                // receive taps on them.
                helper.addOnClickListener(R.id.iv_1);
                helper.addOnClickListener(R.id.iv_2);
                helper.addOnClickListener(R.id.iv_3);
                ComplaintOrRepairEntity entity = (ComplaintOrRepairEntity) item;
                // gmtCreated is read as epoch milliseconds, and the "dd" and "MM" patterns give
                // two-digit strings. For example, day 5 of month 3 shows "05" and "03" followed by
                // 月 (month).
                String date = DateUtil.date2Str(new Date(entity.gmtCreated), "dd");
                String month = DateUtil.date2Str(new Date(entity.gmtCreated), "MM");
                Context context = helper.getView(R.id.tv_day).getContext();
                helper.setText(R.id.tv_day, date);
                helper.setText(R.id.tv_month, month + "月");
                helper.setText(R.id.tv_content, entity.content);
                ImageView iv1 = helper.getView(R.id.iv_1);
                ImageView iv2 = helper.getView(R.id.iv_2);
                ImageView iv3 = helper.getView(R.id.iv_3);
                // With no snapshot the whole image row is hidden, so the thumbnail visibilities do
                // not matter in that case.
                if (TextUtils.isEmpty(entity.snapshot)) {
                    helper.setVisible(R.id.ll_img, false);
                } else {
                    helper.setVisible(R.id.ll_img, true);
                    // String.split drops trailing empty parts, so "a;" yields one URL. Four or
                    // more parts fall into the last branch, which shows only the first three:
                    // "a;b;c;d" loads a, b and c.
                    String[] split = entity.snapshot.split(";");
                    // Each branch sets all three visibilities because row views are recycled and
                    // may still show images from a previous record.
                    if (split.length == 1) {
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.GONE);
                        iv3.setVisibility(View.GONE);
                        // Each load rounds the corners with a radius of 10, crops to the view and
                        // shows the placeholder drawable until the image arrives.
                        Glide.with(context).load(split[0]).transform(new BitmapTransformation[]{new GlideRoundTransform(context, 10)}).centerCrop().placeholder(R.drawable.opendoor_none_3x).into(iv1);
                    } else if (split.length == 2) {
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        iv3.setVisibility(View.GONE);
                        Glide.with(context).load(split[0]).transform(new BitmapTransformation[]{new GlideRoundTransform(context, 10)}).centerCrop().placeholder(R.drawable.opendoor_none_3x).into(iv1);
                        Glide.with(context).load(split[1]).transform(new BitmapTransformation[]{new GlideRoundTransform(context, 10)}).centerCrop().placeholder(R.drawable.opendoor_none_3x).into(iv2);
                    } else {
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        iv3.setVisibility(View.VISIBLE);
                        Glide.with(context).load(split[0]).transform(new BitmapTransformation[]{new GlideRoundTransform(context, 10)}).centerCrop().placeholder(R.drawable.opendoor_none_3x).into(iv1);
                        Glide.with(context).load(split[1]).transform(new BitmapTransformation[]{new GlideRoundTransform(context, 10)}).centerCrop().placeholder(R.drawable.opendoor_none_3x).into(iv2);
                        Glide.with(context).load(split[2]).transform(new BitmapTransformation[]{new GlideRoundTransform(context, 10)}).centerCrop().placeholder(R.drawable.opendoor_none_3x).into(iv3);
                    }
                }
                break;
            case 1:
                RepairTitleEntity title = (RepairTitleEntity) item;
                helper.setText(R.id.tv_date_title, title.date);
                break;
        }
    }
}
