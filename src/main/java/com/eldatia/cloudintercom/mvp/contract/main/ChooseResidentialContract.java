/*
 * Declares the roles for picking a residential address. The model returns the AllAddressEntity
 * list synchronously rather than as an Observable, and the presenter adds nothing to
 * IBasePresenter.
 */
package com.eldatia.cloudintercom.mvp.contract.main;

import com.eldatia.cloudintercom.common.entity.http.AllAddressEntity;
import com.eldatia.cloudintercom.ui.base.IBasePresenter;
import com.eldatia.cloudintercom.ui.base.IBaseView;

import java.util.List;

public interface ChooseResidentialContract {

    interface View extends IBaseView<List<AllAddressEntity>> {
    }

    interface Model {
        List<AllAddressEntity> getAllAddressEntityList();
    }

    interface Presenter extends IBasePresenter {

    }

}
