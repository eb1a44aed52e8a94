/*
 * System-message list screen built on BaseRefreshAndLoadMoreFragment, supplying the layout,
 * swipe-refresh view, MultiStateView, RecyclerView, layout manager, adapter and presenter through
 * overridden hooks. The three view hooks look views up in mRootView, so they only work once the
 * layout from getLayoutResId has been inflated. init starts the first load through the presenter
 * and keeps the returned Disposable with addDisposable.
 */
package com.eldatia.cloudintercom.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.blackflagbin.common.base.BaseRefreshAndLoadMoreFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kennyc.view.MultiStateView;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.http.SystemMessageEntity;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.mvp.contract.main.CloudMsgContract;
import com.eldatia.cloudintercom.mvp.presenter.main.CloudMsgPresenter;
import com.eldatia.cloudintercom.ui.adapter.main.SystemMsgListAdapter;
import com.eldatia.cloudintercom.ui.widget.MyLayoutManager;

import java.util.List;

/**
 * desc:   系统消息
 */

public class CloudMsgFragment extends BaseRefreshAndLoadMoreFragment<ApiService,
        CloudMsgContract.ICloudMsgPresenter, List<SystemMessageEntity.ListEntity>>
        implements CloudMsgContract.ICloudMsgView {

    @Override
    protected SwipeRefreshLayout getSwipeRefreshView() {
        return mRootView.findViewById(R.id.swipe_refresh);
    }

    @Override
    protected MultiStateView getMultiStateView() {
        return mRootView.findViewById(R.id.multi_state_view);
    }

    @Override
    protected void init() {
        addDisposable(mPresenter.initData());
    }

    @Override
    protected CloudMsgContract.ICloudMsgPresenter getPresenter() {
        // The presenter is built here with this fragment as its view rather than injected by
        // Dagger, so each call returns a new instance.
        return new CloudMsgPresenter(this);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter is created with null instead of a list, so it starts without data.
        return new SystemMsgListAdapter(null);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mRootView.findViewById(R.id.rv_list);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // MyLayoutManager is built from the host activity, so this hook needs the fragment to be
        // attached.
        return new MyLayoutManager(getActivity());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_cloud_msg;
    }

    @Override
    protected void showContentView(List<SystemMessageEntity.ListEntity> listEntities) {

    }
}
