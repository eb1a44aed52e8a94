/*
 * Specifies a View fed with MainDataEntity, a Presenter with loadMore by page, and a Model that
 * provides both the complete data and per-page MultiItemEntity rows through Observables.
 */
package com.eldatia.cloudintercom.mvp.contract.openlock;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldatia.cloudintercom.common.entity.datacapsule.MainDataEntity;
import com.eldatia.cloudintercom.ui.base.IBasePresenter;
import com.eldatia.cloudintercom.ui.base.IBaseView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @Description:选择门锁
 */
public interface ChooseDoorContract {
    interface View extends IBaseView<MainDataEntity> {

    }

    interface Presenter extends IBasePresenter {
        /**
         * Keep the returned Disposable to cancel this page request.
         */
        Disposable loadMore(int page);
    }

    interface Model {
        Observable<MainDataEntity> getMainData();

        /**
         * A page comes as one list, and each row reports its item type for a multi-type adapter.
         */
        Observable<List<MultiItemEntity>> getMainLoadMoreData(int page);
    }
}
