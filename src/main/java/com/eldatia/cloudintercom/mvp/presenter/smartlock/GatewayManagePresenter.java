/*
 * Connects the gateway management view to the base presenter. The presenter obtains a new
 * GatewayManageModel through getModel, and initData starts no request.
 */
package com.eldatia.cloudintercom.mvp.presenter.smartlock;

import com.blackflagbin.common.base.BasePresenter;
import com.eldatia.cloudintercom.mvp.contract.smartlock.GatewayManageContract;
import com.eldatia.cloudintercom.mvp.model.smartlock.GatewayManageModel;

import io.reactivex.disposables.Disposable;

public class GatewayManagePresenter extends BasePresenter<GatewayManageContract.IGatewayManageModel, GatewayManageContract.IGatewayManageView> implements GatewayManageContract.IGatewayManagePresenter {

    public GatewayManagePresenter(GatewayManageContract.IGatewayManageView view) {
        super(view);
    }

    @Override
    protected GatewayManageContract.IGatewayManageModel getModel() {
        return new GatewayManageModel();
    }

    @Override
    public Disposable initData() {
        // Callers receive null here, so any dispose must be guarded by a null check.
        return null;
    }
}
