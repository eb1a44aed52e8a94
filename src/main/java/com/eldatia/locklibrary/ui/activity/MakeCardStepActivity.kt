/*
 * Shows a static screen for the online card-making flow. It gives its layout and presenter to the
 * base activity, sets the title, and wires the top-left button to back navigation. It loads no
 * data and shows no content, and it returns null for both the multi-state and swipe-refresh views.
 */
package com.eldatia.locklibrary.ui.activity

import android.support.v4.widget.SwipeRefreshLayout
import com.blackflagbin.kcommon.base.BaseActivity
import com.kennyc.view.MultiStateView
import com.eldatia.locklibrary.R
import com.eldatia.locklibrary.common.http.ApiService
import com.eldatia.locklibrary.common.http.CacheService
import com.eldatia.locklibrary.mvp.contract.MakeCardStepContract
import com.eldatia.locklibrary.mvp.presenter.MakeCardStepPresenter
import kotlinx.android.synthetic.main.lock_activity_make_card_step.*
import org.jetbrains.anko.sdk25.coroutines.onClick

class MakeCardStepActivity : BaseActivity<ApiService, CacheService, MakeCardStepPresenter, Any>(), MakeCardStepContract.IMakeCardStepView {
    override fun getLayoutResId(): Int = R.layout.lock_activity_make_card_step

    override fun getMultiStateView(): MultiStateView? = null

    /**
     * A new presenter bound to this view is created each time the base class asks for one.
     */
    override fun getPresenter(): MakeCardStepPresenter = MakeCardStepPresenter(this)

    override fun getSwipeRefreshView(): SwipeRefreshLayout? =  null

    override fun initData() {

    }

    override fun initView() {
        super.initView()
        lock_tv_middle.text = "在线制卡流程"
        // Uses onBackPressed so that the normal back handling applies.
        lock_rl_left.onClick {
            onBackPressed()
        }
    }

    override fun showContentView(data: Any?) {
    }
}
