/*
 * Shows a resident's health education summary in a card that reuses the exam card layout,
 * relabelling its titles and showing the add row. Each constructor stores the context and calls
 * initView, which inflates the layout, binds the fields through EducationView_ViewBinding and sets
 * up click handling. A caller passes the resident in through setEducationInfo or setEducation.
 * Tapping the add row uses that resident to open HealthEducationActivity for a result, so the
 * context must be an Activity and the resident must be set before the tap.
 */
package com.valretec.bskydoctor.main.workplatform.residentmanage.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.followup.activity.HealthEducationActivity;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.PersonEducationBean;
import com.valretec.bskydoctor.main.workplatform.residentmanage.entity.ResidentInfo;

public class EducationView extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.look_over_tv)
    TextView mLookOverTv;
    @BindView(R.id.exam_date_in_year_tv)
    TextView mExamDateInYearTv;
    @BindView(R.id.exam_finish_status_tv)
    TextView mExamFinishStatusTv;
    @BindView(R.id.not_finish_item_tv)
    TextView mNotFinishItemTv;
    @BindView(R.id.add_new_exam_layout)
    LinearLayout add_new_exam_layout;
    @BindView(R.id.education_type_tv)
    TextView education_type_tv;
    @BindView(R.id.education_time_tv)
    TextView education_time_tv;
    @BindView(R.id.add_new_education_tv)
    TextView add_new_education_tv;
    @BindView(R.id.lable_tv)
    TextView lable_tv;

    Intent intent;
    private Context context;
    private ResidentInfo residentInfo;

    public EducationView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public EducationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public EducationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this view as the root attaches the layout's children to it and returns
        // it, so the binding finds every field among its own children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_resident_exam, this);
        ButterKnife.bind(view);
        // OR-ing the underline bit into the current paint flags keeps the flags already set
        // instead of replacing them.
        mLookOverTv.getPaint().setFlags(mLookOverTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mNotFinishItemTv.getPaint().setFlags(mNotFinishItemTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        add_new_education_tv.setText("新增健康教育");
        education_type_tv.setText("教育类型：");
        education_time_tv.setText("最近健康教育时间：");
        lable_tv.setText("健康教育");
        add_new_exam_layout.setVisibility(VISIBLE);
        mLookOverTv.setOnClickListener(this);
        mNotFinishItemTv.setOnClickListener(this);
        add_new_exam_layout.setOnClickListener(this);
    }

    /**
     * Fills the date and status rows from the education record and keeps the resident for the add
     * row; bean must be non-null.
     */
    public void setEducationInfo(PersonEducationBean bean, ResidentInfo residentInfo) {
        mExamDateInYearTv.setText(bean.getACTIVITYTIME());
        mExamFinishStatusTv.setText(bean.getBUSINESSTYPEA());
        this.residentInfo = residentInfo;
    }

    public void setEducation(ResidentInfo residentInfo) {
        this.residentInfo = residentInfo;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_new_exam_layout:
                intent = new Intent();
                intent.setClass(context, HealthEducationActivity.class);
                // Both extras come from the resident stored by setEducationInfo or setEducation,
                // so one of them must have run before this tap.
                intent.putExtra("userName", residentInfo.getName());
                intent.putExtra("personId", residentInfo.getID());
                ((Activity)context).startActivityForResult(intent, 10010);
                break;
        }
    }
}
