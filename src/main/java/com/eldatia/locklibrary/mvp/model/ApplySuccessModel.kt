/*
 * Binds ApplySuccessContract's model interface to BaseModel with the API and cache services,
 * adding no members of its own.
 */
package com.eldatia.locklibrary.mvp.model

import com.blackflagbin.kcommon.base.BaseModel
import com.eldatia.locklibrary.common.http.ApiService
import com.eldatia.locklibrary.common.http.CacheService
import com.eldatia.locklibrary.mvp.contract.ApplySuccessContract

class ApplySuccessModel : BaseModel<ApiService, CacheService>(), ApplySuccessContract.IApplySuccessModel
