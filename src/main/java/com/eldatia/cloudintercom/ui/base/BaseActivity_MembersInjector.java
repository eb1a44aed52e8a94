/*
 * Dagger members injector that fills the presenter and SPUtils fields of a BaseActivity from two
 * providers. create builds an injector around the providers. injectMembers asks each provider for
 * a value on every call and writes it through the static setters, which other injectors can call
 * directly.
 */
package com.eldatia.cloudintercom.ui.base;

import com.blankj.utilcode.util.SPUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<P extends BasePresenter> implements MembersInjector<BaseActivity<P>> {
    private final Provider<P> mPresenterProvider;
    private final Provider<SPUtils> mSPUtilsProvider;

    public BaseActivity_MembersInjector(Provider<P> mPresenterProvider, Provider<SPUtils> mSPUtilsProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mSPUtilsProvider = mSPUtilsProvider;
    }

    public static <P extends BasePresenter> MembersInjector<BaseActivity<P>> create(Provider<P> mPresenterProvider, Provider<SPUtils> mSPUtilsProvider) {
        return new BaseActivity_MembersInjector<>(mPresenterProvider, mSPUtilsProvider);
    }

    @Override
    public void injectMembers(BaseActivity<P> instance) {
        // The presenter is written before SPUtils. Because get is called on each injection, the
        // provider's scope decides whether activities share the same instances.
        injectMPresenter(instance, mPresenterProvider.get());
        injectMSPUtils(instance, mSPUtilsProvider.get());
    }

    public static <P extends BasePresenter> void injectMPresenter(BaseActivity<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static <P extends BasePresenter> void injectMSPUtils(BaseActivity<P> instance, SPUtils mSPUtils) {
        instance.mSPUtils = mSPUtils;
    }
}
