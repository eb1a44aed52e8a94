package com.eldatia.locklibrary.ui.fragment.factory

import android.support.v4.app.Fragment
import com.eldatia.locklibrary.common.entity.net.RoomInfoEntity
import com.eldatia.locklibrary.ui.fragment.MainLockFragment

/**
 * Keeps one lock page per position, so the smart-lock screen reuses its pages; the app clears it
 * when the user changes community.
 */
object FragmentFactory {
    private val mFragmentMap = HashMap<Int, Fragment>()

    /**
     * Keyed by position only: room is used only when the position has no page yet, hence clearAll
     * on a community change.
     */
    fun getFragment(position: Int, room: RoomInfoEntity): Fragment =
        mFragmentMap.getOrPut(position) { MainLockFragment(room) }

    fun clearAll() {
        mFragmentMap.clear()
    }
}
