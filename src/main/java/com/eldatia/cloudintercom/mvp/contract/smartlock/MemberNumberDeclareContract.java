/*
 * Declares empty View, Presenter and Model interfaces; the View only fixes IBaseView's type to
 * Object, and the Presenter only inherits IBasePresenter.
 */
package com.eldatia.cloudintercom.mvp.contract.smartlock;

import com.blackflagbin.common.base.IBasePresenter;
import com.blackflagbin.common.base.IBaseView;

/**
 * @Description:成员编号说明
 */
public interface MemberNumberDeclareContract {
    interface IMemberNumberDeclareView extends IBaseView<Object> {

    }

    interface IMemberNumberDeclarePresenter extends IBasePresenter {

    }

    interface IMemberNumberDeclareModel {

    }
}
