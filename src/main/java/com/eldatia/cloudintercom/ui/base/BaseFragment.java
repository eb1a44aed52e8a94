package com.eldatia.cloudintercom.ui.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.application.App;
import com.eldatia.cloudintercom.di.component.AppComponent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Base of the Dagger MVP tabs: inflates the layout, binds the views, lets the subclass build its
 * component (which fills mPresenter and mSPUtils), then calls init with the root view. Requests
 * handed to addDisposable are disposed with the view.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    @Inject
    protected P mPresenter;
    @Inject
    protected SPUtils mSPUtils;

    private Unbinder mUnbinder;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here: the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getLayoutResId(), container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        // This runs each time a view is created, not once per fragment, so a fragment coming back
        // from the back stack runs injection and init again.
        initComponent(App.getInstance().getAppComponent());
        init(rootView);
        return rootView;
    }

    protected void addDisposable(Disposable disposable) {
        if (disposable != null) {
            mCompositeDisposable.add(disposable);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests are tied to the view, not the fragment: a fragment on the back stack lives on
        // without a view, and late results must not reach views that are gone.
        mCompositeDisposable.clear();
        // The fields for the old view become null here; the next onCreateView binds them again.
        mUnbinder.unbind();
    }

    protected abstract int getLayoutResId();

    protected abstract void initComponent(AppComponent appComponent);

    protected abstract void init(View rootView);
}
