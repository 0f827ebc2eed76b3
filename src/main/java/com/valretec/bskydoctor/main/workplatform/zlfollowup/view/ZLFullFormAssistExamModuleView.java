/*
 * Builds the auxiliary exam section of a follow-up form, which collects fasting glucose, glycated
 * hemoglobin, an exam date and free-text other exams, and copies them into a diabetes or
 * hypertension request. setFollowUpType hides the glucose, hemoglobin and date rows for
 * hypertension. The hypertension fill and load methods touch only the free-text field. The exam
 * date is held in the examDate field, which the picker callback sets, and fillFollowupInVM parses
 * it as yyyy-MM-dd in GMT. setDBContent loads saved glucose and other-exam text back into the
 * views, formatting glucose to two decimals.
 */
package com.valretec.bskydoctor.main.workplatform.zlfollowup.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.util.DateUtil;
import com.valretec.bskydoctor.main.CommonInfo;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemTextView;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLDBFollowupInVM;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLHYFollowupInVM;
import com.valretec.bskydoctor.view.DatePickerDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Describe:随访   辅助检查信息模块
 */

public class ZLFullFormAssistExamModuleView extends LinearLayout implements View.OnClickListener {
    @BindView(R.id.fasting_blood_glucose_itv)
    TIItemTextView mFastingBloodGlucoseItv;

    @BindView(R.id.glycated_hemoglobin_itv)
    TIItemTextView mGlycatedHemoglobinItv;

    @BindView(R.id.exam_date_layout)
    RelativeLayout mExamDateLayout;

    @BindView(R.id.exam_date_tv)
    TextView mExamDateTv;

    @BindView(R.id.other_assist_exam_et)
    EditText mOtherAssistExamEt;

    private Context context;
    private CommonInfo.FollowUpType followUpType;
    private String hba1c = "";

    /**
     * Date text as the picker returned it. It stays null until a date is chosen and is the only
     * source fillFollowupInVM reads the date from.
     */
    private String examDate;
    private DatePickerDialog datePicker;

    public ZLFullFormAssistExamModuleView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ZLFullFormAssistExamModuleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ZLFullFormAssistExamModuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_zl_ff_assist_exam_module, this);
        // inflate with a root attaches the layout and returns that root, so view is this, and the
        // @BindView fields are filled before listeners are set below.
        ButterKnife.bind(view);

        datePicker = new DatePickerDialog(context);
        mExamDateLayout.setOnClickListener(this);

        // Keeps the last non-empty hemoglobin value in hba1c; clearing the field leaves the
        // previous value in place.
        mGlycatedHemoglobinItv.setOnDataChangeListener(new TIItemTextView.OnDataChangeListener() {
            @Override
            public void onDataChange(View view, String data) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                hba1c = data;
            }
        });
    }

    /**
     * 糖尿病随访整理随访信息（入参bean）
     */
    public ZLDBFollowupInVM fillFollowupInVM(ZLDBFollowupInVM povm) {
        // Empty inputs are skipped, so the request keeps whatever value it already held for that
        // field.
        if (!TextUtils.isEmpty(mFastingBloodGlucoseItv.getContent())) {
            povm.setGlu(mFastingBloodGlucoseItv.getContent());
        }

        if (!TextUtils.isEmpty(mGlycatedHemoglobinItv.getContent())) {
            povm.setHba1c(mGlycatedHemoglobinItv.getContent());
        }

        try {
            // A yyyy-MM-dd string parses to midnight of that day in UTC, whatever the device time
            // zone is.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            Date examDate = null;
            // With no date chosen, the request's exam date is set to null explicitly instead of
            // being left alone.
            if (TextUtils.isEmpty(this.examDate)) {// 不填写检查时间
                povm.setExamDate(null);
            } else {
                examDate = sdf.parse(this.examDate);
                povm.setExamDate(examDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(mOtherAssistExamEt.getText())) {
            povm.setExamOther(mOtherAssistExamEt.getText().toString());
        }

        return povm;
    }

    /**
     * 高血压随访整理随访信息（入参bean）
     */
    public ZLHYFollowupInVM fillFollowupInVM(ZLHYFollowupInVM povm) {
        // Hypertension stores the free-text exams in a differently named request field, and the
        // other inputs are ignored.
        if (!TextUtils.isEmpty(mOtherAssistExamEt.getText())) {
            povm.setSupplementaryExamination(mOtherAssistExamEt.getText().toString());
        }
        return povm;
    }


    /**
     * 添加控件初始化数据(糖尿病)
     */
    public void setDBContent(ZLDBFollowupInVM povm) {
        if (!TextUtils.isEmpty(povm.getGlu())) {
            // Float.parseFloat throws NumberFormatException on non-numeric text, and this method
            // does not catch it; a stored value of 6.5, for example, is shown as 6.50.
            mFastingBloodGlucoseItv.setContent(formatDecimal(Float.parseFloat(povm.getGlu())));
        }

        if (!TextUtils.isEmpty(povm.getExamOther())) {
            mOtherAssistExamEt.setText(povm.getExamOther());
        }
    }

    /**
     * 高血压随访更新控件初始化数据
     */
    public void setHYDBContent(ZLHYFollowupInVM povm) {
        if (!TextUtils.isEmpty(povm.getSupplementaryExamination())) {
            mOtherAssistExamEt.setText(povm.getSupplementaryExamination());
        }
    }

    /**
     * Only DIABETES and HYPERTENSION change visibility; any other value, null included, leaves the
     * rows as they were.
     */
    public void setFollowUpType(CommonInfo.FollowUpType followUpType) {
        this.followUpType = followUpType;
        if (followUpType == CommonInfo.FollowUpType.DIABETES) {
            mExamDateLayout.setVisibility(VISIBLE);
            mFastingBloodGlucoseItv.setVisibility(VISIBLE);
            mGlycatedHemoglobinItv.setVisibility(VISIBLE);
        } else if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
            mExamDateLayout.setVisibility(GONE);
            mFastingBloodGlucoseItv.setVisibility(GONE);
            mGlycatedHemoglobinItv.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exam_date_layout:
                // The picker opens on the stored examDate, which is null before the first choice.
                datePicker.show(examDate, new DatePickerDialog.OnDateSelectListener() {
                    @Override
                    public void onDateSelect(String date) {
                        // The choice is checked before it is stored and shown. An empty date clears
                        // examDate, and a date that triggers the warning is not kept.
                        // The toast warns when DateUtil.isOnOrAfter(today, date) is false, today
                        // being the local date, and the choice is not stored.
                        if (!TextUtils.isEmpty(date)
                                && !DateUtil.isOnOrAfter(CommonUtils.getToday(), date)) {
                            Toast.makeText(context, R.string.follow_up_assit_exam_date_wrong,
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only accepted dates reach here, so the field and the label change
                        // together.
                        examDate = date;
                        // The label is the exam_date string with the date appended directly after
                        // it.
                        mExamDateTv.setText(context.getText(R.string.exam_date) + date);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * DecimalFormat("0.00") rounds half-even to two fraction digits, so 5.6 gives 5.60 and 7 gives
     * 7.00. The checks below add zeros only when the result has no dot or has a single digit after
     * it.
     */
    private String formatDecimal(Float value) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        String result = decimalFormat.format(value);
        if (!result.contains(".")) {
            result = result + ".00";
        } else {
            if ((result.length() - result.indexOf(".")) == 2) {
                result = result + "0";
            }
        }
        return result;
    }
}
