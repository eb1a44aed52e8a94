/*
 * Links a member number view to a new model and offers no requests of its own. Its startup hook
 * loads nothing.
 */
package com.eldatia.cloudintercom.mvp.presenter.smartlock;

import com.blackflagbin.common.base.BasePresenter;
import com.eldatia.cloudintercom.mvp.contract.smartlock.MemberNumberContract;
import com.eldatia.cloudintercom.mvp.model.smartlock.MemberNumberModel;

import io.reactivex.disposables.Disposable;

public class MemberNumberPresenter extends BasePresenter<MemberNumberContract.IMemberNumberModel, MemberNumberContract.IMemberNumberView>
        implements MemberNumberContract.IMemberNumberPresenter {

    public MemberNumberPresenter(MemberNumberContract.IMemberNumberView view) {
        super(view);
    }

    @Override
    protected MemberNumberContract.IMemberNumberModel getModel() {
        return new MemberNumberModel();
    }

    @Override
    public Disposable initData() {
        // This returns null, so any caller that disposes the result must check it first.
        return null;
    }

}
