/*
 * One page of AccessCommunityEntity items for kcommon load-more paging: list overrides
 * ILoadMoreData, total reads the "total" key.
 */
package com.eldatia.locklibrary.common.entity.net

import com.blackflagbin.kcommon.base.ILoadMoreData
import com.google.gson.annotations.SerializedName

data class PageAccessCommunityEntity(
    @SerializedName("list")
    override var list: List<AccessCommunityEntity> = listOf(),
    @SerializedName("total")
    var total: Int = 0,
) : ILoadMoreData
