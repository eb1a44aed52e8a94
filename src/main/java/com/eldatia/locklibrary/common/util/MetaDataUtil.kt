package com.eldatia.locklibrary.common.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

/**
 * Reads the application's manifest meta-data (e.g. APP_LOGO, a drawable id, and ABOUT_US_NAME).
 */
object MetaDataUtil {
    /**
     * 0 when the key is absent.
     */
    @JvmStatic
    fun getMetaDataInt(context: Context, key: String): Int = metaData(context)?.getInt(key) ?: 0

    /**
     * "" when the key is absent.
     */
    @JvmStatic
    fun getMetaDataString(context: Context, key: String): String = metaData(context)?.getString(key) ?: ""

    /**
     * metaData is null when the manifest has none, which the callers turn into 0 or "". A key
     * holding another type also reads as that default.
     */
    private fun metaData(context: Context): Bundle? =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
}
