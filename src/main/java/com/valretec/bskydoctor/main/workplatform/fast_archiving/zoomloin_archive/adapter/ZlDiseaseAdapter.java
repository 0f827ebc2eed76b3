package com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive.adapter;

import android.widget.TextView;

import com.a.a.a.a.c_2;
import com.a.a.a.a.e_2;
import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive.mode.ZlDiseaseItem;

import java.util.List;

/**
 * Shows one disease search result per row, with its name and code taken straight from the
 * ZlDiseaseItem.
 */
public class ZlDiseaseAdapter  extends c_2<ZlDiseaseItem, e_2> {


    public ZlDiseaseAdapter(int layoutResId, List<ZlDiseaseItem> data) {
        super(layoutResId, data);

    }

    @Override
    protected void a(e_2 helper, ZlDiseaseItem item) {
        ((TextView) helper.e(R.id.tv_disease_name)).setText(item.getName());
        ((TextView) helper.e(R.id.tv_disease_code)).setText(item.getCode());
    }
}
