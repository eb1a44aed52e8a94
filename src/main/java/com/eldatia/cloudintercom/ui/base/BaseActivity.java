package com.eldatia.cloudintercom.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.application.App;
import com.eldatia.cloudintercom.di.component.AppComponent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Base of the Dagger MVP screens: sets the layout, binds the views, lets the subclass build its
 * component (which fills mPresenter and mSPUtils), then calls init. Requests handed to
 * addDisposable are disposed with the screen.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    @Inject
    protected P mPresenter;
    @Inject
    protected SPUtils mSPUtils;

    private Unbinder mUnbinder;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        mUnbinder = ButterKnife.bind(this);
        // Views are bound before the component injects the presenter, and init runs last, so init
        // may use both the bound views and mPresenter.
        initComponent(App.getInstance().getAppComponent());
        init();
    }

    protected void addDisposable(Disposable disposable) {
        // presenters whose initData has nothing to load return null
        if (disposable != null) {
            mCompositeDisposable.add(disposable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled so their callbacks do not reach a destroyed screen.
        mCompositeDisposable.clear();
        // Unbind sets the bound view fields to null, so nothing may read them after this.
        mUnbinder.unbind();
    }

    protected abstract int getLayoutResId();

    protected abstract void initComponent(AppComponent appComponent);

    protected abstract void init();
}
