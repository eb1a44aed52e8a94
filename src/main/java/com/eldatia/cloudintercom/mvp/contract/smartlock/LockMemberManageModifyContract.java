/*
 * Updates or deletes a lock user. updateLock passes phone, name, userNumber, an int type,
 * validfrom and validto as longs, and an int sex, in the same order in the Presenter and the
 * Model. deleteLock takes only a name.
 */
package com.eldatia.cloudintercom.mvp.contract.smartlock;

import com.blackflagbin.common.base.IBasePresenter;
import com.blackflagbin.common.base.IBaseView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * @Description:锁用户管理修改
 */
public interface LockMemberManageModifyContract {
    interface ILockMemberManageModifyView extends IBaseView<Object> {

        void updateLockSuc();

        /**
         * Both success callbacks take no arguments, so the View gets no data back from either
         * call.
         */
        void deleteLockSuc();
    }

    interface ILockMemberManageModifyPresenter extends IBasePresenter {

        Disposable updateLock(String phone, String name, String userNumber, int type, long validfrom, long validto, int sex);

        Disposable deleteLock(String name);
    }

    interface ILockMemberManageModifyModel {

        Observable<Object> updateLock(String phone, String name, String userNumber, int type, long validfrom, long validto, int sex);

        Observable<Object> deleteLock(String name);
    }
}
