/*
 * Declares the share-password screen's roles, reusing the main screen's shapes. The model gives a
 * MainDataEntity and paged MultiItemEntity lists. The presenter's loadMore takes a page number and
 * returns a cancellable Disposable.
 */
package com.eldatia.cloudintercom.mvp.contract.main;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldatia.cloudintercom.common.entity.datacapsule.MainDataEntity;
import com.eldatia.cloudintercom.ui.base.IBasePresenter;
import com.eldatia.cloudintercom.ui.base.IBaseView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public interface SharePwdContract {

    interface View extends IBaseView<MainDataEntity> {
        // 暂时使用MainDataEntity
    }

    interface Model {
        Observable<MainDataEntity> getMainData();

        Observable<List<MultiItemEntity>> getMainLoadMoreData(int pages);
    }

    interface Presenter extends IBasePresenter {
        Disposable loadMore(int pageNo);
    }

}
