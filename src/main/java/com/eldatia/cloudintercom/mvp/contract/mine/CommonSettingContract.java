/*
 * Combines a View that takes MainDataEntity, a Presenter with page-based loadMore, and a Model
 * that returns the initial data and later pages of MultiItemEntity rows as Observables.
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
 * @Description:常用设置
 */
public interface CommonSettingContract {
    interface View extends IBaseView<MainDataEntity> {

    }

    interface Presenter extends IBasePresenter {
        /**
         * The returned Disposable allows the in-flight page request to be cancelled.
         */
        Disposable loadMore(int page);
    }

    interface Model {
        Observable<MainDataEntity> getMainData();

        /**
         * One emission holds one page of rows, and each row carries its own item type.
         */
        Observable<List<MultiItemEntity>> getMainLoadMoreData(int page);
    }
}
