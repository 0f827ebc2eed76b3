/*
 * Edits the optional part of a diabetes or hypertension follow-up record and returns it to the
 * calling screen. onCreate reads the follow-up type and both record entities from the intent. It
 * then sets up the module views for that type and fills them from the matching entity. The
 * assist-examine screen is opened with request code 1101 and may send back replacement entities
 * under result 1102. The title-bar back button, the hardware back key and the commit button all go
 * through saveAndFinish. That method validates the input, writes every module view back into the
 * entity in a fixed order, and returns it with result 1102. Invalid input keeps the screen open.
 */
package com.valretec.bskydoctor.main.workplatform.followup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.util.LogUtil;
import com.valretec.bskydoctor.entity.DbFollowUpInVM;
import com.valretec.bskydoctor.entity.HyFollowUpInVM;
import com.valretec.bskydoctor.main.CommonInfo;
import com.valretec.bskydoctor.main.workplatform.followup.view.InsulinListModuleView;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemTextView;
import com.valretec.bskydoctor.main.workplatform.followup.view.TINotRequiredBaseModuleView;
import com.valretec.bskydoctor.main.workplatform.followup.view.TINotRequiredDrugListModuleView;
import com.valretec.bskydoctor.main.workplatform.followup.view.TINotRequiredDrugResponseModuleView;
import com.valretec.bskydoctor.main.workplatform.followup.view.TINotRequiredLifeStyleModuleView;
import com.valretec.utilkit.lib.base.BaseActivity;
import com.google.gson.Gson;

public class FollowUpDetailNotRequiredActivity extends BaseActivity implements View.OnClickListener {

    private TINotRequiredBaseModuleView baseModuleView;
    private TINotRequiredLifeStyleModuleView lifeStyleModuleView;

    private RelativeLayout assistExamineLayout;

    private TINotRequiredDrugResponseModuleView drugResponseModuleView;
    private TINotRequiredDrugListModuleView drugListModuleView;
    private InsulinListModuleView insulinListView;

    private TIItemTextView resultView;
    private Button commitBtn;

    private CommonInfo.FollowUpType followUpType;
    private HyFollowUpInVM hyFollowUp;
    private DbFollowUpInVM dbFollowUp;

    private DoctorApi requester;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followup_not_required);

        requester = new DoctorApi(this);

        Intent preIntent = getIntent();
        if (preIntent != null) {
            // All three extras may be absent; only the entity for the current type is read
            // afterwards.
            followUpType = (CommonInfo.FollowUpType)preIntent.getSerializableExtra("trackInterviewType");

            hyFollowUp = (HyFollowUpInVM)preIntent.getSerializableExtra("hyFollowUpEntity");
            dbFollowUp = (DbFollowUpInVM)preIntent.getSerializableExtra("dbFollowUpEntity");
        }

        // Must run after the extras are read, because it passes followUpType to the module views
        // and picks the title from it.
        initViews();

        LogUtil.log("followUpType=" + followUpType);
        // Only DIABETES and HYPERTENSION fill the views from an entity. Any other type leaves them
        // empty.
        if (followUpType == CommonInfo.FollowUpType.DIABETES) {
            fillDbContent();
        } else if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
            fillHyContent();
        }
    }


    private void initViews() {
        baseModuleView = (TINotRequiredBaseModuleView)findViewById(R.id.base_view);
        baseModuleView.setInterviewType(followUpType);
        lifeStyleModuleView = (TINotRequiredLifeStyleModuleView)findViewById(R.id.life_style_view);
        lifeStyleModuleView.setInterviewType(followUpType);
        assistExamineLayout = (RelativeLayout)findViewById(R.id.assist_examine_layout);
        assistExamineLayout.setOnClickListener(this);

        drugResponseModuleView = (TINotRequiredDrugResponseModuleView)findViewById(R.id.drug_response_view);
        drugResponseModuleView.setInterviewType(followUpType);
        drugListModuleView = (TINotRequiredDrugListModuleView)findViewById(R.id.drug_list_view);

        insulinListView = (InsulinListModuleView)findViewById(R.id.insulin_view);

        resultView = (TIItemTextView)findViewById(R.id.track_interview_result_view);
        resultView.setLabelName(R.string.ti_result);

        commitBtn = (Button)findViewById(R.id.commit_btn);
        commitBtn.setOnClickListener(this);

        if (followUpType == CommonInfo.FollowUpType.DIABETES) {
            setTitleBarTitle(R.string.diabetes_interview);
        } else if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
            setTitleBarTitle(R.string.hypertension_interview);
            // Insulin data belongs only to the diabetes record. The view is hidden here, and
            // isInputValid skips its check for hypertension to match.
            insulinListView.setVisibility(View.GONE);
        }
        // The title bar's back arrow is routed through saveAndFinish, so leaving also validates
        // and returns the edits.
        getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAndFinish();
            }
        });
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.assist_examine_layout:
                intent.setClass(this, AssistExamineActivity.class);
                intent.putExtra("trackInterviewType", followUpType);
                // Both entities are sent whatever the type, so the assist-examine screen can edit
                // whichever one applies.
                intent.putExtra("hyFollowUpEntity", hyFollowUp);
                intent.putExtra("dbFollowUpEntity", dbFollowUp);
                startActivityForResult(intent, 1101);
                break;
            case R.id.commit_btn:
                saveAndFinish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 1102 result replaces the entities. Any other result, such as the user backing
        // out, keeps the current ones. Both extras are taken from the result, so a missing extra
        // sets that entity to null.
        if (requestCode == 1101 && resultCode == 1102) {
            dbFollowUp = (DbFollowUpInVM)data.getSerializableExtra("dbFollowUpEntity");
            hyFollowUp = (HyFollowUpInVM)data.getSerializableExtra("hyFollowUpEntity");
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Key code 4 is KEYCODE_BACK, so the hardware back key saves and returns instead of simply
        // closing. Every other key-up is also reported as handled.
        if (keyCode == 4) {

            saveAndFinish();
            return true;
        }
        return true;
    }

    private void fillDbContent() {

        baseModuleView.setDBContent(dbFollowUp);

        lifeStyleModuleView.setDBContent(dbFollowUp);

        drugResponseModuleView.setDBContent(dbFollowUp);
        drugListModuleView.setDBContent(dbFollowUp);
        insulinListView.setDBContent(dbFollowUp);

        // Remarks are copied only when present, so an empty value never overwrites the result
        // view's content.
        if (!TextUtils.isEmpty(dbFollowUp.getCmDiab().getFollowUpRemarks()))
            resultView.setContent(dbFollowUp.getCmDiab().getFollowUpRemarks());
    }

    private void fillHyContent() {

        baseModuleView.setHYContent(hyFollowUp);
        lifeStyleModuleView.setHYContent(hyFollowUp);
        drugResponseModuleView.setHYContent(hyFollowUp);
        drugListModuleView.setHYContent(hyFollowUp);

        if (!TextUtils.isEmpty(hyFollowUp.getCmHyper().getFollowUpRemarks()))
            resultView.setContent(hyFollowUp.getCmHyper().getFollowUpRemarks());
    }

    /**
     * Diabetes needs both the drug list and the insulin list to pass. Hypertension checks only the
     * drug list. Any other type, including null, counts as invalid.
     */
    private boolean isInputValid() {

        if (followUpType == CommonInfo.FollowUpType.DIABETES) {
            return drugListModuleView.validate() && insulinListView.validateInput();
        } else if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
            return drugListModuleView.validate();
        }
        return false;
    }

    private void saveAndFinish() {

        // A result intent is created even though validation may fail just below, in which case it
        // is discarded and the screen stays open.
        Intent intent = new Intent();

        if (!isInputValid())
            return;

        if (followUpType == CommonInfo.FollowUpType.DIABETES) {

            // Each view writes its own fields into the entity it is given and returns it.
            // Reassigning after every call passes each view's output to the next one, so all five
            // views' edits end up in dbFollowUp.
            dbFollowUp = baseModuleView.fillDbFollowUp(dbFollowUp);
            dbFollowUp = lifeStyleModuleView.applyToDb(dbFollowUp);
            dbFollowUp = drugResponseModuleView.applyToDb(dbFollowUp);
            dbFollowUp = drugListModuleView.fillDbFollowUp(dbFollowUp);
            dbFollowUp = insulinListView.fillDbFollowUpInVM(dbFollowUp);

            // 结果
            if (!TextUtils.isEmpty(resultView.getContent()))
                dbFollowUp.getCmDiab().setFollowUpRemarks(resultView.getContent());

            // The caller reads the updated record from this extra once it receives result 1102.
            intent.putExtra("dbFollowUpEntity", dbFollowUp);
        } else if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {

            // Hypertension uses the same chain but without the insulin step. Its order matches the
            // diabetes branch, so later views write on top of what earlier ones have filled in.
            hyFollowUp = baseModuleView.fillHyFollowUp(hyFollowUp);
            hyFollowUp = lifeStyleModuleView.applyToHy(hyFollowUp);
            hyFollowUp = drugResponseModuleView.applyToHy(hyFollowUp);
            hyFollowUp = drugListModuleView.fillHyFollowUp(hyFollowUp);

            // 结果
            if (!TextUtils.isEmpty(resultView.getContent()))
                hyFollowUp.getCmHyper().setFollowUpRemarks(resultView.getContent());

            intent.putExtra("hyFollowUpEntity", hyFollowUp);
        }
        // Logs the diabetes entity as JSON whatever the type is. For a hypertension record this
        // shows the entity that came in through the intent or the assist-examine result.
        LogUtil.log("dbFollowUpInVM.notRequire=" + new Gson().toJson(dbFollowUp));
        // Result 1102 is also the code this screen accepts from AssistExamineActivity, so the same
        // convention is used in both directions.
        setResult(1102, intent);
        finish();
    }
}
