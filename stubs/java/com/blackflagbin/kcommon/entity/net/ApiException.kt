// Stands in for com.blackflagbin.kcommon (the Kotlin MVP framework): a failed result, with the server's code and message.
package com.blackflagbin.kcommon.entity.net

class ApiException(val code: Int, val msg: String) : RuntimeException(msg)
