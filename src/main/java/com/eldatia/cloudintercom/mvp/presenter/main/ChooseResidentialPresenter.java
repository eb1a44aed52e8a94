/*
 * Fills the residential-choice view synchronously: initData reads the whole address list from the
 * model and passes it straight to the view. It returns null because no request is subscribed.
 */
package com.eldatia.cloudintercom.mvp.presenter.main;

import com.eldatia.cloudintercom.common.entity.http.AllAddressEntity;
import com.eldatia.cloudintercom.mvp.contract.main.ChooseResidentialContract;
import com.eldatia.cloudintercom.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class ChooseResidentialPresenter extends BasePresenter<ChooseResidentialContract.Model, ChooseResidentialContract.View> implements ChooseResidentialContract.Presenter {

    @Inject
    public ChooseResidentialPresenter(ChooseResidentialContract.Model model, ChooseResidentialContract.View view) {
        super(model, view);
    }

    @Override
    public Disposable initData() {
        // Passed on as is, with no filtering or empty check, so an empty list reaches the view
        // unchanged.
        List<AllAddressEntity> allAddressEntityList = mModel.getAllAddressEntityList();
        mView.showSuccessView(allAddressEntityList);
        return null;
    }
}
