// Stands in for com.blackflagbin.common (the Java MVP framework, not served by any registry): a paged list fragment.
// Inflates getLayoutResId into mRootView, builds the presenter, the MultiStateView states, pull-to-refresh (first page
// again) and the adapter's load-more (next page), puts the pages into the adapter (a page shorter than CommonLibrary's
// page size is the last), then calls init().
package com.blackflagbin.common.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blackflagbin.common.facade.CommonLibrary;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldatia.cloudintercom.R;
import com.kennyc.view.MultiStateView;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * mCurPage tracks the page last asked for: beforeInitData resets it to the start page, 1, each
 * load-more raises it, and a failed load-more lowers it again so the same page is asked next time.
 * showSuccessView replaces the adapter's rows and afterLoadMore appends them; both then check the
 * page's length against the page size of 10, so a page of 10 rows calls loadMoreComplete and the
 * adapter may ask for more, while a page of 7 rows or a null page calls loadMoreEnd. Retry in the
 * error or empty state shows loading and runs onRefresh. beforeInitData skips the loading state
 * while pull-to-refresh shows its own spinner, and disposables passed to addDisposable are cleared
 * in onDestroyView.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BaseRefreshAndLoadMoreFragment<A, P extends IBaseRefreshAndLoadMorePresenter, D> extends RxFragment
        implements IBaseRefreshAndLoadMoreView<D>, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    protected View mRootView;
    protected P mPresenter;
    protected MultiStateView mMultiStateView;
    protected SwipeRefreshLayout mSwipeRefresh;
    protected BaseQuickAdapter mAdapter;
    protected int mCurPage = CommonLibrary.getInstance().getStartPage();

    private ProgressDialog mLoadingDialog;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutResId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = getPresenter();
        mMultiStateView = getMultiStateView();
        mSwipeRefresh = getSwipeRefreshView();
        if (mMultiStateView != null) {
            View.OnClickListener retry = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                    onRefresh();
                }
            };
            for (int state : new int[]{MultiStateView.VIEW_STATE_ERROR, MultiStateView.VIEW_STATE_EMPTY}) {
                View stateView = mMultiStateView.getView(state);
                View retryButton = stateView == null ? null : stateView.findViewById(R.id.bt_retry);
                if (retryButton != null) {
                    retryButton.setOnClickListener(retry);
                }
            }
        }
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setOnRefreshListener(this);
        }
        RecyclerView recyclerView = getRecyclerView();
        mAdapter = getAdapter();
        if (recyclerView != null && mAdapter != null) {
            recyclerView.setLayoutManager(getLayoutManager());
            TextView emptyView = new TextView(getActivity());
            emptyView.setText("暂无数据");
            emptyView.setGravity(Gravity.CENTER);
            emptyView.setPadding(0, 120, 0, 120);
            mAdapter.setEmptyView(emptyView);
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnLoadMoreListener(this, recyclerView);
        }
        init();
    }

    protected abstract int getLayoutResId();

    protected abstract P getPresenter();

    protected abstract MultiStateView getMultiStateView();

    protected abstract SwipeRefreshLayout getSwipeRefreshView();

    protected abstract RecyclerView getRecyclerView();

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    protected abstract BaseQuickAdapter getAdapter();

    /** Called once the views, adapter and presenter are ready. */
    protected abstract void init();

    protected abstract void showContentView(D data);

    /** Pull-to-refresh: loads the first page again. */
    @Override
    public void onRefresh() {
        addDisposable(mPresenter.initData());
    }

    /** The adapter reached its end: loads the next page. */
    @Override
    public void onLoadMoreRequested() {
        mCurPage++;
        addDisposable(mPresenter.initData(mCurPage));
    }

    /** Disposed with the view; null is ignored. */
    protected void addDisposable(Disposable disposable) {
        if (disposable != null) {
            mDisposables.add(disposable);
        }
    }

    @Override
    public void beforeInitData() {
        mCurPage = CommonLibrary.getInstance().getStartPage();
        if (mMultiStateView != null && (mSwipeRefresh == null || !mSwipeRefresh.isRefreshing())) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        }
    }

    @Override
    public void showSuccessView(D data) {
        stopRefreshing();
        if (mMultiStateView != null) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
        if (mAdapter != null) {
            List list = (List) data;
            mAdapter.setNewData(list);
            endPage(list);
        }
        showContentView(data);
    }

    @Override
    public void afterLoadMore(D data) {
        List list = (List) data;
        if (list != null) {
            mAdapter.addData(list);
        }
        endPage(list);
    }

    @Override
    public void afterLoadMoreError(Throwable throwable) {
        mCurPage--;
        mAdapter.loadMoreComplete();
    }

    private void endPage(List list) {
        if (list == null || list.size() < CommonLibrary.getInstance().getPageSize()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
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
    public void showErrorView(String errorMsg) {
        stopRefreshing();
        if (mMultiStateView == null) {
            showTip(errorMsg);
            return;
        }
        View errorView = mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        if (errorView != null && errorMsg != null && !errorMsg.isEmpty()) {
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

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    private void stopRefreshing() {
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        mDisposables.clear();
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroyView();
    }
}
