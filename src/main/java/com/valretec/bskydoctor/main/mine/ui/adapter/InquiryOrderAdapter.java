/*
 * Fills each row of the inquiry-order list from an InquiryOrderModel, using BaseQuickAdapter with
 * the item_mine_order_service layout. convert runs for each bound row. It looks up the row's seven
 * views through the holder and writes the model's number, charge, name, count, time and two images
 * into them.
 */
package com.valretec.bskydoctor.main.mine.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.mine.model.InquiryOrderModel;

import java.util.List;

/**
 * 咨询订单Adapter
 */

public class InquiryOrderAdapter extends BaseQuickAdapter<InquiryOrderModel, BaseViewHolder> {
    /**
     * These fields hold only the views of the row bound most recently, since each convert call
     * overwrites them.
     */
    private TextView mNameView;
    private TextView mChargeView;
    private TextView mOrderNumView;
    private TextView mPlaceTimeView;
    private TextView mAgeView;
    private ImageView mHeadImgView;
    private ImageView mSexImgView;

    public InquiryOrderAdapter(List<InquiryOrderModel> datas) {
        super(R.layout.item_mine_order_service, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, InquiryOrderModel item) {
        mOrderNumView = helper.getView(R.id.tv_item_order_num);
        mChargeView = helper.getView(R.id.tv_item_order_charge);
        mNameView = helper.getView(R.id.tv_item_name);
        mAgeView = helper.getView(R.id.tv_item_age);
        mPlaceTimeView = helper.getView(R.id.tv_item_place_time);
        mHeadImgView = helper.getView(R.id.iv_item_head_img);
        mSexImgView = helper.getView(R.id.iv_item_sex);
        // Fixed prefixes are added: order number 1001 shows as "订单编号:1001" and charge 20 as "￥20".
        mOrderNumView.setText("订单编号:" + item.getOrderNum());
        mChargeView.setText("￥" + item.getCharge());
        mNameView.setText(item.getName());
        // Concatenating with "" turns the count into text; a null count shows as "null".
        mAgeView.setText("" + item.getCount());
        mPlaceTimeView.setText(item.getTime());
        mSexImgView.setImageDrawable(item.getIcon());
        mHeadImgView.setImageDrawable(item.getImage());
    }
}
