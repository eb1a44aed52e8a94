/*
 * Wraps a server response so the kcommon IHttpResultEntity interface can read the success flag,
 * error code, message and typed data payload through its four getters.
 */
package com.eldatia.locklibrary.common.entity.net

import com.blackflagbin.kcommon.entity.net.IHttpResultEntity

data class HttpResultEntity<T>(
    private var code: Int = 0,
    private var message: String = "",
    private var success: Boolean = false,
    private var data: T
) : IHttpResultEntity<T> {
    override fun isSuccess(): Boolean = success

    override fun getErrorCode(): Int = code

    override fun getErrorMessage(): String = message

    override fun getResult(): T = data
}
