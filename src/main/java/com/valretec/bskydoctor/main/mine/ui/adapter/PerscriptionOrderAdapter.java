/*
 * Fills each prescription-order row from a PerscriptionOrderModel, using BaseQuickAdapter with the
 * item_mine_order_perscrption layout. convert looks up each view through the row's holder and
 * writes in the order number, head image, name, sex icon, count and time; no charge is shown.
 */
package com.valretec.bskydoctor.main.mine.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.mine.model.PerscriptionOrderModel;

import java.util.List;

/**
 * 处方订单Adapter
 */

public class PerscriptionOrderAdapter extends BaseQuickAdapter<PerscriptionOrderModel, BaseViewHolder> {

    public PerscriptionOrderAdapter(List<PerscriptionOrderModel> datas) {
        super(R.layout.item_mine_order_perscrption, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, PerscriptionOrderModel item) {
        TextView orderNumView = helper.getView(R.id.tv_item_order_num);
        // Order number 1001 shows as "订单编号:1001".
        orderNumView.setText("订单编号:" + item.getOrderNum());
        ImageView headImg = helper.getView(R.id.iv_item_head_img);
        headImg.setImageDrawable(item.getImage());
        TextView nameView = helper.getView(R.id.tv_item_name);
        nameView.setText(item.getName());
        ImageView sexView = helper.getView(R.id.iv_item_sex);
        sexView.setImageDrawable(item.getIcon());
        TextView ageView = helper.getView(R.id.tv_item_age);
        // Concatenating with "" turns the count into text; a null count shows as "null".
        ageView.setText(""+item.getCount());
        TextView timeView = helper.getView(R.id.tv_item_place_time);
        timeView.setText(item.getTime());
    }
}
