/*
 * Keeps the message screen's list fragments, cloud messages at position 0 and smart-lock messages
 * at 1, in a static map. Each one is created on its first request and the same instance is reused
 * after that.
 */
package com.eldatia.cloudintercom.ui.fragment.factory;

import android.support.v4.app.Fragment;

import com.blackflagbin.common.base.BaseRefreshAndLoadMoreFragment;
import com.eldatia.cloudintercom.ui.fragment.CloudMsgFragment;
import com.eldatia.cloudintercom.ui.fragment.SmartLockMsgFragment;

import java.util.HashMap;
import java.util.Map;

public class MsgFragmentFactory {

    private static Map<Integer, Fragment> mFragmentMap = new HashMap<>();

    /**
     * Reports only the positions requested so far, including any that were mapped to null.
     */
    public static int getSize(){
        return mFragmentMap.size();
    }

    public static Fragment getFragment(int position) {

        // 检查容器中是否存在
        if (mFragmentMap.containsKey(position)) {
            return mFragmentMap.get(position);
        }

        BaseRefreshAndLoadMoreFragment fragment = null;

        switch (position) {
            case 0:
                fragment = new CloudMsgFragment();
                break;
            case 1:
                fragment = new SmartLockMsgFragment();
                break;

            // Positions other than 0 and 1 store null in the map, so later calls for them return
            // null from the cache.
            default:
                break;
        }

        // 添加新建的fragment到容器
        mFragmentMap.put(position, fragment);

        return fragment;
    }
}
