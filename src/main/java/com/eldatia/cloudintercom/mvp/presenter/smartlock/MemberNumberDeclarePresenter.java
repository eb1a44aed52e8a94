/*
 * Connects a member number declaration screen to its model. It defines no requests beyond the
 * startup hook, which loads nothing.
 */
package com.eldatia.cloudintercom.mvp.presenter.smartlock;

import com.blackflagbin.common.base.BasePresenter;
import com.eldatia.cloudintercom.mvp.contract.smartlock.MemberNumberDeclareContract;
import com.eldatia.cloudintercom.mvp.model.smartlock.MemberNumberDeclareModel;

import io.reactivex.disposables.Disposable;

public class MemberNumberDeclarePresenter extends BasePresenter<MemberNumberDeclareContract.IMemberNumberDeclareModel, MemberNumberDeclareContract.IMemberNumberDeclareView>
        implements MemberNumberDeclareContract.IMemberNumberDeclarePresenter {

    public MemberNumberDeclarePresenter(MemberNumberDeclareContract.IMemberNumberDeclareView view) {
        super(view);
    }

    @Override
    protected MemberNumberDeclareContract.IMemberNumberDeclareModel getModel() {
        // A new model instance is created per call.
        return new MemberNumberDeclareModel();
    }

    @Override
    public Disposable initData() {
        // No data is loaded on start, so callers receive null rather than a Disposable.
        return null;
    }
}
