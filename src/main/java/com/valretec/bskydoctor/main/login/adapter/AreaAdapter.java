/*
 * Lists cities on the registration page by giving RegionAdapter each city's division name; the row
 * layout, binding and clicks all come from the base class.
 */
package com.valretec.bskydoctor.main.login.adapter;

import android.content.Context;

import com.valretec.bskydoctor.main.login.mode.AreaBean;

import java.util.List;

/**
 * 注册页城市列表
 */
public class AreaAdapter extends RegionAdapter<AreaBean.DataBean> {

    public AreaAdapter(Context context, List<AreaBean.DataBean> data) {
        super(context, data);
    }

    @Override
    protected String nameOf(AreaBean.DataBean item) {
        return item.getDivisionName();
    }
}
