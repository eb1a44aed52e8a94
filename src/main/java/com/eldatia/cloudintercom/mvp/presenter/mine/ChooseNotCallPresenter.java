/*
 * Lists entrances and sends a chosen one to the model. initData loads the entrance list through a
 * NoProgressObserver and passes it to showSuccessView, dismissing loading only on error.
 * chooseNotCallEntrance sends a device number and a gate number through a ProgressObserver and
 * reports the outcome to the caller's CallBack instead of the view. Both methods return their
 * subscription for disposal.
 */
package com.eldatia.cloudintercom.mvp.presenter.mine;

import com.eldatia.cloudintercom.common.entity.http.EntranceEntity;
import com.eldatia.cloudintercom.common.http.subscribers.CallBack;
import com.eldatia.cloudintercom.common.http.subscribers.NoProgressObserver;
import com.eldatia.cloudintercom.common.http.subscribers.ObserverCallback;
import com.eldatia.cloudintercom.common.http.subscribers.ProgressObserver;
import com.eldatia.cloudintercom.mvp.contract.mine.ChooseNotCallContract;
import com.eldatia.cloudintercom.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class ChooseNotCallPresenter extends BasePresenter<ChooseNotCallContract.Model, ChooseNotCallContract.View> implements ChooseNotCallContract.Presenter {

    @Inject
    public ChooseNotCallPresenter(ChooseNotCallContract.Model model, ChooseNotCallContract.View view) {
        super(model, view);
    }

    @Override
    public Disposable initData() {
        return mModel.getEntranceList()
                .subscribeWith(new NoProgressObserver<>(mView, new ObserverCallback<List<EntranceEntity>>() {
                    @Override
                    public void onNext(List<EntranceEntity> entity) {
                        // The full list goes to the view in one call, and this path has no loading
                        // step to dismiss.
                        mView.showSuccessView(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoading();
                    }
                }));
    }

    @Override
    public Disposable chooseNotCallEntrance(String deviceNo, int gateNo, CallBack<Object> callBack) {
        // This request uses ProgressObserver rather than the NoProgressObserver used for the list.
        return mModel.chooseNotCallEntrance(deviceNo, gateNo)
                .subscribeWith(new ProgressObserver<>(mView,
                        new ObserverCallback<Object>() {
                            @Override
                            public void onNext(Object entity) {
                                // Success and failure are passed to the callback unchanged, so the
                                // caller, not this presenter, decides what the screen does next.
                                callBack.onSuccess(entity);
                            }

                            @Override
                            public void onError(Throwable e) {
                                callBack.onError(e);
                            }
                        }));
    }
}
