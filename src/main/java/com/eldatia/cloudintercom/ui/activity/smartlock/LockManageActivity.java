/*
 * Shows one smart lock's record and lets the user edit or delete it: region, community and
 * partition, building, unit, room, lock name, serial and battery state. The lock arrives in the
 * intent extras as either a SmartLockEntity or a SmartLockEntityFirst, and its location ids are
 * copied into string fields that the pickers and the save action then share. Picking a location
 * level asks the presenter for the next level's options. The matching *Suc callback opens a
 * picker, which clears that level and every level below it before a new value is chosen. Save and
 * delete go through the presenter, and their success callbacks post an EventBus event and close
 * the screen.
 */
package com.eldatia.cloudintercom.ui.activity.smartlock;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.WorkerThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnItemPickListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blackflagbin.common.base.BaseActivity;
import com.blankj.utilcode.util.StringUtils;
import com.eltezo.zllctl.DeviceInfo;
import com.eltezo.zllctl.GatewayInfo;
import com.kennyc.view.MultiStateView;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.application.App;
import com.eldatia.cloudintercom.common.entity.event.EventBusEntity;
import com.eldatia.cloudintercom.common.entity.http.BlockEntity;
import com.eldatia.cloudintercom.common.entity.http.CommunityListEntity;
import com.eldatia.cloudintercom.common.entity.http.PartitionEntity;
import com.eldatia.cloudintercom.common.entity.http.RoomsEntity;
import com.eldatia.cloudintercom.common.entity.http.SmartLockEntity;
import com.eldatia.cloudintercom.common.entity.http.SmartLockEntityFirst;
import com.eldatia.cloudintercom.common.entity.http.UnitEntity;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.mvp.contract.smartlock.LockManageContract;
import com.eldatia.cloudintercom.mvp.presenter.smartlock.LockManagePresenter;
import com.eldatia.cloudintercom.ui.widget.AddressPicker;
import com.eldatia.cloudintercom.ui.widget.SinglePicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view half of the lock-manage contract. The presenter built in getPresenter calls
 * back into the *Suc methods below with list results or with success of update and delete.
 */
public class LockManageActivity extends BaseActivity<ApiService, LockManageContract.ILockManagePresenter, Object> implements LockManageContract.ILockManageView {

    @BindView(R.id.tv_battery_status)
    TextView mTvBatteryStatus;
    @BindView(R.id.iv_battery_status)
    ImageView mIvBatteryStatus;
    @BindView(R.id.rl_battery_status)
    RelativeLayout mRlBatteryStatus;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.tv_community)
    TextView mTvCommunity;
    @BindView(R.id.rl_community)
    RelativeLayout mRlCommunity;
    @BindView(R.id.tv_building_id)
    TextView mTvBuildingId;
    @BindView(R.id.rl_building_id)
    RelativeLayout mRlBuildingId;
    @BindView(R.id.tv_depart_id)
    TextView mTvDepartId;
    @BindView(R.id.rl_depart_id)
    RelativeLayout mRlDepartId;
    @BindView(R.id.tv_room_id)
    TextView mTvRoomId;
    @BindView(R.id.rl_room_id)
    RelativeLayout mRlRoomId;
    @BindView(R.id.et_lock_name)
    EditText mEtLockName;
    @BindView(R.id.rl_lock_name)
    RelativeLayout mRlLockName;
    @BindView(R.id.tv_snid)
    TextView mTvSnid;
    @BindView(R.id.rl_snid)
    RelativeLayout mRlSnid;
    @BindView(R.id.tv_modify_and_save)
    TextView mTvModifyAndSave;
    @BindView(R.id.tv_delete_lock)
    TextView mTvDeleteLock;
    @BindView(R.id.left)
    RelativeLayout mLeft;
    @BindView(R.id.tv_middle)
    TextView mTvMiddle;
    @BindView(R.id.multi_state_view)
    MultiStateView mMultiStateView;
    /**
     * Selects a branch in showAddressPicker (address, community) or showSinglePicker (block, unit,
     * room).
     */
    private static int TYPE_ADRESS = 1, TYPE_COMMUNITY = 2, TYPE_BLOCK = 3, TYPE_UNIT = 4, TYPE_ROOM = 5;
    /**
     * The location ids are kept as strings. After any picker reset, "0" means the level is not
     * chosen yet, and the save checks compare against "0" and "".
     */
    private String mProvinceId;
    private String mCityId;
    private String mDistrictId;
    private String mCommunityId;
    private String mPartitionId;
    private String mBlockId;
    private String mUnitId;
    private String mRoomNo;
    /**
     * At most one of these two entities is set, depending on the extra's runtime type. Every later
     * branch tests smartLockEntity for null to pick which one to read.
     */
    private SmartLockEntity smartLockEntity;
    private SmartLockEntityFirst mSmartLockEntityFirst;
    private GatewayInfo mGatewayInfo;
    /**
     * Null when no "device_info" extra was passed. In that case the battery state shows as not
     * read, the serial uses the entity's own uid, and no device rename happens on save.
     */
    private DeviceInfo mDeviceInfo;

    /**
     * Pauses and resumes the analytics agent's session tracking together with the activity
     * lifecycle.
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
    protected void onExtraBundleReceived(Bundle extras) {
        super.onExtraBundleReceived(extras);
        mDeviceInfo = extras.getParcelable("device_info");
        // If the parcelable is not a SmartLockEntity, it is cast to SmartLockEntityFirst, so the
        // extra is expected to be one of the two.
        if (extras.getParcelable("smart_lock_entity") instanceof SmartLockEntity) {
            smartLockEntity = (SmartLockEntity) extras.getParcelable("smart_lock_entity");
        } else {
            mSmartLockEntityFirst = (SmartLockEntityFirst) extras.getParcelable("smart_lock_entity");
        }
        // Each id is turned into a string from whichever entity is present, so the pickers and
        // updateSmartLock work with the same String form in both cases.
        mProvinceId = String.valueOf(smartLockEntity != null ? smartLockEntity.provinceId : mSmartLockEntityFirst.provinceId);
        mCityId = String.valueOf(smartLockEntity != null ? smartLockEntity.cityId : mSmartLockEntityFirst.cityId);
        mDistrictId = String.valueOf(smartLockEntity != null ? smartLockEntity.districtId : mSmartLockEntityFirst.districtId);
        mCommunityId = String.valueOf(smartLockEntity != null ? smartLockEntity.communityId : mSmartLockEntityFirst.communityId);
        mPartitionId = String.valueOf(smartLockEntity != null ? smartLockEntity.partitionId : mSmartLockEntityFirst.partitionId);
        mBlockId = String.valueOf(smartLockEntity != null ? smartLockEntity.blockId : mSmartLockEntityFirst.blockId);
        mUnitId = String.valueOf(smartLockEntity != null ? smartLockEntity.unitId : mSmartLockEntityFirst.unitId);
        mRoomNo = String.valueOf(smartLockEntity != null ? smartLockEntity.roomNoId : mSmartLockEntityFirst.roomNoId);
    }

    @Override
    protected MultiStateView getMultiStateView() {
        return findViewById(R.id.multi_state_view);
    }

    @Override
    protected LockManageContract.ILockManagePresenter getPresenter() {
        return new LockManagePresenter(this);
    }

    @Override
    protected void init() {
        mTvMiddle.setText("门锁管理");
        if (smartLockEntity != null) {
            // A nonzero type puts the screen in read-only mode. Save and delete are hidden, the
            // location rows stop responding to clicks, and the name field can no longer take
            // focus.
            if (smartLockEntity.type != 0) {
                mTvModifyAndSave.setVisibility(View.GONE);
                mTvDeleteLock.setVisibility(View.GONE);
                mRlAddress.setClickable(false);
                mRlCommunity.setClickable(false);
                mRlBuildingId.setClickable(false);
                mRlDepartId.setClickable(false);
                mRlRoomId.setClickable(false);
                mEtLockName.setFocusable(false);
                mEtLockName.setFocusableInTouchMode(false);
            }
            mTvAddress.setText(smartLockEntity.provinceName + smartLockEntity.cityName + smartLockEntity.districtName);
            // The community row shows "community/partition" when both names exist, only the
            // community when the partition is null, and nothing when the community is null.
            if (smartLockEntity.communityName != null && smartLockEntity.partitionName != null) {
                mTvCommunity.setText(smartLockEntity.communityName + "/" + smartLockEntity.partitionName);
            } else if (smartLockEntity.communityName != null) {
                mTvCommunity.setText(smartLockEntity.communityName);
            }
            mTvBuildingId.setText(smartLockEntity.blockName);
            mTvDepartId.setText(smartLockEntity.unitName);
            // A room code of null or "0" leaves the room row empty.
            if (smartLockEntity.code != null && !"0".equals(String.valueOf(smartLockEntity.code))) {
                mTvRoomId.setText(String.valueOf(smartLockEntity.code));
            }
            mEtLockName.setText(smartLockEntity.lockName);
            // Every occurrence of the uid text is removed from lockSnid and the uid is appended
            // once. For example, lockSnid "AB12" with uid 12 becomes "AB" + "12" = "AB12", and
            // lockSnid "AB" becomes "AB12". replaceAll reads the uid text as a regular expression.
            if (mDeviceInfo != null) {
                String uid = smartLockEntity.lockSnid.replaceAll(String.valueOf(mDeviceInfo.getUId()), "") + mDeviceInfo.getUId();
                mTvSnid.setText(uid);
            } else {
                String uid = smartLockEntity.lockSnid.replaceAll(String.valueOf(smartLockEntity.uid), "") + smartLockEntity.uid;
                mTvSnid.setText(uid);
            }
        } else {
            // This is the same filling logic as the branch above, but for a SmartLockEntityFirst.
            // The only difference in read-only mode is that the name field is also made
            // non-clickable.
            if (mSmartLockEntityFirst.type != 0) {
                mTvModifyAndSave.setVisibility(View.GONE);
                mTvDeleteLock.setVisibility(View.GONE);
                mRlAddress.setClickable(false);
                mRlCommunity.setClickable(false);
                mRlBuildingId.setClickable(false);
                mRlDepartId.setClickable(false);
                mRlRoomId.setClickable(false);
                mEtLockName.setClickable(false);
                mEtLockName.setFocusable(false);
                mEtLockName.setFocusableInTouchMode(false);
            }
            mTvAddress.setText(mSmartLockEntityFirst.provinceName + mSmartLockEntityFirst.cityName + mSmartLockEntityFirst.districtName);
            if (mSmartLockEntityFirst.communityName != null && mSmartLockEntityFirst.partitionName != null) {
                mTvCommunity.setText(mSmartLockEntityFirst.communityName + "/" + mSmartLockEntityFirst.partitionName);
            } else if (mSmartLockEntityFirst.communityName != null) {
                mTvCommunity.setText(mSmartLockEntityFirst.communityName);
            }
            mTvBuildingId.setText(mSmartLockEntityFirst.blockName);
            mTvDepartId.setText(mSmartLockEntityFirst.unitName);
            if (mSmartLockEntityFirst.code != null && !"0".equals(String.valueOf(mSmartLockEntityFirst.code))) {
                mTvRoomId.setText(String.valueOf(mSmartLockEntityFirst.code));
            }
            mEtLockName.setText(mSmartLockEntityFirst.lockName);
            // Same serial rule as above: the uid is stripped from lockSnid and then appended once
            // at the end.
            if (mDeviceInfo != null) {
                String s = mSmartLockEntityFirst.lockSnid.replaceAll(String.valueOf(mDeviceInfo.getUId()), "") + mDeviceInfo.getUId();
                mTvSnid.setText(s);
            } else {
                String s = mSmartLockEntityFirst.lockSnid.replaceAll(String.valueOf(mSmartLockEntityFirst.uid), "") + mSmartLockEntityFirst.uid;
                mTvSnid.setText(s);
            }
        }
        if (mDeviceInfo != null) {
            // Reads the status as a binary string; when it has at least four digits, the fourth
            // digit from the right is checked. Example: status 24 gives "11000", the fourth from
            // the right is '1', so the low-voltage state is shown. Status 8 gives "1000", whose
            // fourth digit from the right is also '1'. Fewer than four digits counts as normal.
            String deviceStatus = Integer.toBinaryString(mDeviceInfo.getDeviceStatus());
            // When four or more digits are present and the fourth digit from the right is '0', no
            // branch sets the battery text or icon.
            if (deviceStatus.length() < 4) {
                mTvBatteryStatus.setText("正常");
                mTvBatteryStatus.setTextColor(getResources().getColor(R.color.green));
                mIvBatteryStatus.setImageResource(R.drawable.lock_icon_right_3x);
            } else {
                if (deviceStatus.charAt(deviceStatus.length() - 4) == '1') {
                    mTvBatteryStatus.setText("低电压");
                    mTvBatteryStatus.setTextColor(getResources().getColor(R.color.red));
                    mIvBatteryStatus.setImageResource(R.drawable.lock_icon_wrong_3x);
                }
            }
        } else {
            mTvBatteryStatus.setText("电压状态未获取");
            mTvBatteryStatus.setTextColor(getResources().getColor(R.color.red));
            mIvBatteryStatus.setImageResource(R.drawable.lock_icon_wrong_3x);
        }
        // The disposable returned by the presenter's initial load is handed to addDisposable.
        addDisposable(mPresenter.initData());
    }

    @OnClick({R.id.left, R.id.rl_address, R.id.rl_community, R.id.rl_building_id, R.id.rl_depart_id, R.id.rl_room_id, R.id.rl_lock_name, R.id.tv_modify_and_save, R.id.tv_delete_lock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                onBackPressed();
                break;
            case R.id.rl_address:
                // The region picker starts from its own data, so it gets no JSON.
                showAddressPicker("", TYPE_ADRESS);
                break;
            case R.id.rl_community:
                if (StringUtils.isEmpty(mDistrictId)) {
                    showTip("请选择区域~");
                    return;
                }
                mPresenter.getCommunityPartition(mDistrictId);
                break;
            case R.id.rl_building_id:
                if (StringUtils.isEmpty(mPartitionId)) {
                    showTip("请选择分区~");
                    return;
                }
                mPresenter.getBlockList(mPartitionId);
                break;
            case R.id.rl_depart_id:
                if (StringUtils.isEmpty(mBlockId)) {
                    showTip("请选择楼幢~");
                    return;
                }
                mPresenter.getUnitList(mBlockId);
                break;
            case R.id.rl_room_id:
                if (StringUtils.isEmpty(mUnitId)) {
                    showTip("请选择单元~");
                    return;
                }
                mPresenter.getRoomsList(mUnitId);
                break;
            case R.id.tv_modify_and_save:
                // Saving needs a lock name and a region text. The later checks depend on whether a
                // community is chosen.
                if (StringUtils.isEmpty(mEtLockName.getText().toString())) {
                    showTip("请输入门锁名称~");
                    return;
                }
                if (StringUtils.isEmpty(mTvAddress.getText().toString())) {
                    showTip("请选择区域~");
                    return;
                }
                // With no community ("0" or ""), the lock is saved with only its region. Block,
                // unit and room are sent as they are, without checks.
                if ("0".equals(mCommunityId) || "".equals(mCommunityId)) {
                    if (smartLockEntity != null) {
                        mPresenter.updateSmartLock(String.valueOf(smartLockEntity.gatewayId), String.valueOf(smartLockEntity.lockId), mEtLockName.getText().toString(), mProvinceId, mCityId, mDistrictId, mCommunityId, mPartitionId, mBlockId, mUnitId, mRoomNo);
                    } else {
                        mPresenter.updateSmartLock(String.valueOf(mSmartLockEntityFirst.gatewayId), String.valueOf(mSmartLockEntityFirst.lockId), mEtLockName.getText().toString(), mProvinceId, mCityId, mDistrictId, mCommunityId, mPartitionId, mBlockId, mUnitId, mRoomNo);
                    }
                } else {
                    // With a community chosen, block, unit and room must each be neither "0" nor
                    // "". The first one that fails shows its tip and stops the save.
                    if ("0".equals(mBlockId) || "".equals(mBlockId)) {
                        showTip("请选择楼幢~");
                        return;
                    }
                    if ("0".equals(mUnitId) || "".equals(mUnitId)) {
                        showTip("请选择单元~");
                        return;
                    }
                    if ("0".equals(mRoomNo) || "".equals(mRoomNo)) {
                        showTip("请选择房号~");
                        return;
                    }
                    if (smartLockEntity != null) {
                        // Both branches send the same location fields. Only the gateway and lock
                        // ids come from whichever entity is present.
                        mPresenter.updateSmartLock(String.valueOf(smartLockEntity.gatewayId), String.valueOf(smartLockEntity.lockId), mEtLockName.getText().toString(), mProvinceId, mCityId, mDistrictId, mCommunityId, mPartitionId, mBlockId, mUnitId, mRoomNo);
                    } else {
                        mPresenter.updateSmartLock(String.valueOf(mSmartLockEntityFirst.gatewayId), String.valueOf(mSmartLockEntityFirst.lockId), mEtLockName.getText().toString(), mProvinceId, mCityId, mDistrictId, mCommunityId, mPartitionId, mBlockId, mUnitId, mRoomNo);
                    }
                }
                break;
            case R.id.tv_delete_lock:
                // Delete goes through a confirmation dialog. The presenter is called only from its
                // OK button.
                showDeleteLockDialog();
                break;
            default:
                break;
        }
    }

    private void showDeleteLockDialog() {
        // The dialog cannot be closed with back or by an outside touch, so it ends only through OK
        // or Cancel.
        Dialog dialog = new Dialog(LockManageActivity.this, R.style.default_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(LockManageActivity.this, R.layout.dialog_delete_lock, null);
        view.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lock id comes from whichever entity is present. The dialog is dismissed
                // right after the request is made, before any result comes back.
                if (smartLockEntity != null) {
                    mPresenter.smartLockDelete(String.valueOf(smartLockEntity.lockId));
                } else {
                    mPresenter.smartLockDelete(String.valueOf(mSmartLockEntityFirst.lockId));
                }
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // A transparent window background lets the inflated layout's own shape show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With CENTER gravity, lp.y is an offset from the center, so -100 moves the dialog 100
        // pixels up.
        dialogWindow.setGravity(Gravity.CENTER);
        lp.y = -100;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Only the two types handled below build a picker, and execute is then called on it.
     * districtJson is used only for the community type.
     */
    private void showAddressPicker(String districtJson, int type) {
        AddressPicker picker = null;
        if (TYPE_ADRESS == type) {
            picker = new AddressPicker(this);
            picker.setHideProvince(false);
            picker.setHideCounty(false);
            // Choosing a new region clears every lower level and sets all ids to "0" before the
            // picker opens, so the old selection is gone even if nothing is picked.
            setEmptyText(mTvAddress, mTvCommunity, mTvBuildingId, mTvDepartId, mTvRoomId);
            mProvinceId = "0";
            mCityId = "0";
            mDistrictId = "0";
            mCommunityId = "0";
            mPartitionId = "0";
            mBlockId = "0";
            mUnitId = "0";
            mRoomNo = "0";
            picker.setCallback(new AddressPicker.Callback() {
                @Override
                public void onAddressInitFailed() {
                    showTip("数据初始化失败~");
                }

                @Override
                public void onAddressPicked(Province province, City city, County county) {
                    mProvinceId = province.getAreaId();
                    mCityId = city.getAreaId();
                    mDistrictId = county.getAreaId();
                    mTvAddress.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
                }
            });
        } else if (TYPE_COMMUNITY == type) {
            // The same three-level picker is reused for the community JSON, with the third level
            // hidden. Its "province" is the community and its "city" is the partition.
            picker = new AddressPicker(this, districtJson);
            picker.setHideProvince(false);
            picker.setHideCounty(true);
            // The community, building, unit and room rows are cleared, but the region is kept.
            setEmptyText(mTvCommunity, mTvBuildingId, mTvDepartId, mTvRoomId);
            mCommunityId = "0";
            mPartitionId = "0";
            mBlockId = "0";
            mUnitId = "0";
            mRoomNo = "0";
            picker.setCallback(new AddressPicker.Callback() {
                @Override
                public void onAddressInitFailed() {
                    showTip("数据初始化失败~");
                }

                @Override
                public void onAddressPicked(Province province, City city, County county) {
                    // Selecting a partition placeholder named "无分区" sets mPartitionId to that
                    // entry's id of 0.
                    mCommunityId = province.getAreaId();
                    mPartitionId = city.getAreaId();
                    mTvCommunity.setText(province.getAreaName() + "/" + city.getAreaName());
                }
            });
        }
        picker.execute();
    }

    @Override
    public void getCommunityPartitionSuc(List<CommunityListEntity> list) {
        if (list == null || list.size() == 0) {
            showTip("该区域暂未有小区~");
            // An empty result shows a tip and resets the lock name to "门锁" without opening a
            // picker.
            mEtLockName.setText("门锁");
        } else {
            JSONArray jsonArray = new JSONArray();
            for (CommunityListEntity item : list) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("areaId", item.communityId);
                jsonObject.put("areaName", item.communityName);
                List<HashMap<String, Object>> partitionList = new ArrayList<>();
                if (item.partitionList != null && item.partitionList.size() > 0) {
                    for (PartitionEntity loopItem : item.partitionList) {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        // A null partition still adds an empty map, so the picker's entries keep
                        // the same order as the partition list.
                        if (loopItem != null) {
                            hashMap.put("areaId", loopItem.id);
                            hashMap.put("areaName", loopItem.name);
                            hashMap.put("counties", new ArrayList<HashMap<String, Object>>());
                        }
                        partitionList.add(hashMap);
                    }
                } else {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("areaId", 0);
                    hashMap.put("areaName", "无分区");
                    hashMap.put("counties", new ArrayList<HashMap<String, Object>>());
                    partitionList.add(hashMap);
                }
                jsonObject.put("cities", partitionList);
                jsonArray.add(jsonObject);
            }
            showAddressPicker(JSON.toJSONString(jsonArray), TYPE_COMMUNITY);
        }
    }

    @Override
    public void getBlockListSuc(List<BlockEntity> list) {
        if (list == null || list.size() == 0) {
            showTip("该分区暂未有楼幢~");
            mEtLockName.setText("门锁");
        } else {
            showSinglePicker(list, TYPE_BLOCK);
        }
    }

    @Override
    public void getUnitListSuc(List<UnitEntity> list) {
        if (list == null || list.size() == 0) {
            showTip("该楼幢暂未有单元~");
            mEtLockName.setText("门锁");
        } else {
            showSinglePicker(list, TYPE_UNIT);
        }
    }

    @Override
    public void getRoomsListSuc(List<RoomsEntity> list) {
        if (list == null || list.size() == 0) {
            showTip("该单元暂未有房间~");
            mEtLockName.setText("门锁");
        } else {
            showSinglePicker(list, TYPE_ROOM);
        }
    }

    @Override
    public void smartLockDeleteSuc() {
        showTip("删除门锁成功~");
        EventBus.getDefault().post(new EventBusEntity("refresh_smart_lock", new Object()));
        finish();
    }

    @Override
    @SuppressLint("WrongThread")
    @WorkerThread
    public void smartLockUpdateSuc() {
        showTip("修改门锁成功~");
        // When a device was passed in, the new name is also written to the device as the bytes of
        // the name string in the platform's default charset. The serial source is released
        // afterwards.
        if (mDeviceInfo != null) {
            App.getInstance().getSerial().ChangeDeviceName(mDeviceInfo, mEtLockName.getText().toString().getBytes());
            App.getInstance().getSerial().releaseSource();
        }
        // Update success posts "refresh_lock_list", a different key from the one delete uses.
        EventBus.getDefault().post(new EventBusEntity("refresh_lock_list", new Object()));
        finish();
    }

    /**
     * The raw list is cast to the entity type that matches type. Picker positions index that list
     * directly because names are added in list order.
     */
    private void showSinglePicker(List list, int type) {
        List<String> names = new ArrayList<>();
        SinglePicker picker = null;
        if (type == TYPE_BLOCK) {
            // Opening the building picker clears building, unit and room and sets their ids to
            // "0". The name is then set from the building text, which is now empty.
            setEmptyText(mTvBuildingId, mTvDepartId, mTvRoomId);
            mBlockId = "0";
            mUnitId = "0";
            mRoomNo = "0";
            mEtLockName.setText(mTvBuildingId.getText().toString());
            mEtLockName.setSelection(mEtLockName.getText().toString().length());
            List<BlockEntity> lists = list;
            for (BlockEntity item : lists) {
                names.add(item.name);
            }
            picker = new SinglePicker<>(this, names);
            picker.setOnItemPickListener(new OnItemPickListener<String>() {

                @Override
                public void onItemPicked(int position, String item) {
                    mTvBuildingId.setText(item);
                    // The chosen building's blockId becomes mBlockId, and the lock name follows
                    // the building text.
                    mBlockId = lists.get(position).blockId;
                    mEtLockName.setText(mTvBuildingId.getText().toString());
                    mEtLockName.setSelection(mEtLockName.getText().toString().length());
                }
            });
        } else if (type == TYPE_UNIT) {
            setEmptyText(mTvDepartId, mTvRoomId);
            mUnitId = "0";
            mRoomNo = "0";
            // Before a unit is picked, the name becomes the building text alone, because the unit
            // row was just cleared.
            mEtLockName.setText(mTvBuildingId.getText().toString() + mTvDepartId.getText().toString());
            mEtLockName.setSelection(mEtLockName.getText().toString().length());
            List<UnitEntity> lists = list;
            for (UnitEntity item : lists) {
                names.add(item.name);
            }
            picker = new SinglePicker<>(this, names);
            picker.setOnItemPickListener(new OnItemPickListener<String>() {

                @Override
                public void onItemPicked(int position, String item) {
                    mTvDepartId.setText(item);
                    mUnitId = lists.get(position).unitId;
                    // After a pick, the name joins building and unit. For example, "3幢" and "2单元"
                    // give "3幢2单元".
                    mEtLockName.setText(mTvBuildingId.getText().toString() + mTvDepartId.getText().toString());
                    mEtLockName.setSelection(mEtLockName.getText().toString().length());
                }
            });
        } else if (type == TYPE_ROOM) {
            setEmptyText(mTvRoomId);
            mRoomNo = "0";
            mEtLockName.setText(mTvBuildingId.getText().toString() + mTvDepartId.getText().toString() + mTvRoomId.getText().toString());
            mEtLockName.setSelection(mEtLockName.getText().toString().length());
            List<RoomsEntity> lists = list;
            for (RoomsEntity item : lists) {
                // Rooms are listed by their code, but the value saved is the room's roomNoId, not
                // the code shown.
                names.add(String.valueOf(item.code));
            }
            picker = new SinglePicker<>(this, names);
            picker.setOnItemPickListener(new OnItemPickListener<String>() {

                @Override
                public void onItemPicked(int position, String item) {
                    mTvRoomId.setText(item);
                    mRoomNo = lists.get(position).roomNoId + "";
                    // The name joins all three levels. For example, "3幢", "2单元" and code 101 give
                    // "3幢2单元101".
                    mEtLockName.setText(mTvBuildingId.getText().toString() + mTvDepartId.getText().toString() + mTvRoomId.getText().toString());
                    mEtLockName.setSelection(mEtLockName.getText().toString().length());
                }
            });
        }
        // The same styling applies to all three picker types. The wheel does not loop and starts
        // at the first entry.
        picker.setSelectedTextColor(getResources().getColor(R.color.colorDefault));
        picker.setSubmitTextColor(getResources().getColor(R.color.colorDefault));
        picker.setUnSelectedTextColor(getResources().getColor(R.color.colorDefault));
        picker.setTopBackgroundColor(getResources().getColor(R.color.grey_light_alpha));
        picker.setPressedTextColor(getResources().getColor(R.color.black));
        picker.setTopLineVisible(false);
        picker.setCanLoop(false);
        picker.setLineVisible(false);
        picker.setShadowVisible(true);
        picker.setSelectedIndex(0);
        picker.setWheelModeEnable(true);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1f);
        picker.show();
    }

    /**
     * Clears each given row's text. The callers pass the level being reopened together with every
     * level below it.
     */
    private void setEmptyText(TextView... args) {
        for (TextView item : args) {
            item.setText("");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_lock_manage;
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshView() {
        return null;
    }

    @Override
    protected void showContentView(Object data) {
    }

}
