/*
 * Binds one row of a medical-history list that is shared by six kinds of history. The kind is
 * chosen by the type code given at construction. For each row, convert first picks the labels and
 * sets which description and time views are visible for that kind, then fills in the name,
 * description and time text.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.DiseaseHistoryItem;
import com.valretec.bskydoctor.view.ItemShowTextView;

import java.util.List;

/**
 * 功能描述： 适用于疾病史、手术史、创伤史、输血史、家族史、遗传史
 */
public class DiseaseHistoryAdapter extends BaseQuickAdapter<
        DiseaseHistoryItem, BaseViewHolder> {

    /**
     * These view fields are reassigned on every convert call, so they only hold the views of the
     * row bound last.
     */
    private RelativeLayout rootLayout;
    private ItemShowTextView nameView;
    private ItemShowTextView descView;
    private ItemShowTextView timeView;
    private ImageView deleteView;

    public static final String TYPE_DISEASE = "1001"; // 疾病史
    public static final String TYPE_SURGERY = "1002"; // 手术史
    public static final String TYPE_TRAUMA = "1003"; // 创伤史
    public static final String TYPE_BLOOD_TRANS = "1004"; // 输血史
    public static final String TYPE_RELATIVE = "1005"; // 家族史
    public static final String TYPE_HEREDITY = "1006"; // 遗传史

    /**
     * Selects the switch branch in convert and must not be null, because a switch on a null String
     * throws NullPointerException.
     */
    private String type;
    private List<DiseaseHistoryItem> items;


    /**
     * Leaves type null, so convert cannot bind rows made through this constructor.
     */
    public DiseaseHistoryAdapter(int layoutResId, List<DiseaseHistoryItem> data) {
        super(layoutResId, data);
    }

    public DiseaseHistoryAdapter(int layoutResId, List<DiseaseHistoryItem> data, String type) {
        super(layoutResId, data);
        this.type = type;
        this.items = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiseaseHistoryItem item) {
        rootLayout = helper.getView(R.id.rl_item_root);
        nameView = helper.getView(R.id.itv_item_name);
        descView = helper.getView(R.id.itv_item_desc);
        timeView = helper.getView(R.id.itv_item_time);
        deleteView = helper.getView(R.id.iv_item_delete);
        // Taps on the delete icon go to the adapter's child-click listener, with the row position
        // included.
        helper.addOnClickListener(R.id.iv_item_delete);

        // This default description label is replaced only in the family-history branch.
        descView.setLabelName(R.string.disease_name);
        switch (type){
            case TYPE_DISEASE:
                nameView.setLabelName(R.string.disease);
                timeView.setLabelName(R.string.diagnose_time);
                // The description is shown only when the disease name equals the localized "other"
                // string exactly. For example, the name "other" shows it, while "other disease"
                // hides it.
                if (item.getDiseaseName().equals(mContext.getResources().getString(R.string.other))) {
                    descView.setVisibility(View.VISIBLE);
                } else {
                    descView.setVisibility(View.GONE);
                }
                break;
            // Surgery, trauma and transfusion all label the date row with the surgery-time string
            // and leave visibility as it is.
            case TYPE_SURGERY:
                nameView.setLabelName(R.string.surgery);
                timeView.setLabelName(R.string.surgery_time);
                break;
            case TYPE_TRAUMA:
                nameView.setLabelName(R.string.traume);
                timeView.setLabelName(R.string.surgery_time);
                break;
            case TYPE_BLOOD_TRANS:
                nameView.setLabelName(R.string.blood_trans);
                timeView.setLabelName(R.string.surgery_time);
                break;
            case TYPE_RELATIVE:
                nameView.setLabelName(R.string.relative);
                timeView.setLabelName(R.string.disease);
                descView.setLabelName(R.string.other);
                // For family history the time field holds disease text, and the description shows
                // when it contains "other". An empty value hides the description.
                if(!TextUtils.isEmpty(item.getDignoseTime())){
                    if (item.getDignoseTime().contains(mContext.getResources().getString(R.string.other))) {
                        descView.setVisibility(View.VISIBLE);
                    } else {
                        descView.setVisibility(View.GONE);
                    }
                } else {
                    descView.setVisibility(View.GONE);
                }
                break;
            // Hereditary history shows only the name row, with both the description and the time
            // row hidden.
            case TYPE_HEREDITY:
                nameView.setLabelName(R.string.heredity);
                descView.setVisibility(View.GONE);
                timeView.setVisibility(View.GONE);
                break;
        }

        // Text is written to all three views whatever their visibility, so a hidden view still
        // holds the row's value.
        if(item != null){
            descView.setContent(item.getOtherInfo());
            nameView.setContent(item.getDiseaseName());
            timeView.setContent(item.getDignoseTime());
        }
    }
}
