package com.eldatia.cloudintercom.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.kennyc.view.MultiStateView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.application.App;
import com.eldatia.cloudintercom.common.entity.datacapsule.MainDataEntity;
import com.eldatia.cloudintercom.common.entity.event.EventBusEntity;
import com.eldatia.cloudintercom.common.entity.http.AdvertListEntity;
import com.eldatia.cloudintercom.common.entity.http.AllAddressEntity;
import com.eldatia.cloudintercom.common.entity.http.EntranceEntity;
import com.eldatia.cloudintercom.common.entity.http.MainFuncItemEntity;
import com.eldatia.cloudintercom.common.entity.http.MainFuncItemTypeEntity;
import com.eldatia.cloudintercom.common.entity.http.ProclaimEntity;
import com.eldatia.cloudintercom.common.util.AntiShakeUtil;
import com.eldatia.cloudintercomlibrary.util.DateUtil;
import com.eldatia.cloudintercom.common.util.ShortcutUtil;
import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.component.main.DaggerMainComponent;
import com.eldatia.cloudintercom.di.module.main.MainModule;
import com.eldatia.cloudintercom.mvp.contract.main.MainContract;
import com.eldatia.cloudintercom.mvp.presenter.main.MainPresenter;
import com.eldatia.cloudintercom.ui.activity.login.SplashActivity;
import com.eldatia.cloudintercom.ui.adapter.main.MainListAdapter;
import com.eldatia.cloudintercom.ui.adapter.main.ShortCutListAdapter;
import com.eldatia.cloudintercom.ui.base.BaseFragment;
import com.eldatia.cloudintercom.ui.widget.PopupWidget;
import com.eldatia.locklibrary.common.util.MetaDataUtil;
import com.eldatia.locklibrary.ui.activity.SmartLockActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the MVP view for MainPresenter, as the list's load-more listener and as the
 * swipe-refresh listener, so the presenter, the adapter footer and the pull gesture all call back
 * into this one instance and share its fields.
 */
public class MainFragment extends BaseFragment<MainPresenter> implements MainContract.View, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_middle)
    TextView mTvMiddle;
    @BindView(R.id.red_point)
    TextView mRedPoint;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.multi_state_view)
    MultiStateView mMultiStateView;
    private MainListAdapter mAdapter;
    /**
     * A load-more page that returns fewer than this many items marks the list as complete.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Number of the last page loaded. Every full reload resets it to 1, and onLoadMoreRequested
     * asks for mCurPage + 1. After a reload, the first load-more therefore asks for page 2, and a
     * successful result moves this to 2.
     */
    private int mCurPage = 1;
    /**
     * Set by setLoadMoreAdapter when a page comes back short. The next load-more request then ends
     * the list instead of calling the presenter.
     */
    private boolean mIsLoadComplete;
    /**
     * The blocking loading dialog. showDialogLoading dismisses any previous instance before
     * replacing it, so only the newest dialog is tracked.
     */
    private Dialog mDialog;
    private View mRootView;
    private View mErrorView;
    private View mBtErrorRetry;
    private View mEmptyView;
    private View mBtEmptyRetry;
    private TextView mTvErrorMsg;
    /**
     * Last capsule passed to showSuccessView. It stays null until the first success, which is why
     * the header click handler checks it before reading the address list.
     */
    private MainDataEntity mData;
    /**
     * Raised by showLoading, showDialogLoading and onRefresh, and lowered by the two dismiss
     * methods. Every tap handler returns early while it is true.
     */
    private boolean mPageIsLoading;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_main;
    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void showEmptyView() {
    }

    /**
     * Overload of the fragment's startActivity(Intent) that navigates by ARouter path. Calls that
     * pass an Intent elsewhere in this class still reach the platform method.
     */
    @Override
    public void startActivity(String path) {
        ARouter.getInstance().build(path).navigation();
    }

    @Override
    public void showTip(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Pull-to-refresh handler. It reloads the whole capsule through initData instead of fetching
     * page 1 of the list.
     */
    @Override
    public void onRefresh() {
        mPageIsLoading = true;
        mSwipeRefresh.setRefreshing(true);
        // Paging restarts here so the first load-more after the reload asks for page 2 again.
        mCurPage = 1;
        mIsLoadComplete = false;
        //直接重新初始化
        addDisposable(mPresenter.initData());
    }

    @Override
    public void showLoading() {
        mPageIsLoading = true;
        mSwipeRefresh.setRefreshing(true);
    }

    @Override
    public void dismissLoading() {
        mPageIsLoading = false;
        mSwipeRefresh.setRefreshing(false);
    }

    /**
     * Rebuilds the screen from one capsule. Each call creates a new adapter from
     * data.multiItemList, so items added earlier by load-more disappear and paging starts over.
     * The click listeners capture this data argument, not mData.
     */
    @Override
    public void showSuccessView(final MainDataEntity data) {
        mData = data;
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        //版本更新
        if (mData.appVersionEntity.minimumCode > AppUtils.getAppVersionCode()) {
            //当前版本过低，强制更新
            final MaterialDialog materialDialog = new MaterialDialog(getActivity());
            // Forced update path, taken when the installed version code is below minimumCode, for
            // example a minimum of 20 with version 18 installed. The dialog ignores outside taps,
            // cancelling finishes the host activity, and confirming starts download().
            materialDialog.setCanceledOnTouchOutside(false);
            materialDialog.setTitle("当前版本过低");
            materialDialog.setMessage("当前版本过低，是否更新？");
            materialDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    materialDialog.dismiss();
                    getActivity().finish();
                }
            });
            materialDialog.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    materialDialog.dismiss();
                    download();
                }
            });
            materialDialog.show();
        } else if (mData.appVersionEntity.latestCode > AppUtils.getAppVersionCode()) {
            // Optional update path. The static flag is cleared before the dialog is built, so
            // later reloads in the same process skip this prompt, while the forced branch above
            // runs on every load.
            if (App.sIsFirstInApp) {
                App.sIsFirstInApp = false;
                //弹窗提示是否更新
                final MaterialDialog materialDialog = new MaterialDialog(getActivity());
                materialDialog.setCanceledOnTouchOutside(false);
                materialDialog.setTitle("发现新版本");
                materialDialog.setMessage("最新版本为" + mData.appVersionEntity.latestVersion + "，是否更新？");
                materialDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        materialDialog.dismiss();
                    }
                });
                materialDialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        materialDialog.dismiss();
                        download();
                    }
                });
                materialDialog.show();
            }
        }

        //头部住址
        if (data.allAddressEntityList == null || data.allAddressEntityList.size() == 0) {
            // With no authorised addresses the header shows an unauthorised label, and the
            // function area is left as delivered.
            mTvLeft.setText("未授权");
        } else {
            mTvLeft.setText(SPUtils.getInstance("spUtils").getString("current_community_name", ""));
            //根据当前小区类型替换功能区
            Observable.fromIterable(data.allAddressEntityList).filter(new Predicate<AllAddressEntity>() {
                @Override
                public boolean test(AllAddressEntity allAddressEntity) throws Exception {
                    // Finds the address whose id equals the stored current community id, and
                    // take(1) keeps only the first match. No scheduler is given, so this chain
                    // runs synchronously and finishes before the adapter is built below.
                    return allAddressEntity.id.equals(mSPUtils.getString("current_community_id", ""));
                }
            }).take(1).subscribe(new Consumer<AllAddressEntity>() {
                @Override
                public void accept(AllAddressEntity allAddressEntity) throws Exception {
                    //动态刷新
                    if (allAddressEntity.communityType == 0) {
                        // Index 1 of multiItemList holds the function area. Community type 0 puts
                        // a MainFuncItemEntity there and type 1 a MainFuncItemTypeEntity; any
                        // other type, or no matching address, leaves the delivered item. The list
                        // must already hold at least two items for remove(1) to succeed.
                        data.multiItemList.remove(1);
                        data.multiItemList.add(1, new MainFuncItemEntity());
                    } else if (allAddressEntity.communityType == 1) {
                        data.multiItemList.remove(1);
                        data.multiItemList.add(1, new MainFuncItemTypeEntity());
                    }
                }
            });
        }

        //更新消息
        updateSystemMsgRedPoint(data.unreadMessage);
        //最新未读公告
        if (data.latestProclaimEntity != null) {
            // Shows the notice dialog before the list is rebuilt. Confirming that dialog reports
            // the notice as read through the presenter.
            showProclaimDialog(data.latestProclaimEntity);
        }

        // unreadProclaim is handed to the adapter, which uses it for the notice entry's unread
        // badge that the ll_proclaim branch hides.
        mAdapter = new MainListAdapter(getActivity(), data.multiItemList, data.unreadProclaim);
        //点击按钮
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //防抖动
                if (AntiShakeUtil.check(view.getId())) {
                    return;
                }
                // Blocks actions from when a request starts until the presenter dismisses the
                // loading state, so a tap does not act on data that is about to be replaced.
                if (mPageIsLoading) {
                    return;
                }

                switch (view.getId()) {
                    case R.id.ll_smartlock:
                        //智能门锁
                        Intent intent = new Intent(getActivity(),SmartLockActivity.class);
                        if ("weker".equals("wuhan")) {
                            showUnCompleteDialog(R.layout.dialog_smart_lock);
                        }else if ("weker".equals("weker")) {
                            // Passes the stored current community id to the lock screen under the
                            // extra key communityId.
                            intent.putExtra("communityId",mSPUtils.getString("current_community_id"));
                            startActivity(intent);
                        }
                        break;
                    case R.id.ll_shortcut:
                        //生成快捷键
                        showUnCompleteDialog(R.layout.dialog_short_cut);
                        break;
                    case R.id.ll_human_face:
                        //人脸识别开门
                        if (data.entranceEntityList == null || data.entranceEntityList.size() == 0) {
                            Toast.makeText(getActivity(), "暂无门禁，请联系管理员获取门禁", Toast.LENGTH_SHORT).show();
                        } else {
                            // Keeps the entrances usable right now. Type 0 is always valid, and
                            // any other type needs start <= now < end, so with start 1000, end
                            // 2000 and now 2000 the entrance is dropped. distinct keeps the first
                            // entrance for each deviceId. The chain runs synchronously, so
                            // entranceEntityArrayList is filled before the size check. toList
                            // emits an empty list when nothing passes, which leaves the array
                            // empty and triggers the toast.
                            List<EntranceEntity> entranceEntities = data.entranceEntityList;
                            final ArrayList<EntranceEntity> entranceEntityArrayList = new ArrayList<>();
                            Observable.fromIterable(entranceEntities).filter(new Predicate<EntranceEntity>() {
                                //过滤掉过期的门禁
                                @Override
                                public boolean test(EntranceEntity entranceEntity) throws Exception {
                                    return entranceEntity.effectiveType == 0 ?
                                            true : entranceEntity.effectiveStartTime <= DateUtil.millis() && entranceEntity.effectiveEndTime > DateUtil.millis();
                                }
                            }).distinct(new Function<EntranceEntity, String>() {
                                //根据设备id去重
                                @Override
                                public String apply(EntranceEntity entranceEntity) throws Exception {
                                    return entranceEntity.deviceId;
                                }
                            }).toList().subscribe(new Consumer<List<EntranceEntity>>() {
                                @Override
                                public void accept(List<EntranceEntity> entranceEntityList) throws Exception {
                                    if (entranceEntityList == null || entranceEntityList.size() == 0) {
                                        return;
                                    }
                                    entranceEntityArrayList.addAll(entranceEntityList);
                                }
                            });
                            if (entranceEntityArrayList.size() == 0) {
                                Toast.makeText(getActivity(), "暂无有效门禁，请联系管理员修改门禁期限", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The filtered list acts only as a gate; the face detection screen is
                            // opened without it.
                            ARouter.getInstance().build("/cloudintercom/CIFaceDetectionActivity").navigation();
                        }
                        break;
                    case R.id.ll_call_property:
                        //呼叫物业
                        if (null == data.propertyInfoBean) {
                            Toast.makeText(getActivity(), "暂无物业信息", Toast.LENGTH_SHORT).show();
                        } else {
                            // The dial dialog shows the property phone number. A capsule with a
                            // null propertyInfoBean gets a toast instead.
                            showCallPropertyDialog(data.propertyInfoBean.tel);
                        }
                        break;
                    case R.id.ll_proclaim:
                        //物业公告
                        view.findViewById(R.id.tv_unread_count).setVisibility(View.GONE);
                        if (data.allAddressEntityList == null || data.allAddressEntityList.size() == 0) {
                            //未授权
                            Toast.makeText(getActivity(), "未授权，请联系物业授权开通", Toast.LENGTH_SHORT).show();
                        } else {
                            startActivity("/cloudintercom/ProclaimActivity");
                        }
                        break;
                    case R.id.ll_qrcode:
                        //生成二维码
                        if (TextUtils.isEmpty(mSPUtils.getString("qr_code", ""))) {
                            Toast.makeText(getActivity(), "暂未授权，请联系物业授权开通", Toast.LENGTH_SHORT).show();
                        } else {
                            ARouter.getInstance().build("/cloudintercom/EntranceActivity")
                                    .withString("communityId", mSPUtils.getString("current_community_id")).navigation();
                        }
                        break;
                    case R.id.ll_pwd:
                        //分享门禁密码
                        if (data.entranceEntityList == null || data.entranceEntityList.size() == 0) {
                            Toast.makeText(getActivity(), "暂无门禁，请联系管理员获取门禁", Toast.LENGTH_SHORT).show();
                        } else {
                            List<EntranceEntity> entranceEntities = data.entranceEntityList;
                            final ArrayList<EntranceEntity> entranceEntityArrayList = new ArrayList<>();
                            // Same validity window and per-device de-duplication as the face
                            // branch; here it gates the password-sharing screen.
                            Observable.fromIterable(entranceEntities).filter(new Predicate<EntranceEntity>() {
                                //过滤掉过期的门禁
                                @Override
                                public boolean test(EntranceEntity entranceEntity) throws Exception {
                                    return entranceEntity.effectiveType == 0 ?
                                            true : entranceEntity.effectiveStartTime <= DateUtil.millis() && entranceEntity.effectiveEndTime > DateUtil.millis();
                                }
                            }).distinct(new Function<EntranceEntity, String>() {
                                //根据设备id去重
                                @Override
                                public String apply(EntranceEntity entranceEntity) throws Exception {
                                    return entranceEntity.deviceId;
                                }
                            }).toList().subscribe(new Consumer<List<EntranceEntity>>() {
                                @Override
                                public void accept(List<EntranceEntity> entranceEntityList) throws Exception {
                                    if (entranceEntityList == null || entranceEntityList.size() == 0) {
                                        return;
                                    }
                                    entranceEntityArrayList.addAll(entranceEntityList);
                                }
                            });
                            if (entranceEntityArrayList.size() == 0) {
                                Toast.makeText(getActivity(), "暂无有效门禁，请联系管理员修改门禁期限", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            startActivity("/cloudintercom/SharePwdActivity");
                        }
                        break;
                    // The complaint, repair and emergency entries each show their own fixed layout
                    // through showUnCompleteDialog and navigate nowhere.
                    case R.id.ll_complaint:
                        //投诉意见
                        showUnCompleteDialog(R.layout.dialog_complaint);
                        break;
                    case R.id.ll_repair:
                        //物品报修
                        showUnCompleteDialog(R.layout.dialog_repair);

                        break;
                    case R.id.ll_police:
                        //紧急求助
                        showUnCompleteDialog(R.layout.dialog_police_info);
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //防抖动
                if (AntiShakeUtil.check()) {
                    return;
                }
                if (mPageIsLoading) {
                    return;
                }

                // position indexes the same list the adapter was built from, so the entity matches
                // the tapped row.
                MultiItemEntity multiItemEntity = data.multiItemList.get(position);
                //广告条目
                if (multiItemEntity.getItemType() == 3) {
                    AdvertListEntity.ListEntity advert = (AdvertListEntity.ListEntity) multiItemEntity;
                    if (!com.alibaba.android.arouter.utils.TextUtils.isEmpty(advert.link)){
                        ARouter.getInstance().build("/cloudintercom/WebActivity")
                                .withString("web_url", advert.link)
                                .withString("web_title",advert.title).navigation();
                    }
                }
            }
        });
        // Binds load-more to mRvList. As the user scrolls to the footer, onLoadMoreRequested below
        // decides whether to fetch.
        mAdapter.setOnLoadMoreListener(this, mRvList);
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRvList.setAdapter(mAdapter);
    }

    /**
     * Handles app-wide events on the main thread, because every branch touches views. Names that
     * match no case are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventBusEntity event) {
        switch (event.name) {
            case "refresh_main_fragment":
                onRefresh();
                break;
            // Switching partition reloads everything behind the blocking dialog instead of the
            // swipe spinner, and resets paging to page 1.
            case "switch_partition":
                //切换分区
                showDialogLoading();
                //直接重新初始化
                mCurPage = 1;
                mIsLoadComplete = false;
                addDisposable(mPresenter.initData());
                break;
            case "reset_main_msg_red_point":
                //更新红点
                updateSystemMsgRedPoint(1);
                break;
            // Rebuilds from a capsule carried in the event without a network request.
            // event.content must be a MainDataEntity, or the cast throws. The spinner is set and
            // cleared around a synchronous rebuild.
            case "reset_main_fragment":
                //刷新UI
                mSwipeRefresh.setRefreshing(true);
                mCurPage = 1;
                mIsLoadComplete = false;
                showSuccessView((MainDataEntity) event.content);
                mSwipeRefresh.setRefreshing(false);
                break;
        }
    }

    @Override
    public void showErrorView(String msg) {
        // Shows the message as a toast and switches to the error state, whose retry button is
        // wired in init.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    /**
     * Runs once the views are bound. The EventBus registration here is paired with the unregister
     * in onDestroyView, so events never reach a destroyed view hierarchy.
     */
    @Override
    protected void init(View rootView) {
        mRootView = rootView;
        EventBus.getDefault().register(this);

        mSwipeRefresh.setOnRefreshListener(this);
        // The centre title comes from the manifest meta-data key ABOUT_US_NAME, not from the
        // loaded data.
        mTvMiddle.setText(MetaDataUtil.getMetaDataString(getActivity(), "ABOUT_US_NAME"));
        mErrorView = mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        mTvErrorMsg = mErrorView.findViewById(R.id.tv_error_msg);
        mBtErrorRetry = mErrorView.findViewById(R.id.bt_retry);
        // Retry in the error and empty states switches to the loading state and calls initData
        // again. A successful result leads back through showSuccessView to the content state.
        mBtErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重试
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                mPresenter.initData();
            }
        });
        mEmptyView = mMultiStateView.getView(MultiStateView.VIEW_STATE_EMPTY);
        mBtEmptyRetry = mEmptyView.findViewById(R.id.bt_retry);
        mBtEmptyRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重试
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                mPresenter.initData();
            }
        });
        // First load of the screen. From here the presenter drives the view through the callbacks
        // above.
        addDisposable(mPresenter.initData());
    }

    @Override
    protected void initComponent(AppComponent appComponent) {
        // Builds the main component with this fragment as the module's view and injects into this
        // instance, which is how mPresenter gets its value.
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .mainModule(new MainModule(this))
                .build()
                .inject(this);
    }

    /**
     * Appends one load-more page and sets the completion flag. For example, 7 items is fewer than
     * 10, so the next request ends the list. Exactly 10 keeps paging, and a following page of 0
     * items adds nothing but still advances mCurPage. The swipe gesture disabled in
     * onLoadMoreRequested is re-enabled here.
     */
    @Override
    public void setLoadMoreAdapter(List<MultiItemEntity> multiItemEntityList) {
        //判断，如果加载完毕，下次调用loadMoreEnd
        if (multiItemEntityList.size() < PAGE_SIZE) {
            mIsLoadComplete = true;
        } else {
            mIsLoadComplete = false;
        }
        if (multiItemEntityList.size() != 0) {
            mAdapter.addData(multiItemEntityList);
        }
        mCurPage++;
        mAdapter.loadMoreComplete();
        mSwipeRefresh.setEnabled(true);
    }

    @Override
    public void showDialogLoading() {
        // Raises the loading flag before the dialog appears, so taps are already blocked while it
        // is being built.
        mPageIsLoading = true;
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // The dialog cannot be cancelled by back or outside taps; only dismissDialogLoading, or a
        // later showDialogLoading, removes it.
        mDialog = new Dialog(getActivity(), R.style.default_dialog);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(R.layout.ci_dialog_loading);
        mDialog.show();
    }

    @Override
    public void dismissDialogLoading() {
        mPageIsLoading = false;
        if (null != mDialog) {
            mDialog.dismiss();
        }
    }

    /**
     * Disables pull-to-refresh for the whole load-more cycle so a full reload cannot start while a
     * page request is pending. Each branch below either re-enables it or leaves that to
     * setLoadMoreAdapter or setLoadMoreError.
     */
    @Override
    public void onLoadMoreRequested() {
        if (null != mSwipeRefresh) {
            mSwipeRefresh.setEnabled(false);
        }

        // A list holding fewer than 12 items never pages: loadMoreEnd(true) ends loading and hides
        // the footer. A home list of 5 items, for example, stops here without a request.
        if (mAdapter.getData().size() < 12) {
            mAdapter.loadMoreEnd(true);
            mSwipeRefresh.setEnabled(true);
        } else if (mIsLoadComplete) {
            //加载完成
            mAdapter.loadMoreEnd();
            mSwipeRefresh.setEnabled(true);
        } else {
            // Requests the page after the last loaded one; mCurPage itself only advances when the
            // result arrives.
            mPresenter.loadMore(mCurPage + 1);
        }
    }

    /**
     * Ends the failed load-more and re-enables refresh without touching mCurPage, so the next
     * attempt asks for the same page again.
     */
    @Override
    public void setLoadMoreError(Throwable e) {
        mAdapter.loadMoreComplete();
        mSwipeRefresh.setEnabled(true);
    }

    //为0时显示红点，其他值隐藏
    private void updateSystemMsgRedPoint(int count) {
        // Callers pass data.unreadMessage from the capsule, or the constant 1 when the dot must be
        // cleared.
        if (count == 0) {
            mRedPoint.setVisibility(View.VISIBLE);
        } else {
            mRedPoint.setVisibility(View.GONE);
        }
    }

    /**
     * Header taps use the same debounce and loading guard as the list buttons.
     */
    @OnClick({R.id.tv_left, R.id.rl_right})
    public void onViewClicked(View view) {
        if (AntiShakeUtil.check(view.getId())) {
            return;
        }
        if (mPageIsLoading) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_left:
                //切换小区
                if (mData == null || mData.allAddressEntityList == null || mData.allAddressEntityList.size() == 0) {
                    Toast.makeText(getActivity(), "未授权，请联系物业授权开通", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity("/cloudintercom/ChooseResidentialActivity");
                }
                break;
            case R.id.rl_right:
                //系统通知
                updateSystemMsgRedPoint(1);
                EventBus.getDefault().post(new EventBusEntity("reset_mine_msg_red_point", ""));
                startActivity("/cloudintercom/SystemMsgActivity");
                break;
        }
    }

    /**
     * Downloads the update to one fixed APK path on external storage. The old file is deleted
     * first so each download writes a fresh archive. A progress dialog opens, and its single
     * button serves as cancel, as a disabled placeholder, or as install once the download
     * completes.
     */
    private void download() {
        String downloadUrl = mData.appVersionEntity.address;
        String path = Environment.getExternalStorageDirectory().getPath() + "/cloudintercom.apk";
        FileUtils.deleteFile(path);
        final Dialog dialog = new Dialog(getActivity(), R.style.default_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        final View view = View.inflate(getActivity(), R.layout.dialog_download, null);
        final TextView title = view.findViewById(R.id.tv_title);
        final ProgressBar progress = view.findViewById(R.id.progress);
        progress.setMax(100);
        final Button buttonCancel = view.findViewById(R.id.bt_cancel);
        // In the forced case the button is disabled during the download, leaving no way to close
        // the dialog until completed or error runs.
        if (mData.appVersionEntity.minimumCode > AppUtils.getAppVersionCode()) {
            buttonCancel.setText("下载中...");
            buttonCancel.setEnabled(false);
        } else {
            buttonCancel.setText("取消");
            buttonCancel.setEnabled(true);
        }
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params;
        Window window = dialog.getWindow();
        params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // With centre gravity, a y offset of -100 lifts the dialog 100 pixels above the screen
        // centre. The other dialogs in this class use the same transparent, centred, raised window
        // setup.
        params.y = -100;
        window.setAttributes(params);
        dialog.show();

        // The downloader is set up with the activity context before getImpl is used to create the
        // task.
        FileDownloader.setup(getActivity());
        FileDownloader.getImpl().create(downloadUrl)
                .setPath(path)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void started(BaseDownloadTask task) {
                        super.started(task);
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Works out a whole percent in double arithmetic so the int byte counts
                        // neither overflow nor truncate early. For example, 3,000,000 of
                        // 12,000,000 bytes gives 25.
                        progress.setProgress((int) ((soFarBytes * 100.0) / totalBytes));
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // On failure the dialog closes and a toast asks for a retry. In the forced
                        // case the host activity also finishes, because the outdated version
                        // cannot continue.
                        dialog.dismiss();
                        Toast.makeText(getActivity(), "下载失败，请重试", Toast.LENGTH_SHORT).show();
                        if (mData.appVersionEntity.minimumCode > AppUtils.getAppVersionCode()) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        progress.setProgress(100);
                        // The install label is the state the click listener reads: only a button
                        // showing this text triggers installation. It is enabled even in the
                        // forced case.
                        buttonCancel.setText("安装");
                        buttonCancel.setEnabled(true);
                        title.setText("下载完成");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {

                    }

                    @Override
                    protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {

                    }
                }).start();

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button press unbinds the downloader service before deciding between
                // install and plain dismissal. The dialog is dismissed in both cases.
                FileDownloader.getImpl().unBindService();
                Button button = (Button) v;
                if (button.getText().toString().equals("安装")) {
                    //安装
                    installDownloadApp(new File(path));
                }
                dialog.dismiss();
            }
        });
    }

    private void installDownloadApp(File file) {
        // Rejects the archive, deletes it and asks for a new download when its package or
        // signatures do not match the running app.
        if (!isSignedLikeInstalledApp(file)) {
            FileUtils.deleteFile(file.getPath());
            Toast.makeText(getActivity(), "安装包校验失败，请重新下载", Toast.LENGTH_SHORT).show();
            return;
        }
        // ACTION_VIEW with the APK MIME type hands the file Uri to the system package installer.
        // NEW_TASK lets the installer start as its own task.
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(installIntent);
    }

    /**
     * Parses the downloaded archive's signatures with GET_SIGNATURES and returns false when the
     * archive cannot be read, carries no signatures or names another package. It then compares
     * against the installed app's signatures with Arrays.equals, which needs the same count and
     * order of equal entries. A NameNotFoundException also yields false.
     */
    private boolean isSignedLikeInstalledApp(File file) {
        PackageManager pm = getActivity().getPackageManager();
        String packageName = getActivity().getPackageName();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || !packageName.equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return installedInfo.signatures != null && Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Multi-select popup for creating entrance shortcuts. chooseList is shared with the adapter
     * and with the OK handler. Tapping a row toggles its checkmark view and adds or removes that
     * entrance, so the checkmark visibility serves as the selection state.
     */
    private void showShortCutPopup(final List<EntranceEntity> entranceList) {
        final ArrayList<EntranceEntity> chooseList = new ArrayList<>();
        //选择门禁生成快捷方式popup
        View view = View.inflate(getActivity(), R.layout.popup_generate_short_cut, null);

        final PopupWidget popupCommunity = new PopupWidget(getActivity(), view, new PopupWidget.CallBack() {
            @Override
            public View init() {
                return view;
            }
        });
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        final TextView tvOk = view.findViewById(R.id.tv_ok);
        RecyclerView rvList = view.findViewById(R.id.rv_list);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupCommunity.dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupCommunity.dismiss();
                // The confirm dialog opens only when at least one entrance is selected; with none
                // selected, OK just closes the popup.
                if (chooseList.size() != 0) {
                    //弹窗
                    showShortCutDialog(chooseList);
                }
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ShortCutListAdapter adapter = new ShortCutListAdapter(entranceList, chooseList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // position indexes entranceList, the same list the adapter was built from, so the
                // tapped row and the entity match.
                EntranceEntity entranceEntity = entranceList.get(position);
                View checkView = view.findViewById(R.id.iv_check);
                if (checkView.getVisibility() == View.GONE) {
                    //变成check状态
                    checkView.setVisibility(View.VISIBLE);
                    //加入集合
                    chooseList.add(entranceEntity);
                } else {
                    //变成unCheckBox状态
                    checkView.setVisibility(View.GONE);
                    //移出集合
                    chooseList.remove(entranceEntity);
                }
                // The OK label shows the live selection count, for example 2 after two rows are
                // checked.
                tvOk.setText("确定(" + chooseList.size() + ")");
            }
        });
        rvList.setAdapter(adapter);
        popupCommunity.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Confirms and creates the desktop shortcuts. The chosen entrance names are listed one per
     * line between the dialog's fixed lead-in and closing text.
     */
    private void showShortCutDialog(final ArrayList<EntranceEntity> chooseList) {
        final Dialog dialog = new Dialog(getContext(), R.style.default_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(getActivity(), R.layout.dialog_shortcut, null);
        TextView tvShortcut = view.findViewById(R.id.tv_shortcut);
        String names = "";
        for (int i = 0; i < chooseList.size(); i++) {
            names += "\n" + chooseList.get(i).name;
        }
        tvShortcut.setText("确认生成" + names + "\n桌面快捷方式");
        view.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                for (int i = 0; i < chooseList.size(); i++) {
                    // Adds one shortcut per chosen entrance. Each gets the entrance name, the
                    // shortcut icon, SplashActivity as target, the entrance id, the stored
                    // community and partition names joined together, the entrance name again and
                    // the stored user id.
                    ShortcutUtil.addShortcut(getActivity(), chooseList.get(i).name, R.drawable.short_cut_key,
                            SplashActivity.class, chooseList.get(i).id,
                            mSPUtils.getString("current_community_name", "") + mSPUtils.getString("current_partition_name", ""),
                            chooseList.get(i).name, mSPUtils.getInt("user_id"));
                }
            }
        });
        view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params;
        Window window = dialog.getWindow();
        params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.y = -100;
        window.setAttributes(params);
        dialog.show();
    }

    /**
     * Shows any layout as a blocking dialog whose only exit is its bt_ok button. Every layout
     * passed in must contain R.id.bt_ok, or the findViewById call returns null and setting the
     * listener fails.
     */
    private void showUnCompleteDialog(int layoutId) {
        final Dialog dialog = new Dialog(getContext(), R.style.default_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(getActivity(), layoutId, null);
        view.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params;
        Window window = dialog.getWindow();
        params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.y = -100;
        window.setAttributes(params);
        dialog.show();
    }


    /**
     * Confirming opens the dialer through ACTION_DIAL with the number prefilled. It does not place
     * the call itself, so the user still presses dial.
     */
    private void showCallPropertyDialog(final String phoneNum) {
        final Dialog dialog = new Dialog(getContext(), R.style.default_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(getActivity(), R.layout.dialog_property_manager, null);
        TextView tvPhone = view.findViewById(R.id.tv_property_manager_phone);
        tvPhone.setText("物业电话：" + phoneNum);
        view.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phoneNum);
                intent.setData(data);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params;
        Window window = dialog.getWindow();
        params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.y = -100;
        window.setAttributes(params);
        dialog.show();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in init. Unregistering here stops events from touching views
        // after they are destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the latest unread notice as a blocking dialog with title, property name, creation date
     * and content. An empty estateName falls back to a fixed generic label, and gmtCreated is read
     * as epoch milliseconds and formatted as yyyy-MM-dd.
     */
    public void showProclaimDialog(final ProclaimEntity.ListEntity data) {
        final Dialog dialog = new Dialog(getContext(), R.style.default_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(getActivity(), R.layout.dialog_system_info, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvPropertyName = view.findViewById(R.id.tv_property_name);
        TextView tvDate = view.findViewById(R.id.tv_date);
        TextView tvContent = view.findViewById(R.id.tv_content);

        tvTitle.setText(data.title);
        if (com.alibaba.android.arouter.utils.TextUtils.isEmpty(data.estateName)) {
            tvPropertyName.setText("物业公司");
        } else {
            tvPropertyName.setText(data.estateName);
        }
        tvDate.setText(DateUtil.date2Str(new Date(data.gmtCreated), "yyyy-MM-dd"));
        tvContent.setText(data.content);
        view.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送已读
                Disposable disposable = mPresenter.remarkProclaimUnread(data.id);
                addDisposable(disposable);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params;
        Window window = dialog.getWindow();
        params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.y = -100;
        window.setAttributes(params);
        dialog.show();
    }
}
