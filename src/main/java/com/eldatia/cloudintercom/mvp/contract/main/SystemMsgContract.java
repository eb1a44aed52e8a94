/*
 * Declares the system-message list's roles. The model fetches a SystemMessageEntity page by number
 * and exposes remarkUnread. The view's base type takes the whole entity, while later pages arrive
 * as ListEntity items. loadMore returns a cancellable Disposable.
 */
package com.eldatia.cloudintercom.mvp.contract.main;

import com.eldatia.cloudintercom.common.entity.http.SystemMessageEntity;
import com.eldatia.cloudintercom.ui.base.IBasePresenter;
import com.eldatia.cloudintercom.ui.base.IBaseView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public interface SystemMsgContract {

    interface View extends IBaseView<SystemMessageEntity> {
        void afterLoadMore(List<SystemMessageEntity.ListEntity> data);

        void afterLoadMoreError(Throwable throwable);

        void beforeInitData();
    }

    interface Model {
        Observable<SystemMessageEntity> getSystemMsgData(int pages);

        Observable<Object> remarkUnread();
    }

    interface Presenter extends IBasePresenter {
        Disposable loadMore(int pageNo);
    }

}
