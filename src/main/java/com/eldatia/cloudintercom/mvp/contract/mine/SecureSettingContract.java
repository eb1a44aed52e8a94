/*
 * Connects a View typed on MainDataEntity, a Presenter with page-numbered loadMore, and a Model
 * that supplies the full data and single pages of MultiItemEntity rows as Observables.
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
 * @Description:安防设置
 */
public interface SecureSettingContract {
    interface View extends IBaseView<MainDataEntity> {

    }

    interface Presenter extends IBasePresenter {
        /**
         * The Disposable that comes back cancels this page load when it is disposed.
         */
        Disposable loadMore(int page);
    }

    interface Model {
        Observable<MainDataEntity> getMainData();

        /**
         * Each emitted list is one page, and its rows carry item types for a multi-layout adapter.
         */
        Observable<List<MultiItemEntity>> getMainLoadMoreData(int page);
    }
}
