// Stands in for com.blackflagbin.kcommon (the Kotlin MVP framework): gives each model the Retrofit service of the
// ApiService class handed to CommonLibrary.init. C (the cache service type) is not used.
package com.blackflagbin.kcommon.base

import com.blackflagbin.kcommon.facade.CommonLibrary

abstract class BaseModel<A, C> {
    @Suppress("UNCHECKED_CAST")
    protected val mApiService: A = CommonLibrary.getInstance().apiService as A
}
