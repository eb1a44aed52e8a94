/*
 * Declares the door-open record list's roles. Both presenter calls take a string map and a page
 * number, matching the model's paged query, so the first load and later pages use the same inputs.
 * Further pages and their failures reach the view through separate callbacks, with beforeInitData
 * ahead of a load.
 */
package com.eldatia.cloudintercom.mvp.contract.main;

import com.eldatia.cloudintercom.common.entity.http.EntranceReportEntity;
import com.eldatia.cloudintercom.ui.base.IBasePresenter;
import com.eldatia.cloudintercom.ui.base.IBaseView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public interface OpenEntranceRecordContract {

    interface View extends IBaseView<EntranceReportEntity> {
        void afterLoadMore(EntranceReportEntity data);

        void afterLoadMoreError(Throwable throwable);

        void beforeInitData();
    }

    interface Model {
        Observable<EntranceReportEntity> getOpenLockListData(final Map<String, String> map, final int pages);
    }

    interface Presenter extends IBasePresenter {
        Disposable loadMore(final Map<String, String> map, final int pageNo);

        Disposable initData(final Map<String, String> map, final int pageNo);
    }

}
