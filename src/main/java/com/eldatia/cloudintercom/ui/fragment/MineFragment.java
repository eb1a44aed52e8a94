/*
 * Profile screen showing the current community label, user name, phone and avatar, a pager of room
 * entries with an indicator, a system-message red point, and menu rows that open other screens.
 * initComponent injects mPresenter and mSPUtils through Dagger, and init wires EventBus, the retry
 * buttons and the first load. The presenter answers through showLoading, showSuccessView,
 * showErrorView and the dialog methods. The mPageIsLoading flag is shared by these callbacks and
 * onViewClicked to block taps while a load is running. EventBus events matched by name can trigger
 * a reload, a dialog-backed reload, a direct redraw with supplied data, or a red-point reset.
 */
package com.eldatia.cloudintercom.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.kennyc.view.MultiStateView;
import com.rd.PageIndicatorView;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.datacapsule.MainDataEntity;
import com.eldatia.cloudintercom.common.entity.event.EventBusEntity;
import com.eldatia.cloudintercom.common.util.AntiShakeUtil;
import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.component.mine.DaggerMineComponent;
import com.eldatia.cloudintercom.di.module.mine.MineModule;
import com.eldatia.cloudintercom.mvp.contract.mine.MineContract;
import com.eldatia.cloudintercom.mvp.presenter.mine.MinePresenter;
import com.eldatia.cloudintercom.ui.adapter.mine.MinePagerAdapter;
import com.eldatia.cloudintercom.ui.base.BaseFragment;
import com.eldatia.cloudintercom.ui.widget.GlideCircleTransform;
import com.eldatia.cloudintercom.ui.widget.NestedViewPager;
import com.eldatia.locklibrary.ui.activity.ApplyAccessStepFirstActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc:   我的模块
 */

public class MineFragment extends BaseFragment<MinePresenter> implements MineContract.View, SwipeRefreshLayout.OnRefreshListener {
    /**
     * These view fields are bound by id from the fragment layout through ButterKnife's BindView,
     * and the methods below use them directly.
     */
    @BindView(R.id.tv_middle)
    TextView mTvMiddle;
    @BindView(R.id.multi_state_view)
    MultiStateView mMultiStateView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.iv_user_avatar)
    ImageView mIvUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    Unbinder unbinder;
    @BindView(R.id.imageView2)
    ImageView mImageView2;
    @BindView(R.id.textView2)
    TextView mTextView2;
    @BindView(R.id.rl_apply_access)
    RelativeLayout mRlApplyAccess;
    @BindView(R.id.textView3)
    TextView mTextView3;
    @BindView(R.id.rl_common_setting)
    RelativeLayout mRlCommonSetting;
    @BindView(R.id.rl_call_setting)
    RelativeLayout mRlCallSetting;
    @BindView(R.id.rl_secure_setting)
    RelativeLayout mRlSecureSetting;
    @BindView(R.id.rl_help)
    RelativeLayout mRlHelp;
    @BindView(R.id.rl_feedback)
    RelativeLayout mRlFeedback;
    @BindView(R.id.vp_mine)
    NestedViewPager mVpMine;
    @BindView(R.id.indicator)
    PageIndicatorView mIndicator;
    @BindView(R.id.rl_open_lock_record)
    RelativeLayout mRlOpenLockRecord;
    @BindView(R.id.red_point)
    TextView mRedPoint;
    private View mRootView;
    private TextView mTvErrorMsg;
    private View mEmptyView;
    private View mErrorView;
    private View mBtErrorRetry;
    private View mBtEmptyRetry;
    private Dialog mDialog;
    /**
     * mPageIsLoading is set by onRefresh, showLoading and showDialogLoading and cleared by
     * dismissLoading and dismissDialogLoading. While it is true, onViewClicked ignores every tap.
     */
    private boolean mPageIsLoading;
    /**
     * mData holds the last data passed to showSuccessView and stays null until the first success.
     * onViewClicked reads its address list.
     */
    private MainDataEntity mData;
    /**
     * mPosition is the last page selected in the room pager. showSuccessView uses it to return to
     * the same page after the adapter is rebuilt.
     */
    private int mPosition;
    /**
     * mMinePagerAdapter is replaced with a new adapter on each showSuccessView call.
     */
    private MinePagerAdapter mMinePagerAdapter;
    private MinePagerAdapter mAdapter;

    // A value of 0 shows the red point, any other value hides it
    private void updateSystemMsgRedPoint(int unreadMessage) {
        if (unreadMessage == 0) {
            mRedPoint.setVisibility(View.VISIBLE);
        } else {
            mRedPoint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This unregister balances the register in init, so EventBus stops delivering events once
        // the fragment's views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void init(View rootView) {
        mRootView = rootView;
        // Registration lets onReceiveEvent receive posted EventBusEntity objects. It is paired
        // with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        mSwipeRefresh.setOnRefreshListener(this);
        mTvMiddle.setText("我的");
        // The MultiStateView error and empty views each contain a bt_retry button. Both retry
        // handlers switch to the loading state and ask the presenter to load again.
        mErrorView = mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        mTvErrorMsg = mErrorView.findViewById(R.id.tv_error_msg);
        mBtErrorRetry = mErrorView.findViewById(R.id.bt_retry);
        mBtErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                mPresenter.initData();
            }
        });
        mEmptyView = mMultiStateView.getView(MultiStateView.VIEW_STATE_EMPTY);
        mBtEmptyRetry = mEmptyView.findViewById(R.id.bt_retry);
        mBtEmptyRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                mPresenter.initData();
            }
        });
        // The first load starts here, and its Disposable is handed to addDisposable.
        addDisposable(mPresenter.initData());
    }


    @Override
    protected void initComponent(AppComponent mAppComponent) {
        DaggerMineComponent.builder()
                .appComponent(mAppComponent)
                .mineModule(new MineModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onRefresh() {
        mPageIsLoading = true;
        mSwipeRefresh.setRefreshing(true);
        addDisposable(mPresenter.initData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventBusEntity entity) {
        switch (entity.name) {
            case "refresh_mine_fragment":
                onRefresh();
                break;
            case "switch_partition":
                // A partition switch shows the blocking dialog instead of the swipe spinner, then
                // reloads through the presenter.
                showDialogLoading();
                addDisposable(mPresenter.initData());
                break;
            case "reset_mine_fragmet":
                // For "reset_mine_fragmet", the event content is cast to MainDataEntity and drawn
                // without a request, with the spinner turned on and off around the redraw. Content
                // of any other type makes the cast throw a ClassCastException.
                mSwipeRefresh.setRefreshing(true);
                showSuccessView((MainDataEntity) entity.content);
                mSwipeRefresh.setRefreshing(false);
                break;
            case "reset_mine_msg_red_point":
                // Passing 1 hides the red point, as does any non-zero value.
                updateSystemMsgRedPoint(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void startActivity(String path) {
        // Navigation goes through ARouter by route path, which is how onViewClicked opens most
        // screens.
        ARouter.getInstance().build(path).navigation();
    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void showTip(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showLoading() {
        mPageIsLoading = true;
        mSwipeRefresh.setRefreshing(true);
    }

    @Override
    public void dismissLoading() {
        // Clears mPageIsLoading so onViewClicked accepts taps again after a swipe refresh.
        mPageIsLoading = false;
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void showSuccessView(MainDataEntity data) {
        this.mData = data;
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        if (this.mData.allAddressEntityList == null || this.mData.allAddressEntityList.size() == 0) {
            mTvLeft.setText("未授权");
        } else {
            mTvLeft.setText(SPUtils.getInstance("spUtils").getString("current_community_name", ""));
        }
        // The unread count goes straight to updateSystemMsgRedPoint, so a count of 0 shows the red
        // point.
        updateSystemMsgRedPoint(mData.unreadMessage);
        // The nickname is shown when it is non-empty, and the mobile number otherwise. The phone
        // line falls back to "未设置用户名" when no mobile number is stored.
        if (TextUtils.isEmpty(mSPUtils.getString("user_nick_name", ""))) {
            mTvUserName.setText(mSPUtils.getString("user_mobile"));
        } else {
            mTvUserName.setText(mSPUtils.getString("user_nick_name", ""));
        }
        mTvUserPhone.setText(mSPUtils.getString("user_mobile", "未设置用户名"));
        // The avatar is loaded from the stored user_avatar value, center-cropped and then cut to a
        // circle. The placeholder drawable is shown until the image arrives.
        Glide.with(this)
                .load(mSPUtils.getString("user_avatar"))
                .centerCrop()
                .transform(new GlideCircleTransform(getContext()))
                .dontAnimate()
                .placeholder(R.drawable.touxiang_none_3x)
                .into(mIvUserAvatar);
        // A new adapter is built from roomInfoEntityList and set on the pager on every successful
        // load.
        mMinePagerAdapter = new MinePagerAdapter(getActivity(), mData.roomInfoEntityList);
        mVpMine.setAdapter(mMinePagerAdapter);
        // This listener saves each selected page in mPosition so the next reload can return to it.
        mVpMine.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The indicator is bound after the new adapter is set, so it reflects the current page
        // count.
        mIndicator.setViewPager(mVpMine);
        // The restored page is clamped to the list: with 3 rooms, a saved position of 4 becomes 3
        // - 1 = 2, a saved position of 1 stays 1, and an empty list goes to page 0.
        if (mData == null || mData.roomInfoEntityList == null || mData.roomInfoEntityList.size() == 0) {
            mVpMine.setCurrentItem(0);
        } else {
            mVpMine.setCurrentItem(mPosition >= mData.roomInfoEntityList.size() ? mData.roomInfoEntityList.size() - 1 : mPosition);
        }
        // Up to five pages on each side of the current one are kept alive, so room pages are not
        // rebuilt while swiping.
        mVpMine.setOffscreenPageLimit(5);
    }

    @Override
    public void showErrorView(String msg) {
        // The message is shown as a toast, and the screen switches to the error state, whose retry
        // button was wired in init.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }


    @OnClick({R.id.tv_left, R.id.rl_right, R.id.iv_user_avatar, R.id.rl_apply_access, R.id.rl_common_setting, R.id.rl_call_setting, R.id.rl_secure_setting, R.id.rl_help, R.id.rl_feedback, R.id.rl_open_lock_record})
    public void onViewClicked(View view) {
        // AntiShakeUtil.check returning true for this id drops the click. The loading check after
        // it drops any tap made during a load.
        if (AntiShakeUtil.check(view.getId())) return;
        if (mPageIsLoading) return;
        switch (view.getId()) {
            case R.id.rl_open_lock_record:
                // The open-lock-record, feedback and call-setting rows need at least one address
                // in mData. With none, they show a toast and do not navigate.
                if (mData.allAddressEntityList == null || mData.allAddressEntityList.size() == 0) {
                    Toast.makeText(getActivity(), "没有小区，请联系管理员添加小区", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity("/cloudintercom/OpenLockRecordActivity");
                break;
            case R.id.rl_feedback:
                if (mData.allAddressEntityList == null || mData.allAddressEntityList.size() == 0) {
                    Toast.makeText(getActivity(), "没有小区，请联系管理员添加小区", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity("/cloudintercom/FeedBackActivity");
                break;
            case R.id.rl_call_setting:
                if (mData.allAddressEntityList == null || mData.allAddressEntityList.size() == 0) {
                    Toast.makeText(getActivity(), "没有小区，请联系管理员添加小区", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity("/cloudintercom/CallSettingActivity");
                break;
            case R.id.tv_left:
                // The community chooser also checks mData for null, so tapping the label before
                // any data has loaded only shows the toast.
                if (mData == null || mData.allAddressEntityList == null || mData.allAddressEntityList.size() == 0) {
                    Toast.makeText(getActivity(), "没有小区，请联系管理员添加小区", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity("/cloudintercom/ChooseResidentialActivity");
                break;
            case R.id.rl_right:
                // The message row hides the local red point, posts "reset_main_msg_red_point" for
                // other subscribers, and then opens the system message screen.
                updateSystemMsgRedPoint(1);
                EventBus.getDefault().post(new EventBusEntity("reset_main_msg_red_point", ""));
                startActivity("/cloudintercom/SystemMsgActivity");
                break;
            case R.id.rl_apply_access:
                // Apply-access opens a locklibrary activity with an explicit Intent rather than
                // ARouter. It passes the stored int user_id as a String extra, so 42 becomes "42".
                Intent intent = new Intent(getActivity(), ApplyAccessStepFirstActivity.class);
                intent.putExtra("userId", "" + mSPUtils.getInt("user_id"));
                startActivity(intent);
                break;
            case R.id.rl_common_setting:
                startActivity("/cloudintercom/CommonSettingActivity");
                break;
            case R.id.rl_secure_setting:
                startActivity("/cloudintercom/SecureSettingActivity");
                break;
            case R.id.rl_help:
                startActivity("/cloudintercom/HelpActivity");
                break;
        }
    }

    @Override
    public void showDialogLoading() {
        mPageIsLoading = true;
        // A new non-cancelable dialog is created on each call; any earlier one is dismissed first
        // and only the latest one is held in mDialog for dismissal.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mDialog = new Dialog(getActivity(), R.style.default_dialog);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(R.layout.ci_dialog_loading);
        mDialog.show();
    }

    @Override
    public void dismissDialogLoading() {
        // Sets mPageIsLoading back to false, as dismissLoading also does.
        mPageIsLoading = false;
        // The null check means calling this before any dialog was shown only clears the loading
        // flag.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
