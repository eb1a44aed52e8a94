/*
 * Builds a room's lock screen. initView reads the room from the arguments bundle and shows its
 * battery level, online state and name. It wires click targets that open the record, card,
 * password and face-unlock screens, each given room data in a bundle. getPresenter supplies a
 * MainLockPresenter bound to this view, while initData and showContentView are empty.
 */
package com.eldatia.locklibrary.ui.fragment

import android.annotation.SuppressLint
import android.support.v4.widget.SwipeRefreshLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blackflagbin.kcommon.base.BaseFragment
import com.blackflagbin.semicircleprogressview.MySemiCircleProgressView
import com.kennyc.view.MultiStateView
import com.eldatia.locklibrary.R
import com.eldatia.locklibrary.common.entity.net.RoomInfoEntity
import com.eldatia.locklibrary.common.http.ApiService
import com.eldatia.locklibrary.common.http.CacheService
import com.eldatia.locklibrary.mvp.contract.MainLockContract
import com.eldatia.locklibrary.mvp.presenter.MainLockPresenter
import com.eldatia.locklibrary.ui.activity.CardManageActivity
import com.eldatia.locklibrary.ui.activity.FaceOpenLockActivity
import com.eldatia.locklibrary.ui.activity.OpenLockRecordActivity
import com.eldatia.locklibrary.ui.activity.PwdManageActivity

import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.sdk25.coroutines.onClick

class MainLockFragment : BaseFragment<ApiService, CacheService, MainLockPresenter, Any>, MainLockContract.IMainLockView
{
    // The default RoomInfoEntity, with lockOnline set to 1, applies when the no-argument
    // constructor is used, for example when the system recreates the fragment. The room passed in
    // is then read back from the arguments bundle in initView.
    private var mRoomInfo = RoomInfoEntity("", 0, 1);

    constructor() : super()

    // The constructor argument is held in a field and also written into the arguments bundle;
    // the non-default constructor still needs the ValidFragment suppression.
    @SuppressLint("ValidFragment")
    constructor(roomInfo: RoomInfoEntity) : this() {
        mRoomInfo = roomInfo;
        arguments = bundleOf("roomEntity" to roomInfo);
    }

    override fun getLayoutResId(): Int {
        return R.layout.lock_fragment_main_lock;
    }

    override fun getPresenter(): MainLockPresenter = MainLockPresenter(this)

    override fun initView() {
        super.initView()
        (arguments?.get("roomEntity") as? RoomInfoEntity)?.let { mRoomInfo = it }
        // Each view!! needs initView to run once the fragment's view exists, or it throws.
        view!!.findViewById<LinearLayout>(R.id.ll_open_lock_record).onClick {
            // The record screen gets an empty lock list plus this room's lockId.
            startActivity(OpenLockRecordActivity::class.java, bundleOf("lockList" to ArrayList<Any>(), "lockId" to mRoomInfo.lockId)); //开门记录
        } // 卡管理

        view!!.findViewById<LinearLayout>(R.id.ll_card_manage).onClick {
            startActivity(CardManageActivity::class.java, bundleOf("roomEntity" to mRoomInfo)); //卡管理
        } // 密码管理

        view!!.findViewById<LinearLayout>(R.id.ll_pwd_manage).onClick {
            startActivity(PwdManageActivity::class.java, bundleOf("roomEntity" to mRoomInfo)); //密码管理
        }

        view!!.findViewById<MySemiCircleProgressView>(R.id.lock_progress_view).setProgress(mRoomInfo.lockElecState);//设置电量
        // Any lockOnline other than 1 passes true: 0 passes true and 1 passes false.
        view!!.findViewById<MySemiCircleProgressView>(R.id.lock_progress_view).setDeviceState(mRoomInfo.lockOnline != 1);//设置设备状态

        view!!.findViewById<TextView>(R.id.lock_tv_room_name).text = mRoomInfo.roomName;

        // Only lockOnline 0 gets the normal button that opens face unlock; 1 or any other value
        // shows the offline image, and a tap only shows the "lock offline" tip.
        if (mRoomInfo.lockOnline == 0)//在线
        {
            view!!.findViewById<ImageView>(R.id.lock_iv_open_lock).setImageResource(R.mipmap.lock_button_3x);//正常
            view!!.findViewById<ImageView>(R.id.lock_iv_open_lock).onClick {
                startActivity(FaceOpenLockActivity::class.java, bundleOf("lockEntity" to mRoomInfo))
            }
        } else {
            view!!.findViewById<ImageView>(R.id.lock_iv_open_lock).setImageResource(R.mipmap.open_btn_none_3x);//离线
            view!!.findViewById<ImageView>(R.id.lock_iv_open_lock).onClick {
                showTip("锁离线")
            }
        }
    }

    // Returning null supplies no multi-state view to the base class; the next override does the
    // same for swipe-refresh.
    override fun getMultiStateView(): MultiStateView? = null

    override fun getSwipeRefreshView(): SwipeRefreshLayout? = null

    override fun initData() {

    }

    override fun showContentView(data: Any?) {

    }

}
