// Stands in for FastBle's com.clj.fastble.BleManager, the app's Bluetooth LE client; the app only sets it up.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

public class BleManager {

    private static final BleManager sInstance = new BleManager();

    private BluetoothAdapter mBluetoothAdapter;

    public static BleManager getInstance() {
        return sInstance;
    }

    /**
     * Takes the device's Bluetooth adapter (none on a device without Bluetooth).
     */
    public void init(Application application) {
        BluetoothManager manager = (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = manager == null ? null : manager.getAdapter();
    }
}
