/*
 * Gson model of a face check result: an integer isPass code and a reason text.
 */
package com.eldatia.locklibrary.common.entity.net

import com.google.gson.annotations.SerializedName

data class FaceDetectEntity(
    @SerializedName("isPass")
    var isPass: Int = 0,
    @SerializedName("reason")
    var reason: String = "",
)
