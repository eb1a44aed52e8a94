/*
 * Dagger members injector for MineFragment that takes a MinePresenter provider and an SPUtils
 * provider. injectMembers gets one value from each and writes it through
 * BaseFragment_MembersInjector's static setters.
 */
package com.eldatia.cloudintercom.ui.fragment;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.mvp.presenter.mine.MinePresenter;
import com.eldatia.cloudintercom.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
    private final Provider<MinePresenter> mPresenterProvider;
    private final Provider<SPUtils> mSPUtilsProvider;

    public MineFragment_MembersInjector(Provider<MinePresenter> mPresenterProvider, Provider<SPUtils> mSPUtilsProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mSPUtilsProvider = mSPUtilsProvider;
    }

    public static MembersInjector<MineFragment> create(Provider<MinePresenter> mPresenterProvider, Provider<SPUtils> mSPUtilsProvider) {
        return new MineFragment_MembersInjector(mPresenterProvider, mSPUtilsProvider);
    }

    @Override
    public void injectMembers(MineFragment instance) {
        // Only the two fields inherited from BaseFragment are written here, presenter first, then
        // SPUtils. The ButterKnife view fields are not injected by Dagger.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseFragment_MembersInjector.injectMSPUtils(instance, mSPUtilsProvider.get());
    }
}
