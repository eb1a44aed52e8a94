/*
 * Defines a View typed on MainDataEntity, a Presenter with loadMore by page number, and a Model
 * that returns the whole data set and individual pages as Observables.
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
 * @Description:帮助与反馈
 */
public interface HelpContract {
    interface View extends IBaseView<MainDataEntity> {

    }

    interface Presenter extends IBasePresenter {
        /**
         * The Disposable returned here cancels the page request if it is disposed.
         */
        Disposable loadMore(int page);
    }

    interface Model {
        Observable<MainDataEntity> getMainData();

        /**
         * Each emitted list is one page, and each of its rows tells a multi-type adapter which
         * layout it needs.
         */
        Observable<List<MultiItemEntity>> getMainLoadMoreData(int page);
    }
}
