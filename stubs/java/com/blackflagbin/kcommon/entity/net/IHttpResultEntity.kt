// Stands in for com.blackflagbin.kcommon (the Kotlin MVP framework): the envelope of every answer, unwrapped by
// DefaultTransformer.
package com.blackflagbin.kcommon.entity.net

interface IHttpResultEntity<T> {
    fun isSuccess(): Boolean

    fun getErrorCode(): Int

    fun getErrorMessage(): String

    fun getResult(): T
}
