/*
 * Pairs a View that receives MainDataEntity and can show or hide a dialog loading indicator with a
 * Model that exposes getMainData as an Observable. The Presenter adds nothing to IBasePresenter.
 */
package com.eldatia.cloudintercom.mvp.contract.mine;

import com.eldatia.cloudintercom.common.entity.datacapsule.MainDataEntity;
import com.eldatia.cloudintercom.ui.base.IBasePresenter;
import com.eldatia.cloudintercom.ui.base.IBaseView;

import io.reactivex.Observable;

public interface MineContract {
    interface View extends IBaseView<MainDataEntity> {

        void dismissDialogLoading();

        void showDialogLoading();
    }

    interface Presenter extends IBasePresenter {
    }

    interface Model {
        Observable<MainDataEntity> getMainData();
    }
}
