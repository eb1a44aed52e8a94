/*
 * Holds a user's phone number and nickname as two mutable non-null strings.
 */
package com.eldatia.locklibrary.common.entity.net

data class UserEntity(
        var userPhone: String,
        var userNickName:String
)
