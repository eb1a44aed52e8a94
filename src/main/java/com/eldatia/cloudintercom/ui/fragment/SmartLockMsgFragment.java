/*
 * Builds the smart-lock message list screen by overriding the hooks of the shared
 * refresh-and-load-more fragment. The swipe-refresh, multi-state and RecyclerView widgets are
 * looked up by id in the fragment_smart_lock_msg layout, and a SmartLockMsgPresenter,
 * SmartLockMsgAdapter and MyLayoutManager are supplied. Loading starts in init, which hands the
 * presenter's work to the base class's disposable tracking.
 */
package com.eldatia.cloudintercom.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.blackflagbin.common.base.BaseRefreshAndLoadMoreFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kennyc.view.MultiStateView;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.http.SmartLockMessageEntity;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.mvp.contract.main.SmartLockMsgContract;
import com.eldatia.cloudintercom.mvp.presenter.main.SmartLockMsgPresenter;
import com.eldatia.cloudintercom.ui.adapter.main.SmartLockMsgAdapter;
import com.eldatia.cloudintercom.ui.widget.MyLayoutManager;

import java.util.List;

public class SmartLockMsgFragment extends BaseRefreshAndLoadMoreFragment<ApiService, SmartLockMsgContract.ISmartLockMsgPresenter, List<SmartLockMessageEntity.ListEntity>> implements SmartLockMsgContract.ISmartLockMsgView {

    @Override
    protected SwipeRefreshLayout getSwipeRefreshView() {
        return mRootView.findViewById(R.id.swipe_refresh);
    }

    @Override
    protected MultiStateView getMultiStateView() {
        return mRootView.findViewById(R.id.multi_state_view);
    }

    @Override
    protected SmartLockMsgContract.ISmartLockMsgPresenter getPresenter() {
        // A new presenter is built on each call, with this fragment passed in as its view.
        return new SmartLockMsgPresenter(this);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new SmartLockMsgAdapter(null);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mRootView.findViewById(R.id.rv_list);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Each call builds a new layout manager tied to the host activity.
        return new MyLayoutManager(getActivity());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_smart_lock_msg;
    }

    //子类初始化
    @Override
    protected void init() {
        // The disposable returned by initData is registered through addDisposable instead of being
        // discarded.
        addDisposable(mPresenter.initData());
    }

    @Override
    protected void showContentView(List<SmartLockMessageEntity.ListEntity> cloudIntercomEntities) {

    }
}
