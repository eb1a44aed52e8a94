// Stands in for com.blackflagbin.kcommon (the Kotlin MVP framework, not served by any registry): the base of the lock
// module's screens. Written in Java because the screens override showContentView with and without a nullable data
// type and call getMSPUtils(), which only a Java declaration allows from Kotlin.
// Lays out getLayoutResId, builds the presenter, hands the intent extras to onExtraBundleReceived, then calls
// initView() (which wires the MultiStateView states and pull-to-refresh) and initData().
package com.blackflagbin.kcommon.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.locklibrary.R;
import com.kennyc.view.MultiStateView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;

public abstract class BaseActivity<A, C, P extends IBasePresenter, D> extends RxAppCompatActivity
        implements IBaseView<D>, SwipeRefreshLayout.OnRefreshListener {
    protected P mPresenter;
    /** The query of the screen's data, handed to the presenter's initData. */
    protected HashMap<String, String> mDataMap = new HashMap<>();
    protected MultiStateView mMultiStateView;
    protected SwipeRefreshLayout mSwipeRefresh;
    protected View mBtErrorRetry;
    protected SPUtils mSPUtils;

    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        mSPUtils = SPUtils.getInstance();
        mPresenter = getPresenter();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            onExtraBundleReceived(extras);
        }
        initView();
        initData();
    }

    protected abstract int getLayoutResId();

    protected abstract P getPresenter();

    protected abstract MultiStateView getMultiStateView();

    protected abstract SwipeRefreshLayout getSwipeRefreshView();

    /** Asks the presenter for the screen's data; also what pull-to-refresh and the error view's retry do. */
    protected abstract void initData();

    protected abstract void showContentView(D data);

    protected void onExtraBundleReceived(Bundle bundle) {
    }

    /** Screens call super first: it wires the MultiStateView (retry reloads) and pull-to-refresh. */
    protected void initView() {
        mMultiStateView = getMultiStateView();
        mSwipeRefresh = getSwipeRefreshView();
        if (mMultiStateView != null) {
            View errorView = mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
            mBtErrorRetry = errorView == null ? null : errorView.findViewById(R.id.bt_retry);
            if (mBtErrorRetry != null) {
                mBtErrorRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                        initData();
                    }
                });
            }
        }
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setOnRefreshListener(this);
        }
    }

    @Override
    public void onRefresh() {
        initData();
    }

    public SPUtils getMSPUtils() {
        return mSPUtils;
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
        View errorView = mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        if (errorView != null && !errorMsg.isEmpty()) {
            TextView tvErrorMsg = errorView.findViewById(R.id.tv_error_msg);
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

    private void stopRefreshing() {
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    protected void onDestroy() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
