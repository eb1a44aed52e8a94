/*
 * Fetches OpenLockRecordEntity results, selected by a String-to-String parameter map plus a
 * position index. The View has hooks for before the first load, after a later load, and for a
 * failed later load.
 */
package com.eldatia.cloudintercom.mvp.contract.mine;

import com.eldatia.cloudintercom.common.entity.http.OpenLockRecordEntity;
import com.eldatia.cloudintercom.ui.base.IBasePresenter;
import com.eldatia.cloudintercom.ui.base.IBaseView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * @Description:开锁记录
 */
public interface OpenLockRecordContract {
    interface View extends IBaseView<OpenLockRecordEntity> {

        void afterLoadMore(OpenLockRecordEntity entity);

        void afterLoadMoreError(Throwable throwable);

        void beforeInitData();
    }

    interface Presenter extends IBasePresenter {

        /**
         * Takes the same map-and-position arguments as initData and returns a Disposable for
         * cancelling.
         */
        Disposable loadMore(Map<String, String> params, int position);

        Disposable initData(Map<String, String> params, int position);
    }

    interface Model {

        Observable<OpenLockRecordEntity> getOpenLockListData(Map<String, String> params, int pos);
    }
}
