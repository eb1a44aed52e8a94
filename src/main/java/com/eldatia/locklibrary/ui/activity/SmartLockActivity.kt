/*
 * Shows a community's locks as a tab strip over a pager, one page per RoomInfoEntity, with a title
 * bar and a popup menu that opens the lock record screen. onExtraBundleReceived must store
 * communityId before initData sends it to the presenter. initView builds the views, restores the
 * last tab position and hands mDataList to the pager adapter. The presenter's result reaches
 * showContentView, which refills that same list in place, refreshes the tabs and clamps the
 * position. The position is saved to shared preferences in onDestroy and read back in initView.
 */
package com.eldatia.locklibrary.ui.activity

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.os.bundleOf

import com.blackflagbin.kcommon.base.BaseActivity
import com.flyco.tablayout.SlidingTabLayout
import com.kennyc.view.MultiStateView
import com.tbruyelle.rxpermissions2.RxPermissions
import com.eldatia.locklibrary.R
import com.eldatia.locklibrary.common.constant.Constants
import com.eldatia.locklibrary.common.entity.net.RoomInfoEntity
import com.eldatia.locklibrary.common.http.ApiService
import com.eldatia.locklibrary.common.http.CacheService
import com.eldatia.locklibrary.mvp.contract.SmartLockContract
import com.eldatia.locklibrary.mvp.presenter.SmartLockPresenter
import com.eldatia.locklibrary.ui.adapter.MainLockPagerAdapter
import com.eldatia.locklibrary.ui.widget.NestedSwipeRefreshLayout
import com.eldatia.locklibrary.ui.widget.NoScrollViewPager
import com.zyyoona7.popup.EasyPopup

import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * 智能门锁页面（小区门锁）
 */
class SmartLockActivity : BaseActivity<ApiService, CacheService, SmartLockPresenter, List<RoomInfoEntity>>(), SmartLockContract.ISmartLockView {
    private lateinit var mPagerAdapter: MainLockPagerAdapter
    lateinit var mCommunityId: String
    lateinit var mPopup: EasyPopup
    /**
     * This list object is given to MainLockPagerAdapter in initView, so showContentView clears and
     * refills it rather than assigning a new list.
     */
    private var mDataList = ArrayList<RoomInfoEntity>()
    /**
     * Copy of the previous delivery, used only to decide whether the tab titles need rebuilding.
     */
    private val mLastDataList = ArrayList<RoomInfoEntity>()
    /**
     * Selected tab index: read from preferences in initView, set by onPageSelected, clamped in
     * showContentView and saved in onDestroy.
     */
    private var mCurrentPosition = 0

    override fun showContentView(data: List<RoomInfoEntity>) {
        mDataList.clear()
        mDataList.addAll(data)
        // The tab strip is rebuilt when the count changes or any name differs at the same index.
        // For example, old [A, B] and new [A, C] rebuild once, from the loop.
        if (mLastDataList.size != data.size) {
            findViewById<SlidingTabLayout>(R.id.lock_tl_room_list).notifyDataSetChanged()
        } else {
            for (i in 0 until data.size) {
                if (mLastDataList[i].roomName != data[i].roomName) {
                    findViewById<SlidingTabLayout>(R.id.lock_tl_room_list).notifyDataSetChanged()
                }
            }
        }
        mPagerAdapter.notifyDataSetChanged()
        // A stale saved index is clamped to the last tab, so 4 with three rooms becomes 2. An
        // empty list gives -1.
        if (mCurrentPosition >= data.size || mCurrentPosition < 0) {
            mCurrentPosition = data.size - 1
        }
        changeUI()
        // The snapshot is taken only after the UI has been updated from the new data.
        mLastDataList.clear()
        mLastDataList.addAll(data)
    }

    override fun getSwipeRefreshView(): SwipeRefreshLayout? {
        return findViewById<NestedSwipeRefreshLayout>(R.id.lock_swipe_refresh)
    }

    override fun getMultiStateView(): MultiStateView? {
        return findViewById(R.id.lock_multi_state_view)
    }

    override fun getLayoutResId(): Int {
        return R.layout.lock_activity_smart_lock
    }

    override fun getPresenter(): SmartLockPresenter {
        return SmartLockPresenter(this)
    }

    override fun onExtraBundleReceived(bundle: Bundle) {
        super.onExtraBundleReceived(bundle)
        // The cast throws if the key is missing or not a String. mCommunityId must be set here
        // before initData reads it.
        mCommunityId = bundle.get("communityId") as String
    }


    override fun initView() {
        super.initView()
        mPopup = EasyPopup.create()
                .setContentView(this, R.layout.lock_popup_more)
                .setFocusAndOutsideEnable(true)
                .apply()
        val popup = mPopup
        val id = popup.findViewById<LinearLayout>(R.id.ll_lock_record)
        val ll_lock_make = popup.findViewById<LinearLayout>(R.id.ll_lock_make)
        // With no locks a tip is shown instead of opening the record screen. The popup is
        // dismissed in both cases.
        id.onClick {
            if (mDataList.size == 0) {
                showTip("没有锁")
            } else {
                startActivity(OpenLockRecordActivity::class.java, bundleOf("lockList" to mDataList))
            }
            mPopup.dismiss()
        }
        ll_lock_make.onClick {
            Toast.makeText(this@SmartLockActivity, "制卡", Toast.LENGTH_SHORT).show()
            mPopup.dismiss()
        }

        var id1 = findViewById<RelativeLayout>(R.id.lock_rl_left)
        id1.onClick {
            onBackPressed()
        }
        var id2 = findViewById<TextView>(R.id.lock_tv_middle)
        id2.text = "智能门锁"
        var id3 = findViewById<TextView>(R.id.lock_tv_right)
        // The view is hidden, but it still gets the same record handler as the popup entry.
        id3.visibility = View.GONE
        id3.text = "开门记录"
        id3.onClick {
            if (mDataList.size == 0) {
                showTip("没有锁")
            } else {
                startActivity(OpenLockRecordActivity::class.java, bundleOf("lockList" to mDataList))
            }
        }

        // This may be out of range for the list that arrives later; showContentView clamps it.
        mCurrentPosition = getMSPUtils().getInt(Constants.CURRENT_LOCK_POSITION, 0)
        mPagerAdapter = MainLockPagerAdapter(supportFragmentManager, mDataList)
        // Keeps up to ten pages on each side of the current one alive when the user swipes.
        findViewById<NoScrollViewPager>(R.id.lock_vp_content).offscreenPageLimit = 10
        var noScrollViewPager = findViewById<NoScrollViewPager>(R.id.lock_vp_content)
        noScrollViewPager.adapter = mPagerAdapter
        findViewById<SlidingTabLayout>(R.id.lock_tl_room_list).setViewPager(findViewById(R.id.lock_vp_content))
        findViewById<NoScrollViewPager>(R.id.lock_vp_content).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Every page change updates the stored index and the switch label.
            override fun onPageSelected(position: Int) {
                mCurrentPosition = position
                changeUI()
            }
        })
    }

    override fun initData() {
        // mDataMap comes from the base class; the presenter receives the community id through it.
        mDataMap["communityId"] = mCommunityId
        mPresenter.initData(mDataMap)
    }

    /**
     * Asks for camera and storage permissions; the empty subscriber does nothing with the result.
     */
    private fun requestPermission() {
        RxPermissions(this)
                .request("android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe {}
    }

    /**
     * Selects the tab without animation, then sets the label. With exactly one room it shows a
     * welcome text with no icon, and the bottom frame becomes INVISIBLE, which keeps its space.
     * Otherwise it shows a counter: index 1 of 3 gives "切换设备(2/3)", and an empty list gives
     * "(0/0)".
     */
    private fun changeUI() {
        findViewById<SlidingTabLayout>(R.id.lock_tl_room_list).setCurrentTab(mCurrentPosition, false)

        val drawable = resources.getDrawable(R.mipmap.index_change_3x)
        // setCompoundDrawables draws using the drawable's bounds, so they must be set to its
        // minimum size first or nothing is drawn.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight) // 设置边界
        if (mDataList.size == 1) {
            findViewById<TextView>(R.id.lock_tv_switch).text = "欢迎使用智能门锁"
            findViewById<TextView>(R.id.lock_tv_switch).setCompoundDrawables(null, null, null, null)
            findViewById<FrameLayout>(R.id.lock_fl_bottom).visibility = View.INVISIBLE
        } else {
            findViewById<TextView>(R.id.lock_tv_switch).setCompoundDrawables(drawable, null, null, null)
            findViewById<TextView>(R.id.lock_tv_switch).text = "切换设备(${mCurrentPosition + 1}/${mDataList.size})"
            findViewById<FrameLayout>(R.id.lock_fl_bottom).visibility = View.VISIBLE
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Saves the current tab so initView can restore it the next time the screen opens.
        getMSPUtils().put(Constants.CURRENT_LOCK_POSITION, mCurrentPosition)
    }
}
