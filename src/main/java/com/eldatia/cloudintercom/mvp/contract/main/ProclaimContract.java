/*
 * Declares the proclamation list's roles. The model fetches a ProclaimEntity page by number and
 * marks entries read. The view's base type takes the whole entity, while later pages arrive only
 * as ListEntity items. The presenter pages with loadMore.
 */
package com.eldatia.cloudintercom.mvp.contract.main;

import com.eldatia.cloudintercom.common.entity.http.ProclaimEntity;
import com.eldatia.cloudintercom.ui.base.IBasePresenter;
import com.eldatia.cloudintercom.ui.base.IBaseView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public interface ProclaimContract {

    interface View extends IBaseView<ProclaimEntity> {
        void afterLoadMore(List<ProclaimEntity.ListEntity> data);

        void afterLoadMoreError(Throwable throwable);

        void beforeInitData();
    }

    interface Model {
        Observable<ProclaimEntity> getProclaimList(int pages);

        //已读
        Observable<Object> remarkUnread();
    }

    interface Presenter extends IBasePresenter {
        Disposable loadMore(int pageNo);
    }

}
