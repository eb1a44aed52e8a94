/*
 * Shows complaint or repair records grouped under date headings in one list. Type 0 rows are cast
 * to ComplaintOrRepairEntity and show the creation day, month and text, plus up to three
 * thumbnails taken from a semicolon-separated snapshot string. Type 1 rows are cast to
 * ComplaintTitleEntity and show only its date label. Taps on the three thumbnails go to the
 * child-click listener set on this adapter.
 */
package com.eldatia.cloudintercom.ui.adapter.main;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.http.ComplaintOrRepairEntity;
import com.eldatia.cloudintercom.common.entity.http.ComplaintTitleEntity;
import com.eldatia.cloudintercomlibrary.util.DateUtil;
import com.eldatia.cloudintercom.ui.widget.GlideRoundTransform;

import java.util.Date;
import java.util.List;

public class ComplaintListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public ComplaintListAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);
        // These type values must match what each entity's getItemType returns: 0 for a record row
        // and 1 for a date heading.
        addItemType(0, R.layout.item_list_complaint);
        addItemType(1, R.layout.item_list_complaint_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                // These are registered before the early returns below, so the thumbnails stay
                // clickable whatever their count.
                helper.addOnClickListener(R.id.iv_1);
                helper.addOnClickListener(R.id.iv_2);
                helper.addOnClickListener(R.id.iv_3);

                ComplaintOrRepairEntity complaintOrRepairEntity = (ComplaintOrRepairEntity) item;

                // gmtCreated is read as epoch milliseconds and formatted twice, with the patterns
                // dd and MM; the month is then shown with the 月 suffix.
                String day = DateUtil.date2Str(new Date(complaintOrRepairEntity.gmtCreated), "dd");
                String month = DateUtil.date2Str(new Date(complaintOrRepairEntity.gmtCreated), "MM");

                Context context = helper.getView(R.id.tv_day).getContext();
                helper.setText(R.id.tv_day, day);
                helper.setText(R.id.tv_month, month + "月");
                helper.setText(R.id.tv_content, complaintOrRepairEntity.content);

                // 获取所有的ImageView控件
                ImageView iv1 = (ImageView) helper.getView(R.id.iv_1);
                ImageView iv2 = (ImageView) helper.getView(R.id.iv_2);
                ImageView iv3 = (ImageView) helper.getView(R.id.iv_3);

                // 判断空
                if (TextUtils.isEmpty(complaintOrRepairEntity.snapshot)) {
                    helper.setVisible(R.id.ll_img, false);
                } else {
                    helper.setVisible(R.id.ll_img, true);
                    // Java's split drops trailing empty parts, so "a.jpg;b.jpg;" yields two
                    // entries and fills two images.
                    String[] split = complaintOrRepairEntity.snapshot.split(";");

                    // With one entry only the first image is shown, and the method returns early,
                    // skipping the break below.
                    if (split.length == 1) {
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.GONE);
                        iv3.setVisibility(View.GONE);
                        // Each thumbnail is center-cropped, passed through a GlideRoundTransform
                        // built with 10, and shows the placeholder drawable while loading.
                        Glide.with(context).load(split[0])
                                .transform(new GlideRoundTransform(context, 10))
                                .centerCrop()
                                .placeholder(R.drawable.opendoor_none_3x)
                                .into(iv1);

                        return;
                    }
                    if (split.length == 2) {
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        iv3.setVisibility(View.GONE);
                        Glide.with(context).load(split[0])
                                .transform(new GlideRoundTransform(context, 10))
                                .centerCrop()
                                .placeholder(R.drawable.opendoor_none_3x)
                                .into(iv1);
                        Glide.with(context).load(split[1])
                                .transform(new GlideRoundTransform(context, 10))
                                .centerCrop()
                                .placeholder(R.drawable.opendoor_none_3x)
                                .into(iv2);

                        return;
                    }

                    // Three or more entries reach this point; only the first three are shown and
                    // any further entries are ignored.
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.VISIBLE);
                    iv3.setVisibility(View.VISIBLE);
                    Glide.with(context).load(split[0])
                            .transform(new GlideRoundTransform(context, 10))
                            .centerCrop()
                            .placeholder(R.drawable.opendoor_none_3x)
                            .into(iv1);
                    Glide.with(context).load(split[1])
                            .transform(new GlideRoundTransform(context, 10))
                            .centerCrop()
                            .placeholder(R.drawable.opendoor_none_3x)
                            .into(iv2);
                    Glide.with(context).load(split[2])
                            .transform(new GlideRoundTransform(context, 10))
                            .centerCrop()
                            .placeholder(R.drawable.opendoor_none_3x)
                            .into(iv3);
                }

                break;
            case 1:
                // Heading rows show only the date string the entity already carries.
                ComplaintTitleEntity complaintTitleEntity = (ComplaintTitleEntity) item;
                helper.setText(R.id.tv_date_title,complaintTitleEntity.date);
                break;
        }
    }
}
