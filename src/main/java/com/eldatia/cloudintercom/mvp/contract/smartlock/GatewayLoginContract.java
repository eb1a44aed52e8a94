/*
 * Declares a login step in which the Presenter's gatewayLogin takes only a password, while the
 * Model's gatewayLogin takes an account and a password and emits an Integer result.
 */
package com.eldatia.cloudintercom.mvp.contract.smartlock;

import com.blackflagbin.common.base.IBasePresenter;
import com.blackflagbin.common.base.IBaseView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * @Description:智能网关登陆
 */
public interface GatewayLoginContract {
    interface IGatewayLoginView extends IBaseView<Object> {

    }

    interface IGatewayLoginPresenter extends IBasePresenter {

        /**
         * Returns a Disposable so the login request can be cancelled.
         */
        Disposable gatewayLogin(String password);

    }

    interface IGatewayLoginModel {

        Observable<Integer> gatewayLogin(String account,String password);
    }
}
