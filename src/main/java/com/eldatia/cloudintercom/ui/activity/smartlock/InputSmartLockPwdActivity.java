/*
 * Screen where the user types a smart lock's unlock password on a custom keyboard, while a row of
 * indicator dots shows how many digits are entered. The device info and community come in through
 * the launch extras. init hooks keyboard events that build the password string. When the digit
 * count reaches the number of dots, it passes device, password and community to the presenter's
 * openLock. Tapping the back button calls onBackPressed.
 */
package com.eldatia.cloudintercom.ui.activity.smartlock;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blackflagbin.common.base.BaseActivity;
import com.eltezo.zllctl.DeviceInfo;
import com.kennyc.view.MultiStateView;
import com.umeng.analytics.MobclickAgent;
import com.renvevia.android.RenveViaView;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.mvp.contract.smartlock.InputSmartLockPwdContract;
import com.eldatia.cloudintercom.mvp.presenter.smartlock.InputSmartLockPwdPresenter;

/**
 * Description: 输入智能锁开锁密码
 */

public class InputSmartLockPwdActivity
        extends
        BaseActivity<ApiService, InputSmartLockPwdContract.IInputSmartLockPwdPresenter,
                Object> implements InputSmartLockPwdContract.IInputSmartLockPwdView {

    @BindView(R.id.left) RelativeLayout mLeft;
    @BindView(R.id.tv_middle) TextView mTvMiddle;
    @BindView(R.id.ll_indicator) LinearLayout mLlIndicator;
    @BindView(R.id.keyboard) RenveViaView mKeyboard;

    /**
     * Lock device read from the extras. It is passed unchanged to openLock along with mCommunity.
     */
    private DeviceInfo mDeviceInfo;
    private String mCommunity;
    /**
     * Digits typed so far. This count decides how many indicator dots are filled and when the
     * password is submitted.
     */
    private int mInputCount;
    private String mPwd;

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onExtraBundleReceived(Bundle extras) {
        super.onExtraBundleReceived(extras);
        // Both values may be null if the launching intent did not put these keys.
        mDeviceInfo = extras.getParcelable("device_info");
        mCommunity = extras.getString("smart_lock_community");
    }

    @Override
    protected InputSmartLockPwdContract.IInputSmartLockPwdPresenter getPresenter() {
        return new InputSmartLockPwdPresenter(this);
    }

    @Override
    protected MultiStateView getMultiStateView() {
        // This screen supplies no multi-state view or swipe-refresh view.
        return null;
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshView() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_input_smart_lock_pwd;
    }

    @Override
    protected void init() {
        mTvMiddle.setText("输入开锁密码");

        // Starts every entry from zero, so the dots and the password string begin empty.
        mInputCount = 0;
        mPwd = "";
        mKeyboard.setIOnKeyboardListener(new RenveViaView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String text) {
                mInputCount++;
                mPwd += text;
                changeIndicator();

                // The number of child views in the indicator row sets the password length. With
                // six dots, the sixth key press submits.
                if (mInputCount == mLlIndicator.getChildCount()) {
                    mPresenter.openLock(mDeviceInfo, mPwd, mCommunity);
                }
            }

            @Override
            public void onDeleteKeyEvent() {
                // Delete on an empty entry does nothing, so the count never goes below zero.
                if (mInputCount != 0) {
                    mInputCount--;
                    // Drops the last character by cutting the string to the new count. For
                    // example, "1234" with count 4 becomes "123" after a delete.
                    mPwd = mPwd.substring(0, mInputCount);
                    changeIndicator();
                }
            }
        });
        addDisposable(mPresenter.initData());
    }

    /**
     * 切换密码位数提示
     */
    private void changeIndicator() {
        if (null != mLlIndicator) {

            // Resets every dot to the hollow border, then fills the first mInputCount. With four
            // dots and two digits typed, dots 0 and 1 are filled and dots 2 and 3 are hollow.
            for (int i = 0; i < mLlIndicator.getChildCount(); i++) {
                if (null != mLlIndicator.getChildAt(i)) {
                    ((ImageView) mLlIndicator.getChildAt(i)).setImageResource(R.drawable.lock_shape_oval_border_blue);
                }
            }

            for (int i = 0; i < mInputCount; i++) {
                if (null != mLlIndicator.getChildAt(i)) {
                    ((ImageView) mLlIndicator.getChildAt(i)).setImageResource(R.drawable.lock_shape_oval_blue);
                }
            }
        }
    }

    @Override
    protected void showContentView(Object data) {

    }

    @OnClick(R.id.left)
    public void onViewClicked() {
        onBackPressed();
    }
}
