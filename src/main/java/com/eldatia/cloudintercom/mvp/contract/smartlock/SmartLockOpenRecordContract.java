/*
 * Declares the MVP contract for a smart-lock open-record screen. The presenter's initData takes
 * the same seven filter arguments, in the same order, as the model's getRecord. The view receives
 * the records as a list of SmartLockRecordEntityReal.
 */
package com.eldatia.cloudintercom.mvp.contract.smartlock;

import com.blackflagbin.common.base.IBasePresenter;
import com.blackflagbin.common.base.IBaseView;
import com.eldatia.cloudintercom.common.entity.http.SmartLockRecordEntity;
import com.eldatia.cloudintercom.common.entity.http.SmartLockRecordEntityReal;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public interface SmartLockOpenRecordContract {

    interface ISmartLockOpenRecordPresenter extends IBasePresenter {

        Disposable initData(String communityId, String districtId,
                            int lockType, int id, long startTime,
                            long endTime, long itemId);

    }

    interface ISmartLockOpenRecordModel {

        /**
         * Emits one SmartLockRecordEntity per call, while the view is typed on a List of
         * SmartLockRecordEntityReal, so the result has to be converted before the view gets it.
         */
        Observable<SmartLockRecordEntity> getRecord(String communityId, String districtId,
                                                    int lockType, int id, long startTime,
                                                    long endTime, long itemId);

    }

    interface ISmartLockOpenRecordView extends IBaseView<List<SmartLockRecordEntityReal>> {

    }

}
