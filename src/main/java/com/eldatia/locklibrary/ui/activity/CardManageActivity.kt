/*
 * Shows the card bound to a room's permission and lets the user issue a new card or replace the
 * current one through the presenter. The room entity comes from the extras bundle, and initView
 * and initData both read it. Making a card opens a modal dialog with a step pager and a one-second
 * countdown. The result arrives later as an EventBus event, which closes the dialog, shows a tip
 * and reloads the card. The dialog, its countdown label and the timer subscription are shared
 * fields that dismissMakeCardProgress clears together.
 */
package com.eldatia.locklibrary.ui.activity

import android.app.Dialog
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.blackflagbin.kcommon.base.BaseActivity
import com.blackflagbin.kcommon.entity.event.EventBusEntity
import com.kennyc.view.MultiStateView
import com.rd.PageIndicatorView
import com.eldatia.locklibrary.R
import com.eldatia.locklibrary.common.constant.Constants
import com.eldatia.locklibrary.common.entity.net.CardEntity
import com.eldatia.locklibrary.common.entity.net.RoomInfoEntity
import com.eldatia.locklibrary.common.http.ApiService
import com.eldatia.locklibrary.common.http.CacheService
import com.eldatia.locklibrary.mvp.contract.CardManageContract
import com.eldatia.locklibrary.mvp.presenter.CardManagePresenter
import com.eldatia.locklibrary.ui.adapter.MakeCardPagerAdapter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import me.drakeet.materialdialog.MaterialDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.sdk25.coroutines.onClick

class CardManageActivity : BaseActivity<ApiService, CacheService, CardManagePresenter, CardEntity>(), CardManageContract.ICardManageView {


    /**
     * Subscription of the countdown started in showMakeCardProgress; disposing it stops both the
     * label updates and the timeout check.
     */
    var mTimerDisposable: Disposable? = null

    /**
     * Countdown label inside the progress dialog; it is null while no dialog is open, so a late
     * tick updates nothing.
     */
    var mTvTime: TextView? = null

    var mProgressDialog: Dialog? = null

    /**
     * Set in onExtraBundleReceived; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRoomEntity: RoomInfoEntity

    override fun getSwipeRefreshView(): SwipeRefreshLayout? = findViewById(R.id.swipe_refresh)

    override fun getMultiStateView(): MultiStateView? = findViewById(R.id.multi_state_view)

    override fun getLayoutResId(): Int = R.layout.lock_activity_card_manage

    override fun getPresenter(): CardManagePresenter = CardManagePresenter(this)

    override fun onExtraBundleReceived(bundle: Bundle) {
        super.onExtraBundleReceived(bundle)
        // The cast throws if "roomEntity" is missing or of another type.
        mRoomEntity = bundle["roomEntity"] as RoomInfoEntity
    }

    override fun initView() {
        super.initView()
        // This registration pairs with the unregister in onDestroy; without it onReceiveEvent
        // never gets make-card results.
        EventBus.getDefault().register(this)
        findViewById<TextView>(R.id.lock_tv_middle).text = "卡片管理"
        findViewById<RelativeLayout>(R.id.lock_rl_left).onClick { onBackPressed() }
        findViewById<TextView>(R.id.lock_tv_right).apply {
            visibility = View.VISIBLE
            text = "在线制卡流程"
            onClick { startActivity(MakeCardStepActivity::class.java, bundleOf()) }
        }
        findViewById<TextView>(R.id.tv_make_card).onClick {
            // A null permission id asks for a brand-new card, while the change-card button below
            // passes the current permission id to replace the existing card.
            mPresenter.makeCard(mRoomEntity.lockId, mRoomEntity.residentId, null)
        }

        findViewById<TextView>(R.id.tv_change_card).onClick {
            mPresenter.makeCard(mRoomEntity.lockId, mRoomEntity.residentId, mRoomEntity.permissionId)
        }
    }

    override fun initData() {
        // The presenter loads the card for this permission from the map built by the base class.
        mDataMap.put("permissionId", mRoomEntity.permissionId)
        mPresenter.initData(mDataMap)
    }

    override fun showContentView(data: CardEntity?) {
        if (data == null) {
            findViewById<LinearLayout>(R.id.ll_empty_layout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_content_layout).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_empty_layout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_content_layout).visibility = View.VISIBLE
            // Card type codes map to labels: "0" to IC card, "1" to ID card, "2" to residence
            // permit, and any other code falls back to the ID card label.
            findViewById<TextView>(R.id.tv_card_type).text = when (data.cardType) {
                "0" -> "IC卡"
                "1" -> "身份证"
                "2" -> "居住证"
                else -> "身份证"
            }
            findViewById<TextView>(R.id.tv_card_num).text = data.cardNo
        }
    }

    override fun showMakeCardProgress() {
        mProgressDialog = Dialog(this, R.style.default_dialog).apply {
            // Back presses and outside touches cannot close the dialog, so only
            // dismissMakeCardProgress does.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            val view = View.inflate(this@CardManageActivity, R.layout.lock_dialog_card_manage, null)
            mTvTime = view.findViewById(R.id.tv_time) as TextView
            val viewPager = (view.findViewById(R.id.vp_card_step) as ViewPager).apply {
                // Five items, so the step pager gets five pages.
                val listImg = listOf(1, 2, 3, 4, 5)
                adapter = MakeCardPagerAdapter(listImg)
            }
            (view.findViewById(R.id.vp_indicator) as PageIndicatorView).apply {
                setViewPager(viewPager)
            }
            setContentView(view)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.run {
                val params = attributes
                setGravity(Gravity.CENTER)
                // With CENTER gravity, a y offset of -100 raises the dialog 100 pixels above the
                // screen centre.
                params.y = -100
                attributes = params
            }
            show()
            // 30 second countdown; the operation times out when it reaches zero
            mTimerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { num ->
                        mTvTime?.let {
                            // interval emits 0, 1, 2 and so on, once a second, so at num = 5 the
                            // label reads "25S".
                            it.text = "${30 - num}S"
                        }
                        // The tick with num 30 arrives about 31 seconds after show. It closes the
                        // dialog and shows a timeout toast. Dismissal also disposes this
                        // subscription, so no later ticks run.
                        if (num != null && num == 30L) {
                            try {
                                dismissMakeCardProgress()
                            } catch (e: Exception) {

                            }

                            Toast.makeText(this@CardManageActivity, "操作超时", Toast.LENGTH_SHORT).show()
                        }
                    }
        }
    }

    override fun delayDismissMakeCardProgress() {

    }

    override fun dismissMakeCardProgress() {
        mProgressDialog?.dismiss()
        // Clearing all three fields lets the next showMakeCardProgress start fresh; with no dialog
        // open, each null-safe call does nothing.
        mTvTime = null
        mProgressDialog = null
        mTimerDisposable?.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(eventBusEntity: EventBusEntity) {
        when (eventBusEntity.name) {
            // On success the dialog closes, the success dialog opens, and onRefresh reloads the
            // data so the new card number appears.
            Constants.Event.MAKE_CARD_SUCCESS -> {
                showTip("操作成功")
                dismissMakeCardProgress()
                showCardSuccessDialog()
                onRefresh()
                mTimerDisposable?.dispose()
            }
            Constants.Event.MAKE_CARD_FAILED -> {
                // The failure event carries its message in content; content that is not a String
                // makes this cast throw.
                val content = eventBusEntity.content as String
                showTip(content)
                dismissMakeCardProgress()
                onRefresh()
                mTimerDisposable?.dispose()
            }
        }
    }

    //成卡成功弹窗
    private fun showCardSuccessDialog(){
        // Outside touches do not close this dialog; the positive button dismisses it.
        val successDialog = MaterialDialog(this)
        successDialog.setCanceledOnTouchOutside(false)
        successDialog.setTitle("制卡成功")
        successDialog.setMessage("温馨提示：第一次使用刷卡开锁前，请触摸门板。")
        successDialog.setPositiveButton("确定",View.OnClickListener {
            successDialog.dismiss()
        }).show()
    }
}
