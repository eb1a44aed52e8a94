/*
 * Pages one fragment per room, building each page through FragmentFactory from its position and
 * room and using roomName as the page title.
 */
package com.eldatia.locklibrary.ui.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.eldatia.locklibrary.common.entity.net.RoomInfoEntity
import com.eldatia.locklibrary.ui.fragment.factory.FragmentFactory

class MainLockPagerAdapter(fm: FragmentManager, private var list : List<RoomInfoEntity>) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        // FragmentPagerAdapter calls this only for positions whose fragment the manager does not
        // yet hold, so each page is built once and then reused.
        return FragmentFactory.getFragment(position, list.get(position))
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return list.get(position).roomName
    }
}
