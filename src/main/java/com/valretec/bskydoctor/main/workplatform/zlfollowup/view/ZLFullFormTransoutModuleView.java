/*
 * Compound form section that inflates a layout holding two text rows, the transfer-out reason and
 * the receiving organisation's name, and moves their text to and from two follow-up models.
 * fillDBFollowup and fillHYFollowup copy non-empty row text into a ZLDBFollowupInVM or
 * ZLHYFollowupInVM. setDBContent and setHYContent do the reverse when a saved record is loaded.
 * Every constructor calls initViews to bind the rows, so the other methods can be used once
 * construction finishes.
 */
package com.valretec.bskydoctor.main.workplatform.zlfollowup.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemTextView;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLDBFollowupInVM;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLHYFollowupInVM;

public class ZLFullFormTransoutModuleView extends LinearLayout{

    private Context context;
    public ZLFullFormTransoutModuleView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }


    public ZLFullFormTransoutModuleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ZLFullFormTransoutModuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Package-private so the binding class can assign it; stays null until initViews binds the
     * layout.
     */
    @BindView(R.id.transout_reason_itv)
    TIItemTextView mTransoutReasonItv;//转出原因
    @BindView(R.id.target_org_name_itv)
    TIItemTextView mTargetOrgNameItv;//转入机构名称

    /**
     * inflate with this as root attaches the layout and returns this view, so ButterKnife searches
     * the whole section for the bound ids.
     */
    private void initViews() {
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_ff_transout_module,this));
    }

    /**
     * Writes only non-empty rows, so a blank row keeps whatever reason or category the model
     * already held. The reason goes to causeOfReferral and the organisation name to category, and
     * the same model object is returned.
     */
    public ZLDBFollowupInVM fillDBFollowup(ZLDBFollowupInVM zldbFollowupInVM){
        if (!TextUtils.isEmpty(mTransoutReasonItv.getContent())){
            zldbFollowupInVM.setCauseOfReferral(mTransoutReasonItv.getContent());
        }
        if (!TextUtils.isEmpty(mTargetOrgNameItv.getContent())){
            zldbFollowupInVM.setCategory(mTargetOrgNameItv.getContent());
        }
        return zldbFollowupInVM;
    }

    public ZLHYFollowupInVM fillHYFollowup(ZLHYFollowupInVM zlhyFollowupInVM){
        if (!TextUtils.isEmpty(mTransoutReasonItv.getContent())){
            zlhyFollowupInVM.setCauseOfReferral(mTransoutReasonItv.getContent());
        }
        if (!TextUtils.isEmpty(mTargetOrgNameItv.getContent())){
            zlhyFollowupInVM.setCategory(mTargetOrgNameItv.getContent());
        }
        return zlhyFollowupInVM;
    }


    /**
     * Loads the model's values into the rows; an empty model field leaves that row's current text
     * in place rather than clearing it.
     */
    public void setDBContent(ZLDBFollowupInVM zldbFollowupInVM) {
        if (!TextUtils.isEmpty(zldbFollowupInVM.getCauseOfReferral())){
            mTransoutReasonItv.setContent(zldbFollowupInVM.getCauseOfReferral());
        }
        if (!TextUtils.isEmpty(zldbFollowupInVM.getCategory())){
            mTargetOrgNameItv.setContent(zldbFollowupInVM.getCategory());
        }
    }

    public void setHYContent(ZLHYFollowupInVM zlhyFollowupInVM) {
        if (!TextUtils.isEmpty(zlhyFollowupInVM.getCauseOfReferral())){
            mTransoutReasonItv.setContent(zlhyFollowupInVM.getCauseOfReferral());
        }
        if (!TextUtils.isEmpty(zlhyFollowupInVM.getCategory())){
            mTargetOrgNameItv.setContent(zlhyFollowupInVM.getCategory());
        }
    }
}
