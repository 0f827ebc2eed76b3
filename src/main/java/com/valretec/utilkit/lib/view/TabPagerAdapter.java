/*
 * Hands MainTabView's fragments to the pager by index; FragmentPagerAdapter asks getItem for a
 * page only when the FragmentManager holds no fragment for that position.
 */
package com.valretec.utilkit.lib.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valretec.utilkit.lib.base.BaseFragment;

import java.util.List;

/**
 * The pages of MainTabView: one fragment a page, in list order.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept as given: list position i is page i, and the list's size is the page count.
     */
    private List<BaseFragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
