/*
 * Feeds a ViewPager from a list of prebuilt ImageViews: each position's view is added to the
 * container in instantiateItem and removed in destroyItem.
 */
package com.eldatia.cloudintercom.ui.adapter.login;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 引导页：每页一张已建好的图片（context 未用到，保留调用者的参数）
 */
public class SplashPagerAdapter extends PagerAdapter {
    private final List<ImageView> mList;

    public SplashPagerAdapter(Context context, List<ImageView> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity is the whole match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = mList.get(position);
        // A view can have only one parent, so destroyItem must remove it before the pager asks for
        // this position again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
