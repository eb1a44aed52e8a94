/*
 * Dagger members injector that fills the presenter and SPUtils fields of a BaseFragment from two
 * providers. create builds an injector around the providers. injectMembers asks each provider for
 * a value on every call, and the public static setters let fragment-specific injectors write these
 * inherited fields.
 */
package com.eldatia.cloudintercom.ui.base;

import com.blankj.utilcode.util.SPUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<P extends BasePresenter> implements MembersInjector<BaseFragment<P>> {
    private final Provider<P> mPresenterProvider;
    private final Provider<SPUtils> mSPUtilsProvider;

    public BaseFragment_MembersInjector(Provider<P> mPresenterProvider, Provider<SPUtils> mSPUtilsProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mSPUtilsProvider = mSPUtilsProvider;
    }

    public static <P extends BasePresenter> MembersInjector<BaseFragment<P>> create(Provider<P> mPresenterProvider, Provider<SPUtils> mSPUtilsProvider) {
        return new BaseFragment_MembersInjector<>(mPresenterProvider, mSPUtilsProvider);
    }

    @Override
    public void injectMembers(BaseFragment<P> instance) {
        // The presenter is written before SPUtils. Because get is called on each injection, the
        // provider's scope decides whether fragments share the same instances.
        injectMPresenter(instance, mPresenterProvider.get());
        injectMSPUtils(instance, mSPUtilsProvider.get());
    }

    public static <P extends BasePresenter> void injectMPresenter(BaseFragment<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static <P extends BasePresenter> void injectMSPUtils(BaseFragment<P> instance, SPUtils mSPUtils) {
        instance.mSPUtils = mSPUtils;
    }
}
