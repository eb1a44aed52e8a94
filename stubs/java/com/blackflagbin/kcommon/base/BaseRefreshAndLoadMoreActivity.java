// Stands in for com.blackflagbin.kcommon (the Kotlin MVP framework, not served by any registry): a paged list screen
// (Java for the reasons given in BaseActivity). Its data is an Optional of an ILoadMoreData page: the first page
// (CommonLibrary's startPage) replaces the adapter's rows, the adapter's load-more asks the presenter for the next
// page with mDataMap, and a page shorter than CommonLibrary's pageSize is the last.
package com.blackflagbin.kcommon.base;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.TextView;

import com.blackflagbin.kcommon.entity.net.Optional;
import com.blackflagbin.kcommon.facade.CommonLibrary;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kennyc.view.MultiStateView;

import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BaseRefreshAndLoadMoreActivity<A, C, P extends IBaseRefreshAndLoadMorePresenter, D>
        extends BaseActivity<A, C, P, D>
        implements IBaseRefreshAndLoadMoreView<D>, BaseQuickAdapter.RequestLoadMoreListener {
    protected BaseQuickAdapter mAdapter;
    protected int mCurPage = CommonLibrary.getInstance().getStartPage();

    protected abstract BaseQuickAdapter<?, ?> getAdapter();

    protected abstract RecyclerView getRecyclerView();

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    /** Also sets up the list: the adapter (with an empty view) and its load-more. */
    @Override
    protected void initView() {
        super.initView();
        RecyclerView recyclerView = getRecyclerView();
        mAdapter = getAdapter();
        if (recyclerView != null && mAdapter != null) {
            recyclerView.setLayoutManager(getLayoutManager());
            TextView emptyView = new TextView(this);
            emptyView.setText("暂无数据");
            emptyView.setGravity(Gravity.CENTER);
            emptyView.setPadding(0, 120, 0, 120);
            mAdapter.setEmptyView(emptyView);
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnLoadMoreListener(this, recyclerView);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mCurPage++;
        mPresenter.initData(mDataMap, mCurPage);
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
        if (mAdapter != null) {
            List list = pageList(data);
            mAdapter.setNewData(list);
            endPage(list);
        }
        super.showSuccessView(data);
    }

    @Override
    public void afterLoadMore(D data) {
        List list = pageList(data);
        if (list != null) {
            mAdapter.addData(list);
        }
        endPage(list);
    }

    @Override
    public void afterLoadMoreError(Throwable e) {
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

    private static List pageList(Object data) {
        Object page = data instanceof Optional ? ((Optional) data).getData() : data;
        return page instanceof ILoadMoreData ? ((ILoadMoreData) page).getList() : null;
    }
}
