/*
 * Declares View, Presenter and Model interfaces that add no members; the View binds IBaseView to
 * Object and the Presenter extends IBasePresenter.
 */
package com.eldatia.cloudintercom.mvp.contract.smartlock;

import com.blackflagbin.common.base.IBasePresenter;
import com.blackflagbin.common.base.IBaseView;

/**
 * @Description: 开智能门锁
 */
public interface OpenSmartLockContract {
    interface IOpenSmartLockView extends IBaseView<Object> {

    }

    interface IOpenSmartLockPresenter extends IBasePresenter {

    }

    interface IOpenSmartLockModel {

    }
}
