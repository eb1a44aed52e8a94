/*
 * Decides where the app goes from the splash screen: the intro pager on first launch, otherwise
 * enterHome routes by login and pattern-lock state. Users who are not logged in go to the login
 * screen. Logged-in users with pattern lock off, or on but not yet set, open MainActivity; if the
 * view carries an entrance id, a short_cut_open_lock broadcast follows with the entrance, section
 * and user details. Users with a set pattern go to the pattern input screen, which gets the same
 * details as route extras.
 */
package com.eldatia.cloudintercom.mvp.presenter.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldatia.cloudintercom.mvp.contract.login.SplashContract;
import com.eldatia.cloudintercom.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class SplashPresenter extends BasePresenter<SplashContract.Model, SplashContract.View> implements SplashContract.Presenter {

    @Inject
    public SplashPresenter(SplashContract.Model model, SplashContract.View view) {
        super(model, view);
    }

    @Override
    public Disposable initData() {
        // When isFirstLogin is true, only the pager is set up and enterHome is not called here.
        if (!mModel.isFirstLogin()) {
            enterHome();
        } else {
            mView.initViewPager();
        }
        return null;
    }

    @Override
    public void enterHome() {
        if (!mModel.isLogin()) {
            mView.startActivity("/cloudintercom/LoginActivity");
        } else if (!mModel.isOpenPatternLock()) {
            ARouter.getInstance().build("/cloudintercom/MainActivity").navigation();
            // A null or empty entrance id means no shortcut request, so only MainActivity opens.
            // The view is cast to Context below, so it must be one.
            if (!TextUtils.isEmpty(mView.getEntranceId())) {
                Intent intent = new Intent();
                intent.setAction("short_cut_open_lock");
                // setPackage limits delivery of the broadcast to receivers in this app's own
                // package.
                intent.setPackage(((Context) mView).getPackageName());
                intent.putExtra("entrance_Id", mView.getEntranceId());
                intent.putExtra("entrance_address", mView.getEntranceAddress());
                intent.putExtra("section_address", mView.getSectionAddress());
                intent.putExtra("user_id", mView.getUserId());
                ((Context) mView).sendBroadcast(intent);
            }
        } else if (mModel.isPatternLockSettle()) {
            // 已经 设置 过手势密码
            ARouter.getInstance()
                    .build("/cloudintercom/PatternLockInputActivity")
                    .withString("entrance_Id", mView.getEntranceId())
                    .withString("entrance_address", mView.getEntranceAddress())
                    .withString("section_address", mView.getSectionAddress())
                    .withInt("user_id", mView.getUserId())
                    .navigation();
        } else {
            // Pattern lock is on but no pattern is set yet, so this takes the same path as the
            // no-lock branch.
            ARouter.getInstance().build("/cloudintercom/MainActivity").navigation();
            if (!TextUtils.isEmpty(mView.getEntranceId())) {
                Intent intent = new Intent();
                intent.setAction("short_cut_open_lock");
                intent.setPackage(((Context) mView).getPackageName());
                intent.putExtra("entrance_Id", mView.getEntranceId());
                intent.putExtra("entrance_address", mView.getEntranceAddress());
                intent.putExtra("section_address", mView.getSectionAddress());
                intent.putExtra("user_id", mView.getUserId());
                ((Context) mView).sendBroadcast(intent);
            }
        }
    }
}
