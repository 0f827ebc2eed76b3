/*
 * Order detail screen started through start with extras for name, order number, time and total
 * charge. onCreate sets the layout and title, then copies the name, order number and time extras
 * into a ServiceOrderDetailModel.
 */
package com.valretec.bskydoctor.main.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.mine.model.ServiceOrderDetailModel;
import com.valretec.utilkit.lib.base.BaseActivity;

public class ServiceOrderDetailActivity extends BaseActivity{

    private ServiceOrderDetailModel orderDetail;


    /**
     * The extra keys here must match those that fillOrderDetail reads; any key the caller leaves
     * out reads back as null.
     */
    public static void start(Context context,String name,String orderNum,String time,String totalCharge){
        Intent intent = new Intent();
        intent.putExtra("name",name);
        intent.putExtra("orderNum",orderNum);
        intent.putExtra("time",time);
        intent.putExtra("totalCharge",totalCharge);
        intent.setClass(context,ServiceOrderDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_order_detail);

        setTitleBarTitle(R.string.oder_detail);
        orderDetail = new ServiceOrderDetailModel();
        fillOrderDetail();
    }

    private void fillOrderDetail(){
        Intent intent = getIntent();
        orderDetail.setOrderNum(intent.getStringExtra("orderNum"));
        orderDetail.setPatientName(intent.getStringExtra("name"));
        orderDetail.setCreateTime(intent.getStringExtra("time"));
    }
}
