/*
 * Edits the lab-test block of a follow-up form: three blood-glucose values, glycated hemoglobin,
 * an exam date and an entry that asks for another assist-exam template. setFollowUpType decides
 * which parts are visible, and whether tapping the title sends a template request through
 * TemplateChangeListener. The fill... methods parse the text fields into Float values, and parse
 * the stored date string into a Date, on the model's labora object. The set...Content and
 * setLycatedHemoglobin methods write a loaded record back into the fields. examDate and
 * examContent carry state from user events to the later fill and click handling.
 */
package com.valretec.bskydoctor.main.workplatform.followup.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.util.DateUtil;
import com.valretec.bskydoctor.entity.DbFollowUpInVM;
import com.valretec.bskydoctor.main.CommonInfo;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.HyDbFollowUpInVM;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.HyDbFollowUpOutVM;
import com.valretec.bskydoctor.view.DatePickerDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class FullFormAssistExamModuleView extends LinearLayout implements View.OnClickListener, TIItemTextView.OnWholeItemClickListener {

    @BindView(R.id.assist_examine_title_layout)
    RelativeLayout mAssistExamTitleLayout;
    @BindView(R.id.arrow_right_iv)
    ImageView mArrowRightIv;
    @BindView(R.id.db_assist_exam_layout)
    LinearLayout mDBAssistExamLayout;
    @BindView(R.id.fasting_blood_glucose_itv)
    TIItemTextView mFastingBloodGlucoseItv;
    @BindView(R.id.postprandial_blood_glucose_itv)
    TIItemTextView mPostprandialBloodGlucoseItv;
    @BindView(R.id.random_blood_glucose_itv)
    TIItemTextView mRandomBloodGlucoseItv;
    @BindView(R.id.glycated_hemoglobin_itv)
    TIItemTextView mGlycatedHemoglobinItv;
    @BindView(R.id.exam_date_layout)
    RelativeLayout mExamDateLayout;
    @BindView(R.id.exam_date_tv)
    TextView mExamDateTv;
    @BindView(R.id.other_assist_exam_itv)
    TIItemTextView mOtherAssistExamItv;

    private Context context;
    private DatePickerDialog datePicker;

    private CommonInfo.FollowUpType followUpType;
    /**
     * Holds the last non-empty text seen from the glycated hemoglobin field, starting as "". This
     * is the content handed to the listener when the other-assist-exam item is tapped.
     */
    private String examContent = "";
    /**
     * The date text chosen in the picker. It is null until a date is chosen, and the fill methods
     * send a null exam date while it is null or empty.
     */
    private String examDate;

    private TemplateChangeListener templateChangeListener;

    public FullFormAssistExamModuleView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public FullFormAssistExamModuleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public FullFormAssistExamModuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_ff_assist_exam_module, this);
        // inflate returns this view because it was passed as root, so ButterKnife.bind fills this
        // object's @BindView fields. The listener setup below depends on those fields being
        // filled.
        ButterKnife.bind(rootView);

        datePicker = new DatePickerDialog(context);

        mAssistExamTitleLayout.setOnClickListener(this);
        mExamDateLayout.setOnClickListener(this);
        mOtherAssistExamItv.setOnWholeItemClickListener(this);

        mGlycatedHemoglobinItv.setOnDataChangeListener(new TIItemTextView.OnDataChangeListener() {
            @Override
            public void onDataChange(View v, String s) {
                // Empty text, such as after the field is cleared, keeps the previous examContent
                // instead of blanking it.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                examContent = s;
            }
        });
    }

    /**
     * Empty fields become null on the model. Non-empty ones go through Float.parseFloat, which
     * throws NumberFormatException for non-numeric text; that exception is not caught here, since
     * only the date step sits inside try.
     */
    public DbFollowUpInVM fillDbFollowUp(DbFollowUpInVM dbFollowUpInVM) {
        if (!TextUtils.isEmpty(mFastingBloodGlucoseItv.getContent())) {
            dbFollowUpInVM.getLabora().setFastingBloodGlucose(Float.parseFloat(mFastingBloodGlucoseItv.getContent()));
        } else {
            dbFollowUpInVM.getLabora().setFastingBloodGlucose(null);
        }
        if (!TextUtils.isEmpty(mPostprandialBloodGlucoseItv.getContent())) {
            dbFollowUpInVM.getLabora().setPostprandialBloodGlucose(Float.parseFloat(mPostprandialBloodGlucoseItv.getContent()));
        } else {
            dbFollowUpInVM.getLabora().setPostprandialBloodGlucose(null);
        }
        if (!TextUtils.isEmpty(mRandomBloodGlucoseItv.getContent())) {
            dbFollowUpInVM.getLabora().setRandomBloodGlucose(Float.parseFloat(mRandomBloodGlucoseItv.getContent()));
        } else {
            dbFollowUpInVM.getLabora().setRandomBloodGlucose(null);
        }
        if (!TextUtils.isEmpty(mGlycatedHemoglobinItv.getContent())) {
            dbFollowUpInVM.getLabora().setGlycatedHemoglobin(Float.parseFloat(mGlycatedHemoglobinItv.getContent()));
        } else {
            dbFollowUpInVM.getLabora().setGlycatedHemoglobin(null);
        }

        try {
            // Parsing in GMT+0 turns a yyyy-MM-dd text into midnight UTC of that day. If parsing
            // fails, the exception is printed and the model's exam date is left as it was.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            if (TextUtils.isEmpty(examDate)) {
                dbFollowUpInVM.getLabora().setExamDate(null);
            } else {
                dbFollowUpInVM.getLabora().setExamDate(sdf.parse(examDate));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dbFollowUpInVM;
    }

    /**
     * Unlike fillDbFollowUp, any of the three glucose values that parses to 0 is sent as null, so
     * "0" or "0.00" counts as empty. Glycated hemoglobin has no zero check, so 0 is sent as 0.
     */
    public HyDbFollowUpInVM fillHyDbFollowUp(HyDbFollowUpInVM hyDbFollowUpInVM) {
        if (!TextUtils.isEmpty(mFastingBloodGlucoseItv.getContent()) && Float.parseFloat(mFastingBloodGlucoseItv.getContent()) != 0) {
            hyDbFollowUpInVM.getLabora().setFastingBloodGlucose(Float.parseFloat(mFastingBloodGlucoseItv.getContent()));
        } else {
            hyDbFollowUpInVM.getLabora().setFastingBloodGlucose(null);
        }
        if (!TextUtils.isEmpty(mPostprandialBloodGlucoseItv.getContent()) && Float.parseFloat(mPostprandialBloodGlucoseItv.getContent()) != 0) {
            hyDbFollowUpInVM.getLabora().setPostprandialBloodGlucose(Float.parseFloat(mPostprandialBloodGlucoseItv.getContent()));
        } else {
            hyDbFollowUpInVM.getLabora().setPostprandialBloodGlucose(null);
        }
        if (!TextUtils.isEmpty(mRandomBloodGlucoseItv.getContent()) && Float.parseFloat(mRandomBloodGlucoseItv.getContent()) != 0) {
            hyDbFollowUpInVM.getLabora().setRandomBloodGlucose(Float.parseFloat(mRandomBloodGlucoseItv.getContent()));
        } else {
            hyDbFollowUpInVM.getLabora().setRandomBloodGlucose(null);
        }
        if (!TextUtils.isEmpty(mGlycatedHemoglobinItv.getContent())) {
            hyDbFollowUpInVM.getLabora().setGlycatedHemoglobin(Float.parseFloat(mGlycatedHemoglobinItv.getContent()));
        } else {
            hyDbFollowUpInVM.getLabora().setGlycatedHemoglobin(null);
        }

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            if (TextUtils.isEmpty(examDate)) {
                hyDbFollowUpInVM.getLabora().setExamDate(null);
            } else {
                hyDbFollowUpInVM.getLabora().setExamDate(sdf.parse(examDate));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hyDbFollowUpInVM;
    }

    /**
     * Fills only the three glucose fields, each through formatFloat. A null value leaves that
     * field's current text untouched. Glycated hemoglobin is set separately by
     * setLycatedHemoglobin.
     */
    public void setDBContent(DbFollowUpInVM dbFollowUpInVM) {

        if (dbFollowUpInVM.getLabora().getFastingBloodGlucose() != null) {
            mFastingBloodGlucoseItv.setContent(formatFloat(dbFollowUpInVM.getLabora().getFastingBloodGlucose()));
        }
        if (dbFollowUpInVM.getLabora().getPostprandialBloodGlucose() != null) {
            mPostprandialBloodGlucoseItv.setContent(formatFloat(dbFollowUpInVM.getLabora().getPostprandialBloodGlucose()));
        }
        if (dbFollowUpInVM.getLabora().getRandomBloodGlucose() != null) {
            mRandomBloodGlucoseItv.setContent(formatFloat(dbFollowUpInVM.getLabora().getRandomBloodGlucose()));
        }

    }

    /**
     * Same as setDBContent, reading the labora object of the combined response.
     */
    public void setHYDBContent(HyDbFollowUpOutVM hyDbFollowUpOutVM) {

        if (hyDbFollowUpOutVM.getLabora().getFastingBloodGlucose() != null) {
            mFastingBloodGlucoseItv.setContent(formatFloat(hyDbFollowUpOutVM.getLabora().getFastingBloodGlucose()));
        }
        if (hyDbFollowUpOutVM.getLabora().getPostprandialBloodGlucose() != null) {
            mPostprandialBloodGlucoseItv.setContent(formatFloat(hyDbFollowUpOutVM.getLabora().getPostprandialBloodGlucose()));
        }
        if (hyDbFollowUpOutVM.getLabora().getRandomBloodGlucose() != null) {
            mRandomBloodGlucoseItv.setContent(formatFloat(hyDbFollowUpOutVM.getLabora().getRandomBloodGlucose()));
        }

    }

    /**
     * Writes the value with Float's own string form rather than formatFloat, so 6.5 shows as "6.5"
     * and not "6.50".
     */
    public void setLycatedHemoglobin(DbFollowUpInVM dbFollowUpInVM) {

        if (dbFollowUpInVM.getLabora().getGlycatedHemoglobin() != null) {
            mGlycatedHemoglobinItv.setContent(dbFollowUpInVM.getLabora().getGlycatedHemoglobin() + "");
        }
    }

    public void setLycatedHemoglobin(HyDbFollowUpInVM hyDbFollowUpInVM) {

        if (hyDbFollowUpInVM.getLabora().getGlycatedHemoglobin() != null) {
            mGlycatedHemoglobinItv.setContent(hyDbFollowUpInVM.getLabora().getGlycatedHemoglobin() + "");
        }
    }


    /**
     * Diabetes and combined follow-ups show the glucose block and hide the arrow; hypertension
     * does the reverse. Any other value is stored but changes no visibility.
     */
    public void setFollowUpType(CommonInfo.FollowUpType followUpType) {
        this.followUpType = followUpType;

        if (followUpType == CommonInfo.FollowUpType.DIABETES) {
            mArrowRightIv.setVisibility(GONE);
            mDBAssistExamLayout.setVisibility(VISIBLE);
        } else if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
            mArrowRightIv.setVisibility(VISIBLE);
            mDBAssistExamLayout.setVisibility(GONE);
        } else if (followUpType == CommonInfo.FollowUpType.HY_AND_DB) {
            mArrowRightIv.setVisibility(GONE);
            mDBAssistExamLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public void OnWholeItemClick(View v) {
        switch (v.getId()) {
            case R.id.other_assist_exam_itv:
                // Sends examContent, which is "" if no glycated hemoglobin text was entered.
                // Without a registered listener the tap does nothing.
                if (templateChangeListener != null) {
                    templateChangeListener.onTemplateChanged(examContent);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.assist_examine_title_layout:
                // Only the hypertension type reacts to a title tap, and it sends an empty content
                // string; for the other types the title does nothing.
                if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
                    if (templateChangeListener != null) {
                        templateChangeListener.onTemplateChanged("");
                    }
                }
                break;
            case R.id.exam_date_layout:
                // The picker receives the current examDate, which is null before any selection.
                datePicker.show(examDate, new DatePickerDialog.OnDateSelectListener() {
                    @Override
                    public void onDateSelect(String date) {
                        // The date is checked before it is stored and shown, so a date that
                        // fails the check is not kept.
                        if (!TextUtils.isEmpty(date)) {
                            SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
                            spf.setTimeZone(TimeZone.getDefault());
                            spf.format(new Date());

                            // warn when the selected date does not pass the check against today
                            if (!DateUtil.isOnOrAfter(spf.format(new Date()), date)) {
                                Toast.makeText(context, R.string.follow_up_assit_exam_date_wrong, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // An empty date skips the check and is stored, and the fill methods then
                        // send a null exam date. The label shows the exam_date string followed by
                        // the chosen text.
                        examDate = date;
                        mExamDateTv.setText(context.getText(R.string.exam_date) + date);
                    }
                });
                break;
        }
    }

    /**
     * The host implements this to receive template requests. content is examContent when the
     * other-exam item is tapped, or "" after a hypertension title tap.
     */
    public interface TemplateChangeListener {
        void onTemplateChanged(String content);
    }

    /**
     * Replaces any earlier listener; passing null stops all template requests.
     */
    public void setOnTemplateChangeListener(TemplateChangeListener listener) {
        templateChangeListener = listener;
    }


    // formats the value with exactly two decimal places
    private String formatFloat(Float f) {

        // The "0.00" pattern already rounds to two digits, half-even by default, and pads with
        // zeros. The checks below only change text that has no "." or has a single digit after it;
        // for example, "5.5" would become "5.50".
        String s = new DecimalFormat("0.00").format(f);

        if (!s.contains(".")) {
            s = s + ".00";
        } else if (s.length() - s.indexOf(".") == 2) {
            s = s + "0";
        }
        return s;
    }
}
