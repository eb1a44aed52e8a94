/*
 * Connects the bind-lock help view to the base presenter, which receives the view in the
 * constructor and obtains its model through the getModel hook. That hook returns a new
 * BindLockHelpModel, and initData starts no work.
 */
package com.eldatia.cloudintercom.mvp.presenter.smartlock;

import com.blackflagbin.common.base.BasePresenter;
import com.eldatia.cloudintercom.mvp.contract.smartlock.BindLockHelpContract;
import com.eldatia.cloudintercom.mvp.model.smartlock.BindLockHelpModel;

import io.reactivex.disposables.Disposable;

public class BindLockHelpPresenter extends BasePresenter<BindLockHelpContract.IBindLockHelpModel, BindLockHelpContract.IBindLockHelpView> implements BindLockHelpContract.IBindLockHelpPresenter {

    public BindLockHelpPresenter(BindLockHelpContract.IBindLockHelpView view) {
        super(view);
    }

    @Override
    public BindLockHelpContract.IBindLockHelpModel getModel() {
        return new BindLockHelpModel();
    }

    @Override
    public Disposable initData() {
        // No subscription is created, so callers get null and must check for it before disposing.
        return null;
    }

}
