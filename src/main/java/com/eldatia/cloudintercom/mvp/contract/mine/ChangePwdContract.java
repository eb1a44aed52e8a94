/*
 * Pairs a View typed on MainDataEntity with a Presenter whose loadMore takes a page number, and a
 * Model that exposes the whole data set and single pages as Observables.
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
 * @Description:修改密码
 */
public interface ChangePwdContract {
    interface View extends IBaseView<MainDataEntity> {

    }

    interface Presenter extends IBasePresenter {
        /**
         * Disposing the returned Disposable stops the page load that this call started.
         */
        Disposable loadMore(int page);
    }

    interface Model {
        Observable<MainDataEntity> getMainData();

        /**
         * Each emission is one page of MultiItemEntity rows, and each row reports its own item
         * type to a multi-type adapter.
         */
        Observable<List<MultiItemEntity>> getMainLoadMoreData(int page);
    }
}
