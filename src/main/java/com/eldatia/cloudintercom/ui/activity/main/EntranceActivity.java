/*
 * Shows the entrance units of the current community as a pull-to-refresh list and lets the user
 * open their doors. EntrancePresenter, injected in initComponent, loads the list in init, on
 * refresh and on error retry, and reports back through showSuccessView or showErrorView. Door-open
 * requests arrive as EventBus events: a network request goes through openLock, whose result opens
 * a dialog that can retry it, while a Bluetooth request starts OpenEntranceLockActivity. EventBus
 * registration in init is matched by unregistration in onDestroy. The list shown is the same
 * object later sent to the open-record screen and re-sorted in place when an item is pinned.
 */
package com.eldatia.cloudintercom.ui.activity.main;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kennyc.view.MultiStateView;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.event.EventBusEntity;
import com.eldatia.cloudintercom.common.entity.http.EntranceCloudEntity;
import com.eldatia.cloudintercom.common.entity.http.EntranceCloudListEntity;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.http.subscribers.ObserverCallback;
import com.eldatia.cloudintercom.common.http.subscribers.ProgressObserver;
import com.eldatia.cloudintercom.common.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercom.common.util.AntiShakeUtil;
import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.component.main.DaggerEntranceComponent;
import com.eldatia.cloudintercom.di.module.HttpModule;
import com.eldatia.cloudintercom.di.module.main.EntranceModule;
import com.eldatia.cloudintercom.mvp.contract.main.EntranceContract;
import com.eldatia.cloudintercom.mvp.presenter.main.EntrancePresenter;
import com.eldatia.cloudintercom.ui.adapter.main.EntranceBlockListAdapter;
import com.eldatia.cloudintercom.ui.base.BaseActivity;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 梯口机位置
 */
@SuppressWarnings("all")
@Route(path = "/cloudintercom/EntranceActivity")
public class EntranceActivity extends BaseActivity<EntrancePresenter> implements EntranceContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.red_point)
    ImageView mRedPoint;
    @BindView(R.id.left)
    RelativeLayout mLeft;
    @BindView(R.id.tv_middle)
    TextView mTvMiddle;
    @BindView(R.id.tv_right)
    TextView mIvRight;
    @BindView(R.id.toolbar)
    LinearLayout mToolbar;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.multi_state_view)
    MultiStateView mMultiStateView;
    /**
     * Holds the list from the latest showSuccessView, the same object the adapter shows and sorts
     * in place; it stays null until the first load succeeds, and the record screen receives
     * whatever it holds at that moment.
     */
    private List<EntranceCloudListEntity> entranceCloudListEntities;
    private EntranceBlockListAdapter mAdapter;
    /**
     * 每页数量
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Built directly in init from a fresh HttpModule rather than injected, and used only for the
     * remote-open request in openLock.
     */
    private ApiService mApiService;
    private TextView mTvErrorMsg;
    private View mBtErrorRetry;
    private View mErrorView;
    private View mBtEmptyRetry;
    private View mEmptyView;

    /**
     * The analytics onPause and onResume calls are kept paired with the Activity lifecycle, one of
     * each per visible period of this screen.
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
    protected int getLayoutResId() {
        return R.layout.activity_entrance;
    }

    /**
     * Builds the screen's Dagger component from the app-wide component and an EntranceModule bound
     * to this view, then injects it; the members injector fills the presenter and SPUtils fields
     * of BaseActivity, and init relies on mPresenter being set this way.
     */
    @Override
    protected void initComponent(AppComponent appComponent) {
        DaggerEntranceComponent
                .builder()
                .appComponent(appComponent)
                .entranceModule(new EntranceModule(this))
                .build()
                .inject(this);
    }

    /**
     * Unregisters from EventBus, balancing the register call in init so the bus keeps no reference
     * to a destroyed Activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void init() {
        // Registering first means door-open events posted while the list is still loading are
        // already delivered to onReceiveEvent.
        EventBus.getDefault().register(this);
        HttpModule httpModule = new HttpModule();
        mApiService = httpModule.provideApiService(httpModule.provideOkHttpClient());
        mSwipeRefresh.setOnRefreshListener(this);
        // The error and empty layouts belong to MultiStateView; each retry button is looked up by
        // the same bt_retry id inside its own state view.
        mErrorView = mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        mBtErrorRetry = mErrorView.findViewById(R.id.bt_retry);
        mEmptyView = mMultiStateView.getView(MultiStateView.VIEW_STATE_EMPTY);
        mBtEmptyRetry = mEmptyView.findViewById(R.id.bt_retry);
        // Error retry switches to the loading state before asking the presenter to reload; the
        // outcome then arrives through showSuccessView or showErrorView.
        mBtErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                mPresenter.initData();
            }
        });
        // The right-hand toolbar text is made visible here because it is the entry to the
        // open-record screen handled in onViewClicked.
        mTvMiddle.setText("智能门禁");
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setText("开门记录");
        addDisposable(mPresenter.initData());
    }

    @Override
    public void startActivity(String string) {

    }

    @Override
    public void showTip(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        mSwipeRefresh.setRefreshing(true);
    }

    @Override
    public void dismissLoading() {
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void finishActivity() {

    }

    /**
     * Pull-to-refresh reloads the whole list; the spinner it starts is stopped by showSuccessView
     * or dismissLoading.
     */
    @Override
    public void onRefresh() {
        addDisposable(mPresenter.initData());
    }

    /**
     * Delivered on the main thread because both branches touch the UI: a dialog after the network
     * request, or a new Activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventBusEntity eventBusEntity) {
        // Content is cast to EntranceCloudEntity before the name is checked, so both known event
        // names must carry that type; any other name falls to the default branch and is ignored.
        EntranceCloudEntity entranceCloudEntity = (EntranceCloudEntity) eventBusEntity.content;
        switch (eventBusEntity.name) {
            case "net_open_door": {
                openLock(entranceCloudEntity);
                break;
            }
            // Bluetooth opening is handed to OpenEntranceLockActivity with the entity passed as an
            // extra under the key entranceCloudEntity.
            case "bluetooth_open_door": {
                startActivity(new Intent(getApplicationContext(), OpenEntranceLockActivity.class).putExtra("entranceCloudEntity", entranceCloudEntity));
                break;
            }
            default:
                break;
        }
    }

    /**
     * 远程开门
     */
    private void openLock(EntranceCloudEntity entranceCloudEntity) {
        // Sends the entity's authId, deviceCode and password as a JSON body; any emitted value
        // counts as success and any error as failure, each reported through showPropertyDialog
        // with the same entity so a retry can resend it.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("authId", entranceCloudEntity.getAuthId());
        jsonObject.put("deviceCode", entranceCloudEntity.getDeviceCode());
        jsonObject.put("password", entranceCloudEntity.getPassword());
        mApiService.openEntranceLock(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString()))
                .compose(new DefaultTransformer<>())
                .subscribeWith(new ProgressObserver<>(this, new ObserverCallback<Object>() {
                    @Override
                    public void onNext(Object data) {
                        showPropertyDialog(0, entranceCloudEntity); //开门请求成功
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The failure dialog's OK button calls openLock again with the same
                        // entity, so each repeated failure opens a new dialog.
                        showPropertyDialog(1, entranceCloudEntity); //开门请求失败
                    }
                }));
    }

    /**
     * 远程开门结果弹出对话框
     *
     * @param type ：0=远程开门成功，1=远程开门失败
     */
    private void showPropertyDialog(int type, EntranceCloudEntity entranceCloudEntity) {
        // The dialog cannot be cancelled by back or by touching outside, so it closes only through
        // its buttons, each of which dismisses it.
        Dialog dialog = new Dialog(this, R.style.default_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(this, R.layout.dialog_open_lock_error, null);
        // Type 0 reuses this layout for success by hiding the phone text and the cancel button and
        // making OK only dismiss; any other type keeps the layout's own texts and turns OK into a
        // retry.
        if (type == 0) {
            ((TextView) view.findViewById(R.id.tv_property_manager_phone)).setVisibility(View.INVISIBLE);
            ((TextView) view.findViewById(R.id.tv_title)).setText("开门指令发送成功");
            view.findViewById(R.id.bt_cancel).setVisibility(View.GONE);
            TextView viewById = (TextView) view.findViewById(R.id.bt_ok);
            viewById.setText("确定");
            viewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            ((TextView) view.findViewById(R.id.bt_ok)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLock(entranceCloudEntity);
                    dialog.dismiss();
                }
            });

        }
        // Cancel is wired in both cases, though in the success case the button is already hidden.
        view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // The transparent window background lets the layout's own shape show; with CENTER gravity,
        // y = -100 shifts the dialog 100 pixels from its centred position.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        p.y = -100;
        dialogWindow.setAttributes(p);
        dialog.show();
    }

    /**
     * Bound to the back area and the right-hand toolbar text; when AntiShakeUtil.check() returns
     * true the click is dropped, guarding against quick repeated taps.
     */
    @OnClick({R.id.left, R.id.tv_right})
    public void onViewClicked(View view) {
        if (AntiShakeUtil.check()) {
            return;
        }
        switch (view.getId()) {
            case R.id.left:
                onBackPressed();
                break;
            case R.id.tv_right:
                // Sends the currently held list as a Serializable extra; the cast requires the
                // runtime list to implement Serializable, and before the first successful load the
                // extra is null.
                startActivity(new Intent(this, OpenEntranceRecordActivity.class).putExtra("entranceCloudListEntities", (Serializable) entranceCloudListEntities));
                break;
            default:
                break;
        }
    }

    /**
     * 显示空布局
     */
    @Override
    public void showEmptyView() {

    }

    /**
     * 显示错误布局
     */
    @Override
    public void showErrorView(String emsg) {
        // Shows the message and switches to the error state, whose retry button was wired in init.
        Toast.makeText(this, emsg, Toast.LENGTH_SHORT).show();
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    /**
     * 显示正常布局
     */
    @Override
    public void showSuccessView(List<EntranceCloudListEntity> data) {
        // Each success replaces the layout manager and the adapter, and keeps a reference to data,
        // which is then sorted in place.
        entranceCloudListEntities = data;
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        mSwipeRefresh.setRefreshing(false);
        //设置布局管理器
        mRvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Sorts by the entities' compareTo and then reverses, giving descending order; elements
        // that compare as 1, 3, 2 end up as 3, 2, 1.
        Collections.sort(data);
        Collections.reverse(data);
        mAdapter = new EntranceBlockListAdapter(data);
        // The adapter's empty view is inflated against the list's parent without attaching it, so
        // an empty result shows it inside the list while MultiStateView stays in the content
        // state.
        View emptyView = getLayoutInflater().inflate(R.layout.ci_layout_default_empty, (ViewGroup) mRvList.getParent(), false);
        mAdapter.setEmptyView(emptyView);
        mRvList.setAdapter(mAdapter);


        // The listener closes over data, the same list object the adapter was built on, so
        // positions reported here index straight into it.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Debounces per view id, so a quick second tap on the same child is ignored.
                if (AntiShakeUtil.check(view.getId())) {
                    return;
                }
                if (view.getId() == R.id.tv_is_top) {
                    SPUtils spUtils = SPUtils.getInstance("spUtils");
                    // Tapping an entry that is already pinned does nothing, avoiding a redundant
                    // write and re-sort.
                    if (data.get(position).getIsTop() == 1) {
                        return;
                    }
                    // Clearing every flag before setting one keeps at most one entry pinned.
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setIsTop(0);
                    }
                    // The pinned unit id is then stored in the spUtils preferences under the
                    // current community id followed by "entrance"; for community "12" the key is
                    // "12entrance", and the write is synchronous.
                    data.get(position).setIsTop(1);
                    //置顶梯口机
                    spUtils.put(spUtils.getString("current_community_id") + "entrance", data.get(position).getUnitId() + "", true);//true 是否需要同步保存
                    //再排序
                    Collections.sort(data);
                    // Re-sorting and reversing lets the new flag take effect as far as compareTo
                    // reads it, and the whole list is redrawn because every position may have
                    // moved.
                    Collections.reverse(data);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

    }
}
