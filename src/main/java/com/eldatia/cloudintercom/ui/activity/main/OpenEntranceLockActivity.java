/*
 * Opens a door over Bluetooth LE. It scans for a device whose name equals the door's device code,
 * connects to it, finds a writable characteristic and writes the door's password to it as UTF-8
 * bytes. openLock starts this chain on create and on each tap of the open button, and the scan
 * callback then hands off to the GATT callback. Results are reported through showResult, which
 * re-enables the button and closes the connection. mGatt and mScanner are the shared state, and
 * stopScan and closeGatt reset them.
 */
package com.eldatia.cloudintercom.ui.activity.main;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.http.EntranceCloudEntity;
import com.eldatia.cloudintercom.common.util.AntiShakeUtil;

import java.nio.charset.Charset;

/**
 * 蓝牙开门：在附近找名称为门禁设备编码(deviceCode)的蓝牙设备，连接后把开门密码写入它的可写特征。
 * Started by EntranceActivity with the door as the "entranceCloudEntity" extra.
 */
public class OpenEntranceLockActivity extends AppCompatActivity {

    /**
     * How long to look for the door before giving up.
     */
    private static final long SCAN_TIME_OUT = 10000;

    @BindView(R.id.left)
    RelativeLayout mLeft;
    @BindView(R.id.tv_middle)
    TextView mTvMiddle;
    @BindView(R.id.tv_entrance_name)
    TextView mTvEntranceName;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.bt_open)
    Button mBtOpen;

    private Unbinder mUnbinder;
    private EntranceCloudEntity mEntrance;
    private BluetoothAdapter mAdapter;
    private BluetoothLeScanner mScanner;
    private BluetoothGatt mGatt;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * openLock posts this 10 000 ms after the scan starts, and stopScan removes it, so it only
     * fires when no matching device turned up in time.
     */
    private final Runnable mScanTimeOut = new Runnable() {
        @Override
        public void run() {
            stopScan();
            showResult("未找到门禁设备，请靠近门禁后重试");
        }
    };

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            // The mGatt == null check ignores further matches once a connection has started,
            // because results can still arrive after stopScan; a door with no device code never
            // matches.
            if (mGatt == null && mEntrance.getDeviceCode() != null && mEntrance.getDeviceCode().equals(device.getName())) {
                stopScan();
                mTvStatus.setText("正在连接门禁...");
                mGatt = device.connectGatt(OpenEntranceLockActivity.this, false, mGattCallback);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            stopScan();
            showResult("搜索门禁失败，请重试");
        }
    };

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // A clean disconnect with status GATT_SUCCESS shows nothing; only a drop with an error
            // status is reported.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED && status != BluetoothGatt.GATT_SUCCESS) {
                showResult("连接门禁失败，请重试");
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Picks the first characteristic, in service order, that allows write or
            // write-without-response; the target == null test skips any later matches.
            BluetoothGattCharacteristic target = null;
            for (BluetoothGattService service : gatt.getServices()) {
                for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                    if (target == null && (c.getProperties() & (BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                        target = c;
                    }
                }
            }
            // The status is only checked after the loop; a failed discovery, no writable
            // characteristic and a door without a password all report the same message.
            if (status != BluetoothGatt.GATT_SUCCESS || target == null || mEntrance.getPassword() == null) {
                showResult("开门失败，请重试");
                return;
            }
            target.setValue(mEntrance.getPassword().getBytes(Charset.forName("UTF-8")));
            // false means the write was not started, so no onCharacteristicWrite will follow to
            // report the result.
            if (!gatt.writeCharacteristic(target)) {
                showResult("开门失败，请重试");
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            showResult(status == BluetoothGatt.GATT_SUCCESS ? "开门成功" : "开门失败，请重试");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_entrance_lock);
        mUnbinder = ButterKnife.bind(this);
        mEntrance = (EntranceCloudEntity) getIntent().getSerializableExtra("entranceCloudEntity");
        mTvMiddle.setText("蓝牙开门");
        // Expects the door as the serializable extra; the scan starts straight away, without
        // waiting for a tap.
        mTvEntranceName.setText(mEntrance.getLocation());
        mAdapter = BluetoothAdapter.getDefaultAdapter();
        openLock();
    }

    @OnClick({R.id.left, R.id.bt_open})
    public void onViewClicked(View view) {
        if (AntiShakeUtil.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.left:
                onBackPressed();
                break;
            case R.id.bt_open:
                openLock();
                break;
        }
    }

    private void openLock() {
        // Any connection left from an earlier attempt is closed first, so the mGatt == null check
        // in the scan callback lets the new scan connect.
        closeGatt();
        if (mAdapter == null) {
            showResult("该设备不支持蓝牙");
            return;
        }
        // With Bluetooth off, the button stays enabled and the system is asked to turn Bluetooth
        // on; nothing here retries once it is on, so the user taps open again.
        if (!mAdapter.isEnabled()) {
            mTvStatus.setText("请先打开蓝牙");
            mBtOpen.setEnabled(true);
            startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            return;
        }
        mScanner = mAdapter.getBluetoothLeScanner();
        if (mScanner == null) {
            showResult("请先打开蓝牙");
            return;
        }
        mBtOpen.setEnabled(false);
        mTvStatus.setText("正在搜索门禁...");
        mScanner.startScan(mScanCallback);
        mHandler.postDelayed(mScanTimeOut, SCAN_TIME_OUT);
    }

    private void stopScan() {
        // Removing the timeout here means a match or a scan failure also cancels it; nulling
        // mScanner makes a second call do nothing.
        mHandler.removeCallbacks(mScanTimeOut);
        if (mScanner != null) {
            mScanner.stopScan(mScanCallback);
            mScanner = null;
        }
    }

    private void closeGatt() {
        if (mGatt != null) {
            mGatt.close();
            mGatt = null;
        }
    }

    /**
     * GATT callbacks arrive off the main thread, so the result is shown from the main looper.
     */
    private void showResult(final String message) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // After onDestroy the views are unbound and null, so a post that arrives late does
                // nothing.
                if (mTvStatus == null) return;
                mTvStatus.setText(message);
                mBtOpen.setEnabled(true);
                // The connection is closed after every reported result, success included, so each
                // retry reconnects from a fresh scan.
                closeGatt();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        stopScan();
        closeGatt();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        mUnbinder.unbind();
    }
}
