package com.valretec.bskydoctor.main.workplatform.casign.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.p;
import android.support.v4.app.s;

import java.util.List;

public class ResidentPagerAdapter extends s {

    private List<Fragment> fragments;


    public ResidentPagerAdapter(p fm, List<Fragment> fragments) {
        super(fm);
        this.fragments=fragments;
    }

    /**
     * Page position maps directly to the list index, so the list order is the page order.
     */
    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
