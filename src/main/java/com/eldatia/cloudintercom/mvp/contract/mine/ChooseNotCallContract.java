/*
 * Lists entrances to the View as EntranceEntity items and lets the Presenter send a choice for one
 * entrance, named by eId with an int apply value, with a CallBack for the outcome.
 */
package com.eldatia.cloudintercom.mvp.contract.mine;

import com.eldatia.cloudintercom.common.entity.http.EntranceEntity;
import com.eldatia.cloudintercom.common.http.subscribers.CallBack;
import com.eldatia.cloudintercom.ui.base.IBasePresenter;
import com.eldatia.cloudintercom.ui.base.IBaseView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @Description:选择免打扰门口机
 */
public interface ChooseNotCallContract {
    interface View extends IBaseView<List<EntranceEntity>> {

    }

    interface Presenter extends IBasePresenter {

        /**
         * A Disposable is returned alongside the callBack, so the caller can still cancel the
         * request.
         */
        Disposable chooseNotCallEntrance(String eId, int apply, CallBack<Object> callBack);

    }

    interface Model {
        Observable<List<EntranceEntity>> getEntranceList();

        /**
         * The untyped Object result gives callers no typed payload, only the stream's success or
         * error.
         */
        Observable<Object> chooseNotCallEntrance(String eId, int apply);
    }
}
