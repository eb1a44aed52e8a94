/*
 * Shared string keys for a lock's position and id, plus grouped names for card and signup or
 * access events and for stored user fields; each value equals its constant's name.
 */
package com.eldatia.locklibrary.common.constant

object Constants {
    val CURRENT_LOCK_POSITION = "CURRENT_LOCK_POSITION"
    val LOCK_ID = "LOCK_ID"

    object Event {
        val MAKE_CARD_SUCCESS = "MAKE_CARD_SUCCESS"
        val MAKE_CARD_FAILED = "MAKE_CARD_FAILED"
        val FINISH_SIGNUP_FIRST = "FINISH_SIGNUP_FIRST"
        val FINISH_ACCESS_FIRST = "FINISH_ACCESS_FIRST"
        val FINISH_SIGNUP_SECOND = "FINISH_SIGNUP_SECOND"
        val FINISH_ACCESS_SECOND = "FINISH_ACCESS_SECOND"
    }

    object User {
        val PHONE = "PHONE"
        val AVATAR = "AVATAR"
        val NICK_NAME = "NICK_NAME"
        val TOKEN = "TOKEN"
    }
}
