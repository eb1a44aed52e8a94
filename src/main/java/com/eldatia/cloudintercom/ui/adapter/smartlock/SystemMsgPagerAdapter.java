/*
 * Supplies a two-tab pager whose titles are fixed by position and whose pages come from
 * MsgFragmentFactory. FragmentPagerAdapter asks getItem only when it has no stored fragment for a
 * position.
 */
package com.eldatia.cloudintercom.ui.adapter.smartlock;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.eldatia.cloudintercom.ui.fragment.factory.MsgFragmentFactory;

public class SystemMsgPagerAdapter extends FragmentPagerAdapter {

    /**
     * The tab count that getCount returns; it is static and not final, so a change here affects
     * every instance of this adapter.
     */
    private static int FRAGMENT_SIZE = 2;

    public SystemMsgPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * 重写这个方法，将设置每个Tab的标题
     * @param position
     * @return
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // A position other than 0 or 1 keeps the empty string as its title.
        String title = "";
        switch (position){
            case 0:
                title = "云对讲";
                break;
            case 1:
                title = "智能锁";
                break;
        }
        return title;
    }

    @Override
    public Fragment getItem(int position) {
        //利用工厂模式得到对应Fragment
        return MsgFragmentFactory.getFragment(position);
    }

    /**
     * @return 返回Fragment数量
     */
    @Override
    public int getCount() {
        return FRAGMENT_SIZE;
    }
}
