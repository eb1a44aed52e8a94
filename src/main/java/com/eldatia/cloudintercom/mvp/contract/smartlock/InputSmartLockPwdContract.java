/*
 * Passes a DeviceInfo and a password toward opening a lock, and the Presenter's openLock also
 * takes a receiveServerId. Both openLock methods return void, so neither returns a stream or a
 * Disposable.
 */
package com.eldatia.cloudintercom.mvp.contract.smartlock;

import com.blackflagbin.common.base.IBasePresenter;
import com.blackflagbin.common.base.IBaseView;
import com.eltezo.zllctl.DeviceInfo;

/**
 * @Description:输入智能门锁密码
 */
public interface InputSmartLockPwdContract {
    interface IInputSmartLockPwdView extends IBaseView<Object> {

    }

    interface IInputSmartLockPwdPresenter extends IBasePresenter {
        void openLock(DeviceInfo deviceInfo, String receiveServerId, String password);
    }

    interface IInputSmartLockPwdModel {

        void openLock(DeviceInfo deviceInfo, String password);
    }
}
