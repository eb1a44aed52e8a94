/*
 * Runs the first sign-up screen, reading the trimmed phone, password and code fields and handing
 * them to the presenter to send a code or move to the next step. The activity registers with the
 * default EventBus in initView, unregisters in onDestroy, and closes itself when a
 * FINISH_SIGNUP_FIRST event arrives. The presenter calls countDownTime, which drives the send-code
 * button with an Rx interval.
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
import com.eldatia.locklibrary.mvp.contract.SignUpFirstStepContract
import com.eldatia.locklibrary.mvp.presenter.SignUpFirstStepPresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.lock_activity_sign_up_first_step.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * 功能描述：输入手机号和密码
 */

class SignUpFirstStepActivity : BaseActivity<ApiService, CacheService, SignUpFirstStepPresenter, Any>(), SignUpFirstStepContract.ISignUpFirstStepView {

    /**
     * Assigned only by countDownTime and read inside that timer's own subscriber so the timer can
     * dispose itself.
     */
    lateinit var  mDisposable: Disposable
    override fun getLayoutResId(): Int = R.layout.lock_activity_sign_up_first_step

    override fun initData() {
    }

    override fun getPresenter(): SignUpFirstStepPresenter {
        return SignUpFirstStepPresenter(this)
    }

    override fun getMultiStateView(): MultiStateView? = null

    override fun getSwipeRefreshView(): SwipeRefreshLayout? = null
    override fun initView() {
        super.initView()
        // Must stay paired with the unregister in onDestroy, or the bus keeps a reference to a
        // finished activity.
        EventBus.getDefault().register(this)
        lock_tv_middle.text = "注册流程"
        lock_rl_left.onClick { onBackPressed() }
        // Only the trimmed phone text is passed on, and this screen does no checking of it.
        tv_send_code.onClick { mPresenter.sendCode(et_phone.text.toString().trim()) }
        tv_next_step.onClick { mPresenter.nextStep(et_phone.text.toString().trim(), et_pwd.text.toString().trim(), et_code.text.toString().trim()) }
    }

    override fun showContentView(data: Any?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    // 60-second countdown on the send-code button, re-enabled when it reaches zero
    override fun countDownTime() {
        // The interval fires at once with tick 0, so the button reads 60S, then 59S and so on to
        // 1S at tick 59, and tick 60 restores it.
        mDisposable = Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe { next ->
            if (next != 60L){
                tv_send_code.isEnabled = false
                tv_send_code.text = (60 - next).toString() + "S"
            }else {
                tv_send_code.isEnabled = true
                tv_send_code.text = "发送验证码"
                mDisposable.dispose()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(eventBusEntity: EventBusEntity) {
        when (eventBusEntity.name) {
            // Any other event name is ignored.
            Constants.Event.FINISH_SIGNUP_FIRST -> this.finish()
            else -> {
            }
        }
    }

}
