/*
 * Declares the repair-price screen's roles. The model fetches the whole RepairPriceEntity list in
 * one Observable with no page number, and the presenter adds nothing beyond IBasePresenter.
 */
package com.eldatia.cloudintercom.mvp.contract.main;

import com.eldatia.cloudintercom.common.entity.http.RepairPriceEntity;
import com.eldatia.cloudintercom.ui.base.IBasePresenter;
import com.eldatia.cloudintercom.ui.base.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface RepairPriceContract {

    interface View extends IBaseView<List<RepairPriceEntity>> {
    }

    interface Model {
        Observable<List<RepairPriceEntity>> getRepairPriceListData();
    }

    interface Presenter extends IBasePresenter {

    }

}
