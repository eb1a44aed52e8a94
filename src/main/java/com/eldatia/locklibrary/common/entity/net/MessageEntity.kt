/*
 * Plain message holder with a type code, text and a Long time, none defaulted.
 */
package com.eldatia.locklibrary.common.entity.net

data class MessageEntity(
    var msgType: Int,
    var msgContent: String,
    var msgTime: Long
)
