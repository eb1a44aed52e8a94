/*
 * Fetches lock users for a community whose id is an int here, while the mine contracts pass
 * community ids as Strings. The View's IBaseView type is only Object, so it has getLockListSuc for
 * a List<LockUserEntity>.
 */
package com.eldatia.cloudintercom.mvp.contract.smartlock;

import com.blackflagbin.common.base.IBasePresenter;
import com.blackflagbin.common.base.IBaseView;
import com.eldatia.cloudintercom.common.entity.http.LockUserEntity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @Description:锁用户管理
 */
public interface LockMemberManageContract {
    interface ILockMemberManageView extends IBaseView<Object> {

        void getLockListSuc(List<LockUserEntity> lockUserList);
    }

    interface ILockMemberManagePresenter extends IBasePresenter {

        Disposable getLockList(int communityId);
    }

    interface ILockMemberManageModel {
        Observable<List<LockUserEntity>> getLockList(int communityId);
    }
}
