// Stands in for Baidu location's com.baidu.location.LocationClient. The device's position is a setting:
// setDeviceLocation, made by the host.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private static BDLocation sDeviceLocation;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new CopyOnWriteArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    public LocationClient(Context context) {
    }

    /**
     * Stand-in's own: where the device is, as a fix of type BDLocation.TypeGpsLocation or another; null (the
     * start): no fix can be made, reported as BDLocation.TypeCriteriaException.
     */
    public static void setDeviceLocation(BDLocation location) {
        sDeviceLocation = location;
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public LocationClientOption getLocOption() {
        return mOption;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        mListeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Starts locating: a fix goes to the listeners. Nothing happens if already started.
     */
    public void start() {
        if (!mStarted) {
            mStarted = true;
            requestLocation();
        }
    }

    public void stop() {
        mStarted = false;
    }

    public boolean isStarted() {
        return mStarted;
    }

    /**
     * Makes one more fix while started; the listeners get it on the main thread.
     *
     * @return 0 when a fix was asked for, 1 when the client is not started
     */
    public int requestLocation() {
        if (!mStarted) {
            return 1;
        }
        final BDLocation fix = fix();
        for (final BDAbstractLocationListener listener : mListeners) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onReceiveLocation(fix);
                }
            });
        }
        return 0;
    }

    private BDLocation fix() {
        BDLocation fix = new BDLocation();
        BDLocation device = sDeviceLocation;
        if (device == null) {
            fix.setLocType(BDLocation.TypeCriteriaException);
        } else {
            fix.setLocType(device.getLocType());
            fix.setLatitude(device.getLatitude());
            fix.setLongitude(device.getLongitude());
            if (mOption.mIsNeedAddress) {
                fix.setProvince(device.getProvince());
                fix.setCity(device.getCity());
                fix.setDistrict(device.getDistrict());
                fix.setStreet(device.getStreet());
            }
        }
        fix.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        return fix;
    }
}
