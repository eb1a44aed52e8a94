package com.eldatia.locklibrary.common.util

import android.content.Context
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption

/**
 * The app's one Baidu location client. Results (with province and city) go to the registered
 * listeners.
 */
class LocationService(context: Context) {
    /**
     * Application context, so the long-lived client holds no Activity.
     */
    private val mClient = LocationClient(context.applicationContext)

    /**
     * The option last given to setLocationOption; the default one until then.
     */
    var option: LocationClientOption = getDefaultLocationClientOption()
        private set

    init {
        mClient.setLocOption(option)
    }

    fun registerListener(listener: BDAbstractLocationListener) {
        mClient.registerLocationListener(listener)
    }

    fun unregisterListener(listener: BDAbstractLocationListener) {
        mClient.unRegisterLocationListener(listener)
    }

    /**
     * Takes effect at the next start.
     */
    fun setLocationOption(option: LocationClientOption) {
        // Stopped so the new option is used from the next start on.
        if (mClient.isStarted) mClient.stop()
        this.option = option
        mClient.setLocOption(option)
    }

    /**
     * One high-accuracy fix with the address (province, city) in it.
     */
    fun getDefaultLocationClientOption(): LocationClientOption {
        val option = LocationClientOption()
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
        option.setCoorType("bd09ll")
        // Scan span 0 asks for a single fix per start instead of periodic updates.
        option.setScanSpan(0)
        option.setIsNeedAddress(true)
        option.setOpenGps(true)
        return option
    }

    fun start() {
        // The guards let start and stop be called repeatedly; a running client is not restarted.
        if (!mClient.isStarted) mClient.start()
    }

    fun stop() {
        if (mClient.isStarted) mClient.stop()
    }
}
