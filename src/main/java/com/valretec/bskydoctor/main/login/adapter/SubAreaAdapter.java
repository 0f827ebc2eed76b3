/*
 * Lists the districts under a chosen city on the registration page; it takes an AreaBean city's
 * children and shows each one's division name through RegionAdapter.
 */
package com.valretec.bskydoctor.main.login.adapter;

import android.content.Context;

import com.valretec.bskydoctor.main.login.mode.AreaBean;

import java.util.List;

/**
 * 注册页区县列表
 */
public class SubAreaAdapter extends RegionAdapter<AreaBean.DataBean.ChildrenBean> {

    public SubAreaAdapter(Context context, List<AreaBean.DataBean.ChildrenBean> data) {
        super(context, data);
    }

    @Override
    protected String nameOf(AreaBean.DataBean.ChildrenBean item) {
        return item.getDivisionName();
    }
}
