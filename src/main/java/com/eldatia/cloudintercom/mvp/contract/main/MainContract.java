/*
 * Declares the home screen's roles. The model loads a MainDataEntity and further pages of
 * MultiItemEntity items, and marks a proclamation read by id. The presenter drives paging and
 * read-marking through cancellable Disposables. Load-more results and failures reach the view
 * through their own callbacks, while dialog loading is shown and dismissed separately.
 */
package com.eldatia.cloudintercom.mvp.contract.main;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldatia.cloudintercom.common.entity.datacapsule.MainDataEntity;
import com.eldatia.cloudintercom.ui.base.IBasePresenter;
import com.eldatia.cloudintercom.ui.base.IBaseView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public interface MainContract {

    interface View extends IBaseView<MainDataEntity> {
        void showDialogLoading();

        void dismissDialogLoading();

        /**
         * 加载更多，收到网络数据返回后，设置到当前的mainadapter中
         */
        void setLoadMoreAdapter(List<MultiItemEntity> list);

        /**
         * 加载更多，网络请求失败
         */
        void setLoadMoreError(Throwable throwable);

    }

    interface Model {
        Observable<MainDataEntity> getMainData();

        Observable<List<MultiItemEntity>> getMainLoadMoreData(int pages);

        //已读
        Observable<Object> remarkProclaimUnread(int id);
    }

    interface Presenter extends IBasePresenter {
        Disposable loadMore(int pageNo);

        /**
         * Takes a position, while the model's remarkProclaimUnread takes an id, so the two values
         * are not interchangeable.
         */
        Disposable remarkProclaimUnread(final int pos);

    }

}
