package com.eldatia.locklibrary.facade

import android.app.Application
import cn.priderex.authsdk.PriderexAuthSDK
import com.blackflagbin.kcommon.facade.CommonLibrary
import com.eldatia.locklibrary.common.http.ApiService
import com.eldatia.locklibrary.common.util.LocationService

/**
 * The lock module's entry: the app sets it up once in Application.onCreate.
 */
object LockLibrary {
    /**
     * The lock server; CommonLibrary points it at the server.url system property when that is set.
     */
    private const val BASE_URL = "https://lock.service.example/lock/"
    private const val AUTH_APP_ID = "YOUR_AUTH_APP_ID"
    private const val AUTH_APP_KEY = "YOUR_AUTH_APP_KEY"

    private lateinit var mApplication: Application
    private var mLocationService: LocationService? = null

    /**
     * Sets up the module's HTTP layer (onTokenExpired runs when the server rejects the session)
     * and the ID-card SDK that sign-up uses.
     */
    fun setup(application: Application, onTokenExpired: () -> Unit) {
        // Set first: getLocationService reads it, and calling that before setup throws, as
        // mApplication is lateinit.
        mApplication = application
        CommonLibrary.getInstance().init(application, BASE_URL, ApiService::class.java, onTokenExpired)
        // The ID-card SDK needs its context, app id and key set before init.
        val authSdk = PriderexAuthSDK.getInstance()
        authSdk.setContext(application)
        authSdk.setAppId(AUTH_APP_ID)
        authSdk.setAppKey(AUTH_APP_KEY)
        authSdk.init()
    }

    /**
     * Headers every request of the module carries from now on (the user's R-ACCID and R-TOKEN).
     */
    fun setHeaderMap(map: Map<String, String>) {
        // Replaces the whole map, so every header must be passed each time.
        CommonLibrary.getInstance().headerMap = map
    }

    /**
     * The one location service of the app, made on first use.
     */
    fun getLocationService(): LocationService =
        mLocationService ?: LocationService(mApplication).also { mLocationService = it }
}
