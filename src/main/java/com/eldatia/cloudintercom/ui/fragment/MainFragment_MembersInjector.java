/*
 * Dagger members injector for MainFragment that takes a MainPresenter provider and an SPUtils
 * provider. injectMembers gets one value from each and writes it through
 * BaseFragment_MembersInjector's static setters.
 */
package com.eldatia.cloudintercom.ui.fragment;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.mvp.presenter.main.MainPresenter;
import com.eldatia.cloudintercom.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
    private final Provider<MainPresenter> mPresenterProvider;
    private final Provider<SPUtils> mSPUtilsProvider;

    public MainFragment_MembersInjector(Provider<MainPresenter> mPresenterProvider, Provider<SPUtils> mSPUtilsProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mSPUtilsProvider = mSPUtilsProvider;
    }

    public static MembersInjector<MainFragment> create(Provider<MainPresenter> mPresenterProvider, Provider<SPUtils> mSPUtilsProvider) {
        return new MainFragment_MembersInjector(mPresenterProvider, mSPUtilsProvider);
    }

    @Override
    public void injectMembers(MainFragment instance) {
        // Only the two fields inherited from BaseFragment are written here, in the same order as
        // the base injector: presenter first, then SPUtils.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseFragment_MembersInjector.injectMSPUtils(instance, mSPUtilsProvider.get());
    }
}
