// Stands in for com.blackflagbin.common (the Java MVP framework, not served by any registry): the base of the app's
// smart-lock screens. Lays out getLayoutResId, binds ButterKnife, hands the intent extras to onExtraBundleReceived,
// builds the presenter, wires the MultiStateView states and pull-to-refresh, then calls init().
package com.blackflagbin.common.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.R;
import com.kennyc.view.MultiStateView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Disposables passed to addDisposable, including those of its own initData calls, are cleared in
 * onDestroy before ButterKnife is unbound. getPresenter runs after onExtraBundleReceived, so it
 * can use fields the extras set. The error and empty states share one retry listener that shows
 * the loading state and runs mPresenter.initData again, as pull-to-refresh does. showSuccessView,
 * showErrorView, showEmptyView and dismissLoading each stop the refresh spinner, and without a
 * MultiStateView an error message becomes a toast. The loading dialog is built once, cannot be
 * cancelled and is not shown while the screen is finishing.
 */
public abstract class BaseActivity<A, P extends IBasePresenter, D> extends RxAppCompatActivity
        implements IBaseView<D>, SwipeRefreshLayout.OnRefreshListener {
    protected P mPresenter;
    protected MultiStateView mMultiStateView;
    protected SwipeRefreshLayout mSwipeRefresh;
    protected View mErrorView;
    protected View mEmptyView;
    protected View mBtErrorRetry;
    protected View mBtEmptyRetry;
    /** The default SPUtils file, the one the presenters read with SPUtils.getInstance(). */
    protected SPUtils mSPUtils;

    private Unbinder mUnbinder;
    private ProgressDialog mLoadingDialog;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        mUnbinder = ButterKnife.bind(this);
        mSPUtils = SPUtils.getInstance();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            onExtraBundleReceived(extras);
        }
        mPresenter = getPresenter();
        mMultiStateView = getMultiStateView();
        mSwipeRefresh = getSwipeRefreshView();
        if (mMultiStateView != null) {
            mErrorView = mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
            mEmptyView = mMultiStateView.getView(MultiStateView.VIEW_STATE_EMPTY);
            View.OnClickListener retry = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                    addDisposable(mPresenter.initData());
                }
            };
            if (mErrorView != null) {
                mBtErrorRetry = mErrorView.findViewById(R.id.bt_retry);
            }
            if (mEmptyView != null) {
                mBtEmptyRetry = mEmptyView.findViewById(R.id.bt_retry);
            }
            if (mBtErrorRetry != null) {
                mBtErrorRetry.setOnClickListener(retry);
            }
            if (mBtEmptyRetry != null) {
                mBtEmptyRetry.setOnClickListener(retry);
            }
        }
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setOnRefreshListener(this);
        }
        init();
    }

    protected abstract int getLayoutResId();

    protected abstract P getPresenter();

    protected abstract MultiStateView getMultiStateView();

    protected abstract SwipeRefreshLayout getSwipeRefreshView();

    /** Called once the views, extras and presenter are ready. */
    protected abstract void init();

    protected abstract void showContentView(D data);

    protected void onExtraBundleReceived(Bundle extras) {
    }

    /** A screen's own view set-up; screens that need it call it from init(). */
    protected void initView() {
    }

    /** Pull-to-refresh: loads the data again. */
    @Override
    public void onRefresh() {
        addDisposable(mPresenter.initData());
    }

    /** Disposed with the screen; null is ignored. */
    protected void addDisposable(Disposable disposable) {
        if (disposable != null) {
            mDisposables.add(disposable);
        }
    }

    @Override
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.setCancelable(false);
        }
        if (!mLoadingDialog.isShowing() && !isFinishing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        stopRefreshing();
    }

    @Override
    public void showSuccessView(D data) {
        stopRefreshing();
        if (mMultiStateView != null) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
        showContentView(data);
    }

    @Override
    public void showErrorView(String errorMsg) {
        stopRefreshing();
        if (mMultiStateView == null) {
            showTip(errorMsg);
            return;
        }
        if (mErrorView != null && errorMsg != null && !errorMsg.isEmpty()) {
            TextView tvErrorMsg = mErrorView.findViewById(R.id.tv_error_msg);
            if (tvErrorMsg != null) {
                tvErrorMsg.setText(errorMsg);
            }
        }
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    @Override
    public void showEmptyView() {
        stopRefreshing();
        if (mMultiStateView != null) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
    }

    @Override
    public void showTip(String tipMsg) {
        Toast.makeText(this, tipMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startActivity(Class<?> claz, Bundle bundle) {
        Intent intent = new Intent(this, claz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    private void stopRefreshing() {
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    protected void onDestroy() {
        mDisposables.clear();
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
