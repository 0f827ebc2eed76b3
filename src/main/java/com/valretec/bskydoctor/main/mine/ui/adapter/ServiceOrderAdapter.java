/*
 * Fills each service-order row from a ServiceOrderModel, using the item_mine_order_service layout
 * that InquiryOrderAdapter also uses. convert looks up the row's seven views through the holder
 * and sets the order number, charge, name, count, time, sex icon and head image from the model.
 */
package com.valretec.bskydoctor.main.mine.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.mine.model.ServiceOrderModel;

import java.util.List;

/**
 * 服务订单Adapter
 */

public class ServiceOrderAdapter extends BaseQuickAdapter<ServiceOrderModel, BaseViewHolder> {

    /**
     * Each convert call overwrites these fields, so they refer only to the row bound most
     * recently.
     */
    private TextView mNameView;
    private TextView mChargeView;
    private TextView mOrderNumView;
    private TextView mPlaceTimeView;
    private TextView mAgeView;
    private ImageView mHeadImgView;
    private ImageView mSexImgView;

    public ServiceOrderAdapter(List<ServiceOrderModel> datas) {
        super(R.layout.item_mine_order_service, datas);

    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceOrderModel item) {
        mOrderNumView = helper.getView(R.id.tv_item_order_num);
        mChargeView = helper.getView(R.id.tv_item_order_charge);
        mNameView = helper.getView(R.id.tv_item_name);
        mAgeView = helper.getView(R.id.tv_item_age);
        mPlaceTimeView = helper.getView(R.id.tv_item_place_time);
        mHeadImgView = helper.getView(R.id.iv_item_head_img);
        mSexImgView = helper.getView(R.id.iv_item_sex);
        mOrderNumView.setText("订单编号:" + item.getOrderNum());
        // The charge is shown after "￥" exactly as given, with no formatting; for example, 20
        // shows as "￥20".
        mChargeView.setText("￥" + item.getCharge());
        mNameView.setText(item.getName());
        // Concatenating with "" turns the count into text; a null count shows as "null".
        mAgeView.setText("" + item.getCount());
        mPlaceTimeView.setText(item.getTime());
        mSexImgView.setImageDrawable(item.getIcon());
        mHeadImgView.setImageDrawable(item.getImage());
    }
}
