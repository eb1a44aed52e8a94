/*
 * Opens a smart lock with the entered password and moves the user to the open-lock screen.
 * openLock passes the device and password to the model. It then starts OpenSmartLockActivity with
 * the lock's name and community, and finishes the current screen. The model is built by getModel,
 * and the view arrives through the constructor.
 */
package com.eldatia.cloudintercom.mvp.presenter.smartlock;

import android.os.Bundle;

import com.blackflagbin.common.base.BasePresenter;
import com.eltezo.zllctl.DeviceInfo;
import com.eldatia.cloudintercom.mvp.contract.smartlock.InputSmartLockPwdContract;
import com.eldatia.cloudintercom.mvp.model.smartlock.InputSmartLockPwdModel;
import com.eldatia.cloudintercom.ui.activity.smartlock.OpenSmartLockActivity;

import io.reactivex.disposables.Disposable;

public class InputSmartLockPwdPresenter extends BasePresenter<InputSmartLockPwdContract.IInputSmartLockPwdModel, InputSmartLockPwdContract.IInputSmartLockPwdView> implements InputSmartLockPwdContract.IInputSmartLockPwdPresenter {

    public InputSmartLockPwdPresenter(InputSmartLockPwdContract.IInputSmartLockPwdView view) {
        super(view);
    }

    @Override
    protected InputSmartLockPwdContract.IInputSmartLockPwdModel getModel() {
        return new InputSmartLockPwdModel();
    }

    @Override
    public Disposable initData() {
        return null;
    }


    @Override
    public void openLock(DeviceInfo deviceInfo, String pwd, String community) {
        // The model call runs first, and nothing in this method waits on or checks its outcome
        // before navigating.
        mModel.openLock(deviceInfo, pwd);
        // The next screen receives the device's name under "smart_lock_name" and the caller's
        // community string under "smart_lock_community". The screen is then asked to finish after
        // the new one is started.
        Bundle bundle = new Bundle();
        bundle.putString("smart_lock_name", deviceInfo.getDeviceName());
        bundle.putString("smart_lock_community", community);
        mView.startActivity(OpenSmartLockActivity.class, bundle);
        mView.finishActivity();
    }
}
