/*
 * Lists the lock's user numbers in a RecyclerView and lets the user narrow the list by number type
 * through a popup at the bottom of the screen. init sets the titles, marks index 0 ("全部类型") as the
 * selected type, installs an adapter that starts with no data and asks the presenter to load. The
 * result arrives in showContentView, which replaces the adapter's data. The selected index lives
 * in mTypeChooseList, which is shared with the popup's adapter, so changing that list changes
 * which row the popup shows as chosen.
 */
package com.eldatia.cloudintercom.ui.activity.smartlock;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blackflagbin.common.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kennyc.view.MultiStateView;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.mvp.contract.smartlock.MemberNumberContract;
import com.eldatia.cloudintercom.mvp.presenter.smartlock.MemberNumberPresenter;
import com.eldatia.cloudintercom.ui.adapter.mine.OpenLockTypeListAdapter;
import com.eldatia.cloudintercom.ui.adapter.smartlock.MemberNumListAdapter;
import com.eldatia.cloudintercom.ui.widget.PopupWidget;

import java.util.ArrayList;
import java.util.List;

public class MemberNumberActivity
    extends BaseActivity<ApiService, MemberNumberContract.IMemberNumberPresenter, Object>
    implements MemberNumberContract.IMemberNumberView {

  @BindView(R.id.left) RelativeLayout mLeft;
  @BindView(R.id.tv_middle) TextView mTvMiddle;
  @BindView(R.id.tv_right) TextView mTvRight;
  @BindView(R.id.tv_choose_type) TextView mTvChooseType;
  @BindView(R.id.rl_choose_type) RelativeLayout mRlChooseType;
  @BindView(R.id.rv_list) RecyclerView mRvList;

  private MemberNumListAdapter mAdapter;
  @BindView(R.id.rootView) RecyclerView mRootView;

  // 0 默认全部
  int mType = 0;
  /**
   * Holds the selected index into the popup's type labels, one entry after init and after each
   * pick. The popup adapter receives this same instance, so the list must be changed in place and
   * never replaced.
   */
  private List<Integer> mTypeChooseList = new ArrayList<>();

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_member_number;
  }

  @Override
  protected SwipeRefreshLayout getSwipeRefreshView() {
    return findViewById(R.id.swipe_refresh);
  }

  @Override
  protected MultiStateView getMultiStateView() {
    return findViewById(R.id.multi_state_view);
  }

  /**
   * Reports the pause to Umeng analytics after the superclass has handled it, matched by the call
   * in onResume.
   */
  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }

  @Override
  protected MemberNumberContract.IMemberNumberPresenter getPresenter() {
    return new MemberNumberPresenter(this);
  }

  @Override
  protected void init() {
    mTvMiddle.setText("锁具用户");
    mTvRight.setText("编号说明");
    // 0初始时默认全部
    mTypeChooseList.add(0);
    // 设置recycle view
    mRvList.setLayoutManager(new LinearLayoutManager(this));
    mAdapter = new MemberNumListAdapter(null);
    // The empty view takes layout parameters from the list's parent but is not attached to it. The
    // adapter shows it while its data is empty, which includes the time before the first load.
    View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) mRvList.getParent(), false);
    mAdapter.setEmptyView(emptyView);
    mRvList.setAdapter(mAdapter);

    // Starts the load, whose result comes back through showContentView.
    addDisposable(mPresenter.initData());
  }

  @Override
  protected void showContentView(Object data) {
    // The data is cast to a raw List, so the presenter must deliver a list of the items
    // MemberNumListAdapter expects.
    mAdapter.setNewData((List) data);
  }

  @OnClick({R.id.left, R.id.rl_choose_type, R.id.tv_right})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.left:
        onBackPressed();
        break;
      case R.id.rl_choose_type:// 选择类型
        showChooseTypePopup();
        break;
      case R.id.tv_right:
        startActivity(MemberNumberDeclareActivity.class, null);
        break;
    }
  }

  // 显示选择类型filter
  private void showChooseTypePopup() {
    // A new popup view and adapter are built on every tap, so mTypeChooseList is the only state
    // carried from one popup to the next.
    View rootView = View.inflate(this, R.layout.popup_open_member_num_choose_type, null);
    final PopupWidget popupWidget = new PopupWidget(this, rootView, new PopupWidget.CallBack() {
      @Override
      public View init() {
        return rootView;
      }
    });
    RecyclerView rv = rootView.findViewById(R.id.rv_list);
    rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    final List<String> list = new ArrayList<>();
    list.add("全部类型");
    list.add("刷卡编号");
    list.add("密码编号");
    list.add("指纹编号");
    // Positions 0 to 3 of this list are the type indices stored in mTypeChooseList.
    OpenLockTypeListAdapter adapter = new OpenLockTypeListAdapter(list, mTypeChooseList);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // For example, tapping "密码编号" leaves mTypeChooseList as [2] and redraws the rows so that
        // entry shows as chosen. It also copies the label into the type row, closes the popup and
        // shows the refresh spinner.
        mTypeChooseList.clear();
        mTypeChooseList.add(position);
        adapter.notifyDataSetChanged();
        mTvChooseType.setText(list.get(position));
        popupWidget.dismiss();
        mSwipeRefresh.setRefreshing(true);
      }
    });

    rv.setAdapter(adapter);
    // mRootView only supplies the window token; the popup is placed at the bottom of the screen,
    // centred horizontally.
    popupWidget.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
  }

}
