/*
 * Supplies the pages of a ViewPager. The seven-entry title array fixes the page count, and getItem
 * builds a fresh fragment for each position from HomeFragment, ServiceFragment or MeFragment.
 */
package com.allarel.cn.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.allarel.cn.fragment.HomeFragment;
import com.allarel.cn.fragment.MeFragment;
import com.allarel.cn.fragment.ServiceFragment;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * The array length is the page count. getPageTitle indexes it directly, so any position
     * outside 0–6 throws ArrayIndexOutOfBoundsException.
     */
    private String[] mTitles = new String[]{"首页","发现","进货单","我的","发现","进货单","我的"};

    public MyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 6 and any unmatched position fall through to MeFragment. FragmentPagerAdapter
        // calls this only when it has no fragment yet for that position.
        if (position == 0) {
            return new HomeFragment();
        }else if (position == 1) {
            return new ServiceFragment();
        }else if (position == 2){
            return new MeFragment();
        }else if (position == 3){
            return new MeFragment();
        }else if (position == 4){
            return new ServiceFragment();
        }else if (position == 5){
            return new MeFragment();
        }
        return new MeFragment();
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

}
