/*
 * Describes a View that receives MainDataEntity, a Presenter that loads further pages by number,
 * and a Model that returns the initial data and each page as RxJava Observables.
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
 * @Description:用户信息填写
 */
public interface UserInfoContract {
    interface View extends IBaseView<MainDataEntity> {

    }

    interface Presenter extends IBasePresenter {
        /**
         * The returned Disposable cancels the requested page if it is disposed.
         */
        Disposable loadMore(int page);
    }

    interface Model {
        Observable<MainDataEntity> getMainData();

        /**
         * Rows implement MultiItemEntity, so one adapter can pick a layout for each row from its
         * item type.
         */
        Observable<List<MultiItemEntity>> getMainLoadMoreData(int page);
    }
}
