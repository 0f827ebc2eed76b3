/*
 * Lists streets on the registration page, showing each street's division name through
 * RegionAdapter.
 */
package com.valretec.bskydoctor.main.login.adapter;

import android.content.Context;

import com.valretec.bskydoctor.main.login.mode.StreetBean;

import java.util.List;

/**
 * 注册页街道列表
 */
public class StreetAdapter extends RegionAdapter<StreetBean.DataBean> {

    public StreetAdapter(Context context, List<StreetBean.DataBean> data) {
        super(context, data);
    }

    @Override
    protected String nameOf(StreetBean.DataBean item) {
        return item.getDivisionName();
    }
}
