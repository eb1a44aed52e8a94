package com.eldatia.locklibrary.common.entity.net

import com.google.gson.annotations.SerializedName

/**
 * 开锁post
 */
data class PostOpenLockEntity(
        @SerializedName("faceUrl")
        var faceUrl: String = "", //人脸图片地址

        @SerializedName("residentId")
        var permissionId: String = "", //以 residentId 提交

        @SerializedName("lockId")
        var lockId: String = "" //必须

)
