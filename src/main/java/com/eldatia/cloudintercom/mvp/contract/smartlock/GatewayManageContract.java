/*
 * Declares empty View, Presenter and Model interfaces; the View only binds IBaseView to Object,
 * and the Presenter only inherits IBasePresenter.
 */
package com.eldatia.cloudintercom.mvp.contract.smartlock;

import com.blackflagbin.common.base.IBasePresenter;
import com.blackflagbin.common.base.IBaseView;

/**
 * @Description:网关管理
 */
public interface GatewayManageContract {
    interface IGatewayManageView extends IBaseView<Object> {

    }

    interface IGatewayManagePresenter extends IBasePresenter {

    }

    interface IGatewayManageModel {

    }
}
