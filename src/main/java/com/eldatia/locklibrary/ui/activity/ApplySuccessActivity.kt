/*
 * Shows the confirmation screen at the end of an access application. During view setup it posts
 * two events on the default EventBus, one for each of the first and second access steps. It then
 * sets the title and wires up the two back actions. It supplies no multi-state or refresh view and
 * loads no data, so initData and showContentView are empty.
 */
package com.eldatia.locklibrary.ui.activity

import android.support.v4.widget.SwipeRefreshLayout
import com.blackflagbin.kcommon.base.BaseActivity
import com.blackflagbin.kcommon.entity.event.EventBusEntity
import com.kennyc.view.MultiStateView
import com.eldatia.locklibrary.R
import com.eldatia.locklibrary.common.constant.Constants
import com.eldatia.locklibrary.common.http.ApiService
import com.eldatia.locklibrary.common.http.CacheService
import com.eldatia.locklibrary.mvp.contract.ApplySuccessContract
import com.eldatia.locklibrary.mvp.presenter.ApplySuccessPresenter
import kotlinx.android.synthetic.main.lock_activity_apply_success.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.sdk25.coroutines.onClick

class ApplySuccessActivity : BaseActivity<ApiService, CacheService, ApplySuccessPresenter, Any>(), ApplySuccessContract.IApplySuccessView {
    override fun getLayoutResId(): Int = R.layout.lock_activity_apply_success

    override fun getMultiStateView(): MultiStateView? = null

    override fun getPresenter(): ApplySuccessPresenter = ApplySuccessPresenter(this)

    override fun getSwipeRefreshView(): SwipeRefreshLayout? = null

    override fun initData() {

    }

    override fun initView() {
        super.initView()
        // Both events carry a bare Any payload, so the event constant is the only information
        // sent.
        EventBus.getDefault().post(EventBusEntity(Constants.Event.FINISH_ACCESS_FIRST,Any()))
        EventBus.getDefault().post(EventBusEntity(Constants.Event.FINISH_ACCESS_SECOND,Any()))
        lock_tv_middle.text = "申请提交成功"
        // The top-left button goes through onBackPressed, while tv_back below calls finish
        // directly and skips back-press handling.
        lock_rl_left.onClick {
            onBackPressed()
        }
        tv_back.onClick {
            finish()
        }
    }

    override fun showContentView(data: Any?) {
    }
}
