// Stands in for com.blackflagbin.kcommon (the Kotlin MVP framework, not served by any registry): the base of the lock
// module's fragments (Java for the reasons given in BaseActivity). Inflates getLayoutResId, builds the presenter, then
// calls initView() (which wires the MultiStateView states and pull-to-refresh) and initData() once the view exists.
package com.blackflagbin.kcommon.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.eldatia.locklibrary.R;
import com.kennyc.view.MultiStateView;
import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment<A, C, P extends IBasePresenter, D> extends RxFragment
        implements IBaseView<D>, SwipeRefreshLayout.OnRefreshListener {
    protected P mPresenter;
    protected MultiStateView mMultiStateView;
    protected SwipeRefreshLayout mSwipeRefresh;

    private ProgressDialog mLoadingDialog;

    public BaseFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = getPresenter();
        initView();
        initData();
    }

    protected abstract int getLayoutResId();

    protected abstract P getPresenter();

    protected abstract MultiStateView getMultiStateView();

    protected abstract SwipeRefreshLayout getSwipeRefreshView();

    /** Asks the presenter for the fragment's data; also what pull-to-refresh and the error view's retry do. */
    protected abstract void initData();

    protected abstract void showContentView(D data);

    /** Fragments call super first: it wires the MultiStateView (retry reloads) and pull-to-refresh. */
    protected void initView() {
        mMultiStateView = getMultiStateView();
        mSwipeRefresh = getSwipeRefreshView();
        if (mMultiStateView != null) {
            View errorView = mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
            View retry = errorView == null ? null : errorView.findViewById(R.id.bt_retry);
            if (retry != null) {
                retry.setOnClickListener(new View.OnClickListener() {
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

    @Override
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(getActivity());
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.setCancelable(false);
        }
        if (!mLoadingDialog.isShowing()) {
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
        Toast.makeText(getActivity(), tipMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startActivity(Class<?> claz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), claz);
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
    public void onDestroyView() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroyView();
    }
}
