/*
 * Gson model mapping the JSON fields unitName and unitId onto name and id.
 */
package com.eldatia.locklibrary.common.entity.net

import com.google.gson.annotations.SerializedName

data class AccessApartmentEntity(@SerializedName("unitName") var name: String, @SerializedName("unitId") var id: String)
