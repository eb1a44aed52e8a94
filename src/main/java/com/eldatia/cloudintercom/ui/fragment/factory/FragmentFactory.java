/*
 * Builds each fragment once per position and caches it in a static map, so later requests for the
 * same position return the same instance.
 */
package com.eldatia.cloudintercom.ui.fragment.factory;

import android.support.v4.app.Fragment;

import com.eldatia.cloudintercom.ui.fragment.MainFragment;
import com.eldatia.cloudintercom.ui.fragment.MineFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 用map缓存已创建的Fragment
 */

public class FragmentFactory {
    /**
     * Static, so the cache is shared by all callers for the life of the class.
     */
    private static Map<Integer,Fragment> mFragmentMap = new HashMap<>();

    /**
     * Counts positions requested so far, not a fixed page count.
     */
    public static int getSize(){
        return mFragmentMap.size();
    }

    public static Fragment getFragment(int position){
        Fragment fragment = null;
        if (mFragmentMap.containsKey(position)){
            fragment = mFragmentMap.get(position);
        }else {
            switch (position){
                case 0:
                    fragment = new MainFragment();
                    break;
                case 1:
                    fragment = new MineFragment();
                    break;
            }
            // Any position other than 0 or 1 stores null here, so later calls return that cached
            // null.
            mFragmentMap.put(position,fragment);
        }
        return fragment;
    }


}
