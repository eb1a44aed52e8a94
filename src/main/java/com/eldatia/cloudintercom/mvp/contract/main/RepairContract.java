/*
 * Declares the repair list's roles. The model fetches one page of ComplaintOrRepairEntity items by
 * page number, the same element type the complaint list uses. The view gets a beforeInitData hook
 * plus callbacks for a loaded further page and for a failed one.
 */
package com.eldatia.cloudintercom.mvp.contract.main;

import com.eldatia.cloudintercom.common.entity.http.ComplaintOrRepairEntity;
import com.eldatia.cloudintercom.ui.base.IBasePresenter;
import com.eldatia.cloudintercom.ui.base.IBaseView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public interface RepairContract {

    interface View extends IBaseView<List<ComplaintOrRepairEntity>> {
        void afterLoadMore(List<ComplaintOrRepairEntity> data);

        void afterLoadMoreError(Throwable throwable);

        void beforeInitData();
    }

    interface Model {
        Observable<List<ComplaintOrRepairEntity>> getRepairListData(int pages);
    }

    interface Presenter extends IBasePresenter {
        Disposable loadMore(int pageNo);
    }

}
