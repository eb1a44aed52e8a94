/*
 * Adds a lock user. The Presenter's and the Model's addLockUser take the same eight values in the
 * same order, mixing int, long and String. The Presenter returns a Disposable and the Model an
 * Observable<Object>, and the View's addLockUserSuc takes no arguments.
 */
package com.eldatia.cloudintercom.mvp.contract.smartlock;

import com.blackflagbin.common.base.IBasePresenter;
import com.blackflagbin.common.base.IBaseView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public interface LockMemberManageAddContract {

    interface ILockMemberManageAddView extends IBaseView<Object> {

       void addLockUserSuc();
    }

    interface ILockMemberManageAddPresenter extends IBasePresenter {

        Disposable addLockUser(int address, int type, String name, String json, int width, long height, long capacity, int auto);
    }

    interface ILockMemberManageAddModel {
        Observable<Object> addLockUser(int address, int type, String name, String json, int width, long height, long capacity, int auto);
    }
}
