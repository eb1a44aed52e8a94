/*
 * Joins a View receiving MainDataEntity, a Presenter that pages with loadMore, and a Model that
 * provides both the complete data and paged MultiItemEntity rows as RxJava Observables.
 */
package com.eldatia.cloudintercom.mvp.contract.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldatia.cloudintercom.common.entity.datacapsule.MainDataEntity;
import com.eldatia.cloudintercom.ui.base.IBasePresenter;
import com.eldatia.cloudintercom.ui.base.IBaseView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @Description:意见反馈
 */
public interface FeedBackContract {
    interface View extends IBaseView<MainDataEntity> {

    }

    interface Presenter extends IBasePresenter {
        /**
         * Dispose the returned Disposable to abandon the requested page.
         */
        Disposable loadMore(int page);
    }

    interface Model {
        Observable<MainDataEntity> getMainData();

        /**
         * A page arrives as one list, and each MultiItemEntity in it carries an item type for a
         * mixed-layout adapter.
         */
        Observable<List<MultiItemEntity>> getMainLoadMoreData(int page);
    }
}
