/*
 * Manages the lock password for one room: it shows an empty layout or the content layout,
 * depending on the room's hasPwd flag, and lets the user reset the password. The RoomInfoEntity
 * arrives in the extras under "roomEntity", and initView reads it, so it must be stored before
 * initView runs. Tapping the change button opens a confirmation dialog, and confirming passes the
 * room's permissionId to PwdManagePresenter.changePwd. showSuccessDialog is the view-contract
 * method that shows the final notice. Neither dialog closes on an outside tap.
 */
package com.eldatia.locklibrary.ui.activity

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.widget.TextView
import com.blackflagbin.kcommon.base.BaseActivity
import com.kennyc.view.MultiStateView
import com.eldatia.locklibrary.R
import com.eldatia.locklibrary.common.entity.net.RoomInfoEntity
import com.eldatia.locklibrary.common.http.ApiService
import com.eldatia.locklibrary.common.http.CacheService
import com.eldatia.locklibrary.mvp.contract.PwdManageContract
import com.eldatia.locklibrary.mvp.presenter.PwdManagePresenter
import kotlinx.android.synthetic.main.lock_activity_pwd_manage.*
import me.drakeet.materialdialog.MaterialDialog
import org.jetbrains.anko.sdk25.coroutines.onClick

class PwdManageActivity : BaseActivity<ApiService, CacheService, PwdManagePresenter, Any>(),
    PwdManageContract.IPwdManageView {

    companion object {
        private const val EXTRA_KEY = "roomEntity"
    }

    /**
     * Reading this before onExtraBundleReceived has set it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRoomEntity: RoomInfoEntity

    override fun getLayoutResId(): Int {
        return R.layout.lock_activity_pwd_manage
    }

    override fun getPresenter(): PwdManagePresenter {
        return PwdManagePresenter(this)
    }

    override fun onExtraBundleReceived(bundle: Bundle) {
        super.onExtraBundleReceived(bundle)
        // The cast fails if the extra is missing or holds a different type.
        mRoomEntity = bundle.get(EXTRA_KEY) as RoomInfoEntity
    }

    override fun initView() {
        super.initView()
        val mTvMiddle = findViewById<TextView>(R.id.lock_tv_middle)
        mTvMiddle.text = "密码管理"
        lock_rl_left.onClick {
            onBackPressed()
        }
        // Only the exact string "0" shows the empty layout; any other value, null included, shows
        // the content layout.
        if ("0" == mRoomEntity.hasPwd) {
            ll_empty_layout.visibility = View.VISIBLE
            ll_content_layout.visibility = View.GONE
        } else {
            ll_empty_layout.visibility = View.GONE
            ll_content_layout.visibility = View.VISIBLE
        }
        val mTvChangePwd = findViewById<TextView>(R.id.tv_change_pwd)
        mTvChangePwd.onClick {
            showConfirmDialog()
        }
    }

    private fun showConfirmDialog() {
        val dialog = MaterialDialog(this)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setTitle("是否确认操作")
        // The message warns that the old unlock password stops working and that a user may reset
        // the same lock at most twice a day.
        dialog.setMessage("重置密码后，原开锁密码将不可用；同一用户对同一门锁每日最多重置2次密码。")
        dialog.setPositiveButton("确认重置",View.OnClickListener {
            // The request goes out before the dialog is dismissed, and the result arrives
            // separately through the view contract.
            mPresenter.changePwd(mRoomEntity.permissionId)
            dialog.dismiss()
        })
        dialog.setNegativeButton("取消",View.OnClickListener {
            dialog.dismiss()
        })
        dialog.show()
    }

    /**
     * Has only an OK button, which just closes the dialog.
     */
    override fun showSuccessDialog() {
        val dialog = MaterialDialog(this)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setTitle("操作成功")
        dialog.setMessage("门锁开门密码已重置，稍后将发送至您的手机短信，请注意查收！")
        dialog.setPositiveButton("确定",View.OnClickListener {
            dialog.dismiss()
        })
        dialog.show()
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
