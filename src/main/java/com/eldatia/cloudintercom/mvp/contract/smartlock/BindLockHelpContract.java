/*
 * Declares View, Presenter and Model interfaces that add no members of their own; the View binds
 * IBaseView to Object.
 */
package com.eldatia.cloudintercom.mvp.contract.smartlock;

import com.blackflagbin.common.base.IBasePresenter;
import com.blackflagbin.common.base.IBaseView;

/**
 * @Description:绑定智能门锁帮助
 */
public interface BindLockHelpContract {
    interface IBindLockHelpView extends IBaseView<Object> {

    }

    interface IBindLockHelpPresenter extends IBasePresenter {

    }

    interface IBindLockHelpModel {

    }
}
