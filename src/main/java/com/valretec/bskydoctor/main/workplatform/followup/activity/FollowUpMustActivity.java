/*
 * Runs the short follow-up form for a patient with diabetes or hypertension: it reads the
 * follow-up type, plan and patient from the launching intent, fills the form from the patient's
 * previous record and posts the result to the server. Each type has its own view model, and
 * initFollowUpData creates only the one that matches followUpType; every handler then branches on
 * that type to write into it. Pickers are opened through HealthPickerPopup, and the chosen values
 * come back through the FollowUpView callbacks, which copy them into the view model and the
 * on-screen labels. Symptoms are stored as a bit mask, built by collectSymptomBits and read back
 * by applySymptomBits. On commit the form is gathered, validated, serialized with Gson and sent
 * together with the plan; success opens the confirmation screen and closes this one.
 */
package com.valretec.bskydoctor.main.workplatform.followup.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.entity.DbFollowUpInVM;
import com.valretec.bskydoctor.entity.DbOtherInVM;
import com.valretec.bskydoctor.entity.DoctorBean;
import com.valretec.bskydoctor.entity.FollowUpPlan;
import com.valretec.bskydoctor.entity.FollowUserInfo;
import com.valretec.bskydoctor.entity.HyFollowUpInVM;
import com.valretec.bskydoctor.entity.HyOtherInVM;
import com.valretec.bskydoctor.entity.NewFollowUpBean;
import com.valretec.bskydoctor.main.CommonInfo;
import com.valretec.bskydoctor.main.workplatform.callback.FollowUpView;
import com.valretec.bskydoctor.main.workplatform.callback.HealthPickerPopup;
import com.valretec.bskydoctor.main.workplatform.followup.FollowUpFormHelper;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemDoubleTextView;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemListInputView;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemTextView;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.util.DateUtil;
import com.valretec.bskydoctor.util.LogUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.view.LabelGroupEx;
import com.valretec.utilkit.lib.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * The activity is its own click, check-change and data-change listener, so each handler switches
 * on the sender's view id to decide which field it is working on.
 */
public class FollowUpMustActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, FollowUpView,TIItemTextView.OnDataChangeListener {
    /**
     * Request code for the optional-fields screen. onActivityResult takes back that screen's view
     * models only when this code and RESULT_CODE_UNREQUIRED both match, so any other result leaves
     * the current models untouched.
     */
    public static final int REQUEST_CODE_UNREQUIRED = 1101;
    public static final int RESULT_CODE_UNREQUIRED = 1102;
    /**
     * Hidden for hypertension in initFollowUpData, and read into the record only on the diabetes
     * path of collectFollowUpData.
     */
    @BindView(R.id.empty_stomach_glucose_tv)
    TIItemTextView mEmptyStomachGlucoseTv;
    @BindView(R.id.target_weight_tv)
    TIItemTextView mTargetWeightTv;
    @BindView(R.id.outpatient_radio_btn)
    RadioButton mOutpatientRadioBtn;
    @BindView(R.id.family_radio_btn)
    RadioButton mFamilyRadioBtn;
    @BindView(R.id.phone_radio_btn)
    RadioButton mPhoneRadioBtn;
    @BindView(R.id.heart_rate_relativelayout)
    RelativeLayout mHeartRateRelativeLayout;
    @BindView(R.id.heart_rate_tv)
    TextView mHeartRateTv;
    @BindView(R.id.blood_pressure_relativelayout)
    RelativeLayout mBloodPressureRelativeLayout;
    @BindView(R.id.systolic_tv)
    TextView mSystolicTv;
    @BindView(R.id.diastolic_tv)
    TextView mDiastolicTv;
    @BindView(R.id.stature_relativelayout)
    RelativeLayout mStatureRelativeLayout;
    @BindView(R.id.stature_tv)
    TextView mStatureTv;
    @BindView(R.id.weight_tv)
    TIItemTextView mWeightTv;
    @BindView(R.id.follow_up_time_relativelayout)
    RelativeLayout mFollowUpTimeRelativeLayout;
    @BindView(R.id.follow_up_time_tv)
    TextView mFollowUpTimeTv;
    @BindView(R.id.next_follow_up_time_relativelayout)
    RelativeLayout mNextFollowUpTimeRelativeLayout;
    @BindView(R.id.next_follow_up_time_tv)
    TextView mNextFollowUpTimeTv;
    @BindView(R.id.no_symptom_layout)
    LinearLayout mNoSymptomLayout;
    @BindView(R.id.other_symptom_layout)
    LabelGroupEx mOtherSymptomLayout;
    @BindView(R.id.input_more_tv)
    TextView mInputMoreTv;
    @BindView(R.id.please_input_more_relativelayout)
    RelativeLayout mPleaseInputMoreRelativelayout;
    @BindView(R.id.please_input_more_et)
    EditText mPleaseInputMoreEt;
    @BindView(R.id.unrequired_relativelayout)
    RelativeLayout mUnrequiredRelativeLayout;
    @BindView(R.id.this_time_follow_up_classify_tv)
    TIItemListInputView mThisTimeFollowUpClassifyTv;
    @BindView(R.id.follow_up_commit)
    TextView mfollowUpCommit;
    @BindView(R.id.after_dinner_glucose_tv)
    TIItemTextView mAfterDinnerGlucoseTv;
    /**
     * Shows the two-slot bmiValues array: the current BMI in slot 0 and the target-weight BMI in
     * slot 1.
     */
    @BindView(R.id.bmi_tv)
    TIItemDoubleTextView mBMITv;
    /**
     * Its options start empty and are replaced when loadDoctorList's reply arrives. Its selection
     * is read as a 1-based index into doctorList, with 0 meaning nothing was picked.
     */
    @BindView(R.id.responsible_doctor_tv)
    TIItemListInputView mResponsibleDoctor;
    @BindView(R.id.follow_up_times_tv)
    TextView mFollowUpTimesTv;
    @BindView(R.id.change_to_new_btn)
    Button mChangeToNewBtn;
    /**
     * This row and the "please input" row below take turns: once a blood pressure value exists,
     * this one is shown and the prompt row is hidden.
     */
    @BindView(R.id.blood_pressure_already_input_linearlayout)
    LinearLayout mBloodPressureAlreadyInputLinearLayout;
    @BindView(R.id.please_input_blood_pressure_linearlayout)
    LinearLayout mPleaseInputBloodPressureLinearLayout;
    /**
     * Taken from the intent in initFollowUpData. It decides which of the two view models every
     * later handler reads and writes.
     */
    private CommonInfo.FollowUpType followUpType;
    /**
     * Part of FollowUpView, so code holding only that interface can reach an Android context.
     */
    @Override
    public Context getContext() {
        return this;
    }

    private HealthPickerPopup presenter;
    private DoctorApi requester;
    private FollowUpFormHelper validator;
    /**
     * Holds only the most recently inflated symptom box. The full set lives in symptomCheckBoxes.
     */
    private CheckBox symptomCheckBox;

    /**
     * Set during commit and read later inside the save callback, which is why it is a field rather
     * than a local.
     */
    String idCard = "";
    /**
     * Follows the order of the symptom string array, and that index is what the symptom bit mask
     * encodes. Index 0 is the "no symptom" box.
     */
    List<CheckBox> symptomCheckBoxes = new ArrayList<>();
    /**
     * Only the model that matches followUpType is created here. The other stays null unless
     * onActivityResult assigns it.
     */
    private HyFollowUpInVM hyFollowUpVm;
    private DbFollowUpInVM dbFollowUpVm;
    /**
     * Built fresh on each tap of the optional-fields row.
     */
    private Intent unrequiredIntent;
    private FollowUpPlan followUpPlan;
    private FollowUserInfo followUserInfo;
    /**
     * Taken from the patient info when present, otherwise from the plan, and passed on to the
     * history and success screens.
     */
    private String personId,userName;
    /**
     * Matches doctorNames index for index, so option n in the doctor picker is doctorList entry n.
     */
    private List<DoctorBean> doctorList;
    private String[] doctorNames;
    /**
     * All three dialogs are built once in initDialogsAndViews and reused on every show.
     */
    private Dialog saveDialog;
    private Dialog changeToNewDialog;
    private Dialog getDataAgainDialog;
    /**
     * Slot 0 holds the current-weight BMI and slot 1 the target-weight BMI, each as the string
     * from calculateBmi. A slot that was never computed stays null, and collectFollowUpData stores
     * only slot 0.
     */
    private String[] bmiValues = new String[2];
    /**
     * Records which date row opened the date picker, so encodeValue knows which date the next
     * picked value replaces.
     */
    private String pendingTimeField;

    /**
     * setContentView must run before ButterKnife.bind so the annotated views exist. requester and
     * validator must exist before initDialogsAndViews, because initFollowUpData starts network
     * calls through requester.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diabetes_hypertension_must);
        presenter = new HealthPickerPopup(FollowUpMustActivity.this);
        ButterKnife.bind(this);
        requester = new DoctorApi(this);
        validator = new FollowUpFormHelper(this);
        initDialogsAndViews();
        bindListeners();
    }

    /**
     * Hooks every row to the activity's own handlers. The weight fields use onDataChange so that
     * BMI is recomputed as the user types.
     */
    public void bindListeners() {

        mFollowUpTimeRelativeLayout.setOnClickListener(this);
        mNextFollowUpTimeRelativeLayout.setOnClickListener(this);
        mOutpatientRadioBtn.setOnCheckedChangeListener(this);
        mFamilyRadioBtn.setOnCheckedChangeListener(this);
        mPhoneRadioBtn.setOnCheckedChangeListener(this);
        mHeartRateRelativeLayout.setOnClickListener(this);
        mBloodPressureRelativeLayout.setOnClickListener(this);
        mStatureRelativeLayout.setOnClickListener(this);
        mUnrequiredRelativeLayout.setOnClickListener(this);
        mInputMoreTv.setOnClickListener(this);
        mThisTimeFollowUpClassifyTv.setOnClickListener(this);
        mfollowUpCommit.setOnClickListener(this);
        mWeightTv.setOnDataChangeListener(this);
        mTargetWeightTv.setOnDataChangeListener(this);
        mChangeToNewBtn.setOnClickListener(this);

        // The title bar's function view becomes the follow-up history link, and its clicks go to
        // onClick like the other views.
        setFunctionTvVisible(true);
        getFunctionView().setText(R.string.followup_history);
        getFunctionView().setOnClickListener(this);
    }

    /**
     * A filled-in value is shown in this dark color, in place of the view's default text color.
     */
    public void setDarkTextColor(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.color_black_333333));
    }

    /**
     * initFollowUpData runs first inside this method because the symptom list chosen below depends
     * on the followUpType it reads from the intent.
     */
    public void initDialogsAndViews(){
        saveDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.ti_save_data)
                .setMessage(R.string.ti_save_data_tip)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    // Confirming closes the screen without sending anything. Cancelling keeps the
                    // form open.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        FollowUpMustActivity.this.finish();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        getDataAgainDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.ti_get_data_again)
                .setMessage(R.string.ti_get_data_again_tip)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    // Retries the doctor list request, which refills the doctor picker on success.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadDoctorList();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        changeToNewDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.change_to_new_version)
                .setMessage(R.string.ti_change_to_new_title_tip)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    // Hands the same three extras, under the same keys, to the full form, then
                    // finishes this screen so that going back does not return here.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(FollowUpMustActivity.this, FullFormFollowUpActivity.class);
                        intent.putExtra("trackInterviewType", followUpType);
                        intent.putExtra("followUpPersonInfo", followUserInfo);
                        intent.putExtra("followUpPlan", followUpPlan);
                        startActivity(intent);
                        dialog.dismiss();
                        FollowUpMustActivity.this.finish();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();

        // The title bar's back arrow goes through the same confirmation as the hardware back key
        // in onKeyUp.
        getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveDialog.show();
            }
        });
        initFollowUpData();
        // Only DIABETES and HYPERTENSION pick a symptom list. The loop below reads
        // symptoms.length, so it needs one of those two types.
        String[] symptoms = null;
        if (followUpType == CommonInfo.FollowUpType.DIABETES) {
            symptoms = getResources().getStringArray(R.array.db_symptom);
        } else if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
            symptoms = getResources().getStringArray(R.array.hy_symptom);
        }

        mThisTimeFollowUpClassifyTv.setTitleAndOptions(getString(R.string.this_time_follow_up_classify),
                getResources().getStringArray(R.array.this_time_follow_up_classify));

        // Each box is 30dp tall with a 10dp left margin. The top and bottom margins are 10 raw
        // pixels and are not converted from dp.
        for (int i = 0; i < symptoms.length; i++) {
            LinearLayout.LayoutParams linearLayoutParams = null;
            linearLayoutParams = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, CommonUtils.dp2px(this, 30));
            linearLayoutParams.setMargins(CommonUtils.dp2px(this, 10), 10, 0, 10);
            // Inflated with a null parent, so the layout params passed to addView below are what
            // size the box.
            symptomCheckBox = (CheckBox) LayoutInflater.from(this).inflate(R.layout.flow_textview, null);
            symptomCheckBox.setText(symptoms[i]);
            // Symptom boxes report to onCheckedChanged, which keeps "no symptom" and the other
            // symptoms mutually exclusive.
            symptomCheckBox.setOnCheckedChangeListener(this);

            // The first entry is "no symptom" and sits in its own row
            if (i == 0) {
                mNoSymptomLayout.addView(symptomCheckBox, linearLayoutParams);
            } else {
                mOtherSymptomLayout.addView(symptomCheckBox, linearLayoutParams);
            }
            // Adding in array order keeps list index equal to symptom index, which the bit mask
            // relies on.
            symptomCheckBoxes.add(symptomCheckBox);
        }

        // doctorNames is still null here, because only loadDoctorList's callback sets it. The
        // picker gets real options once that reply arrives.
        mResponsibleDoctor.setTitleAndOptions(getString(R.string.ti_responsible_doctor), doctorNames);
        loadDoctorList();

        // Tapping the doctor row after a failed load offers a retry through getDataAgainDialog.
        mResponsibleDoctor.setOnDataGetFailedClickListener(new TIItemListInputView.OnDataGetFailedListener() {
            @Override
            public void onDataGetFailed() {
                getDataAgainDialog.show();
            }
        });

        mPleaseInputMoreEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty free text unchecks the "no symptom" box, which is found by its
                // label text rather than by its position.
                if (s.length() > 0) {
                    for (CheckBox checkBox : symptomCheckBoxes) {
                        if (getString(R.string.no_symptom).equals(checkBox.getText().toString())) {
                            checkBox.setChecked(false);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sets up the numeric fields, reads the intent extras, creates the view model for the type,
     * starts the requests for the previous record and the visit count, and makes sure a follow-up
     * plan exists.
     */
    public void initFollowUpData() {
        mWeightTv.setLabelAndHint(R.string.weight, R.string.please_input_weight);
        // Decimal number input, so the weights and glucose values can hold fractions for the
        // parseFloat calls in collectFollowUpData.
        mWeightTv.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        mWeightTv.showArrow();
        mTargetWeightTv.setLabelAndHint(R.string.target_weight, R.string.please_input_target_weight);
        mTargetWeightTv.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        mTargetWeightTv.showArrow();
        mEmptyStomachGlucoseTv.setLabelAndHint(R.string.empty_stomach_glucose, R.string.please_input_empty_stomach_glucose);
        mEmptyStomachGlucoseTv.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        mEmptyStomachGlucoseTv.showArrow();
        mAfterDinnerGlucoseTv.setLabelAndHint(R.string.after_dinner_glucose, R.string.please_input_after_dinner_glucose);
        mAfterDinnerGlucoseTv.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        mAfterDinnerGlucoseTv.showArrow();
        // BMI is computed, never typed, so the row starts with empty content and is not clickable.
        mBMITv.bindData(getString(R.string.bmi), getString(R.string.ti_current), getString(R.string.ti_target), "");
        mBMITv.setClickable(false);

        Intent intent = getIntent();
        if (intent != null) {
            // These keys match the ones this screen uses when it starts the full form, the history
            // screen and the optional-fields screen.
            followUpType = (CommonInfo.FollowUpType) intent.getSerializableExtra("trackInterviewType");
            followUpPlan = (FollowUpPlan) intent.getSerializableExtra("followUpPlan");
            followUserInfo = (FollowUserInfo) intent.getSerializableExtra("followUpPersonInfo");
        }

        // The patient info wins over the plan. If neither extra was supplied, the plan branch
        // dereferences null.
        personId = "";
        if (followUserInfo != null) {
            personId =followUserInfo.getId();
            userName = followUserInfo.getName();
        } else {
            personId =followUpPlan.getGwUserId();
            userName = followUpPlan.getUsername();
        }
        if (followUpType == CommonInfo.FollowUpType.DIABETES) {
            setTitleBarTitle(R.string.diabetes_follow_up);
            mHeartRateRelativeLayout.setVisibility(View.GONE);

            // An empty model stands in until the previous record arrives. If the reply is null,
            // the form simply starts blank.
            dbFollowUpVm = new DbFollowUpInVM();
            // "Today" is formatted in the device's local zone, like the default dates shown on
            // this screen.
            String strToday = CommonUtils.getToday();
            dbFollowUpVm.getCmDiab().setPersonId(personId);
            // A non-null reply replaces the model outright, and the presenter is then given it,
            // presumably to fill the form.
            requester.fetchLastDiabetesFollowUp(personId, strToday, new DataCallback() {
                @Override
                public void getData(Object object) {
                    if (object != null) {
                        DbFollowUpInVM data = (DbFollowUpInVM) object;
                        dbFollowUpVm = data;
                        presenter.submitDbFollowUp(dbFollowUpVm);
                    }
                }
            });

            // The reply is taken as a String count, and the resource suffix is appended to it for
            // display.
            requester.fetchDbFollowUpCount(personId, new DataCallback() {
                @Override
                public void getData(Object object) {
                    String followUpTimes = (String) object;
                    mFollowUpTimesTv.setText(followUpTimes + getString(R.string.mFollowUpTimesTv));
                }
            });
        } else if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
            setTitleBarTitle(R.string.hypertension_interview);
            mEmptyStomachGlucoseTv.setVisibility(View.GONE);
            mAfterDinnerGlucoseTv.setVisibility(View.GONE);

            // Same flow as the diabetes branch, using the hypertension model and its own count
            // request.
            hyFollowUpVm = new HyFollowUpInVM();
            String strToday = CommonUtils.getToday();

            hyFollowUpVm.getCmHyper().setPersonId(personId);
            requester.fetchLastHyFollowUp(personId, strToday, new DataCallback() {
                @Override
                public void getData(Object object) {
                    if (object != null) {
                        HyFollowUpInVM data = (HyFollowUpInVM) object;
                        hyFollowUpVm = data;
                        presenter.submitHyFollowUp(hyFollowUpVm);
                    }
                }
            });

            requester.fetchHyFollowUpCount(personId, new DataCallback() {
                @Override
                public void getData(Object object) {
                    String followUpTimes = (String) object;
                    mFollowUpTimesTv.setText(followUpTimes + getString(R.string.mFollowUpTimesTv));
                }
            });
        }

        // Defaults: today for this visit, and the date DateUtil.getNextMonthDate gives for the
        // next one. encodeValue replaces them when the user picks dates.
        String strToday = CommonUtils.getToday();
        mFollowUpTimeTv.setText(strToday);
        setDarkTextColor(mFollowUpTimeTv);
        mNextFollowUpTimeTv.setText(DateUtil.getNextMonthDate(strToday));
        setDarkTextColor(mNextFollowUpTimeTv);

        // Without a plan extra, one is built from the patient info, so followUserInfo must be
        // present in that case.
        if (followUpPlan == null) {
            followUpPlan = new FollowUpPlan();
            followUpPlan.setUsername(followUserInfo.getName());
            // The sex code is "1" only when the patient's sex equals the literal shown, and "2"
            // for any other value.
            if (followUserInfo.getSex().equals("男")) {
                followUpPlan.setSex("1");
            } else {
                followUpPlan.setSex("2");
            }
            followUpPlan.setAge(followUserInfo.getAge());
            // Each follow-up type gets its own fixed type code. No code is set for any other type.
            if (followUpType == CommonInfo.FollowUpType.DIABETES) {
                followUpPlan.setFollowUpType("06002002");
            } else if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
                followUpPlan.setFollowUpType("06002001");
            } else if (followUpType == CommonInfo.FollowUpType.HY_AND_DB)
                followUpPlan.setFollowUpType("06002003");
            followUpPlan.setUserIdCard(followUserInfo.getIdCard());
            followUpPlan.setGwUserId(followUserInfo.getId());

            // The logged-in user id is decrypted and parsed as an int. Any failure, in decryption
            // or in parsing, is caught and leaves the plan's doctor id unset.
            try {
                followUpPlan.setDoctorId(Integer.parseInt(AesUtil.getInstance().decryptIfEnabled(UserPrefs.getUserId(FollowUpMustActivity.this), UserPrefs.getNewCek(FollowUpMustActivity.this), FollowUpMustActivity.this)));
            }catch (Exception e){
                e.printStackTrace();
            }
            followUpPlan.setStatus("06001001");
            followUpPlan.setAddress(followUserInfo.getCurrentAddress());
            followUpPlan.setPhone(followUserInfo.getTel());
        }
        // Both plan dates are reset to the defaults, even when the plan came from the intent.
        // encodeValue moves them later if the user picks other dates.
        followUpPlan.setLastFollowDate(strToday);
        followUpPlan.setFollowDate(DateUtil.getNextMonthDate(strToday));
    }

    /**
     * Handles both the visit-way radio buttons and the symptom boxes.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checking is acted on. The setChecked(false) calls below trigger this method again
        // with isChecked false and therefore stop here, with no recursion.
        if (isChecked) {
            switch (buttonView.getId()) {
                // Each radio button writes a fixed visit-way code: "1", "2" or "4". The
                // build*Params methods map those same codes back to the buttons.
                case R.id.outpatient_radio_btn:
                    if (followUpType == CommonInfo.FollowUpType.DIABETES) {
                        dbFollowUpVm.getCmDiab().setWayUp("1");
                    } else if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
                        hyFollowUpVm.getCmHyper().setWayUp("1");
                    }
                    break;
                case R.id.family_radio_btn:
                    if (followUpType == CommonInfo.FollowUpType.DIABETES) {
                        dbFollowUpVm.getCmDiab().setWayUp("2");
                    } else if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
                        hyFollowUpVm.getCmHyper().setWayUp("2");
                    }
                    break;
                case R.id.phone_radio_btn:
                    if (followUpType == CommonInfo.FollowUpType.DIABETES) {
                        dbFollowUpVm.getCmDiab().setWayUp("4");
                    } else if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
                        hyFollowUpVm.getCmHyper().setWayUp("4");
                    }
                    break;
                // Handles any checked view with this id, which the symptom boxes are expected to
                // carry.
                case R.id.checkbox_list:
                    // "No symptom" and the other symptoms exclude each other
                    for (int i = 0; i < symptomCheckBoxes.size(); i++) {
                        // A symptom other than "no symptom" was checked, so only the "no symptom"
                        // box is unchecked.
                        if (!getString(R.string.no_symptom).equals(buttonView.getText().toString())) {
                            if (getString(R.string.no_symptom).equals(symptomCheckBoxes.get(i).getText().toString())) {
                                symptomCheckBoxes.get(i).setChecked(false);
                            }
                        } else {
                            // "No symptom" was checked, so every other box is unchecked and the
                            // free text is cleared, which avoids recording both states.
                            if (!getString(R.string.no_symptom).equals(symptomCheckBoxes.get(i).getText().toString())) {
                                symptomCheckBoxes.get(i).setChecked(false);
                                mPleaseInputMoreEt.setText("");
                            }
                        }

                        // With the free text now empty, its row is hidden.
                        if( TextUtils.isEmpty(mPleaseInputMoreEt.getText().toString())) {
                            mPleaseInputMoreRelativelayout.setVisibility(View.GONE);
                        }
                    }

                // The checkbox case has no break of its own and falls into default, which only
                // breaks.
                default:
                    break;
            }
        }
    }

    /**
     * Dispatches taps on rows, buttons and the title bar function view by their view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.follow_up_time_relativelayout:
                presenter.showDatePicker();
                // This is set right after the picker is asked for, and encodeValue reads it when
                // the chosen date comes back.
                pendingTimeField = "FOLLOW_UP_TIME_TV";
                break;

            case R.id.next_follow_up_time_relativelayout:
                presenter.showDatePicker();
                pendingTimeField = "NEXT_FOLLOW_UP_TIME_TV";
                break;

            // The three pickers come back through refreshList/getDetail, hideLoading/encodeParam
            // and showEmpty/getSummary respectively.
            case R.id.heart_rate_relativelayout:
                presenter.notifyHeartRatePicker();
                break;

            case R.id.blood_pressure_relativelayout:
                presenter.notifyBloodPressurePicker();
                break;

            case R.id.stature_relativelayout:
                presenter.notifyStaturePicker();
                break;

            // Only toggles visibility. Hiding the row keeps its text, so collectSymptomBits still
            // records any free text in it.
            case R.id.input_more_tv:
                if (mPleaseInputMoreRelativelayout.getVisibility() == View.GONE) {
                    mPleaseInputMoreRelativelayout.setVisibility(View.VISIBLE);
                } else {
                    mPleaseInputMoreRelativelayout.setVisibility(View.GONE);
                }
                break;

            case R.id.unrequired_relativelayout:
                // Both models are sent, one of them possibly null. The edited ones come back
                // through onActivityResult.
                unrequiredIntent = new Intent(FollowUpMustActivity.this, FollowUpDetailNotRequiredActivity.class);
                unrequiredIntent.putExtra("trackInterviewType", followUpType);
                unrequiredIntent.putExtra("hyFollowUpEntity", hyFollowUpVm);
                unrequiredIntent.putExtra("dbFollowUpEntity", dbFollowUpVm);
                startActivityForResult(unrequiredIntent, REQUEST_CODE_UNREQUIRED);
                break;

            case R.id.follow_up_commit:
                // Order matters: the symptom mask and the form fields must be in the view model
                // before validateFollowUp checks it.
                collectSymptomBits();
                collectFollowUpData();
                if (!validateFollowUp()) return;

                // Date fields in the view model and the plan are written as yyyy-MM-dd.
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
                String str = "";
                String strPlan = "";

                try {
                    if (followUpPlan != null) {
                        idCard = followUpPlan.getUserIdCard();
                        strPlan = gson.toJson(followUpPlan);
                    } else {
                        idCard = followUserInfo.getIdCard();
                    }
                    if (followUpType == CommonInfo.FollowUpType.DIABETES) {
                        // The record is first serialized on its own and stored as a string inside
                        // NewFollowUpBean, while the plan stays an object. The whole bean is then
                        // serialized again, so the record arrives as JSON text nested inside JSON.
                        String followUp = gson.toJson(dbFollowUpVm);
                        LogUtil.i("followUp=" + followUp);
                        LogUtil.i("followUpPlan1=" + strPlan);
                        NewFollowUpBean newFollowUpBean = new NewFollowUpBean();
                        newFollowUpBean.setFollowUp(followUp);
                        newFollowUpBean.setFollowUpPlan(followUpPlan);
                        str = gson.toJson(newFollowUpBean);
                        // The reply is taken as the saved record's id and passed to the success
                        // screen with the patient's id card, name and person id. This screen then
                        // closes.
                        requester.saveFollowUpPlan(str, new DataCallback() {
                            @Override
                            public void getData(Object object) {
                                String inforId = (String) object;
                                FollowUpCommitSuccessActivity.start(FollowUpMustActivity.this, idCard, userName, personId, inforId);
                                Toast.makeText(FollowUpMustActivity.this, R.string.ti_save_success, Toast.LENGTH_SHORT).show();
                                FollowUpMustActivity.this.finish();
                            }
                        });
                    } else if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
                        String followUp = gson.toJson(hyFollowUpVm);
                        LogUtil.i("followUp=" + followUp);
                        LogUtil.i("followUpPlan1=" + strPlan);
                        NewFollowUpBean newFollowUpBean = new NewFollowUpBean();
                        newFollowUpBean.setFollowUp(followUp);
                        newFollowUpBean.setFollowUpPlan(followUpPlan);
                        str = gson.toJson(newFollowUpBean);
                        // Same request as the diabetes branch, differing only in which model is
                        // serialized.
                        requester.saveFollowUpPlan(str, new DataCallback() {
                            @Override
                            public void getData(Object object) {
                                Toast.makeText(FollowUpMustActivity.this,R.string.ti_save_success,Toast.LENGTH_SHORT).show();
                                String inforId = (String) object;
                                FollowUpCommitSuccessActivity.start(FollowUpMustActivity.this, idCard, userName, personId, inforId);
                                FollowUpMustActivity.this.finish();
                            }
                        });
                    }
                    // Logged and counted as soon as the request is issued, before any reply has
                    // arrived.
                    LogUtil.i("onClick submitFollowUp");
                    MobclickAgent.onEvent(this, "submitFollowUp");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.change_to_new_btn:
                changeToNewDialog.show();
                break;

            case R.id.function_tv:
                // Opens the patient's history for the current follow-up type.
                Intent intent = new Intent(this,FollowUpHistoryActivity.class);
                intent.putExtra("followupUserName",userName);
                intent.putExtra("followupUserId",personId);
                intent.putExtra("trackInterviewType",followUpType);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        // presenter.showDatePicker() has already shown the date popup.
    }

    /**
     * Called with the picked date as a yyyy-MM-dd string. It is parsed at GMT+0, the same zone
     * collectFollowUpData uses, so both paths give the same instant for one day. It expects
     * pendingTimeField to have been set by a tap on a date row, and it always returns null.
     */
    @Override
    public String encodeValue(String fuhisDateStr) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        try {
            Date fuhisDate = dateFormat.parse(fuhisDateStr);
            // Changing this visit's date also moves the next date to the one
            // DateUtil.getNextMonthDate derives, in both the model and the label. Picking the next
            // date afterwards changes only the next date.
            if (pendingTimeField.equals("FOLLOW_UP_TIME_TV")) {
                if (followUpType == CommonInfo.FollowUpType.DIABETES) {
                    dbFollowUpVm.getCmDiab().setFollowUpDate(fuhisDate);
                    dbFollowUpVm.getCmDiab().setNextFollowUpDate(dateFormat.parse(DateUtil.getNextMonthDate(fuhisDateStr)));
                } else if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
                    hyFollowUpVm.getCmHyper().setFollowUpDate(fuhisDate);
                    hyFollowUpVm.getCmHyper().setNextFollowUpDate(dateFormat.parse(DateUtil.getNextMonthDate(fuhisDateStr)));
                }
                if (followUpPlan != null) {
                    followUpPlan.setLastFollowDate(fuhisDateStr);
                }
                mFollowUpTimeTv.setText(fuhisDateStr);
                mNextFollowUpTimeTv.setText(DateUtil.getNextMonthDate(fuhisDateStr));
                setDarkTextColor(mFollowUpTimeTv);
            } else if (pendingTimeField.equals("NEXT_FOLLOW_UP_TIME_TV")) {
                if (followUpType == CommonInfo.FollowUpType.DIABETES) {
                    dbFollowUpVm.getCmDiab().setNextFollowUpDate(fuhisDate);
                } else if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
                    hyFollowUpVm.getCmHyper().setNextFollowUpDate(fuhisDate);
                }
                if (followUpPlan != null) {
                    followUpPlan.setFollowDate(fuhisDateStr);
                }
                mNextFollowUpTimeTv.setText(fuhisDateStr);
                setDarkTextColor(mNextFollowUpTimeTv);
            }
        } catch (ParseException e) {
            // An unparsable string leaves the model, the plan and both labels as they were.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * FollowUpView callback; here it opens the blood pressure picker through the presenter.
     */
    @Override
    public void hideLoading() {
        presenter.showBloodPressurePicker();
    }

    /**
     * Receives the picked systolic and diastolic values as strings. The same pair is written to
     * both the left and right arms. parseFloat throws on text that is not a number.
     */
    @Override
    public String encodeParam(String sbp, String dbp) {
        if(followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
            hyFollowUpVm.getBody().setLeftSbp(Float.parseFloat(sbp));
            hyFollowUpVm.getBody().setRightSbp(Float.parseFloat(sbp));
            hyFollowUpVm.getBody().setLeftDbp(Float.parseFloat(dbp));
            hyFollowUpVm.getBody().setRightDbp(Float.parseFloat(dbp));
        }
        else if(followUpType == CommonInfo.FollowUpType.DIABETES) {
            dbFollowUpVm.getBody().setLeftSbp(Float.parseFloat(sbp));
            dbFollowUpVm.getBody().setRightSbp(Float.parseFloat(sbp));
            dbFollowUpVm.getBody().setLeftDbp(Float.parseFloat(dbp));
            dbFollowUpVm.getBody().setRightDbp(Float.parseFloat(dbp));
        }
        mSystolicTv.setText(sbp);
        mDiastolicTv.setText(dbp);
        // GONE here removes the prompt row's space, whereas the build*Params methods use
        // INVISIBLE, which keeps it.
        mPleaseInputBloodPressureLinearLayout.setVisibility(View.GONE);
        mBloodPressureAlreadyInputLinearLayout.setVisibility(View.VISIBLE);
        return null;
    }

    /**
     * FollowUpView callback that opens the height picker.
     */
    @Override
    public void showEmpty() {
        presenter.showStaturePicker();
    }

    /**
     * Receives the picked height in centimetres, stores it, and recomputes each BMI slot whose
     * weight field is already filled. For example, weight 70 and height 175 give slot 0 the value
     * "22.9".
     */
    @Override
    public String getSummary(String heightString) {
        if (followUpType == CommonInfo.FollowUpType.DIABETES) {
            dbFollowUpVm.getBody().setHeight(Float.parseFloat(heightString));
        } else if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
            hyFollowUpVm.getBody().setHeight(Float.parseFloat(heightString));
        }
        mStatureTv.setText(heightString);
        setDarkTextColor(mStatureTv);
        if(! TextUtils.isEmpty(mWeightTv.getContent())) {
            bmiValues[0] = calculateBmi(Float.parseFloat(mWeightTv.getContent()),Float.parseFloat(heightString));
            mBMITv.setContent(bmiValues);
        }
        if(! TextUtils.isEmpty(mTargetWeightTv.getContent())) {
            bmiValues[1] = calculateBmi(Float.parseFloat(mTargetWeightTv.getContent()),Float.parseFloat(heightString));
            mBMITv.setContent(bmiValues);
        }
        return null;
    }

    /**
     * FollowUpView callback that opens the heart rate picker.
     */
    @Override
    public void refreshList() {
        presenter.showHeartRatePicker();
    }

    /**
     * The picked heart rate must be an integer string, because it goes through Integer.parseInt
     * before it is stored and shown.
     */
    @Override
    public String getDetail(String heartRateString) {
        if (followUpType == CommonInfo.FollowUpType.DIABETES) {
            dbFollowUpVm.getBody().setHeartRate(Integer.parseInt(heartRateString));
        } else if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
            hyFollowUpVm.getBody().setHeartRate(Integer.parseInt(heartRateString));
        }
        mHeartRateTv.setText(heartRateString);
        setDarkTextColor(mHeartRateTv);
        return null;
    }

    /**
     * Copies the previous hypertension record into the form, one field at a time. Fields that are
     * null in the record leave the form's defaults in place. It always returns null.
     */
    @Override
    public String buildHyFollowUpParams(HyFollowUpInVM dataResult) {
        if (!TextUtils.isEmpty(dataResult.getCmHyper().getWayUp())) {
            if (dataResult.getCmHyper().getWayUp().equals("1")) {
                mOutpatientRadioBtn.setChecked(true);
            } else if (dataResult.getCmHyper().getWayUp().equals("2")) {
                mFamilyRadioBtn.setChecked(true);
            } else if (dataResult.getCmHyper().getWayUp().equals("4")) {
                mPhoneRadioBtn.setChecked(true);
            }
        }
        // The visit classification is reset to 1 on the record, and the classification picker is
        // set to match.
        dataResult.getCmHyper().setFuClassification(1);
        mThisTimeFollowUpClassifyTv.setLogContent(1);
        if (dataResult.getLabora().getFastingBloodGlucose() != null) {
            mEmptyStomachGlucoseTv.setContent(dataResult.getLabora().getFastingBloodGlucose() + "");
        }
        if (dataResult.getLabora().getPostprandialBloodGlucose() != null) {
            mAfterDinnerGlucoseTv.setContent(dataResult.getLabora().getPostprandialBloodGlucose() + "");
        }
        if (dataResult.getCmHyper().getNextWeight() != null) {
            mTargetWeightTv.setContent(dataResult.getCmHyper().getNextWeight() + "");
        }
        if (dataResult.getBody().getHeartRate() != null) {
            mHeartRateTv.setText(dataResult.getBody().getHeartRate() + "");
            setDarkTextColor(mHeartRateTv);
        }
        // Only the right-arm readings are shown. encodeParam writes the same value to both arms
        // anyway.
        if (dataResult.getBody().getRightSbp() != null) {
            mBloodPressureAlreadyInputLinearLayout.setVisibility(View.VISIBLE);
            mPleaseInputBloodPressureLinearLayout.setVisibility(View.INVISIBLE);
            mSystolicTv.setText(dataResult.getBody().getRightSbp() + "");
            setDarkTextColor(mSystolicTv);
        }
        if (dataResult.getBody().getRightDbp() != null) {
            mBloodPressureAlreadyInputLinearLayout.setVisibility(View.VISIBLE);
            mPleaseInputBloodPressureLinearLayout.setVisibility(View.INVISIBLE);
            mDiastolicTv.setText(dataResult.getBody().getRightDbp() + "");
            setDarkTextColor(mDiastolicTv);
        }
        if (dataResult.getBody().getHeight() != null) {
            mStatureTv.setText(dataResult.getBody().getHeight() + "");
            setDarkTextColor(mStatureTv);
        }
        if (dataResult.getBody().getWeight() != null) {
            mWeightTv.setContent(dataResult.getBody().getWeight() + "");
        }
        if (dataResult.getCmHyper().getNextWeight() != null) {
            mTargetWeightTv.setContent(dataResult.getCmHyper().getNextWeight() + "");
        }
        // BMI is filled only when both height and weight are in the record. Target BMI likewise
        // needs height and the target weight.
        if (dataResult.getBody().getHeight() != null && dataResult.getBody().getWeight() != null) {
            bmiValues[0] = calculateBmi(dataResult.getBody().getWeight().floatValue(),dataResult.getBody().getHeight().floatValue());
            mBMITv.setContent(bmiValues);
        }

        if (dataResult.getBody().getHeight() != null && dataResult.getCmHyper().getNextWeight() != null) {
            bmiValues[1] = calculateBmi(dataResult.getCmHyper().getNextWeight().floatValue(),dataResult.getBody().getHeight().floatValue());
            mBMITv.setContent(bmiValues);
        }
        // getSymptom() is unboxed for this comparison. A mask of 0 means there is nothing to
        // restore.
        if (dataResult.getCmHyper().getSymptom() != 0) {
            applySymptomBits(dataResult.getCmHyper().getSymptom().intValue());
        }
        return null;
    }

    /**
     * Mirrors buildHyFollowUpParams for the diabetes record, and additionally forces the systolic
     * and diastolic labels visible when they have values.
     */
    @Override
    public String buildDbFollowUpParams(DbFollowUpInVM dataResult) {
        if (!TextUtils.isEmpty(dataResult.getCmDiab().getWayUp())) {
            if (dataResult.getCmDiab().getWayUp().equals("1")) {
                mOutpatientRadioBtn.setChecked(true);
            } else if (dataResult.getCmDiab().getWayUp().equals("2")) {
                mFamilyRadioBtn.setChecked(true);
            } else if (dataResult.getCmDiab().getWayUp().equals("4")) {
                mPhoneRadioBtn.setChecked(true);
            }
        }
        dataResult.getCmDiab().setFuClassification(1);
        mThisTimeFollowUpClassifyTv.setLogContent(1);
        if (dataResult.getLabora().getFastingBloodGlucose() != null) {
            mEmptyStomachGlucoseTv.setContent(dataResult.getLabora().getFastingBloodGlucose() + "");
        }
        if (dataResult.getLabora().getPostprandialBloodGlucose() != null) {
            mAfterDinnerGlucoseTv.setContent(dataResult.getLabora().getPostprandialBloodGlucose() + "");
        }
        if (dataResult.getCmDiab().getNextWeight() != null) {
            mTargetWeightTv.setContent(dataResult.getCmDiab().getNextWeight() + "");
        }
        if (dataResult.getBody().getHeartRate() != null) {
            mHeartRateTv.setText(dataResult.getBody().getHeartRate() + "");
            setDarkTextColor(mHeartRateTv);
        }
        if (dataResult.getBody().getRightSbp() != null) {
            mBloodPressureAlreadyInputLinearLayout.setVisibility(View.VISIBLE);
            mPleaseInputBloodPressureLinearLayout.setVisibility(View.INVISIBLE);
            mSystolicTv.setVisibility(View.VISIBLE);
            mSystolicTv.setText(dataResult.getBody().getRightSbp() + "");
            setDarkTextColor(mSystolicTv);
        }
        if (dataResult.getBody().getRightDbp() != null) {
            mBloodPressureAlreadyInputLinearLayout.setVisibility(View.VISIBLE);
            mPleaseInputBloodPressureLinearLayout.setVisibility(View.INVISIBLE);
            mDiastolicTv.setVisibility(View.VISIBLE);
            mDiastolicTv.setText(dataResult.getBody().getRightDbp() + "");
            setDarkTextColor(mDiastolicTv);
        }
        if (dataResult.getBody().getHeight() != null) {
            mStatureTv.setText(dataResult.getBody().getHeight() + "");
            setDarkTextColor(mStatureTv);
        }
        if (dataResult.getBody().getWeight() != null) {
            mWeightTv.setContent(dataResult.getBody().getWeight() + "");
        }
        if (dataResult.getCmDiab().getNextWeight() != null) {
            mTargetWeightTv.setContent(dataResult.getCmDiab().getNextWeight() + "");
        }
        if (dataResult.getBody().getHeight() != null && dataResult.getBody().getWeight() != null) {
            bmiValues[0] = calculateBmi(dataResult.getBody().getWeight().floatValue(), dataResult.getBody().getHeight().floatValue());
            mBMITv.setContent(bmiValues);
        }

        if (dataResult.getBody().getHeight() != null && dataResult.getCmDiab().getNextWeight() != null) {
            bmiValues[1] = calculateBmi(dataResult.getCmDiab().getNextWeight().floatValue(),dataResult.getBody().getHeight().floatValue());
            mBMITv.setContent(bmiValues);
        }
        // The mask is restored to the symptom boxes, and bit 17 also restores the free text from
        // the record's other list.
        if (dataResult.getCmDiab().getSymptom() != 0) {
            applySymptomBits(dataResult.getCmDiab().getSymptom().intValue());
        }
        return null;
    }

    // Encodes the checked symptoms as a bit mask: bit 0 is "no symptom", diabetes symptoms
    // start at bit 9, hypertension symptoms use their index, bit 17 marks free text
    private int collectSymptomBits() {
        // Example for diabetes: box 2 checked plus some free text gives 1024 + 131072 = 132096.
        // The mask is written into the view model and also returned.
        int symptomInt = 0;
        CheckBox checkBox;
        for (int i = 0; i < symptomCheckBoxes.size(); i++) {
            checkBox = symptomCheckBoxes.get(i);

            if (checkBox.isChecked() && i != 0 && followUpType == CommonInfo.FollowUpType.DIABETES) {
                // Math.pow returns a double. The compound += casts the sum back to int, which is
                // exact for powers up to 2^17.
                symptomInt += Math.pow(2, i + 8);
            } else if (checkBox.isChecked() && followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
                // For hypertension, index 0 also lands here and adds 1, the same value the "no
                // symptom" branch would add.
                symptomInt += Math.pow(2, i);
            } else if (checkBox.isChecked() && i == 0) {
                symptomInt += Math.pow(2, i);
            }
        }
        if (followUpType == CommonInfo.FollowUpType.DIABETES) {
            if (!TextUtils.isEmpty(mPleaseInputMoreEt.getText())) {
                // Earlier "Symptom" entries are removed before the current text is appended, so
                // the other list never holds two of them.
                symptomInt += Math.pow(2, 17);
                List<DbOtherInVM> dbOtherInVMs = dbFollowUpVm.getOther();
                for (int i = 0; i < dbOtherInVMs.size(); i++) {
                    if (dbOtherInVMs.get(i).getAttrName() != null) {
                        if (dbOtherInVMs.get(i).getAttrName().equalsIgnoreCase("Symptom")) {
                            // The i-- after remove re-examines the slot that the next element
                            // shifts into, so no entry is skipped.
                            dbFollowUpVm.getOther().remove(i--);
                        }
                    }
                }
                DbOtherInVM dbOtherInVM = new DbOtherInVM();
                dbOtherInVM.setAttrName("Symptom");
                dbOtherInVM.setOtherText(mPleaseInputMoreEt.getText().toString());
                dbFollowUpVm.getOther().add(dbOtherInVM);
            }
            // The mask is overwritten on each commit, so boxes unchecked since the last commit
            // drop out of it.
            dbFollowUpVm.getCmDiab().setSymptom(symptomInt);
        } else if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
            if (!TextUtils.isEmpty(mPleaseInputMoreEt.getText())) {
                symptomInt += Math.pow(2, 17);
                List<HyOtherInVM> hyOtherInVMs = hyFollowUpVm.getOther();
                for (int i = 0; i < hyOtherInVMs.size(); i++) {
                    if (hyOtherInVMs.get(i).getAttrName() != null) {
                        if (hyOtherInVMs.get(i).getAttrName().equalsIgnoreCase("Symptom")) {
                            hyFollowUpVm.getOther().remove(i--);
                        }
                    }
                }
                HyOtherInVM hyOtherInVM = new HyOtherInVM();
                hyOtherInVM.setAttrName("Symptom");
                hyOtherInVM.setOtherText(mPleaseInputMoreEt.getText().toString());
                hyFollowUpVm.getOther().add(hyOtherInVM);
            }
            hyFollowUpVm.getCmHyper().setSymptom(symptomInt);
        }
        return symptomInt;
    }

    /**
     * Reverses the binary string so that character i is bit i. For example, 132096 has bits 10 and
     * 17 set, which checks box 2 and restores the free text. Bits above 17 are ignored.
     */
    private void applySymptomBits(int symptomInt) {
        String symptomStr = Integer.toBinaryString(symptomInt);
        symptomStr = new StringBuffer(symptomStr).reverse().toString();
        LogUtil.d("symptomInt=" + symptomInt + "     symptomStr=" + symptomStr);
        for (int i = 0; i < symptomStr.length(); i++) {
            if (String.valueOf(symptomStr.charAt(i)).equals("1")) {
                if (i == 0) {
                    symptomCheckBoxes.get(0).setChecked(true);
                } else if (i < 9) {
                    // Bits 1 to 8 map straight to box indexes, matching the hypertension encoding.
                    symptomCheckBoxes.get(i).setChecked(true);
                } else if (i<17 ) {
                    // Bits 9 to 16 map back to box indexes 1 to 8, undoing the i + 8 shift of the
                    // diabetes encoding.
                    symptomCheckBoxes.get(i-8).setChecked(true);
                } else if (i ==17) {
                    // The text comes from the last "Symptom" entry in the current model's other
                    // list, and stays empty if there is none.
                    mPleaseInputMoreRelativelayout.setVisibility(View.VISIBLE);
                    String inputMoreText = "";
                    if (followUpType == CommonInfo.FollowUpType.DIABETES) {
                        List<DbOtherInVM> dbOtherInVMs = dbFollowUpVm.getOther();
                        for (DbOtherInVM dbOtherInVM : dbOtherInVMs) {
                            if (dbOtherInVM.getAttrName() != null) {
                                if (dbOtherInVM.getAttrName().equalsIgnoreCase("Symptom")) {
                                    inputMoreText = dbOtherInVM.getOtherText();
                                }
                            }
                        }
                    } else if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
                        List<HyOtherInVM> hyOtherInVMs = hyFollowUpVm.getOther();
                        for (HyOtherInVM hyOtherInVM : hyOtherInVMs) {
                            if (hyOtherInVM.getAttrName() != null) {
                                if (hyOtherInVM.getAttrName().equalsIgnoreCase("Symptom")) {
                                    inputMoreText = hyOtherInVM.getOtherText();
                                }
                            }
                        }
                    }
                    mPleaseInputMoreEt.setText(inputMoreText);
                }
            }
        }
    }

    /**
     * Copies the form's values into the current view model before validation. Empty fields are
     * skipped, so values from the previous record survive. Dates are parsed at GMT+0, the same
     * zone encodeValue uses.
     */
    private void collectFollowUpData() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        if (followUpType == CommonInfo.FollowUpType.DIABETES) {
            // The picker index is 1-based, so a selection of 2 reads doctorList.get(1). A
            // selection of 0 falls back to the logged-in doctor's id and name.
            if (mResponsibleDoctor.getContent() != 0) {
                dbFollowUpVm.getCmDiab().setDoctorId(doctorList.get(mResponsibleDoctor.getContent() - 1).getEMPLOYEEID());
                dbFollowUpVm.getCmDiab().setDoctorName(doctorList.get(mResponsibleDoctor.getContent() - 1).getEMPLOYEENAME());
            } else {
                dbFollowUpVm.getCmDiab().setDoctorId(UserPrefs.getUserGwId(this));
                dbFollowUpVm.getCmDiab().setDoctorName(UserPrefs.getDoctorGWName(this));
            }
            // The record's user id is always the logged-in user, whichever doctor is set as
            // responsible.
            dbFollowUpVm.getCmDiab().setUserId(UserPrefs.getUserGwId(this));
            if (followUserInfo != null) {
                dbFollowUpVm.getCmDiab().setPersonId(followUserInfo.getId());
            } else {
                dbFollowUpVm.getCmDiab().setPersonId(followUpPlan.getGwUserId());
            }
            // The classification option becomes a single bit: option 3 is stored as 2^2 = 4.
            // Option 0 leaves the value set by build*Params.
            if (mThisTimeFollowUpClassifyTv.getContent() != 0) {
                dbFollowUpVm.getCmDiab().setFuClassification((int) Math.pow(2, mThisTimeFollowUpClassifyTv.getContent() - 1));
            }

            dbFollowUpVm.setOrgId(UserPrefs.getOrganizationGwId(this));
            if (!TextUtils.isEmpty(mFollowUpTimeTv.getText())) {
                try {
                    dbFollowUpVm.getCmDiab().setFollowUpDate(dateFormat.parse(mFollowUpTimeTv.getText().toString()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(mNextFollowUpTimeTv.getText())) {
                try {
                    dbFollowUpVm.getCmDiab().setNextFollowUpDate(dateFormat.parse(mNextFollowUpTimeTv.getText().toString()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Only the current BMI is stored. The target BMI is for display only.
            if (!TextUtils.isEmpty(bmiValues[0])) {
                dbFollowUpVm.getBody().setBmi(Float.parseFloat(bmiValues[0]));
            }
            if (!TextUtils.isEmpty(mWeightTv.getContent())) {
                dbFollowUpVm.getBody().setWeight(Float.parseFloat(mWeightTv.getContent()));
            }
            if (!TextUtils.isEmpty(mTargetWeightTv.getContent())) {
                dbFollowUpVm.getCmDiab().setNextWeight(Float.parseFloat(mTargetWeightTv.getContent()));
            }
            if (!TextUtils.isEmpty(mEmptyStomachGlucoseTv.getContent())) {
                dbFollowUpVm.getLabora().setFastingBloodGlucose(Float.parseFloat(mEmptyStomachGlucoseTv.getContent()));
            }
            if (!TextUtils.isEmpty(mAfterDinnerGlucoseTv.getContent())) {
                dbFollowUpVm.getLabora().setPostprandialBloodGlucose(Float.parseFloat(mAfterDinnerGlucoseTv.getContent()));
            }
        } else if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
            if(mResponsibleDoctor.getContent() != 0) {
                hyFollowUpVm.getCmHyper().setDoctorId(doctorList.get(mResponsibleDoctor.getContent()-1).getEMPLOYEEID());
                hyFollowUpVm.getCmHyper().setDoctorName(doctorList.get(mResponsibleDoctor.getContent()-1).getEMPLOYEENAME());
            }else {
                hyFollowUpVm.getCmHyper().setDoctorId(UserPrefs.getUserGwId(this));
                hyFollowUpVm.getCmHyper().setDoctorName(UserPrefs.getDoctorGWName(this));
            }
            hyFollowUpVm.getCmHyper().setUserId(UserPrefs.getUserGwId(this));
            if (followUserInfo != null) {
                hyFollowUpVm.getCmHyper().setPersonId(followUserInfo.getId());
            } else {
                hyFollowUpVm.getCmHyper().setPersonId(followUpPlan.getGwUserId());
            }
            if (mThisTimeFollowUpClassifyTv.getContent() != 0) {
                hyFollowUpVm.getCmHyper().setFuClassification((int) Math.pow(2, mThisTimeFollowUpClassifyTv.getContent() - 1));
            }

            hyFollowUpVm.setOrgId(UserPrefs.getOrganizationGwId(this));
            if (!TextUtils.isEmpty(mFollowUpTimeTv.getText())) {
                try {
                    hyFollowUpVm.getCmHyper().setFollowUpDate(dateFormat.parse(mFollowUpTimeTv.getText().toString()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(mNextFollowUpTimeTv.getText())) {
                try {
                    hyFollowUpVm.getCmHyper().setNextFollowUpDate(dateFormat.parse(mNextFollowUpTimeTv.getText().toString()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Same fields as the diabetes branch, without glucose, since those rows are hidden for
            // hypertension.
            if (!TextUtils.isEmpty(bmiValues[0])) {
                hyFollowUpVm.getBody().setBmi(Float.parseFloat(bmiValues[0]));
            }
            if (!TextUtils.isEmpty(mWeightTv.getContent())) {
                hyFollowUpVm.getBody().setWeight(Float.parseFloat(mWeightTv.getContent()));
            }
            if (!TextUtils.isEmpty(mTargetWeightTv.getContent())) {
                hyFollowUpVm.getCmHyper().setNextWeight(Float.parseFloat(mTargetWeightTv.getContent()));
            }
            // Only the hypertension path re-reads heart rate from its label. The diabetes path
            // relies on the value getDetail already stored.
            if (!TextUtils.isEmpty(mHeartRateTv.getText())) {
                hyFollowUpVm.getBody().setHeartRate(Integer.parseInt(mHeartRateTv.getText().toString()));
            }
        }
    }

    /**
     * Both models are replaced by whatever the optional-fields screen sent back, and that result
     * must include an intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_UNREQUIRED && resultCode == RESULT_CODE_UNREQUIRED) {
            dbFollowUpVm = (DbFollowUpInVM) data.getSerializableExtra("dbFollowUpEntity");
            hyFollowUpVm = (HyFollowUpInVM) data.getSerializableExtra("hyFollowUpEntity");
        }
    }

    /**
     * Back shows the leave-confirmation dialog and consumes the key, so the screen closes only
     * when the user confirms.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            saveDialog.show();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Delegates to the helper for the current type. Any other type passes without checks.
     */
    private boolean validateFollowUp() {
        if (followUpType == CommonInfo.FollowUpType.DIABETES) {
            return validator.validateDbFollowUp(dbFollowUpVm);
        } else if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
            return validator.validateHyFollowUp(hyFollowUpVm);
        }
        return true;
    }

    /**
     * On reply, rebuilds doctorNames to match doctorList, replaces the picker's options, then
     * preselects the logged-in doctor by name.
     */
    private void loadDoctorList() {
        requester.fetchResponsibilityDoctors(1, 100, new DataCallback() {
            @Override
            public void getData(Object object) {
                // The reply is cast unchecked to a list of doctors, and it must be non-null for
                // size() below.
                doctorList = (List<DoctorBean>) object;
                doctorNames = new String[doctorList.size()];
                for (int i = 0; i < doctorList.size(); i++) {
                    doctorNames[i] = doctorList.get(i).getEMPLOYEENAME();
                }
                mResponsibleDoctor.setTitleAndOptions(getString(R.string.ti_responsible_doctor), doctorNames);
                mResponsibleDoctor.setStringContent(UserPrefs.getDoctorGWName(FollowUpMustActivity.this));
            }
        });
    }

    @Override
    public void onResume(){
        // Page tracking starts here and ends in onPause, so every resume is matched by a pause.
        super.onResume();
        MobclickAgent.onPageStart("FollowUpMustActivity");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd("FollowUpMustActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Recomputes the matching BMI slot whenever the current or target weight changes, provided a
     * height is already shown.
     */
    @Override
    public void onDataChange(View sender, String newValue) {
        switch (sender.getId()) {
            case R.id.weight_tv:
                // Nothing is computed until both the weight and the height are present. The
                // previous BMI stays on screen until then.
                if(TextUtils.isEmpty(newValue) || TextUtils.isEmpty(mStatureTv.getText())) {
                    return;
                }
                try {
                    bmiValues[0] = calculateBmi(Float.parseFloat(newValue),Float.parseFloat(mStatureTv.getText().toString()));
                    mBMITv.setContent(bmiValues);
                }catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.target_weight_tv:
                if(TextUtils.isEmpty(newValue) || TextUtils.isEmpty(mStatureTv.getText())) {
                    return;
                }
                try {
                    bmiValues[1] = calculateBmi(Float.parseFloat(newValue),Float.parseFloat(mStatureTv.getText().toString()));
                    mBMITv.setContent(bmiValues);
                }catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    // Height is in centimetres; result is rounded to one decimal place
    public String calculateBmi(float weightVal, float heightVal) {
        // Example: 70 kg at 175 cm gives 175 * 175 / 10000 = 3.0625, and 70 / 3.0625 = 22.857,
        // which rounds half-up to 22.9. A height of 0 makes the quotient infinite, which new
        // BigDecimal rejects with NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(weightVal / (heightVal * heightVal / 10000));
        // The rounded value becomes a float string, so a whole result such as 64 kg at 160 cm
        // reads "25.0".
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "";
    }
}
