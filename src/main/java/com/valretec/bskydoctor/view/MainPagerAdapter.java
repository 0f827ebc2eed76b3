/*
 * Supplies ViewPager pages from a list of TabFragment instances: the page position is the list
 * index, and the page count is the list size.
 */
package com.valretec.bskydoctor.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valretec.bskydoctor.main.TabFragment;

import java.util.List;

class MainPagerAdapter extends FragmentPagerAdapter {
	List<TabFragment>fragments;
	
	public MainPagerAdapter(FragmentManager fm, List<TabFragment> fragments) {
		super(fm);
		// The list is kept by reference, so getCount reflects any later change to the caller's
		// list.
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
