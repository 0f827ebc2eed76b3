/*
 * Serves a caller-supplied list of fragments to a ViewPager through FragmentPagerAdapter. Page n
 * is the list's n-th fragment, and the page count is the list size, with the list held by
 * reference.
 */
package com.valretec.bskydoctor.main.workplatform.casign.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ResidentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;


    public ResidentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments=fragments;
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
