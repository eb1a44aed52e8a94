// Stands in for the zigbee gateway client com.eltezo.zllctl.Serial, which talks to a gateway device through the
// gateway maker's cloud. The gateways are a setting: the host adds them (Serial.addGateway). Their answers go out as
// the broadcasts the app listens for (com.eltezo.zllctl.constants.Constants).
package com.eltezo.zllctl;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.eltezo.zllctl.constants.Constants;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Serial {

    /**
     * Stand-in's own: one gateway device as the host sets it up.
     */
    public static class Gateway {
        public final String account;
        public final String password;
        public final String snid;
        public final String version;
        /**
         * An offline gateway takes the login (the cloud does) but reports nothing.
         */
        public volatile boolean online = true;
        public final List<DeviceInfo> devices = new CopyOnWriteArrayList<>();
        /**
         * Door lock uid to the password that opens it.
         */
        public final Map<Integer, String> lockPasswords = new ConcurrentHashMap<>();
        /**
         * The door locks woken at their panel: only they take remote commands.
         */
        public final Set<Integer> activeLocks = ConcurrentHashMap.newKeySet();
        /**
         * The uids of the locks opened so far, in order.
         */
        public final List<Integer> opened = new CopyOnWriteArrayList<>();
        /**
         * The 6-byte XOR key the app encrypts a lock password with (InputSmartLockPwdModel).
         */
        public byte[] key = new byte[6];

        public Gateway(String account, String password, String snid, String version) {
            this.account = account;
            this.password = password;
            this.snid = snid;
            this.version = version;
        }

        DeviceInfo find(int uid) {
            for (DeviceInfo device : devices) {
                if (device.getUId() == uid) {
                    return device;
                }
            }
            return null;
        }
    }

    private static final Map<String, Gateway> sGateways = new ConcurrentHashMap<>();

    private Context mContext;
    private volatile Gateway mConnected;

    /**
     * Stand-in's own: a gateway that can be logged in to with its account and password.
     */
    public static void addGateway(Gateway gateway) {
        sGateways.put(gateway.account, gateway);
    }

    /**
     * Stand-in's own: takes every gateway away.
     */
    public static void clearGateways() {
        sGateways.clear();
    }

    public void setmContext(Context context) {
        mContext = context;
    }

    /**
     * Logs in to a gateway (blocking; not on the main thread).
     *
     * @return above 0 when connected, -2 for a wrong account or password
     */
    public int connectRemoteZll(String account, String pwd) {
        releaseSource();
        Gateway gateway = account == null ? null : sGateways.get(account);
        if (gateway == null || !gateway.password.equals(pwd)) {
            return -2;
        }
        mConnected = gateway;
        return 1;
    }

    /**
     * The gateway answers with Constants.ACTION_GET_GATEWAYINFO.
     */
    public void getGateWayInfo() {
        Gateway gateway = online();
        if (gateway != null) {
            GatewayInfo info = new GatewayInfo();
            info.snid = gateway.snid;
            info.uname = gateway.account;
            info.passwd = gateway.password;
            info.ver = gateway.version;
            info.DevSum = gateway.devices.size();
            send(new Intent(Constants.ACTION_CALLBACK).putExtra("Type", Constants.ACTION_GET_GATEWAYINFO)
                    .putExtra("mGatewayInfo", info));
        }
    }

    /**
     * The gateway answers with one Constants.ACTION_NEW_DEVICE per device.
     */
    public void getDevices() {
        Gateway gateway = online();
        if (gateway != null) {
            for (DeviceInfo device : gateway.devices) {
                sendDevice(device);
            }
        }
    }

    /**
     * The lock answers whether it takes remote commands now (it was woken at its panel):
     * Constants.ACTION_UPDATE_DOOR_LOCK_CONTROL_STATE with attribute 0x12 of cluster 0, 1 or 0.
     */
    public void GetControlableState(DeviceInfo lock) {
        Gateway gateway = online();
        if (gateway != null && gateway.find(lock.getUId()) != null) {
            DeviceInfo report = new DeviceInfo();
            report.setUId(lock.getUId());
            report.setClusterId((short) 0x00);
            report.setAttribID((short) 0x12);
            report.setSensordata(gateway.activeLocks.contains(lock.getUId()) ? 1 : 0);
            send(new Intent(Constants.ACTION_UPDATE_DOOR_LOCK_CONTROL_STATE).putExtra("updateData", (Parcelable) report));
        }
    }

    /**
     * Opens (state 1) an awake lock when the encrypted password is the lock's; the lock then reports the opening with
     * Constants.ACTION_UPDATE_DOOR_LOCK_DATA.
     */
    public void setGatedoorState(DeviceInfo lock, int state, byte[] encryptedPwd) {
        Gateway gateway = online();
        int uid = lock.getUId();
        if (gateway == null || state != 1 || !gateway.activeLocks.contains(uid)) {
            return;
        }
        String expected = gateway.lockPasswords.get(uid);
        byte[] pwd = new byte[encryptedPwd.length];
        for (int i = 0; i < pwd.length; i++) {
            pwd[i] = (byte) (encryptedPwd[i] ^ gateway.key[i % gateway.key.length]);
        }
        if (expected != null && expected.equals(new String(pwd, StandardCharsets.UTF_8))) {
            gateway.opened.add(uid);
            send(new Intent(Constants.ACTION_UPDATE_DOOR_LOCK_DATA).putExtra("doorlockuid", uid)
                    .putExtra("doorlockdata", state));
        }
    }

    /**
     * Renames a device; the gateway reports it again with Constants.ACTION_NEW_DEVICE.
     */
    public void ChangeDeviceName(DeviceInfo device, byte[] name) {
        Gateway gateway = online();
        DeviceInfo own = gateway == null ? null : gateway.find(device.getUId());
        if (own != null) {
            own.setDeviceName(new String(name, StandardCharsets.UTF_8));
            sendDevice(own);
        }
    }

    /**
     * Closes the connection to the gateway.
     */
    public void releaseSource() {
        mConnected = null;
    }

    private Gateway online() {
        Gateway gateway = mConnected;
        return gateway != null && gateway.online ? gateway : null;
    }

    private void sendDevice(DeviceInfo device) {
        Parcel parcel = Parcel.obtain();
        device.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        DeviceInfo copy = DeviceInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        send(new Intent(Constants.ACTION_CALLBACK).putExtra("Type", Constants.ACTION_NEW_DEVICE)
                .putExtra("dinfo", (Parcelable) copy));
    }

    private void send(Intent intent) {
        if (mContext != null) {
            mContext.sendBroadcast(intent);
        }
    }
}
