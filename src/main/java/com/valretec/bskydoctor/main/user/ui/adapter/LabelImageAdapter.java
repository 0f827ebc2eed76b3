/*
 * Shows a list of drawable resource IDs as icons, one per row, with BaseQuickAdapter handling view
 * holders and binding.
 */
package com.valretec.bskydoctor.main.user.ui.adapter;

import android.widget.ImageView;

import com.valretec.bskydoctor.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 好友人群标签的图标列表
 */
public class LabelImageAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public LabelImageAdapter(int layoutResId, List<Integer> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        ImageView imageView = helper.getView(R.id.iv_lable_icon);
        // Each item is a drawable resource ID and is set straight on the image.
        imageView.setImageResource(item);
    }
}
