/*
 * First step of an access application: the screen locates the device, loads the community list for
 * the resulting province and city, and opens the second step for the community the user taps.
 * Location runs from onStart to onStop. Each successful fix writes the province and city into the
 * inherited mDataMap and calls mPresenter.initData. The presenter's reply reaches showContentView,
 * which stops location so no further fix reloads the list. The screen also joins EventBus: it
 * posts finish events for the signup screens and closes itself on FINISH_ACCESS_FIRST.
 */
package com.eldatia.locklibrary.ui.activity

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.widget.RelativeLayout
import android.widget.TextView

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.Poi
import com.blackflagbin.kcommon.base.BaseRefreshAndLoadMoreActivity
import com.blackflagbin.kcommon.entity.event.EventBusEntity
import com.blackflagbin.kcommon.entity.net.Optional
import com.blackflagbin.kcommon.widget.FixedLinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kennyc.view.MultiStateView
import com.eldatia.locklibrary.R
import com.eldatia.locklibrary.common.constant.Constants
import com.eldatia.locklibrary.common.entity.net.AccessCommunityEntity
import com.eldatia.locklibrary.common.entity.net.PageAccessCommunityEntity
import com.eldatia.locklibrary.common.http.ApiService
import com.eldatia.locklibrary.common.http.CacheService
import com.eldatia.locklibrary.common.util.LocationService
import com.eldatia.locklibrary.facade.LockLibrary
import com.eldatia.locklibrary.mvp.contract.ApplyAccessStepFirstContract
import com.eldatia.locklibrary.mvp.presenter.ApplyAccessStepFirstPresenter
import com.eldatia.locklibrary.ui.adapter.AccessCommunityListAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.find
import org.jetbrains.anko.findOptional
import org.jetbrains.anko.sdk25.coroutines.onClick

class ApplyAccessStepFirstActivity : BaseRefreshAndLoadMoreActivity<ApiService, CacheService, ApplyAccessStepFirstPresenter, Optional<PageAccessCommunityEntity>>(), ApplyAccessStepFirstContract.IApplyAccessStepFirstView {
    /**
     * Supplies no swipe-refresh view to the base class.
     */
    override fun getSwipeRefreshView(): SwipeRefreshLayout? = null

    /**
     * Assigned in onStart, not at construction. The retry and relocate click handlers read it only
     * when tapped, after onStart has run; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var locationService: LocationService

    /**
     * Shared by reference with the adapter, which receives this same list at creation. It holds
     * the position of the last tapped row and is seeded with -1, which matches no row.
     */
    private var mChooseList: ArrayList<Int> = ArrayList()

    /**
     * Filled from the "userId" extra and forwarded unchanged to the second step.
     */
    var mUserId: String = ""

    override fun initData() {

    }

    override fun getMultiStateView(): MultiStateView? = findOptional(R.id.multi_state_view)

    override fun getLayoutResId(): Int {
        return R.layout.lock_activity_apply_access_step_first
    }

    override fun getAdapter(): BaseQuickAdapter<*, *>? {
        // Passing mChooseList itself, not a copy, lets the clear and add in the item click handler
        // reach the adapter on the next notifyDataSetChanged.
        return AccessCommunityListAdapter(ArrayList(), mChooseList)
    }

    override fun getRecyclerView(): RecyclerView? {
        return findOptional(R.id.rv_list)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        return FixedLinearLayoutManager(this)
    }

    override fun getPresenter(): ApplyAccessStepFirstPresenter {
        return ApplyAccessStepFirstPresenter(this)
    }

    override fun onExtraBundleReceived(bundle: Bundle) {
        super.onExtraBundleReceived(bundle)
        // The cast throws if the bundle lacks "userId" or holds a non-String under it.
        mUserId = bundle.get("userId") as String
    }

    override fun initView() {
        super.initView()
        // Registration here is paired with the unregister in onDestroy. This screen reacts only to
        // FINISH_ACCESS_FIRST, so the two events posted next do not close it.
        EventBus.getDefault().register(this)
        EventBus.getDefault().post(EventBusEntity(Constants.Event.FINISH_SIGNUP_FIRST, Any()))
        EventBus.getDefault().post(EventBusEntity(Constants.Event.FINISH_SIGNUP_SECOND, Any()))
        // Retry puts the view back into loading and restarts location; the listener then sets
        // content or error again.
        mBtErrorRetry?.onClick {
            mMultiStateView?.viewState = MultiStateView.VIEW_STATE_LOADING
            //重新定位
            val tvLocation = find<TextView>(R.id.tv_location)
            tvLocation?.text = "正在定位中......"
            locationService.start()
        }

        val middleTitle = find<TextView>(R.id.lock_tv_middle)
        middleTitle?.text = "申请门禁"

        val leftButton = find<RelativeLayout>(R.id.lock_rl_left)
        leftButton?.onClick {
            onBackPressed()
        }

        // Does the same as the retry button, but reaches the MultiStateView by id rather than
        // through mMultiStateView.
        val reLocation = find<TextView>(R.id.tv_relocation)
        reLocation?.onClick {
            val tvLocation = find<TextView>(R.id.tv_location)
            tvLocation?.text = "正在定位中......"
            locationService.start()
            val ml = find<MultiStateView>(R.id.multi_state_view)
            ml?.viewState = MultiStateView.VIEW_STATE_LOADING
        }

        // Starts with -1 so that no row matches a selected position before the first tap.
        mChooseList.add(-1)

        mAdapter?.let { quickAdapter ->
            quickAdapter.setOnItemClickListener { adapter, view, position ->
                mChooseList.clear()
                mChooseList.add(position)
                quickAdapter.notifyDataSetChanged()
                // Hands the tapped AccessCommunityEntity and the user id to the second step.
                startActivity(ApplyAccessStepSecondActivity::class.java, bundleOf(
                        "communityEntity" to (adapter.data[position] as AccessCommunityEntity),
                        "userId" to mUserId
                ))
            }
        }
    }

    override fun showContentView(data: Optional<PageAccessCommunityEntity>) {
       // Once the community list arrives, location is stopped so a later fix cannot call initData
       // again.
       stopLocation()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Implements the view contract's stopLocation, so the presenter can also halt location through
     * the contract.
     */
    override fun stopLocation() {
        locationService.stop()
    }

    /**
     * MAIN thread mode runs finish() on the UI thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(eventBusEntity: EventBusEntity) {
        when (eventBusEntity.name) {
            Constants.Event.FINISH_ACCESS_FIRST -> {
                finish()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The service is fetched and the listener registered on every onStart, and onStop undoes
        // both, so registrations stay paired across stop/start cycles.
        locationService = LockLibrary.getLocationService()
        locationService.registerListener(mListener)
        // "from" defaults to 0 when absent. A value of 0 applies the default client option, 1
        // reapplies the service's current option, and any other value leaves the option unchanged.
        intent.getIntExtra("from", 0).also {
            if (it == 0) {
                locationService.setLocationOption(locationService.getDefaultLocationClientOption())
            } else if (it == 1) {
                locationService.setLocationOption(locationService.option)
            }
        }
        locationService.start()
    }

    override fun onStop() {
        // Unregisters first, then stops, mirroring the register-then-start order in onStart.
        locationService.unregisterListener(mListener)
        locationService.stop()
        super.onStop()
    }

    /*****
     *
     * 定位结果回调
     *
     */
    private val mListener = object : BDAbstractLocationListener() {

        // Every UI and presenter call below is wrapped in runOnUiThread, so views and mPresenter
        // are touched on the main thread whatever thread delivers the fix.
        override fun onReceiveLocation(location: BDLocation?) {
            // A null result or a server-error type skips straight to the generic failure branch at
            // the end.
            if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                // Collects a readable text dump of the fix's fields. Branches below append more
                // lines depending on the location type.
                val sb = StringBuffer(256)
                sb.append("time : ")
                sb.append(location.getTime())
                sb.append("\nlocType : ")
                sb.append(location.getLocType())
                sb.append("\nlocType description : ")
                sb.append(location.getLocTypeDescription())
                sb.append("\nlatitude : ")
                sb.append(location.getLatitude())
                sb.append("\nlontitude : ")
                sb.append(location.getLongitude())
                sb.append("\nradius : ")
                sb.append(location.getRadius())
                sb.append("\nCountryCode : ")
                sb.append(location.getCountryCode())
                sb.append("\nCountry : ")
                sb.append(location.getCountry())
                sb.append("\ncitycode : ")
                sb.append(location.getCityCode())
                sb.append("\ncity : ")
                sb.append(location.getCity())
                sb.append("\nDistrict : ")
                sb.append(location.getDistrict())
                sb.append("\nStreet : ")
                sb.append(location.getStreet())
                sb.append("\naddr : ")
                sb.append(location.getAddrStr())
                sb.append("\nUserIndoorState: ")
                sb.append(location.getUserIndoorState())
                sb.append("\nDirection(not all devices have value): ")
                sb.append(location.getDirection())
                sb.append("\nlocationdescribe: ")
                sb.append(location.getLocationDescribe())
                sb.append("\nPoi: ")
                // POI names are appended one after another, each ending with ";". For example, two
                // POIs A and B give "A;B;".
                if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                    val size = location.getPoiList().size
                    for (i in 0 until size) {
                        sb.append((location.getPoiList().get(i) as Poi).getName() + ";")
                    }
                }
                // A GPS fix is one of three successful types, with network and offline below. Each
                // writes province followed by city into the label, stores both in mDataMap and
                // loads the list. For example, province "P" and city "C" show "PC" and give the
                // map {province=P, city=C}.
                if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                    sb.append("\nspeed : ")
                    sb.append(location.getSpeed())
                    sb.append("\nsatellite : ")
                    sb.append(location.getSatelliteNumber())
                    sb.append("\nheight : ")
                    sb.append(location.getAltitude())
                    sb.append("\ngps status : ")
                    sb.append(location.getGpsAccuracyStatus())
                    sb.append("\ndescribe : ")
                    sb.append("gps定位成功")
                    runOnUiThread {
                        val tvLocation = find<TextView>(R.id.tv_location)
                        tvLocation?.text = location.province + location.city
                        mDataMap["province"] = location.province
                        mDataMap["city"] = location.city
                        mPresenter.initData(mDataMap)
                    }

                } else if (location.locType == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                    // Altitude is appended only when the fix reports that it carries one.
                    if (location.hasAltitude()) {// *****如果当前定位结果包含海拔信息，就会返回true
                        sb.append("\nheight : ")
                        sb.append(location.altitude)
                    }
                    sb.append("\noperationers : ")

                    sb.append(location.operators)
                    sb.append("\ndescribe : ")
                    sb.append("网络定位成功")
                    runOnUiThread {
                        val tvLocation = find<TextView>(R.id.tv_location)
                        tvLocation?.text = location.province + location.city
                        mDataMap["province"] = location.province
                        mDataMap["city"] = location.city
                        mPresenter.initData(mDataMap)

                    }
                } else if (location.locType == BDLocation.TypeOffLineLocation) {// 离线定位结果
                    sb.append("\ndescribe : ")
                            .append("离线定位成功，离线定位结果也是有效的")

                    runOnUiThread {
                        val tvLocation = find<TextView>(R.id.tv_location)
                        tvLocation?.text = location.province + location.city

                        mDataMap["province"] = location.province

                        mDataMap["city"] = location.city

                        mPresenter.initData(mDataMap)

                    }
                } else if (location.locType == BDLocation.TypeServerError) {
                    sb.append("\ndescribe : ")
                            .append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因")
                    runOnUiThread {
                        val tvLocation = find<TextView>(R.id.tv_location)
                        tvLocation?.text = "定位失败，请尝试重新定位"
                        showErrorView("服务端网络定位失败")
                    }
                } else if (location.locType == BDLocation.TypeNetWorkException) {
                    sb.append("\ndescribe : ")
                            .append("网络不同导致定位失败，请检查网络是否通畅")
                    runOnUiThread {
                        val tvLocation = find<TextView>(R.id.tv_location)
                        tvLocation?.text = "定位失败，请尝试重新定位"
                        showErrorView("网络不通导致定位失败，请检查网络是否通畅")
                    }
                } else if (location.locType == BDLocation.TypeCriteriaException) {
                    sb.append("\ndescribe : ")
                            .append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机")
                    runOnUiThread {
                        val tvLocation = find<TextView>(R.id.tv_location)
                        tvLocation?.text = "定位失败，请尝试重新定位"
                        showErrorView("定位失败，可能是未开启GPS定位")
                    }
                }
            } else {
                // A location type that matches none of the branches above changes neither the
                // label nor the view state. This branch covers only a null result or a server
                // error.
                runOnUiThread {
                    val tvLocation = find<TextView>(R.id.tv_location)
                    tvLocation?.text = "定位失败，请尝试重新定位"
                    showErrorView("定位失败")
                }
            }
        }
    }
}
