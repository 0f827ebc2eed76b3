/*
 * Builds the basic information section of a follow-up form, covering patient name, follow-up date,
 * next follow-up date, follow-up way and responsible doctor, and copies these into a diabetes or
 * hypertension request. Both dates are kept as strings in fields. They are seeded with today and
 * its next-month date when the view is built, and only the picker callbacks change them. Picking a
 * follow-up date also resets the next date. Choosing a doctor starts another activity for a
 * result, and the host has to pass the returned DoctorBean to setResponsibleDoctor. If no doctor
 * was chosen, the request gets the id from UserPrefs.getUserGwId.
 */
package com.valretec.bskydoctor.main.workplatform.zlfollowup.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.util.DateUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.entity.DoctorBean;
import com.valretec.bskydoctor.main.workplatform.followup.activity.ResponsibilityDoctorActivity;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemRadioButtonView;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemTextView;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLDBFollowupInVM;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLHYFollowupInVM;
import com.valretec.bskydoctor.view.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Describe:随访   基本信息模块
 */

public class ZLFullFormBaseModuleView extends LinearLayout implements TIItemTextView.OnWholeItemClickListener {
    @BindView(R.id.follow_up_name_itv)
    TIItemTextView mFollowUpNameItv;

    @BindView(R.id.follow_up_date_itv)
    TIItemTextView mFollowUpDateItv;

    @BindView(R.id.next_follow_up_date_itv)
    TIItemTextView mNextFollowUpDateItv;

    @BindView(R.id.way_up_irv)
    TIItemRadioButtonView mWayUpIrv;

    @BindView(R.id.responsible_doctor_itv)
    TIItemTextView mResponsibleDoctorItv;

    private Context context;
    private DoctorApi doctorApi;
    /**
     * Null until setResponsibleDoctor receives a bean. While it is empty, both fill methods fall
     * back to the UserPrefs id.
     */
    private String responsibleDoctorId;
    /**
     * Date strings in yyyy-MM-dd form. The fill methods parse these fields, not the text shown in
     * the views.
     */
    private String followUpDate;
    private String nextFollowUpDate;

    private DatePickerDialog datePicker;

    public ZLFullFormBaseModuleView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ZLFullFormBaseModuleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ZLFullFormBaseModuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_zl_ff_base_module, this);
        ButterKnife.bind(view);
        doctorApi = new DoctorApi(context);

        datePicker = new DatePickerDialog(context);
        // The way options come from the way_up string array, and getStrContent later returns the
        // one chosen.
        mWayUpIrv.setButtonString(context.getResources().getStringArray(R.array.way_up));

        // Today is taken as the local date. The next follow-up defaults to DateUtil.getNextMonthDate
        // of that string, and fillFollowupInVM later parses both strings back.
        String followUpDate = CommonUtils.getToday();
        mFollowUpDateItv.setContent(followUpDate);
        // getNextMonthDate is called once for the display and once for the field, on the same
        // input.
        mNextFollowUpDateItv.setContent(DateUtil.getNextMonthDate(followUpDate));
        this.followUpDate = followUpDate;
        this.nextFollowUpDate = DateUtil.getNextMonthDate(followUpDate);

        mFollowUpDateItv.setOnWholeItemClickListener(this);
        mNextFollowUpDateItv.setOnWholeItemClickListener(this);
        mResponsibleDoctorItv.setOnWholeItemClickListener(this);

        // Only a name is shown here, and no id is set. fillFollowupInVM therefore sends the
        // UserPrefs id unless a doctor is picked.
        mResponsibleDoctorItv.setContent(UserPrefs.getDoctorGWName(context));
    }

    /**
     * 糖尿病随访整理随访信息（入参bean）
     */
    public ZLDBFollowupInVM fillFollowupInVM(ZLDBFollowupInVM povm) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // In GMT each date parses to midnight UTC of that day, independent of the device zone.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        try {
            Date followupDate = null, nextFollowupDate = null;
            if (!TextUtils.isEmpty(followUpDate)) {
                // If either parse throws, neither date is set on the request and the error is only
                // logged.
                followupDate = sdf.parse(followUpDate);
            }

            if (!TextUtils.isEmpty(nextFollowUpDate)) {
                nextFollowupDate = sdf.parse(nextFollowUpDate);
            }

            povm.setFollowUpDate(followupDate);
            povm.setNextFollowUpDate(nextFollowupDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty way selection leaves the request's value untouched.
        if (!TextUtils.isEmpty(mWayUpIrv.getStrContent())) {
            povm.setWayUp(mWayUpIrv.getStrContent());
        }

        if (!TextUtils.isEmpty(responsibleDoctorId)) {
            povm.setFollowUpDoctorId(responsibleDoctorId);
        } else {
            povm.setFollowUpDoctorId(UserPrefs.getUserGwId(context));
        }
        return povm;
    }

    /**
     * 高血压随访整理随访信息（入参bean）
     */
    public ZLHYFollowupInVM fillFollowupInVM(ZLHYFollowupInVM povm) {
        // Same steps as the diabetes overload, applied to the hypertension request type.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        try {
            Date followupDate = null, nextFollowupDate = null;
            if (!TextUtils.isEmpty(followUpDate)) {
                followupDate = sdf.parse(followUpDate);
            }

            if (!TextUtils.isEmpty(nextFollowUpDate)) {
                nextFollowupDate = sdf.parse(nextFollowUpDate);
            }

            povm.setFollowUpDate(followupDate);
            povm.setNextFollowUpDate(nextFollowupDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(mWayUpIrv.getStrContent())) {
            povm.setWayUp(mWayUpIrv.getStrContent());
        }

        if (!TextUtils.isEmpty(responsibleDoctorId)) {
            povm.setFollowUpDoctorId(responsibleDoctorId);
        } else {
            povm.setFollowUpDoctorId(UserPrefs.getUserGwId(context));
        }
        return povm;
    }

    @Override
    public void OnWholeItemClick(View view) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        switch (view.getId()) {
            case R.id.follow_up_date_itv:
                // The picker opens on the date currently shown. A new choice also replaces the
                // next follow-up date with its next-month date, overwriting any next date picked
                // before.
                datePicker.show(mFollowUpDateItv.getContent(), new DatePickerDialog.OnDateSelectListener() {
                    @Override
                    public void onDateSelect(String currentDate) {
                        followUpDate = currentDate;
                        mFollowUpDateItv.setContent(currentDate);
                        mNextFollowUpDateItv.setContent(DateUtil.getNextMonthDate(currentDate));
                        nextFollowUpDate = DateUtil.getNextMonthDate(currentDate);
                    }
                });
                break;

            case R.id.next_follow_up_date_itv:
                datePicker.show(mNextFollowUpDateItv.getContent(), new DatePickerDialog.OnDateSelectListener() {
                    @Override
                    public void onDateSelect(String nextDate) {
                        // Only the next date changes here; the follow-up date is not touched.
                        nextFollowUpDate = nextDate;
                        mNextFollowUpDateItv.setContent(nextDate);
                    }
                });
                break;

            case R.id.responsible_doctor_itv:
                Intent intent1 = new Intent(context, ResponsibilityDoctorActivity.class);
                ((Activity) context).startActivityForResult(intent1, 2000);
                break;

            default:
                break;
        }
    }

    /**
     * 设置责任医生数据
     */
    public void setResponsibleDoctor(DoctorBean bean) {
        // A null bean is ignored, and the previous doctor choice stays as it was.
        if (bean == null) {
            return;
        }

        responsibleDoctorId = bean.getEMPLOYEEID();
        mResponsibleDoctorItv.setContent(bean.getEMPLOYEENAME());
    }

    /**
     * 设置随访人姓名
     */
    public void setFollowupUser(String name) {
        // An empty name leaves the name row's current content.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        mFollowUpNameItv.setContent(name);
    }
}
