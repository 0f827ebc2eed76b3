/*
 * Opens an order detail screen from values that start puts into the intent. initData copies the
 * order number, name and time from the intent into a ServiceOrderDetailModel. The model must be
 * created before initData runs, because initData writes into it.
 */
package com.valretec.bskydoctor.main.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.mine.model.ServiceOrderDetailModel;
import com.valretec.utilkit.lib.base.BaseActivity;

/**
 * 咨询订单详情
 */

public class InquiryOrderDetailActivity extends BaseActivity {

    private ServiceOrderDetailModel orderDetail;

    /**
     * Each value is stored under a fixed key, and initData reads it back under the same key, so
     * the keys in both places must match.
     */
    public static void start(Context context, String name, String orderNum, String time, String charge) {
        Intent mIntent = new Intent();
        mIntent.putExtra("name", name);
        mIntent.putExtra("orderNum", orderNum);
        mIntent.putExtra("time", time);
        mIntent.putExtra("totalCharge", charge);
        mIntent.setClass(context, InquiryOrderDetailActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_order_detail);
        setTitleBarTitle(R.string.oder_detail);
        orderDetail = new ServiceOrderDetailModel();
        initData();
        ButterKnife.bind(this);
    }

    private void initData() {
        Intent intent = getIntent();
        orderDetail.setOrderNum(intent.getStringExtra("orderNum"));
        orderDetail.setPatientName(intent.getStringExtra("name"));
        // A missing extra leaves the matching model field null.
        orderDetail.setCreateTime(intent.getStringExtra("time"));
    }

}
