/*
 * Builds the home screen list from four row kinds chosen by getItemType: a banner carousel (0),
 * two function grids (1 and 2) and advertisement message cards (3). Banner slides and cards load
 * their images with Glide through the context passed in. Banner taps that carry a link open the
 * web page route through ARouter. Grid buttons are only registered as child clicks, so the
 * listener set on this adapter decides what each one does.
 */
package com.eldatia.cloudintercom.ui.adapter.main;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.http.AdvertListEntity;
import com.eldatia.cloudintercom.common.entity.http.MainBannerItemEntity;
import com.eldatia.cloudintercom.common.entity.http.ScrollAdvertEntity;

import java.util.List;

public class MainListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private final Context mContext;
    /**
     * Fixed at construction and read only to toggle the unread badge on the function grid rows; a
     * changed count needs a new adapter.
     */
    private final int mUnreadProclaimCount;

    public MainListAdapter(Context context, @Nullable List<MultiItemEntity> data, int unreadProclaimCount) {
        super(data);
        mContext = context;
        mUnreadProclaimCount = unreadProclaimCount;
        // These type numbers must match the values each entity's getItemType returns.
        addItemType(0, R.layout.item_list_main_banner);
        addItemType(1, R.layout.item_list_main_func);
        addItemType(2, R.layout.item_list_main_func_type);
        addItemType(3, R.layout.item_list_main_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                final MainBannerItemEntity mainBannerItemEntity = (MainBannerItemEntity) item;
                BGABanner banner = helper.getView(R.id.banner);

                // Each bind hands the banner the slide list held by the banner entity.
                banner.setData(mainBannerItemEntity.list, null);

                banner.setAdapter(new BGABanner.Adapter() {
                    @Override
                    public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
                        // Slides are cast to ScrollAdvertEntity, so every element of the banner
                        // list must be one.
                        ScrollAdvertEntity scrollAdvertEntity = (ScrollAdvertEntity) model;
                        // An empty content value has nothing to load, so the error drawable is
                        // what appears; a non-empty one shows the loading drawable until Glide
                        // finishes.
                        if (TextUtils.isEmpty(scrollAdvertEntity.content)) {
                            Glide.with(mContext)
                                    .load(scrollAdvertEntity.content)
                                    .centerCrop()
                                    .dontAnimate()
                                    .error(R.drawable.banner_wuhan_3x)
                                    .placeholder(R.drawable.banner_wuhan_3x)
                                    .into((ImageView) view);
                        }else {
                            Glide.with(mContext)
                                    .load(scrollAdvertEntity.content)
                                    .centerCrop()
                                    .dontAnimate()
                                    .placeholder(R.drawable.banner_load_3x)
                                    .into((ImageView) view);
                        }
                    }
                });

                // 设置点击事件
                banner.setDelegate(new BGABanner.Delegate<ImageView, ScrollAdvertEntity>() {
                    @Override
                    public void onBannerItemClick(BGABanner banner, ImageView itemView, ScrollAdvertEntity model, int position) {
                        // Slides without a link ignore taps. Otherwise the link and title are
                        // passed as web_url and web_title to the web page route.
                        if (!TextUtils.isEmpty(model.link)) {
                            ARouter.getInstance().build("/cloudintercom/WebActivity")
                                    .withString("web_url", model.link)
                                    .withString("web_title", model.title)
                                    .navigation();
                        }
                    }
                });

                break;
            case 1:
                // Badge visibility depends only on the count fixed at construction, not on the
                // row's entity.
                if(mUnreadProclaimCount==0){
                    helper.setVisible(R.id.tv_unread_count,true);
                }else {
                    helper.setVisible(R.id.tv_unread_count,false);
                }
                // These ids and the ones added for type 2 below all reach the child-click
                // listener. With no break after this block, a type 1 row also runs the type 2
                // steps and gets those ids too.
                helper.addOnClickListener(R.id.ll_proclaim);
                helper.addOnClickListener(R.id.ll_complaint);
                helper.addOnClickListener(R.id.ll_repair);
                helper.addOnClickListener(R.id.ll_call_property);
                helper.addOnClickListener(R.id.ll_pwd);
                helper.addOnClickListener(R.id.ll_shortcut);
                helper.addOnClickListener(R.id.ll_smartlock);
                helper.addOnClickListener(R.id.ll_human_face);
            case 2:
                if(mUnreadProclaimCount==0){
                    helper.setVisible(R.id.tv_unread_count,true);
                }else {
                    helper.setVisible(R.id.tv_unread_count,false);
                }
                helper.addOnClickListener(R.id.ll_proclaim);
                helper.addOnClickListener(R.id.ll_complaint);
                helper.addOnClickListener(R.id.ll_repair);
                helper.addOnClickListener(R.id.ll_call_property);
                helper.addOnClickListener(R.id.ll_police);
                helper.addOnClickListener(R.id.ll_shortcut);
                helper.addOnClickListener(R.id.ll_smartlock);
                helper.addOnClickListener(R.id.ll_qrcode);
                break;
            case 3:
                // Message rows are cast to AdvertListEntity.ListEntity; content is loaded as the
                // image, and title and subtitle fill the two text lines.
                AdvertListEntity.ListEntity advertListEntity = (AdvertListEntity.ListEntity) item;

                ImageView iv = helper.getView(R.id.iv_msg);
                // Same rule as the banner: empty content leaves the error drawable, otherwise a
                // loading drawable shows first.
                if (TextUtils.isEmpty(advertListEntity.content)) {
                    Glide.with(mContext)
                            .load(advertListEntity.content)
                            .centerCrop()
                            .dontAnimate()
                            .error(R.drawable.banner_3x)
                            .placeholder(R.drawable.banner_3x)
                            .into(iv);
                }else {
                    Glide.with(mContext)
                            .load(advertListEntity.content)
                            .centerCrop()
                            .dontAnimate()
                            .placeholder(R.drawable.banner_load_3x)
                            .into(iv);
                }

                helper.setText(R.id.tv_title,advertListEntity.title);
                helper.setText(R.id.tv_subtitle,advertListEntity.subtitle);
                break;
        }
    }
}
