/*
 * Shows the user's smart locks in a list and sends taps on each row's action areas to open
 * records, lock management, gateway management, member management, lock opening or gateway choice.
 * The SmartLockPresenter loads the list through initData or initSmartLockList and delivers it to
 * showContentView; it also calls back into this view for errors, the gateway dialog and the
 * loading dialog. Lock state is shared through App.deviceInfos: a broadcast receiver sets
 * isControl flags on its entries, and the open-lock action reads and then clears them. EventBus
 * events trigger reloads and alarm uploads. init registers the receiver and the EventBus
 * subscriber, and onDestroy removes both and releases the serial source.
 */
package com.eldatia.cloudintercom.ui.activity.smartlock;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blackflagbin.common.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltezo.zllctl.DeviceInfo;
import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.Manifest;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.application.App;
import com.eldatia.cloudintercom.common.entity.event.EventBusEntity;
import com.eldatia.cloudintercom.common.entity.http.GatewayEntity;
import com.eldatia.cloudintercom.common.entity.http.SmartLockEntity;
import com.eldatia.cloudintercom.common.entity.http.SmartLockEntityFirst;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.mvp.contract.smartlock.SmartLockContract;
import com.eldatia.cloudintercom.mvp.presenter.smartlock.SmartLockPresenter;
import com.eldatia.cloudintercom.ui.adapter.smartlock.ChooseGatewayAdapter;
import com.eldatia.cloudintercom.ui.adapter.smartlock.SmartLockListAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 智能锁
 */

public class SmartALockActivity
        extends BaseActivity<ApiService, SmartLockContract.ISmartLockPresenter, List<MultiItemEntity>>
        implements SmartLockContract.ISmartLockView {


    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.left)
    RelativeLayout mLeft;
    @BindView(R.id.tv_middle)
    TextView mTvMiddle;
    private boolean mIsControl = false;
    private SmartLockListAdapter mAdapter;
    /**
     * Loading dialog owned by showLoadingProgress and dismissLoadingProgress; it is null whenever
     * no loading dialog is showing, so a null check is enough to know whether one must be created.
     */
    private Dialog pd;
    /**
     * Compared against the sensor data of a control-state broadcast: data equal to
     * R_DOOR_LOCK_CONTROL_ABLE sets isControl on the matching App.deviceInfos entry, and any other
     * value, R_DOOR_LOCK_CONTROL_UNABLE included, clears it.
     */
    public static final int R_DOOR_LOCK_CONTROL_UNABLE = 0;
    public static final int R_DOOR_LOCK_CONTROL_ABLE = 1;


    /**
     * Handles the two door-lock actions registered in init; the same instance is registered under
     * both filters, so onReceive tells them apart by action string.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The updateData action only reads the extras and logs them; it changes no state and
            // touches no view.
            if (intent.getAction().equals("com.eltezo.smarthome_fb.activity.DoorLockActivity.updateData")) {
                // Each extra falls back to 0 when the sender leaves it out, so a missing uid logs
                // as uid = 0.
                int uid = intent.getIntExtra("doorlockuid", 0);
                int data = intent.getIntExtra("doorlockdata", 0);
                int way = intent.getIntExtra("doorlockway", 0);
                int falg = intent.getIntExtra("doorlockfalg", 0);
                Log.e("date1 ", "uid = " + uid + "   date = "
                        + data + "     way = " + way + "   falg = " + falg);
                if (way == 0x0f && falg == 0x01) {
                    //刷卡开门
                } else {
                    int cardNum = intent.getIntExtra("doorlockcardNum", 0);
                    //密码开门，遥控开门
                }
            } else if (intent.getAction().equals("com.eltezo.smarthome_fb.activity.DoorLockActivity.updateControl")) {
                //设备数据
                final DeviceInfo mdeviceInfo = intent.getParcelableExtra("updateData");
                // The values below come from the parcelled copy in the intent, not from the
                // App.deviceInfos entry, so the list is only changed through the explicit lookups
                // further down.
                int uid = mdeviceInfo.getUId();
                short clusterid = mdeviceInfo.getClusterId();
                short attribid = mdeviceInfo.getAttribID();
                int devicedata = mdeviceInfo.getSensordata();
                // The cluster id and attribute id pair picks one of four branches; any other pair
                // is ignored, and two of the branches only log.
                if (clusterid == 0x01 && attribid == 0x3e) {
                    //低电量
                    if (devicedata == 0x01) {
                        // Looks up the stored entry with the same uid and uses only the first
                        // match; if no entry matches, nothing is uploaded.
                        Observable.fromIterable(App.deviceInfos)
                                .filter(new io.reactivex.functions.Predicate<DeviceInfo>() {
                                    @Override
                                    public boolean test(DeviceInfo deviceInfo) throws Exception {
                                        return deviceInfo.getUId() == mdeviceInfo.getUId();
                                    }
                                })
                                .take(1)
                                .subscribe(new Consumer<DeviceInfo>() {
                                    @Override
                                    public void accept(DeviceInfo deviceInfo) throws Exception {
                                        // The snid is the stored device snid with the uid appended
                                        // as decimal text; for example snid "10.2" and uid 5 give
                                        // "10.25", which the next line turns into "10_25".
                                        String lockSnid = deviceInfo.getDeviceSnid() + deviceInfo.getUId();
                                        // replaceAll takes a regex, so the dot is escaped to match
                                        // only literal periods; an unescaped dot would replace
                                        // every character.
                                        lockSnid = lockSnid.replaceAll("\\.", "_");
                                        // The timestamp is sent as the decimal string of epoch
                                        // milliseconds.
                                        mPresenter.uploadLowElectricMsg(lockSnid, System.currentTimeMillis() + "");
                                    }
                                });
                    }
                } else if (clusterid == 0x0a && attribid == 0x00) {
                    //通知控制界面进入
                } else if (clusterid == 0x00 && attribid == 0x12) {
                    Log.e("date2 ", new Gson().toJson(mdeviceInfo));
                    if (devicedata == R_DOOR_LOCK_CONTROL_ABLE) {
                        // Writes isControl onto the App.deviceInfos entry with this uid, because
                        // the open-lock action in showContentView reads the flag from that list
                        // and not from the broadcast copy.
                        for (int i = 0; i < App.deviceInfos.size(); i++) {
                            if (App.deviceInfos.get(i).getUId() == mdeviceInfo.getUId()) {
                                DeviceInfo deviceInfo = App.deviceInfos.get(i);
                                deviceInfo.isControl = true;
                                // set(i, ...) stores back the object just taken from index i, so
                                // the flag change is already visible to anyone holding that entry.
                                App.deviceInfos.set(i, deviceInfo);
                                // The return stops at the first entry with this uid; later entries
                                // with the same uid keep their old flag. It also ends onReceive,
                                // which is harmless because nothing follows.
                                return;
                            }
                        }
                    } else {
                        // Same lookup as the branch above, but clears the flag, so an open-lock
                        // attempt for this uid shows the activation tip until a new enabling
                        // broadcast arrives.
                        for (int i = 0; i < App.deviceInfos.size(); i++) {
                            if (App.deviceInfos.get(i).getUId() == mdeviceInfo.getUId()) {
                                DeviceInfo deviceInfo = App.deviceInfos.get(i);
                                deviceInfo.isControl = false;
                                App.deviceInfos.set(i, deviceInfo);
                                return;
                            }
                        }
                    }
                } else if (clusterid == 0x101 && attribid == 0x00) {
                    // This cluster/attribute pair is only logged as JSON; no state changes.
                    Log.e("date2 ", new Gson().toJson(mdeviceInfo));
                }
            }
        }

    };

    @Override
    protected void onDestroy() {
        // Tear-down mirrors init: the EventBus subscriber, the serial source and both receiver
        // registrations are released here.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // releaseSource runs on the io scheduler so the serial release does not block the main
        // thread during destruction; the subscription is not kept, so it can finish after the
        // activity is gone.
        Observable.just(1)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        App.getInstance().getSerial().releaseSource();
                    }
                });
        // One unregisterReceiver call removes every filter this receiver was registered with, so
        // both the updateData and updateControl registrations go away here.
        unregisterReceiver(receiver);
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshView() {
        // Hook for the base activity, which looks the refresh layout up by id and wires
        // pull-to-refresh to onRefresh.
        return (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads only the lock list through initSmartLockList, not the full
        // initData load that init and the retry buttons use.
        mPresenter.initSmartLockList();
    }

    @Override
    protected MultiStateView getMultiStateView() {
        // Supplies the multi-state container that showErrorView and showGatewayDisconnectedView
        // switch into the error state.
        return (MultiStateView) findViewById(R.id.multi_state_view);
    }

    @Override
    protected SmartLockContract.ISmartLockPresenter getPresenter() {
        // A new presenter bound to this view is built when the base activity asks for it;
        // mPresenter used throughout is that instance.
        return new SmartLockPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_smarta_lock;
    }

    @Override
    protected void init() {
        // Registered before any loading starts so refresh and alarm events posted while the first
        // load runs are received; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        mTvMiddle.setText("智能门锁");
        mTvRight.setText("添加设备");
        mTvRight.setVisibility(View.VISIBLE);
        // The empty-state button leads to gateway login, the same target as the title bar's
        // right-hand action.
        mBtEmptyRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SmartALockActivity.this, GatewayLoginActivity.class));
            }
        });

        mRvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data so the empty view shows until showContentView supplies a
        // list.
        mAdapter = new SmartLockListAdapter(null);

        // Inflated against the list's parent with attachToRoot false so the empty view gets the
        // parent's layout params without being added to it twice.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) mRvList.getParent(), false);
        mAdapter.setEmptyView(emptyView);
        mRvList.setAdapter(mAdapter);

        // Both registrations require the sender to hold the given permission, so broadcasts from
        // apps without it are not delivered to this receiver.
        registerReceiver(this.receiver, new IntentFilter("com.eltezo.smarthome_fb.activity.DoorLockActivity.updateData"), Manifest.permission.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
        registerReceiver(this.receiver, new IntentFilter("com.eltezo.smarthome_fb.activity.DoorLockActivity.updateControl"), Manifest.permission.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);


        // The first full load; the returned disposable is handed to the base activity to be
        // disposed along with the screen.
        addDisposable(mPresenter.initData());
    }


    /**
     * Reuses the shared error layout and rewrites its image, message and button for a network
     * failure; showGatewayDisconnectedView rewrites the same views differently, so each call sets
     * all three.
     */
    @Override
    public void showErrorView(String msg) {
        ImageView ivError = (ImageView) mErrorView.findViewById(R.id.iv_error);
        TextView tvErrorTip = (TextView) mErrorView.findViewById(R.id.tv_error_msg);
        Button btRetry = (Button) mErrorView.findViewById(R.id.bt_retry);
        ivError.setImageResource(R.drawable.defaultpage_nonet_3x);
        tvErrorTip.setText("网络连接异常，请重新加载");
        btRetry.setText("重新加载");

        btRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the full initData load, the same call init makes.
                mPresenter.initData();
            }
        });
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    @Override
    protected void showContentView(List<MultiItemEntity> smartLockEntities) {
        // Replacing the data also replaces the child-click listener below, since every call
        // installs a new one; the listener always reads rows from adapter.getData() at click time.
        mAdapter.setNewData(smartLockEntities);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Row 0 is always cast to SmartLockEntityFirst and every other row to
                // SmartLockEntity, so the list delivered to showContentView must keep that order
                // or the casts throw ClassCastException.
                final List data = adapter.getData();
                final int uid;
                final long endTime;
                int gateType;
                int endTimeType;
                String name;


                if (position == 0) {
                    SmartLockEntityFirst item = (SmartLockEntityFirst) data.get(position);
                    // uid is kept as text in the entity and parsed here; a non-numeric uid makes
                    // parseInt throw NumberFormatException before any action runs.
                    uid = Integer.parseInt(item.uid);
                    endTime = item.effectiveEndTime;
                    gateType = item.type;
                    endTimeType = item.effectiveType;
                    name = item.lockName;
                } else {
                    SmartLockEntity item = (SmartLockEntity) data.get(position);
                    uid = Integer.parseInt(item.uid);
                    endTime = item.effectiveEndTime;
                    gateType = item.type;
                    endTimeType = item.effectiveType;
                    name = item.lockName;
                }
                // Copies into final locals so the nested RxJava callbacks in the open-lock branch
                // can capture them.
                final long finalEndTime = endTime;
                final int finalEndTimeType = endTimeType;
                final int finalGateType = gateType;
                final String finalName1 = name;

                // Each action repeats the same access rule: gateType 0 always proceeds; otherwise
                // effectiveType 0 proceeds; otherwise the tap is ignored once effectiveEndTime is
                // past. For example, endTime 1000 with current time 2000 returns without any
                // message.
                switch (view.getId()) {
                    case R.id.ll_lock_record://开锁记录
                        // Opening the unlock records passes the entity's name, password and parsed
                        // uid under userNo, userPass and uid.
                        if (gateType == 0) {
                            List data1 = adapter.getData();
                            Bundle bundle = new Bundle();
                            if (position == 0) {
                                SmartLockEntityFirst item = (SmartLockEntityFirst) data1.get(position);
                                bundle.putString("userNo", item.name);
                                bundle.putString("userPass", item.password);
                                bundle.putInt("uid", Integer.parseInt(item.uid));
                            } else {
                                SmartLockEntity item = (SmartLockEntity) data1.get(position);
                                bundle.putString("userNo", item.name);
                                bundle.putString("userPass", item.password);
                                bundle.putInt("uid", Integer.parseInt(item.uid));
                            }
                            startActivity(SmartLockOpenRecordActivity.class, bundle);
                        } else {
                            if (endTimeType == 0) {
                                List data1 = adapter.getData();
                                Bundle bundle = new Bundle();
                                if (position == 0) {
                                    SmartLockEntityFirst item = (SmartLockEntityFirst) data1.get(position);
                                    bundle.putString("userNo", item.name);
                                    bundle.putString("userPass", item.password);
                                    bundle.putInt("uid", Integer.parseInt(item.uid));
                                } else {
                                    SmartLockEntity item = (SmartLockEntity) data1.get(position);
                                    bundle.putString("userNo", item.name);
                                    bundle.putString("userPass", item.password);
                                    bundle.putInt("uid", Integer.parseInt(item.uid));
                                }
                                startActivity(SmartLockOpenRecordActivity.class, bundle);
                            } else {
                                // Expired access ends the click silently; no tip is shown.
                                if (endTime < System.currentTimeMillis()) {
                                    return;
                                }
                                List data1 = adapter.getData();
                                Bundle bundle = new Bundle();
                                if (position == 0) {
                                    SmartLockEntityFirst item = (SmartLockEntityFirst) data1.get(position);
                                    bundle.putString("userNo", item.name);
                                    bundle.putString("userPass", item.password);
                                    bundle.putInt("uid", Integer.parseInt(item.uid));
                                } else {
                                    SmartLockEntity item = (SmartLockEntity) data1.get(position);
                                    bundle.putString("userNo", item.name);
                                    bundle.putString("userPass", item.password);
                                    bundle.putInt("uid", Integer.parseInt(item.uid));
                                }
                                startActivity(SmartLockOpenRecordActivity.class, bundle);
                            }
                        }
                        break;

                    case R.id.ll_lock_manage:
                        // A one-slot array lets the subscriber below hand its result back to this
                        // method, since a captured local cannot be reassigned inside the
                        // lambda-like callback.
                        final DeviceInfo[] currentLock = new DeviceInfo[]{null};
                        final int finalSmartLockUid = uid;
                        // fromIterable without a scheduler runs the filter and subscriber
                        // synchronously, so currentLock[0] is already settled when the bundle is
                        // built below.
                        Observable.fromIterable(App.deviceInfos)
                                .filter(new io.reactivex.functions.Predicate<DeviceInfo>() {
                                    @Override
                                    public boolean test(DeviceInfo deviceInfo) throws Exception {
                                        return deviceInfo.getUId() == finalSmartLockUid;
                                    }
                                })
                                .take(1)
                                .subscribe(new Consumer<DeviceInfo>() {
                                    @Override
                                    public void accept(DeviceInfo deviceInfo) throws Exception {
                                        // Only the low byte of the device status counts; for
                                        // example 0x0100 masks to 0 and leaves currentLock[0]
                                        // null, while 0x0101 masks to 1 and stores the entry.
                                        if ((deviceInfo.getDeviceStatus() & 0x000000FF) > 0) {
                                            currentLock[0] = deviceInfo;
                                        }
                                    }
                                });

                        if (gateType == 0) {
                            Bundle bundle = new Bundle();
                            // device_info may be null, either because no App.deviceInfos entry has
                            // this uid or because its status low byte is zero; LockManageActivity
                            // receives the null as is.
                            bundle.putParcelable("device_info", currentLock[0]);
                            // The row entity itself is parcelled, so both entity types must
                            // implement Parcelable for this cast to succeed.
                            bundle.putParcelable("smart_lock_entity", (Parcelable) data.get(position));
                            startActivity(LockManageActivity.class, bundle);
                        } else {
                            if (endTimeType == 0) {
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("device_info", currentLock[0]);
                                bundle.putParcelable("smart_lock_entity", (Parcelable) data.get(position));
                                startActivity(LockManageActivity.class, bundle);
                            } else {
                                if (endTime < System.currentTimeMillis()) {
                                    return;
                                }
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("device_info", currentLock[0]);
                                bundle.putParcelable("smart_lock_entity", (Parcelable) data.get(position));
                                startActivity(LockManageActivity.class, bundle);
                            }
                        }
                        break;
                    case R.id.ll_gateway_manage:
                        // The gateway screen gets an empty bundle; only the access rule decides
                        // whether it opens.
                        if (gateType == 0) {
                            Bundle bundle = new Bundle();
                            startActivity(GatewayManageActivity.class, bundle);
                        } else {
                            if (endTimeType == 0) {
                                Bundle bundle = new Bundle();
                                startActivity(GatewayManageActivity.class, bundle);
                            } else {
                                if (endTime < System.currentTimeMillis()) {
                                    return;
                                }
                                Bundle bundle = new Bundle();
                                startActivity(GatewayManageActivity.class, bundle);
                            }
                        }
                        break;
                    // Member management is not gated by type or expiry; it always opens with the
                    // row's lockId and gatewayId.
                    case R.id.ll_app_manage:
                        int lockId;
                        int gatewayId;
                        if (position == 0) {
                            SmartLockEntityFirst item = (SmartLockEntityFirst) data.get(position);
                            lockId = item.lockId;
                            gatewayId = item.gatewayId;
                        } else {
                            SmartLockEntity item = (SmartLockEntity) data.get(position);
                            lockId = item.lockId;
                            gatewayId = item.gatewayId;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("smart_lock_id", lockId);
                        bundle.putInt("smart_lock_gateway_id", gatewayId);
                        startActivity(LockMemberManageActivity.class, bundle);
                        break;
                    case R.id.ll_open_lock:
                        // lockId is turned into text because openSmartLockCheck takes it as a
                        // string.
                        String lockId1;
                        int uid1;
                        String communityName;
                        List data1 = adapter.getData();
                        if (position == 0) {
                            SmartLockEntityFirst item = (SmartLockEntityFirst) data1.get(position);
                            lockId1 = item.lockId + "";
                            uid1 = Integer.parseInt(item.uid);
                            communityName = item.communityName;
                        } else {
                            SmartLockEntity item = (SmartLockEntity) data1.get(position);
                            lockId1 = item.lockId + "";
                            uid1 = Integer.parseInt(item.uid);
                            communityName = item.communityName;
                        }
                        final String finalLockId = lockId1;
                        final String finalCommunity = communityName;
                        final int finalUid = uid1;
                        // Finds the first App.deviceInfos entry with the row's uid; with no match
                        // nothing happens and no tip is shown.
                        Observable.fromIterable(App.deviceInfos)
                                .filter(new io.reactivex.functions.Predicate<DeviceInfo>() {
                                    @Override
                                    public boolean test(DeviceInfo deviceInfo) throws Exception {
                                        return deviceInfo.getUId() == finalUid;
                                    }
                                })
                                .take(1)
                                .subscribe(new Consumer<DeviceInfo>() {
                                    @Override
                                    public void accept(final DeviceInfo deviceInfo) throws Exception {
                                        // Work moves to the io scheduler because it blocks:
                                        // GetControlableState on the serial source followed by a
                                        // 300 ms sleep.
                                        Observable.just(1)
                                                .observeOn(Schedulers.io())
                                                .subscribe(new Consumer<Integer>() {
                                                    @Override
                                                    public void accept(Integer integer) throws Exception {
                                                        // After this call the code waits 300 ms and then
                                                        // reads isControl, which the receiver's
                                                        // updateControl branch sets on this same list entry;
                                                        // if no such broadcast arrives within the pause, the
                                                        // flag keeps its earlier value.
                                                        App.getInstance().getSerial().GetControlableState(deviceInfo);
                                                        try {
                                                            Thread.sleep(300);
                                                        } catch (InterruptedException e) {
                                                            e.printStackTrace();
                                                        }
                                                        // A zero low status byte ends the attempt without
                                                        // any feedback; the same mask is used in the
                                                        // lock-manage branch.
                                                        if ((deviceInfo.getDeviceStatus() & 0x000000FF) > 0) {
                                                            if (finalGateType == 0) {
                                                                if (deviceInfo.isControl) {
                                                                    // Clears isControl on every entry, not only this
                                                                    // lock, so each later open for any lock needs a
                                                                    // fresh enabling broadcast first.
                                                                    for (int i = 0; i < App.deviceInfos.size(); i++) {
                                                                        DeviceInfo deviceInfo1 = App.deviceInfos.get(i);
                                                                        deviceInfo1.isControl = false;
                                                                        App.deviceInfos.set(i, deviceInfo1);
                                                                    }
                                                                    // Switches back to the main thread because
                                                                    // openSmartLockCheck and showTip touch the UI
                                                                    // through the presenter and view.
                                                                    Observable.just(1)
                                                                            .observeOn(AndroidSchedulers.mainThread())
                                                                            .subscribe(new Consumer<Integer>() {
                                                                                @Override
                                                                                public void accept(Integer integer) throws Exception {
                                                                                    // The device entry's name is overwritten with the
                                                                                    // row's lockName before the check, so the presenter
                                                                                    // sees the name from the server list.
                                                                                    deviceInfo.setDeviceName(finalName1);
                                                                                    mPresenter.openSmartLockCheck(finalLockId, deviceInfo, finalCommunity);
                                                                                }
                                                                            });

                                                                } else {
                                                                    Observable.just(1)
                                                                            .observeOn(AndroidSchedulers.mainThread())
                                                                            .subscribe(new Consumer<Integer>() {
                                                                                @Override
                                                                                public void accept(Integer integer) throws Exception {
                                                                                    // Shown when the control flag is not set, i.e. no
                                                                                    // enabling broadcast arrived for this lock.
                                                                                    showTip("请先激活设备");
                                                                                }
                                                                            });
                                                                }
                                                            } else {
                                                                if (finalEndTimeType == 0) {
                                                                    if (deviceInfo.isControl) {
                                                                        for (int i = 0; i < App.deviceInfos.size(); i++) {
                                                                            DeviceInfo deviceInfo1 = App.deviceInfos.get(i);
                                                                            deviceInfo1.isControl = false;
                                                                            App.deviceInfos.set(i, deviceInfo1);
                                                                        }
                                                                        Observable.just(1)
                                                                                .observeOn(AndroidSchedulers.mainThread())
                                                                                .subscribe(new Consumer<Integer>() {
                                                                                    @Override
                                                                                    public void accept(Integer integer) throws Exception {
                                                                                        deviceInfo.setDeviceName(finalName1);
                                                                                        mPresenter.openSmartLockCheck(finalLockId, deviceInfo, finalCommunity);
                                                                                    }
                                                                                });
                                                                    } else {
                                                                        Observable.just(1)
                                                                                .observeOn(AndroidSchedulers.mainThread())
                                                                                .subscribe(new Consumer<Integer>() {
                                                                                    @Override
                                                                                    public void accept(Integer integer) throws Exception {
                                                                                        showTip("请先激活设备");
                                                                                    }
                                                                                });

                                                                    }
                                                                } else {
                                                                    // The expiry check is repeated here against the
                                                                    // captured end time, after the serial query and
                                                                    // pause, so access that expires during them is
                                                                    // refused.
                                                                    if (finalEndTime < System.currentTimeMillis()) {
                                                                        return;
                                                                    }
                                                                    if (deviceInfo.isControl) {
                                                                        for (int i = 0; i < App.deviceInfos.size(); i++) {
                                                                            DeviceInfo deviceInfo1 = App.deviceInfos.get(i);
                                                                            deviceInfo1.isControl = false;
                                                                            App.deviceInfos.set(i, deviceInfo1);
                                                                        }
                                                                        Observable.just(1)
                                                                                .observeOn(AndroidSchedulers.mainThread())
                                                                                .subscribe(new Consumer<Integer>() {
                                                                                    @Override
                                                                                    public void accept(Integer integer) throws Exception {
                                                                                        deviceInfo.setDeviceName(finalName1);
                                                                                        mPresenter.openSmartLockCheck(finalLockId, deviceInfo, finalCommunity);
                                                                                    }
                                                                                });
                                                                    } else {
                                                                        Observable.just(1)
                                                                                .observeOn(AndroidSchedulers.mainThread())
                                                                                .subscribe(new Consumer<Integer>() {
                                                                                    @Override
                                                                                    public void accept(Integer integer) throws Exception {
                                                                                        showTip("请先激活设备");
                                                                                    }
                                                                                });

                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                });
                                    }
                                });


                        break;
                    case R.id.ll_chose_gateway:
                        // Asks the presenter for the gateway list; it replies through
                        // showGatewayListDialog.
                        mPresenter.chooseGateway();
                        break;
                }
            }
        });
    }


    /**
     * Delivered on the main thread, so presenter calls and disposable bookkeeping here run on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventBusEntity eventBusEntity) {

        switch (eventBusEntity.name) {
            // A full reload through initData, the same load as at start.
            case "refresh_smart_lock":
                addDisposable(mPresenter.initData());
                break;
            case "smart_lock_alarm":
                // The event content carries the lock uid; it is matched against App.deviceInfos
                // and, if found, the alarm is uploaded with a snid built the same way as in the
                // receiver.
                final int uid = (int) eventBusEntity.content;
                Observable.fromIterable(App.deviceInfos)
                        .filter(new io.reactivex.functions.Predicate<DeviceInfo>() {
                            @Override
                            public boolean test(DeviceInfo deviceInfo) throws Exception {
                                return deviceInfo.getUId() == uid;
                            }
                        })
                        .take(1)
                        .subscribe(new Consumer<DeviceInfo>() {
                            @Override
                            public void accept(DeviceInfo deviceInfo) throws Exception {
                                String lockSnid = deviceInfo.getDeviceSnid() + deviceInfo.getUId();
                                lockSnid = lockSnid.replaceAll("\\.", "_");
                                Log.d("lockSnid", lockSnid);
                                mPresenter.uploadAlarmMsg(lockSnid, System.currentTimeMillis() + "");
                            }
                        });
                break;
            // Reloads only the list, the same call as pull-to-refresh, but here the disposable is
            // tracked.
            case "refresh_lock_list":
                addDisposable(mPresenter.initSmartLockList());
                break;
        }
    }

    @OnClick({R.id.left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                onBackPressed();
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, GatewayLoginActivity.class));
                break;
        }
    }

    @Override
    public void showGatewayListDialog(List<GatewayEntity> gateways) {
        // Not cancelable by back press or outside touch, so the dialog closes only through the
        // cancel button or by picking a gateway.
        final Dialog dialog = new Dialog(this, R.style.default_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View v = View.inflate(this, R.layout.dialog_choose_gateway, null);
        v.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RecyclerView rvList = (RecyclerView) v.findViewById(R.id.rv_list);
        ChooseGatewayAdapter adapter = new ChooseGatewayAdapter(gateways);
        // A pick leaves exactly one gateway checked: every item is cleared, then the chosen one is
        // set and the list redrawn.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GatewayEntity item = (GatewayEntity) adapter.getData().get(position);
                for (int i = 0; i < adapter.getData().size(); i++) {
                    GatewayEntity item1 = (GatewayEntity) adapter.getData().get(i);
                    item1.isChecked = false;
                }
                item.isChecked = true;
                adapter.notifyDataSetChanged();
                // The chosen position is stored in shared preferences before changeGateway runs,
                // so the presenter can read the new selection when it switches.
                mSPUtils.put("current_gateway_position", position);
                mPresenter.changeGateway();
                dialog.dismiss();
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        dialog.setContentView(v);
        // The transparent window background lets the dialog layout's own shape show instead of the
        // default window frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // With centre gravity a negative y moves the dialog up; here it sits 100 pixels above the
        // centre.
        lp.y = -100;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    @Override
    public void dismissGatewayListDialog() {

    }

    @Override
    public void showGatewayDisconnectedView() {
        // Reuses the error layout like showErrorView but offers switching gateway instead of
        // reloading.
        ImageView ivError = (ImageView) mErrorView.findViewById(R.id.iv_error);
        TextView tvErrorTip = (TextView) mErrorView.findViewById(R.id.tv_error_msg);
        Button btRetry = (Button) mErrorView.findViewById(R.id.bt_retry);

        ivError.setImageResource(R.drawable.nopage_unlink_3x);
        tvErrorTip.setText("网关离线，请检查网关连接");
        btRetry.setText("切换");
        btRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button opens the gateway chooser, the same path as the row's
                // choose-gateway action.
                mPresenter.chooseGateway();
            }
        });
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    @Override
    public void showLoadingProgress() {
        // A dialog is created only when none exists, so repeated calls while loading do not stack
        // dialogs.
        if (pd == null) {
            pd = new Dialog(this, R.style.default_dialog);
            pd.setCancelable(false);
            pd.setCanceledOnTouchOutside(false);
            if (pd != null && !pd.isShowing()) {
                pd.show();
                pd.setContentView(R.layout.ci_dialog_loading);
            }
        }
    }

    @Override
    public void dismissLoadingProgress() {
        // pd is reset to null after dismissing so the next showLoadingProgress builds a fresh
        // dialog.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
            pd = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the page pause to MobclickAgent after the base class handles it; pairs with the
        // onResume call below.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page resume to MobclickAgent so time spent on this screen is measured
        // between resume and pause.
        MobclickAgent.onResume(this);
    }
}
