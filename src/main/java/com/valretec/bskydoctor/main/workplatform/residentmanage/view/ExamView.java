/*
 * Shows a resident's exam date and completion status in a card, coloring the status by whether it
 * equals the finished or the not-finished string resource. Each constructor calls initView, which
 * inflates view_resident_exam into this view, binds the fields through ExamView_ViewBinding,
 * underlines the two link-style texts and routes taps to onClick. setResidentInfo is the only way
 * data enters. Each of the three clickable views shows a short toast with the no_function message.
 */
package com.valretec.bskydoctor.main.workplatform.residentmanage.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.residentmanage.entity.ResidentInfo;

public class ExamView extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.look_over_tv)
    TextView mLookOverTv;
    @BindView(R.id.exam_date_in_year_tv)
    TextView mExamDateInYearTv;
    @BindView(R.id.exam_finish_status_tv)
    TextView mExamFinishStatusTv;
    @BindView(R.id.not_finish_item_tv)
    TextView mNotFinishItemTv;
    @BindView(R.id.add_new_exam_layout)
    LinearLayout mAddNewExamLayout;

    private Context context;

    public ExamView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ExamView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ExamView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_resident_exam, this);
        ButterKnife.bind(view);
        // OR-ing in the underline bit keeps the text's existing paint flags rather than replacing
        // them.
        mLookOverTv.getPaint().setFlags(mLookOverTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mNotFinishItemTv.getPaint().setFlags(mNotFinishItemTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mLookOverTv.setOnClickListener(this);
        mNotFinishItemTv.setOnClickListener(this);
        mAddNewExamLayout.setOnClickListener(this);
    }

    /**
     * residentInfo must be non-null; its last time and hmperfect values go straight into the two
     * text rows.
     */
    public void setResidentInfo(ResidentInfo residentInfo) {
        mExamDateInYearTv.setText(residentInfo.getLastTime());
        mExamFinishStatusTv.setText(residentInfo.getHmperfect());
        // The status is compared with the string resources, so status_finished gets the finished
        // color and status_not_finished the other color. Any other value, including empty or null,
        // keeps the color set by the layout or by an earlier call.
        if (!TextUtils.isEmpty(residentInfo.getHmperfect()) && residentInfo.getHmperfect().equals(context.getResources().getString(R.string.status_finished))) {
            mExamFinishStatusTv.setTextColor(context.getResources().getColor(R.color.color_status_finished));
        } else if (!TextUtils.isEmpty(residentInfo.getHmperfect()) && residentInfo.getHmperfect().equals(context.getResources().getString(R.string.status_not_finished))) {
            mExamFinishStatusTv.setTextColor(context.getResources().getColor(R.color.color_status_not_finished));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.look_over_tv:
                Toast.makeText(context, R.string.no_function, Toast.LENGTH_SHORT).show();
                break;
            case R.id.not_finish_item_tv:
                Toast.makeText(context, R.string.no_function, Toast.LENGTH_SHORT).show();
                break;
            case R.id.add_new_exam_layout:
                Toast.makeText(context, R.string.no_function, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
