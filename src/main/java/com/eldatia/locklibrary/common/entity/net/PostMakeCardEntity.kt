package com.eldatia.locklibrary.common.entity.net

import com.google.gson.annotations.SerializedName

/**
 * 创建卡片post
 */
data class PostMakeCardEntity(
        @SerializedName("lockId")
        var lockId: String = "", //必须

        @SerializedName("residentId")
        var residentId: String = "", //住户id

        @SerializedName("permissionId")
        var permissionId: String? = null //门禁权限ID

)
