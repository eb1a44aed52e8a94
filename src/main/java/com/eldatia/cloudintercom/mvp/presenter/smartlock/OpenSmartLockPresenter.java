/*
 * Pairs an open smart lock view with a new model. The presenter issues no requests itself, and its
 * startup hook does nothing.
 */
package com.eldatia.cloudintercom.mvp.presenter.smartlock;

import com.blackflagbin.common.base.BasePresenter;
import com.eldatia.cloudintercom.mvp.contract.smartlock.OpenSmartLockContract;
import com.eldatia.cloudintercom.mvp.model.smartlock.OpenSmartLockModel;

import io.reactivex.disposables.Disposable;

public class OpenSmartLockPresenter extends BasePresenter<OpenSmartLockContract.IOpenSmartLockModel, OpenSmartLockContract.IOpenSmartLockView>
        implements OpenSmartLockContract.IOpenSmartLockPresenter {

    public OpenSmartLockPresenter(OpenSmartLockContract.IOpenSmartLockView view) {
        super(view);
    }

    @Override
    protected OpenSmartLockContract.IOpenSmartLockModel getModel() {
        return new OpenSmartLockModel();
    }

    @Override
    public Disposable initData() {
        // This returns null instead of a Disposable, because nothing is started and so there is
        // nothing to cancel.
        return null;
    }

}
