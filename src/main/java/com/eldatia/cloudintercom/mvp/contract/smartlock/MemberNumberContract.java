/*
 * Declares View, Presenter and Model interfaces with no members of their own; the View binds
 * IBaseView to Object.
 */
package com.eldatia.cloudintercom.mvp.contract.smartlock;

import com.blackflagbin.common.base.IBasePresenter;
import com.blackflagbin.common.base.IBaseView;

/**
 * @Description:成员编号
 */
public interface MemberNumberContract {
    interface IMemberNumberView extends IBaseView<Object> {

    }

    interface IMemberNumberPresenter extends IBasePresenter {

    }

    interface IMemberNumberModel {

    }
}
