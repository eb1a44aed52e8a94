/*
 * Lets the user name a smart lock found through a gateway and tie it to a place, then registers
 * it. The user picks a region first, then community and partition, block, unit and room. Each
 * level is fetched by the presenter using the id of the level above, and the result comes back
 * through a get*Suc callback that opens a picker. Opening any picker clears that level and every
 * level below it, setting their ids to "0". On confirm, the lock and gateway data and all ids go
 * to addSmartLock. On success, addSmartLockSuc renames the device, posts events and closes the
 * screen. onExtraBundleReceived must fill mDeviceInfo and mGatewayInfo before init runs, because
 * both are used without null checks.
 */
package com.eldatia.cloudintercom.ui.activity.smartlock;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.WorkerThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.eldatia.cloudintercom.common.entity.http.UnitEntity;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.mvp.contract.smartlock.LockSetupContract;
import com.eldatia.cloudintercom.mvp.presenter.smartlock.LockSetupPresenter;
import com.eldatia.cloudintercom.ui.widget.AddressPicker;
import com.eldatia.cloudintercom.ui.widget.SinglePicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：锁设置页面
 */
public class LockSetupActivity extends BaseActivity<ApiService, LockSetupContract.ILockSetupPresenter, Object> implements LockSetupContract.ILockSetupView {

    @BindView(R.id.left)
    RelativeLayout mLeft;
    @BindView(R.id.tv_middle)
    TextView mTvMiddle;
    @BindView(R.id.et_lock_name)
    EditText mEtLockName;
    @BindView(R.id.rl_lock_name)
    RelativeLayout mRlLockName;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.tv_snid)
    TextView mTvSnid;
    @BindView(R.id.tv_community)
    TextView mTvCommunity;//所属小区
    @BindView(R.id.rl_community)
    RelativeLayout mRlCommunity;
    @BindView(R.id.tv_building_id)
    TextView mTvBuildingId;//栋 楼幢
    @BindView(R.id.rl_building_id)
    RelativeLayout mRlBuildingId;
    @BindView(R.id.tv_depart_id)
    TextView mTvDepartId;//单元 楼层
    @BindView(R.id.rl_depart_id)
    RelativeLayout mRlDepartId;
    @BindView(R.id.tv_room_id)
    TextView mTvRoomId;//房间
    @BindView(R.id.rl_room_id)
    RelativeLayout mRlRoomId;
    @BindView(R.id.tv_address)
    TextView mTvAddress;//详细地址
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    /**
     * Picker kinds: 1 and 2 are handled by showAddressPicker, and 3 to 5 by showSinglePicker.
     */
    private static int TYPE_ADRESS = 1;//地址picker
    private static int TYPE_COMMUNITY = 2;
    private static int TYPE_BLOCK = 3;
    private static int TYPE_UNIT = 4;
    private static int TYPE_ROOM = 5;
    private DeviceInfo mDeviceInfo;
    private GatewayInfo mGatewayInfo;

    /**
     * Device identifier shown on screen and sent to addSmartLock; it is built once in init.
     */
    private String lockSnid;
    /**
     * The location ids below are null until the region picker first opens. After that, "0" means
     * not chosen, and the confirm button checks for "0" or "".
     */
    private String mCommunityId;//所属小区
    private String mPartitionId;//所属分区
    private String mBlockId;//栋 楼幢
    private String mUnitId;//单元 楼层
    private String mRoomNo;//房间
    private String mProvinceId;
    private String mCityId;
    private String mDistrictId;

    @Override
    public void onPause() {
        super.onPause();
        // Umeng session tracking; each pause call is paired with the resume call in onResume.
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
        // The extras are read under the keys "device_info" and "gateway_info". init uses
        // mDeviceInfo, and confirming uses both objects.
        mDeviceInfo = extras.getParcelable("device_info");
        mGatewayInfo = extras.getParcelable("gateway_info");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_lock_setup;
    }

    @Override
    protected MultiStateView getMultiStateView() {
        return null;
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshView() {
        return null;
    }

    @Override
    protected LockSetupContract.ILockSetupPresenter getPresenter() {
        return new LockSetupPresenter(this);
    }

    /**
     * Left empty because results arrive through the ILockSetupView callbacks below, not through
     * this method.
     */
    @Override
    protected void showContentView(Object result) {

    }

    @Override
    protected void init() {
        mTvMiddle.setText("锁具设置");
        // Device snid and uid are joined, then each literal dot becomes an underscore; for
        // example, snid "A.B" with uid "3" gives "A.B3", then "A_B3".
        lockSnid = mDeviceInfo.getDeviceSnid() + mDeviceInfo.getUId();
        lockSnid = lockSnid.replaceAll("\\.", "_");
        mTvSnid.setText(lockSnid);
        // The subscription returned by initData is handed to addDisposable.
        addDisposable(mPresenter.initData());
    }

    @OnClick({R.id.left, R.id.rl_community, R.id.rl_building_id, R.id.rl_depart_id, R.id.rl_address, R.id.rl_room_id, R.id.tv_ok})
    public void onViewClicked(View view) {
        // Each location row first checks the parent level id and then asks the presenter for the
        // child list; the list arrives in the matching get*Suc callback. StringUtils.isEmpty
        // rejects only null or "", so a reset id of "0" passes this check and is sent to the
        // presenter.
        switch (view.getId()) {
            case R.id.left:
                onBackPressed();
                break;
            case R.id.rl_community://切换小区
                if(StringUtils.isEmpty(mDistrictId)){
                    showTip("请选择区域~");
                }else {
                    // Communities are looked up by district, so the region must have been picked
                    // first.
                    mPresenter.getCommunityPartition(mDistrictId);
                }
                break;
            case R.id.rl_building_id://切换栋 楼幢
                if (StringUtils.isEmpty(mPartitionId)) {
                    showTip("请选择分区~");
                } else {
                    mPresenter.getBlockList(mPartitionId);
                }
                break;
            case R.id.rl_depart_id://切换楼层 单元
                if (StringUtils.isEmpty(mBlockId)) {
                    showTip("请选择楼幢~");
                } else {
                    mPresenter.getUnitList(mBlockId);
                }
                break;
            case R.id.rl_address://切换详细地址
                // The region picker needs no server data and always opens; it clears every
                // location below it.
                showAddressPicker("", TYPE_ADRESS);
                break;
            case R.id.rl_room_id:// 切换：房号
                if (StringUtils.isEmpty(mUnitId)) {
                    showTip("请选择单元~");
                } else {
                    mPresenter.getRoomsList(mUnitId);
                }
                break;
            case R.id.tv_ok://添加门锁

                // Checks run in this order: a non-empty name, then a chosen region (the address
                // text is set only by onAddressPicked). After that, the request either covers the
                // region alone or a full community, block, unit and room path.
                if (StringUtils.isEmpty(mEtLockName.getText().toString())) {
                    showTip("请输入门锁名称~");
                } else if (StringUtils.isEmpty(mTvAddress.getText().toString())) {//如果没有区域选择区域
                    showTip("请选择区域~");
                } else {
                    //判断是否是默认地址
                    if ("0".equals(mCommunityId) || "".equals(mCommunityId)) {
                        // No community was chosen, so the lock is added at region level, and the
                        // community and lower ids still hold their reset "0". The fixed 0 and the
                        // gateway's DevSum are passed as they are.
                        mPresenter.addSmartLock(mGatewayInfo.snid, mGatewayInfo.uname, mGatewayInfo.passwd, mGatewayInfo.ver,
                                lockSnid, mDeviceInfo.getUId(), mEtLockName.getText().toString()
                                , 0, mGatewayInfo.DevSum,
                                mProvinceId, mCityId, mDistrictId, mCommunityId, mPartitionId, mBlockId, mUnitId, mRoomNo);
                        break;
                    } else if ("0".equals(mBlockId) || "".equals(mBlockId)) {
                        showTip("请选择楼幢~");
                    } else if ("0".equals(mUnitId) || "".equals(mUnitId)) {
                        showTip("请选择单元~");
                    } else if ("0".equals(mRoomNo) || "".equals(mRoomNo)) {
                        showTip("请选择房号~");
                    } else {
                        mPresenter.addSmartLock(mGatewayInfo.snid, mGatewayInfo.uname, mGatewayInfo.passwd, mGatewayInfo.ver,
                                lockSnid, mDeviceInfo.getUId(), mEtLockName.getText().toString()
                                , 0, mGatewayInfo.DevSum,
                                mProvinceId, mCityId, mDistrictId, mCommunityId, mPartitionId, mBlockId, mUnitId, mRoomNo);
                        break;
                    }

                }
                break;
        }
    }

    //展示 地址
    private void showAddressPicker(String jsonStr, int type) {
        // Callers pass only TYPE_ADRESS or TYPE_COMMUNITY. The same three-level AddressPicker
        // serves both: it reads the region data for type 1, and the community/partition JSON in
        // jsonStr for type 2.
        AddressPicker picker = null;
        if (TYPE_ADRESS == type) {//弹出地址选择器
            picker = new AddressPicker(this);//默认选择地址，不是小区地址
            picker.setHideProvince(false);
            picker.setHideCounty(false);
            // Labels and ids are cleared before the picker is shown, so dismissing it without a
            // choice still leaves every level unset.
            setEmptyText(mTvAddress, mTvCommunity, mTvBuildingId, mTvDepartId, mTvRoomId);//清空所有地址信息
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
                    // The three area ids come from the picked entries; the label joins the names
                    // with no separator.
                    mProvinceId = province.getAreaId();
                    mCityId = city.getAreaId();
                    mDistrictId = county.getAreaId();
                    mTvAddress.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
                }
            });
        } else if (TYPE_COMMUNITY == type) {//弹出小区、分区选择器
            // The province wheel holds communities, and the city wheel holds that community's
            // partitions. The county wheel is hidden because partitions carry empty county lists.
            picker = new AddressPicker(this, jsonStr);//选择小区，不是默认地址
            picker.setHideProvince(false);
            picker.setHideCounty(true);
            setEmptyText(mTvCommunity, mTvBuildingId, mTvDepartId, mTvRoomId);//清空小区及以下地址信息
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

                @Override//只要小区,分区的id。
                public void onAddressPicked(Province province, City city, County county) {
                    // The community id comes from the province slot and the partition id from the
                    // city slot; the label shows "community/partition".
                    mCommunityId = province.getAreaId();
                    mPartitionId = city.getAreaId();
                    mTvCommunity.setText(province.getAreaName() + "/" + city.getAreaName());
                }
            });
        }

        picker.execute();
    }

    @Override
    public void getCommunityPartitionSuc(List<CommunityListEntity> entities) {
        // With no communities, no picker opens and earlier selections stay as they are; only the
        // lock name is set to the default "门锁".
        if (entities == null || entities.size() == 0) {//无小区
            showTip("该区域暂未有小区~");
            mEtLockName.setText("门锁");//设置默认门锁名称
        } else {//有小区
            // Builds the JSON shape that AddressPicker reads. Each community becomes {areaId,
            // areaName, cities}, and each partition becomes {areaId, areaName, counties: []}.
            JSONArray jsonArrayCommunity = new JSONArray();
            JSONObject jsonObjectCommunity;
            for (CommunityListEntity entity : entities) {
                jsonObjectCommunity = new JSONObject();
                jsonObjectCommunity.put("areaId", entity.communityId);//小区ID
                jsonObjectCommunity.put("areaName", entity.communityName);//小区名

                List<Map<String, Object>> partitionList = new ArrayList<>();//存放一个小区所有的分区
                Map<String, Object> partitionMap;//获得一个小区中每个分区、
                if (entity.partitionList != null && entity.partitionList.size() > 0) {
                    for (PartitionEntity partitionEntity : entity.partitionList) {
                        partitionMap = new HashMap<>();
                        // A null partition entry still adds an empty map to the list, which keeps
                        // the list the same length as partitionList.
                        if (partitionEntity != null) {
                            partitionMap.put("areaId", partitionEntity.id);
                            partitionMap.put("areaName", partitionEntity.name);
                            partitionMap.put("counties", new ArrayList<>());
                        }
                        partitionList.add(partitionMap);
                    }
                } else {//如果分区为空
                    // A community with no partitions gets one placeholder entry (areaId 0, "无分区").
                    // That gives the city wheel an item, so the community can still be picked.
                    partitionMap = new HashMap<>();//如果分区为空，主动new一个分区出来
                    partitionMap.put("areaId", 0);
                    partitionMap.put("areaName", "无分区");
                    partitionMap.put("counties", new ArrayList<>());
                    partitionList.add(partitionMap);
                }
                jsonObjectCommunity.put("cities", partitionList);

                jsonArrayCommunity.add(jsonObjectCommunity);
            }
            // Writes the full community JSON to the error log before showing the picker.
            Log.e("getCommunity :", JSON.toJSONString(jsonArrayCommunity));
            showAddressPicker(JSON.toJSONString(jsonArrayCommunity), TYPE_COMMUNITY);
        }
    }

    @Override
    public void getBlockListSuc(List<BlockEntity> entities) {
        // Same pattern for each level: an empty or null list shows a tip and sets the default name
        // "门锁" without opening a picker.
        if (entities == null || entities.size() == 0) {//没有楼幢时，添加默认门锁名称
            showTip("该分区暂未有楼幢~");
            mEtLockName.setText("门锁");
        } else {//有楼幢
            showSinglePicker(entities, TYPE_BLOCK);
        }
    }

    @Override
    public void getUnitListSuc(List<UnitEntity> entities) {
        if (entities == null || entities.size() == 0) {//没有单元时，添加默认门锁名称
            showTip("该楼幢暂未有单元~");
            mEtLockName.setText("门锁");
        } else {//有单元
            showSinglePicker(entities, TYPE_UNIT);
        }
    }

    @Override
    public void getRoomsListSuc(List<RoomsEntity> entities) {
        if (entities == null || entities.size() == 0) {//没有房间时，添加默认门锁名称
            showTip("该单元暂未有房间~");
            mEtLockName.setText("门锁");
        } else {//有房间
            showSinglePicker(entities, TYPE_ROOM);
        }

    }

    /**
     * Runs after the presenter reports success. The entered name goes to the device through the
     * app's serial object as bytes in the platform default charset, then releaseSource is called.
     * Events keyed "refresh_smart_lock", "finish_lock_list" and "finish_gateway_login" are posted
     * before this screen finishes.
     */
    @WorkerThread
    @SuppressLint("WrongThread")
    @Override
    public void addSmartLockSuc() {
        App.getInstance().getSerial().ChangeDeviceName(mDeviceInfo, mEtLockName.getText().toString().getBytes());
        App.getInstance().getSerial().releaseSource();
        showTip("添加网关锁成功~");
        EventBus.getDefault().post(new EventBusEntity("refresh_smart_lock", new Object()));
        EventBus.getDefault().post(new EventBusEntity("finish_lock_list", new Object()));
        EventBus.getDefault().post(new EventBusEntity("finish_gateway_login", new Object()));
        finish();
    }

    private void showSinglePicker(List list, int type) {

        // The raw list must hold BlockEntity for TYPE_BLOCK, UnitEntity for TYPE_UNIT and
        // RoomsEntity for TYPE_ROOM, because each branch casts its elements to that type. Each
        // branch clears its own level and the ones below, resets their ids to "0", and presets the
        // lock name from the labels still set, before the wheel appears.
        SinglePicker<String> onePicker = null;
        if (type == TYPE_BLOCK) {//显示栋 楼幢 Picker
            setEmptyText(mTvBuildingId, mTvDepartId, mTvRoomId);//清空
            mBlockId = "0";
            mUnitId = "0";
            mRoomNo = "0";
            // mTvBuildingId was just cleared, so this sets the name to "" until a block is picked.
            mEtLockName.setText(mTvBuildingId.getText().toString());//默认门锁命名
            // Puts the cursor at the end of the preset name so the user can keep typing.
            mEtLockName.setSelection(mEtLockName.getText().toString().length());
            //展示集合使用
            List<String> blockList = new ArrayList<>();
            for (BlockEntity blockEntity : (List<BlockEntity>) list) {
                blockList.add(blockEntity.name);
            }
            onePicker = new SinglePicker<>(this, blockList);
            onePicker.setOnItemPickListener(new OnItemPickListener<String>() {
                @Override
                public void onItemPicked(int index, String item) {
                    mTvBuildingId.setText(item);
                    // Labels were added in list order, so the wheel index maps straight back to
                    // the entity it came from.
                    mBlockId = ((BlockEntity) list.get(index)).blockId;
                    mEtLockName.setText(mTvBuildingId.getText().toString());//默认门锁命名
                    mEtLockName.setSelection(mEtLockName.getText().toString().length());
                }
            });
        } else if (type == TYPE_UNIT) {//单元 楼层 picker
            setEmptyText(mTvDepartId, mTvRoomId);//清空
            mUnitId = "0";
            mRoomNo = "0";
            // With block "3栋" kept and the unit label cleared, the name becomes "3栋"; picking
            // "2单元" then makes it "3栋2单元".
            mEtLockName.setText(mTvBuildingId.getText().toString() + mTvDepartId.getText().toString());//默认门锁命名
            mEtLockName.setSelection(mEtLockName.getText().toString().length());
            List<String> unitList = new ArrayList<>();
            for (UnitEntity unitEntity : (List<UnitEntity>) list) {
                unitList.add(unitEntity.name);
            }
            onePicker = new SinglePicker<>(this, unitList);
            onePicker.setOnItemPickListener(new OnItemPickListener<String>() {
                @Override
                public void onItemPicked(int index, String item) {
                    mTvDepartId.setText(item);
                    mUnitId = ((UnitEntity) list.get(index)).unitId;
                    mEtLockName.setText(mTvBuildingId.getText().toString() + mTvDepartId.getText().toString());//默认门锁命名
                    mEtLockName.setSelection(mEtLockName.getText().toString().length());
                }
            });
        } else if (type == TYPE_ROOM) {//房间
            setEmptyText(mTvRoomId);//清空
            mRoomNo = "0";
            mEtLockName.setText(mTvBuildingId.getText().toString() + mTvDepartId.getText().toString() + mTvRoomId.getText().toString());//默认门锁命名
            mEtLockName.setSelection(mEtLockName.getText().toString().length());
            List<String> roomList = new ArrayList<>();
            for (RoomsEntity roomsEntity : (List<RoomsEntity>) list) {
                // Rooms show their code as the label, but the id stored on pick is roomNoId.
                roomList.add(String.valueOf(roomsEntity.code));
            }
            onePicker = new SinglePicker<>(this, roomList);
            onePicker.setOnItemPickListener(new OnItemPickListener<String>() {
                @Override
                public void onItemPicked(int index, String item) {
                    mTvRoomId.setText(item);
                    mRoomNo = ((RoomsEntity) list.get(index)).roomNoId;
                    mEtLockName.setText(mTvBuildingId.getText().toString() + mTvDepartId.getText().toString() + mTvRoomId.getText().toString());//默认门锁命名
                    mEtLockName.setSelection(mEtLockName.getText().toString().length());
                }
            });
        }
        // Shared styling for whichever picker a branch built; setSelectedIndex(0) starts the wheel
        // on the first entry.
        onePicker.setSelectedTextColor(getResources().getColor(R.color.colorDefault));//选中颜色
        onePicker.setSubmitTextColor(getResources().getColor(R.color.colorDefault));
        onePicker.setUnSelectedTextColor(getResources().getColor(R.color.colorDefault));//未选中颜色
        onePicker.setTopBackgroundColor(getResources().getColor(R.color.grey_light_alpha));//顶部背景颜色
        onePicker.setPressedTextColor(getResources().getColor(R.color.black));//按下颜色
        onePicker.setTopLineVisible(false);//设置横线是否可见
        onePicker.setCanLoop(false);//设置是否允许循环
        onePicker.setLineVisible(false);//线隐藏或者显示
        onePicker.setShadowVisible(true);//阴影是否可见
        onePicker.setSelectedIndex(0);
        onePicker.setWheelModeEnable(true);//设置当前用户选择模式
        onePicker.setWeightEnable(true);//权重使能屏幕自适应
        onePicker.setWeightWidth(1);//权重
        onePicker.show();
    }

    //清空传入的文本
    private void setEmptyText(TextView... textViews) {
        // Used to clear the labels of a level and the levels below it whenever a picker reopens.
        for (TextView textView : textViews) {
            textView.setText("");
        }
    }
}
