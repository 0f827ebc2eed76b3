/*
 * Holds the transfer-out part of a follow-up form: a reason row and a target organization row. For
 * diabetes records, the fill method copies the rows into the record's transOut object and
 * setDBContent copies them back. The hypertension pair leaves both the record and the view
 * unchanged.
 */
package com.valretec.bskydoctor.main.workplatform.followup.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.entity.DbFollowUpInVM;
import com.valretec.bskydoctor.entity.HyFollowUpInVM;

public class FullFormTransoutModuleView extends LinearLayout {
    @BindView(R.id.transout_reason_itv)
    TIItemTextView mTransoutReasonItv;
    @BindView(R.id.target_org_name_itv)
    TIItemTextView mTargetOrgNameItv;
    private Context context;

    public FullFormTransoutModuleView(Context context) {
        super(context);
        this.context = context;
        setupViews();
    }

    public FullFormTransoutModuleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupViews();
    }

    public FullFormTransoutModuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setupViews();
    }

    private void setupViews() {
        View mRootView = LayoutInflater.from(context).inflate(R.layout.view_ff_transout_module, this);
        // Inflating with this as root returns this view, so bind fills the two row fields here.
        ButterKnife.bind(mRootView);

    }

    public DbFollowUpInVM fillDbFollowUp(DbFollowUpInVM dbFollowUpInVM) {

        // Only non-empty rows are written, so an empty row leaves any value already in the record;
        // the same record is returned.
        if (!TextUtils.isEmpty(mTransoutReasonItv.getContent())) {
            dbFollowUpInVM.getTransOut().setTranoutReasons(mTransoutReasonItv.getContent());
        }

        if (!TextUtils.isEmpty(mTargetOrgNameItv.getContent())) {
            dbFollowUpInVM.getTransOut().setTargetOrgName(mTargetOrgNameItv.getContent());
        }

        return dbFollowUpInVM;
    }

    public HyFollowUpInVM fillHyFollowUp(HyFollowUpInVM hyFollowUpInVM) {//高血压
        // The hypertension record is returned untouched.
        return hyFollowUpInVM;
    }

    public void setDBContent(DbFollowUpInVM dbFollowUpInVM) {

        // Only non-empty stored values overwrite a row, so a missing value keeps whatever the row
        // already shows.
        if (!TextUtils.isEmpty(dbFollowUpInVM.getTransOut().getTranoutReasons())) {
            mTransoutReasonItv.setContent(dbFollowUpInVM.getTransOut().getTranoutReasons());
        }

        if (!TextUtils.isEmpty(dbFollowUpInVM.getTransOut().getTargetOrgName())) {
            mTargetOrgNameItv.setContent(dbFollowUpInVM.getTransOut().getTargetOrgName());
        }

    }

    /**
     * Nothing is restored for hypertension records.
     */
    public void setHYContent(HyFollowUpInVM hyFollowUpInVM) {//高血压

    }

}
