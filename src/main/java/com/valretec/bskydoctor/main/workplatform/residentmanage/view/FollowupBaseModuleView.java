/*
 * Groups two follow-up detail panels for one resident, one for hypertension and one for diabetes.
 * initView inflates the layout and binds both panels. setResidentInfo passes the resident to each
 * panel together with its follow-up type. updateFollowup calls loadFollowUpData only on the panels
 * that report being expanded.
 */
package com.valretec.bskydoctor.main.workplatform.residentmanage.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.CommonInfo;
import com.valretec.bskydoctor.main.workplatform.residentmanage.entity.ResidentInfo;

public class FollowupBaseModuleView extends LinearLayout {

    @BindView(R.id.hy_followup_fdv)
    FollowupDetailView mHyFollowupFdv;
    @BindView(R.id.db_followup_fdv)
    FollowupDetailView mDbFollowupFdv;

    private Context context;
    private ResidentInfo residentInfo;

    public FollowupBaseModuleView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public FollowupBaseModuleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public FollowupBaseModuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_resident_main_followup, this);
        ButterKnife.bind(view);
    }

    public void setResidentInfo(ResidentInfo residentInfo) {
        this.residentInfo = residentInfo;
        // Both panels get the same resident but different types, and updateFollowup passes each
        // panel that same type again.
        mHyFollowupFdv.setFollowUpInfo(CommonInfo.FollowUpType.HYPERTENSION, residentInfo);
        mDbFollowupFdv.setFollowUpInfo(CommonInfo.FollowUpType.DIABETES, residentInfo);
    }

    /**
     * A panel whose isExpanded returns false is skipped and gets no load call.
     */
    public void updateFollowup() {
        if (mHyFollowupFdv.isExpanded()) {
            mHyFollowupFdv.loadFollowUpData(CommonInfo.FollowUpType.HYPERTENSION);
        }
        if (mDbFollowupFdv.isExpanded()) {
            mDbFollowupFdv.loadFollowUpData(CommonInfo.FollowUpType.DIABETES);
        }
    }
}
