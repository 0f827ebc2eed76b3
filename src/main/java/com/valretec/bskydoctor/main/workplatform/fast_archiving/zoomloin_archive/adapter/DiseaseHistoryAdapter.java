/*
 * Binds each DiseaseHistoryItem into a list row of three labelled fields (name, description, time)
 * plus a delete icon and an arrow. The type string given at construction chooses the labels and
 * which fields are shown. The view fields are reassigned on every bind, so they only ever point at
 * the row being bound right now. Taps on the delete icon and on the row root are registered as
 * child clicks, so the host tells them apart by view id.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive.adapter;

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

public class DiseaseHistoryAdapter extends BaseQuickAdapter<DiseaseHistoryItem, BaseViewHolder> {
    /**
     * Point at the views of the row most recently passed to convert and are not valid for any
     * other row.
     */
    private RelativeLayout rootLayout;
    private ItemShowTextView nameView, descView, timeView;
    private ImageView deleteView,arrowView;
    /**
     * Set only by the three-argument constructor, to the same list handed to the base adapter.
     */
    private List<DiseaseHistoryItem> items;
    /**
     * Picks the case in convert by comparison with the TYPE_ constants below.
     */
    private String type;

    /**
     * Values accepted for type; any other value, or null, matches no case in convert.
     */
    public static final String TYPE_DISEASE="1001";
    public static final String TYPE_SURGERY="1002";
    public static final String TYPE_TRAUMA="1003";
    public static final String TYPE_BLOOD_TRANS="1004";
    public static final String TYPE_RELATIVE="1005";
    public static final String TYPE_HEREDITY="1006";
    /**
     * This constructor leaves type null, and the bind method then matches no type and only sets
     * the shared content.
     */
    public DiseaseHistoryAdapter(int layoutResId, List<DiseaseHistoryItem> data) {
        super(layoutResId, data);

    }


    public DiseaseHistoryAdapter(int layoutResId, List<DiseaseHistoryItem> data,String type) {
        super(layoutResId, data);
        this.type=type;
        items=data;

    }

    @Override
    protected void convert(BaseViewHolder helper, DiseaseHistoryItem item) {
        rootLayout = (RelativeLayout) helper.getView(R.id.rl_item_root);
        nameView = (ItemShowTextView) helper.getView(R.id.itv_item_name);
        descView = (ItemShowTextView) helper.getView(R.id.itv_item_desc);
        timeView = (ItemShowTextView) helper.getView(R.id.itv_item_time);
        deleteView = (ImageView) helper.getView(R.id.iv_item_delete);
        arrowView=(ImageView) helper.getView(R.id.arrow_right_img);
        helper.addOnClickListener(R.id.iv_item_delete);
        helper.addOnClickListener(R.id.rl_item_root);
        // Default label set before the switch because only the relative case overrides it.
        descView.setLabelName(R.string.disease_name);
        // A null type becomes the empty string because switching on a null String throws
        // NullPointerException, and the empty string matches no case.
        switch (type == null ? "" : type){
            case TYPE_DISEASE:
                nameView.setLabelName(R.string.disease);
                timeView.setLabelName(R.string.diagnose_time);
                // The description row shows only when the disease name equals the localized
                // "other" string or one of two fixed names; equals is called on getDiseaseName, so
                // it must not be null. Example: a name equal to the "other" resource gives
                // VISIBLE, any other name gives GONE.
                if (item.getDiseaseName().equals(mContext.getResources().getString(R.string.other))||TextUtils.equals(item.getDiseaseName(), "恶性肿瘤")||
                        TextUtils.equals(item.getDiseaseName(), "职业病")){
                    descView.setVisibility(View.VISIBLE);
                }else {
                    descView.setVisibility(View.GONE);
                }
                break;
            case TYPE_SURGERY:
                nameView.setLabelName(R.string.surgery);
                // Surgery, trauma and transfusion all reuse the surgery time label.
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
                // For relatives the time field holds the disease text and is labelled as such,
                // while the description holds the "other" detail.
                timeView.setLabelName(R.string.disease);
                descView.setLabelName(R.string.other);
                // Visible when the disease text contains the "other" string anywhere, so a
                // combined selection that includes it also shows the row; getDignoseTime must not
                // be null.
                if (item.getDignoseTime().contains(mContext.getResources().getString(R.string.other))){
                    descView.setVisibility(View.VISIBLE);
                }else {
                    descView.setVisibility(View.GONE);
                }

                break;
            case TYPE_HEREDITY:
                nameView.setLabelName(R.string.heredity);
                // Only the name row stays visible for heredity.
                descView.setVisibility(View.GONE);
                timeView.setVisibility(View.GONE);
                break;
        }
        // Runs after the switch, so every type ends with all three contents set.
        descView.setContent(item.getOtherInfo());
        nameView.setContent(item.getDiseaseName());
        timeView.setContent(item.getDignoseTime());
    }
}
