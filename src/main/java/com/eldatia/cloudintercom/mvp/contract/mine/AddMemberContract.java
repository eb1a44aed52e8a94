/*
 * Declares a View that receives a MainDataEntity, a Presenter with a page-indexed loadMore, and a
 * Model that offers the full MainDataEntity and pages of list rows as RxJava Observables.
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
 * @Description:添加成员
 */
public interface AddMemberContract {
    interface View extends IBaseView<MainDataEntity> {

    }

    interface Presenter extends IBasePresenter {
        /**
         * The returned Disposable lets the caller cancel the pending page request.
         */
        Disposable loadMore(int page);
    }

    interface Model {
        Observable<MainDataEntity> getMainData();

        /**
         * MultiItemEntity rows carry an item type, so one adapter can show mixed row layouts.
         */
        Observable<List<MultiItemEntity>> getMainLoadMoreData(int page);
    }
}
