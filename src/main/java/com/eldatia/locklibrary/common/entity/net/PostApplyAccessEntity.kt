/*
 * Describes an access application as Gson maps it: community, block, unit and room identifiers,
 * the user id, and the residence details, each under a JSON key equal to its property name.
 */
package com.eldatia.locklibrary.common.entity.net

import com.google.gson.annotations.SerializedName

/**
 * Every property is a mutable String with a default, so an instance can be created without
 * arguments and filled in field by field.
 */
data class PostApplyAccessEntity(
          @SerializedName("communityId")
          var communityId: String = "",
          @SerializedName("blockId")
          var blockId: String = "",
          @SerializedName("unitId")
          var unitId: String = "",
          @SerializedName("residenceType")
          var residenceType: String = "",//住所性质
          @SerializedName("relationship")
          var relationship: String = "",
          @SerializedName("roomType")
          var roomType: String = "",
          @SerializedName("residenceQualification")
          var residenceQualification: String = "",//资质
          @SerializedName("remark")
          var remark: String = "",//备注
          @SerializedName("userId")
          var userId: String = "",
          @SerializedName("roomNoId")
          var roomNoId: String = "",
          @SerializedName("roomAddress")
          var roomAddress: String = ""
)
