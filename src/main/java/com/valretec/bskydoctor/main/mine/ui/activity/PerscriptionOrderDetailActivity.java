/*
 * Order detail screen started through start with a name, order number and time as intent extras.
 * onCreate sets the layout and title, copies the three extras into a ServiceOrderDetailModel, then
 * binds the five TextViews and calls setupViews.
 */
package com.valretec.bskydoctor.main.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.mine.model.ServiceOrderDetailModel;
import com.valretec.utilkit.lib.base.BaseActivity;

public class PerscriptionOrderDetailActivity extends BaseActivity{

    @BindView(R.id.tv_unit_charge)TextView tv_unit_charge;//药品单价
    @BindView(R.id.tv_persc_doctor_name)TextView tv_persc_doctor_name;//开方医师
    @BindView(R.id.tv_per_create_time)TextView tv_per_create_time;//开方时间
    @BindView(R.id.tv_num)TextView tv_num;//数量 总额
    @BindView(R.id.tv_commodity_total_charge)TextView tv_commodity_total_charge;

    /**
     * Built in onCreate and filled only from the starting intent's extras.
     */
    private ServiceOrderDetailModel orderDetail;


    /**
     * The extra keys "name", "orderNum" and "time" must match those read in fillOrderDetail.
     */
    public static void start(Context context,String name,String orderNum,String time){
        Intent intent = new Intent();
        intent.putExtra("name",name);
        intent.putExtra("orderNum",orderNum);
        intent.putExtra("time",time);
        intent.setClass(context,PerscriptionOrderDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perscription_order_detail);

        setTitleBarTitle(R.string.oder_detail);
        orderDetail = new ServiceOrderDetailModel();
        // Reads only the intent, so it can run before ButterKnife.bind; any step that touches the
        // TextViews must come after the bind.
        fillOrderDetail();

        ButterKnife.bind(this);
        setupViews();
    }

    private void fillOrderDetail(){
        Intent intent = getIntent();
        // An extra that the caller did not put comes through as null.
        orderDetail.setOrderNum(intent.getStringExtra("orderNum"));
        orderDetail.setPatientName(intent.getStringExtra("name"));
        orderDetail.setCreateTime(intent.getStringExtra("time"));
    }

    private void setupViews(){
    }
}
