/*
 * Hands out the main screen's fragments from a static cache that lives as long as the process, so
 * each position is built once and later calls return that same instance.
 */
package com.eldatia.cloudintercom.ui.fragment.factory;

import android.support.v4.app.Fragment;

import com.eldatia.cloudintercom.ui.base.BaseFragment;
import com.eldatia.cloudintercom.ui.fragment.MainFragment;
import com.eldatia.cloudintercom.ui.fragment.MineFragment;

import java.util.HashMap;
import java.util.Map;

public class MainFragmentFactory {

    private static Map<Integer, Fragment> mFragmentMap = new HashMap<>();

    /**
     * Counts cached positions, not available ones: 0 before any getFragment call, 2 after asking
     * for 0 and 1.
     */
    public static int getSize(){
        return mFragmentMap.size();
    }

    public static Fragment getFragment(int position) {

        // 检查容器中是否存在
        if (mFragmentMap.containsKey(position)) {
            return mFragmentMap.get(position);
        }

        BaseFragment fragment = null;

        switch (position) {
            case 0:
                fragment = new MainFragment();
                break;
            case 1:
                fragment = new MineFragment();
                break;

            // Any other position yields null, and that null is cached as well.
            default:
                break;
        }

        // 添加新建的fragment到容器
        mFragmentMap.put(position, fragment);

        return fragment;
    }
}
