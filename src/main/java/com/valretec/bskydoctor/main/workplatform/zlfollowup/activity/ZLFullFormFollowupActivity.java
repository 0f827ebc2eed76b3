/*
 * Drives the ZL diabetes or hypertension follow-up form from the Intent extras through to
 * submission. onCreate reads the type, plan and person and rejects any other type. initViews then
 * wires the seven module views and the buttons, and loadLastFollowUp fills the modules from the
 * server. submit has each module write into a fresh view model of the matching type, adds person
 * and organization, validates it, wraps it with the plan in a form and posts it as JSON; on
 * success it shows a toast and closes. followUpType chooses between the diabetes and hypertension
 * branch in each of these steps.
 */
package com.valretec.bskydoctor.main.workplatform.zlfollowup.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.ZlFollowupApi;
import com.valretec.bskydoctor.entity.DoctorBean;
import com.valretec.bskydoctor.entity.FollowUpPlan;
import com.valretec.bskydoctor.main.CommonInfo;
import com.valretec.bskydoctor.main.workplatform.followup.FollowUpFormHelper;
import com.valretec.bskydoctor.main.workplatform.followup.activity.FollowUpHistoryActivity;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLDBFollowupInVM;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLDBForm;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLHYFollowupInVM;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLHYForm;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLPersonInfo;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.view.ZLFullFormAssistExamModuleView;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.view.ZLFullFormBaseModuleView;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.view.ZLFullFormBodyModuleView;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.view.ZLFullFormDrugModuleView;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.view.ZLFullFormLifeStyleModuleView;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.view.ZLFullFormSymptomModuleView;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.view.ZLFullFormTransoutModuleView;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.utilkit.lib.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;


/**
 * The ZL (sczl server) follow-up form for diabetes or hypertension: it loads the resident's last
 * record, shows this year's count and submits the filled form with its plan.
 */
public class ZLFullFormFollowupActivity extends BaseActivity {

    private ZLFullFormBaseModuleView baseModule;
    private ZLFullFormSymptomModuleView symptomModule;
    private ZLFullFormBodyModuleView bodyModule;
    private ZLFullFormLifeStyleModuleView lifeStyleModule;
    private ZLFullFormAssistExamModuleView assistExamModule;
    private ZLFullFormDrugModuleView drugModule;
    private ZLFullFormTransoutModuleView transoutModule;
    private TextView followupCountTv;

    /**
     * Set once in onCreate; after the type check it can only be DIABETES or HYPERTENSION, so every
     * later else branch means hypertension.
     */
    private CommonInfo.FollowUpType followUpType;
    private FollowUpPlan followUpPlan;
    private String personId, personName;
    private ZlFollowupApi zlApi;
    /**
     * Checks the filled view model; a false result stops submit before anything is sent.
     */
    private FollowUpFormHelper validator;
    /**
     * Confirmation dialog shown by both the title bar back button and the hardware back key;
     * confirming finishes the screen without saving.
     */
    private Dialog saveDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zl_full_form_followup);
        zlApi = new ZlFollowupApi(this);
        validator = new FollowUpFormHelper(this);

        Intent intent = getIntent();
        followUpType = (CommonInfo.FollowUpType) intent.getSerializableExtra("trackInterviewType");
        followUpPlan = (FollowUpPlan) intent.getSerializableExtra("followUpPlan");
        // The person comes from followUpPersonInfo when it is given, otherwise from the plan; for
        // example, a screen opened from a plan alone uses the plan's gwUserId as personId.
        ZLPersonInfo personInfo = (ZLPersonInfo) intent.getSerializableExtra("followUpPersonInfo");
        if (personInfo != null) {
            personId = personInfo.getPersonId();
            personName = personInfo.getName();
        } else {
            personId = followUpPlan.getGwUserId();
            personName = followUpPlan.getUsername();
        }
        // Any other type, including a null one, finishes the screen before the views are set up,
        // so none of the later methods run for it.
        if (followUpType != CommonInfo.FollowUpType.DIABETES && followUpType != CommonInfo.FollowUpType.HYPERTENSION) {
            // The ZL server keeps no combined follow-up.
            Toast.makeText(this, R.string.no_function, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // initViews must run before loadLastFollowUp, because its callbacks write into the module
        // views that initViews looks up.
        initViews();
        loadLastFollowUp();
    }

    private void initViews() {
        baseModule = (ZLFullFormBaseModuleView) findViewById(R.id.zl_base_module);
        symptomModule = (ZLFullFormSymptomModuleView) findViewById(R.id.zl_symptom_module);
        bodyModule = (ZLFullFormBodyModuleView) findViewById(R.id.zl_body_module);
        lifeStyleModule = (ZLFullFormLifeStyleModuleView) findViewById(R.id.zl_life_style_module);
        assistExamModule = (ZLFullFormAssistExamModuleView) findViewById(R.id.zl_assist_exam_module);
        drugModule = (ZLFullFormDrugModuleView) findViewById(R.id.zl_drug_module);
        transoutModule = (ZLFullFormTransoutModuleView) findViewById(R.id.zl_transout_module);
        followupCountTv = (TextView) findViewById(R.id.followup_count_tv);
        LinearLayout historyLayout = (LinearLayout) findViewById(R.id.followup_history_layout);

        setTitleBarTitle(followUpType == CommonInfo.FollowUpType.DIABETES ? R.string.diabetes_interview : R.string.hypertension_interview);
        baseModule.setFollowupUser(personName);
        // The symptom, body, lifestyle, assist-exam and drug modules receive the type; the base
        // module gets only the person's name, and transoutModule gets neither.
        symptomModule.setFollowUpType(followUpType);
        bodyModule.setFollowUpType(followUpType);
        lifeStyleModule.setFollowUpType(followUpType);
        assistExamModule.setFollowUpType(followUpType);
        drugModule.setFollowUpType(followUpType);

        // Opens the history screen with the person's name, the person's id and the follow-up type
        // as extras.
        historyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZLFullFormFollowupActivity.this, FollowUpHistoryActivity.class);
                intent.putExtra("followupUserName", personName);
                intent.putExtra("followupUserId", personId);
                intent.putExtra("trackInterviewType", followUpType);
                startActivity(intent);
            }
        });

        // The title bar's function text becomes the submit button.
        setFunctionTvVisible(true);
        getFunctionView().setText(R.string.ti_commit);
        getFunctionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Built once here; the positive button finishes the activity without saving, and the
        // negative button only closes the dialog.
        saveDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.ti_save_data)
                .setMessage(R.string.ti_save_data_tip)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        // The title bar back button shares this dialog with onKeyDown, so both ways out ask before
        // the form is discarded.
        getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveDialog.show();
            }
        });
    }

    private void loadLastFollowUp() {
        // One count callback serves both types; it shows the returned object followed by the times
        // string, so 3 becomes "3" plus that string.
        DataCallback countCallback = new DataCallback() {
            @Override
            public void getData(Object object) {
                followupCountTv.setText(object + getString(R.string.mFollowUpTimesTv));
            }
        };
        if (followUpType == CommonInfo.FollowUpType.DIABETES) {
            // Loads the record for this person and today's date, and its callback fills the body,
            // lifestyle, assist-exam and transfer-out modules.
            zlApi.queryDbFollowUp(personId, today(), new DataCallback() {
                @Override
                public void getData(Object object) {
                    ZLDBFollowupInVM vm = (ZLDBFollowupInVM) object;
                    bodyModule.setDBContent(vm);
                    lifeStyleModule.setDBContent(vm);
                    assistExamModule.setDBContent(vm);
                    transoutModule.setDBContent(vm);
                }
            });
            zlApi.queryDbFollowUpCount(personId, countCallback);
        } else {
            zlApi.queryHyFollowUp(personId, today(), new DataCallback() {
                @Override
                public void getData(Object object) {
                    ZLHYFollowupInVM vm = (ZLHYFollowupInVM) object;
                    bodyModule.setHYContent(vm);
                    lifeStyleModule.setHYContent(vm);
                    assistExamModule.setHYDBContent(vm);
                    transoutModule.setHYContent(vm);
                }
            });
            zlApi.queryHyFollowUpCount(personId, countCallback);
        }
    }

    private void submit() {
        // Date fields are serialized in year-month-day form.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
        // Shared success callback for both types: it shows the saved toast and finishes the
        // activity.
        DataCallback submitted = new DataCallback() {
            @Override
            public void getData(Object object) {
                Toast.makeText(ZLFullFormFollowupActivity.this, R.string.ti_save_success, Toast.LENGTH_SHORT).show();
                finish();
            }
        };
        if (followUpType == CommonInfo.FollowUpType.DIABETES) {
            ZLDBFollowupInVM vm = new ZLDBFollowupInVM();
            baseModule.fillFollowupInVM(vm);
            symptomModule.fillDBFollowup(vm);
            bodyModule.fillDbFollowupVm(vm);
            // A null return from the lifestyle module stops submit before the later modules fill
            // the model; any non-null value lets submit continue.
            if (lifeStyleModule.collectDBFollowup(vm) == null) {
                return;
            }
            assistExamModule.fillFollowupInVM(vm);
            drugModule.fillDBFollowup(vm);
            transoutModule.fillDBFollowup(vm);
            // Person and organization GW id are set after every module call, just before
            // validation.
            vm.setPersonId(personId);
            vm.setPersonName(personName);
            vm.setOrgId(UserPrefs.getOrganizationGwId(this));
            if (!validator.validateZlDbFollowup(vm)) {
                return;
            }
            // The form pairs the view model with the plan from the Intent, which is null when that
            // extra was not passed.
            ZLDBForm form = new ZLDBForm();
            form.setDbFollowUpForm(vm);
            form.setFollowUpPlan(followUpPlan);
            zlApi.submitDbFollowUp(gson.toJson(form), submitted);
        } else {
            ZLHYFollowupInVM vm = new ZLHYFollowupInVM();
            baseModule.fillFollowupInVM(vm);
            symptomModule.fillHYFollowup(vm);
            bodyModule.fillHyFollowupVm(vm);
            // The hypertension path mirrors the diabetes one, using the HY fill methods and
            // validateZlHyFollowup.
            if (lifeStyleModule.collectHYFollowup(vm) == null) {
                return;
            }
            assistExamModule.fillFollowupInVM(vm);
            drugModule.fillHYFollowup(vm);
            transoutModule.fillHYFollowup(vm);
            vm.setPersonId(personId);
            vm.setPersonName(personName);
            vm.setOrgId(UserPrefs.getOrganizationGwId(this));
            if (!validator.validateZlHyFollowup(vm)) {
                return;
            }
            ZLHYForm form = new ZLHYForm();
            form.setHyFollowUpForm(vm);
            form.setFollowUpPlan(followUpPlan);
            zlApi.submitHyFollowUp(gson.toJson(form), submitted);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2000 with result code 2001 and non-null data is handled; it hands the
        // returned responsible doctor to the base module.
        if (requestCode == 2000 && resultCode == 2001 && data != null) {
            baseModule.setResponsibleDoctor((DoctorBean) data.getSerializableExtra("responsibilityDoctorEntity"));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and replaced by the dialog, so the activity closes only through the
        // dialog's confirm button, a successful submit or the unsupported-type check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveDialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Today's date from CommonUtils, sent with each query for the last record.
     */
    private String today() {
        return CommonUtils.getToday();
    }
}
