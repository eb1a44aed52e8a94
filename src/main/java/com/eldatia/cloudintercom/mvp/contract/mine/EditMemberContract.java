/*
 * Sets out a View fed with MainDataEntity, a Presenter whose loadMore is keyed by page, and a
 * Model that supplies the full data and per-page MultiItemEntity rows through Observables.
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
 * @Description:编辑成员
 */
public interface EditMemberContract {
    interface View extends IBaseView<MainDataEntity> {

    }

    interface Presenter extends IBasePresenter {
        /**
         * The caller keeps the returned Disposable to cancel this page load.
         */
        Disposable loadMore(int page);
    }

    interface Model {
        Observable<MainDataEntity> getMainData();

        /**
         * Rows implement MultiItemEntity, so each row reports the layout type a multi-type adapter
         * should use.
         */
        Observable<List<MultiItemEntity>> getMainLoadMoreData(int page);
    }
}
