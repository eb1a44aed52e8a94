package com.eldatia.locklibrary.common.entity.net

import com.google.gson.annotations.SerializedName

/**
 * 注册、修改住户数据
 */
data class PostSignUpEntity(
        @SerializedName("mobile")
        var mobile: String = "",
        @SerializedName("password")
        var password: String = "",
        @SerializedName("userName")
        var userName: String = "",

        @SerializedName("identityNum")
        var identityNum: String = "",
        @SerializedName("faceImage")
        var faceImage: String = "", //头像
        @SerializedName("idenfrontImage")
        var idenfrontImage: String = "",//身份证正面
        @SerializedName("idenbackImage")
        var idenbackImage: String = "",//身份证反面
        @SerializedName("sex")
        var sex: String = "",

        @SerializedName("birthdate")
        var birthdate: String = "",

        @SerializedName("address")
        var address: String = "",

        @SerializedName("issuingorgan")
        var issuingorgan: String = "",

        @SerializedName("indate")
        var indate: String = "",

        @SerializedName("nationality")
        var nationality: String = "",

        @SerializedName("idenImage")
        var face: String = ""


)
