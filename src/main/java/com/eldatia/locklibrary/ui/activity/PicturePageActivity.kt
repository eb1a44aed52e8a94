/*
 * Shows a swipeable set of help images, picked by an integer "type" passed in the launch extras,
 * with a page indicator bound to the pager. onExtraBundleReceived stores the type, and initView
 * then builds the map from type to image list and gives the chosen list to PicturePagerAdapter, so
 * the extra must be read before initView runs. The remaining overrides do nothing or return null,
 * so the screen loads no data and provides no multi-state or swipe-refresh view.
 */
package com.eldatia.locklibrary.ui.activity

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import com.blackflagbin.kcommon.base.BaseActivity
import com.kennyc.view.MultiStateView
import com.rd.PageIndicatorView
import com.eldatia.locklibrary.R
import com.eldatia.locklibrary.common.http.ApiService
import com.eldatia.locklibrary.common.http.CacheService
import com.eldatia.locklibrary.mvp.contract.PicturePageContract
import com.eldatia.locklibrary.mvp.presenter.PicturePagePresenter
import com.eldatia.locklibrary.ui.adapter.PicturePagerAdapter
import kotlinx.android.synthetic.main.lock_activity_picture_page.*
import java.util.ArrayList
import java.util.HashMap

class PicturePageActivity : BaseActivity<ApiService, CacheService, PicturePagePresenter, Any>(),PicturePageContract.IPicturePageView {

    private val mPicMap = HashMap<Int,List<Int>>()
    /**
     * Stays 0, the single-photo list, until onExtraBundleReceived sets it.
     */
    private var displayType: Int = 0

    override fun getLayoutResId(): Int {
        return R.layout.lock_activity_picture_page
    }

    override fun getPresenter(): PicturePagePresenter {
        return PicturePagePresenter(this)
    }

    override fun onExtraBundleReceived(bundle: Bundle) {
        super.onExtraBundleReceived(bundle)
        // The cast throws if the "type" extra is missing or is not an Int.
        displayType = bundle.get("type") as Int
    }

    override fun initView() {
        super.initView()
        var data0 = ArrayList<Int>()
        data0.add(R.mipmap.lock_help_photo)
        var data1 = ArrayList<Int>()
        data1.add(R.mipmap.lock_help_0)
        data1.add(R.mipmap.lock_help_1)
        var data2 = ArrayList<Int>()
        data2.add(R.mipmap.lock_help_0)
        data2.add(R.mipmap.lock_help_1)
        data2.add(R.mipmap.lock_help_4)
        var data3 = ArrayList<Int>()
        data3.add(R.mipmap.lock_help_2)
        data3.add(R.mipmap.lock_help_3)
        // help pictures keyed by the display type passed in the extras
        mPicMap.put(0,data0)
        mPicMap.put(1,data1)
        mPicMap.put(2,data2)
        mPicMap.put(3,data3)
        // The !! throws a NullPointerException for any type outside 0 to 3; type 2, for example,
        // gives a three-page pager.
        vp_pic.adapter = PicturePagerAdapter(mPicMap[displayType]!!)
        // The limit of 10 is above the largest list (three images), so every page is kept alive
        // once created.
        vp_pic.offscreenPageLimit = 10
        indicator.setViewPager(vp_pic)
    }

    override fun initData() {

    }

    override fun showContentView(data: Any?) {

    }

    override fun getMultiStateView(): MultiStateView? {
        return null
    }

    override fun getSwipeRefreshView(): SwipeRefreshLayout? {
        return null
    }
}
