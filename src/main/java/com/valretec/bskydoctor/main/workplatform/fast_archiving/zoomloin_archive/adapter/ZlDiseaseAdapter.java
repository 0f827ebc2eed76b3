/*
 * Binds each ZlDiseaseItem into a list row by writing its name and its code into two text views,
 * so the layout passed in must contain both ids.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive.mode.ZlDiseaseItem;

import java.util.List;

public class ZlDiseaseAdapter  extends BaseQuickAdapter<ZlDiseaseItem, BaseViewHolder> {


    public ZlDiseaseAdapter(int layoutResId, List<ZlDiseaseItem> data) {
        super(layoutResId, data);

    }

    /**
     * Called by the base adapter for each row as it is shown, with the item at that position.
     */
    @Override
    protected void convert(BaseViewHolder helper, ZlDiseaseItem item) {
        ((TextView) helper.getView(R.id.tv_disease_name)).setText(item.getName());
        ((TextView) helper.getView(R.id.tv_disease_code)).setText(item.getCode());
    }
}
