/*
 * Holds a registration flag that Gson reads from the isRegistered JSON key.
 */
package com.eldatia.locklibrary.common.entity.net

import com.google.gson.annotations.SerializedName

data class RegisterEntity(
    @SerializedName("isRegistered")
    var isRegistered: Int = 0//0 没有注册 1注册了
)
