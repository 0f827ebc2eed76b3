/*
 * Entry screen for follow-up visits: a calendar, four disease buttons and an underlined overdue
 * link. Each click builds one Intent. For the disease buttons, the target screen is chosen by the
 * server system type stored in UserPrefs: "scwjw" opens FollowUpSearchPersonActivity and "sczl"
 * opens ZLFollowUpSearchPersonActivity. The chosen follow-up type travels as the
 * "trackInterviewType" extra. The calendar reloads its data on every onResume, so returning from a
 * follow-up screen refreshes it.
 */
package com.valretec.bskydoctor.main.workplatform.followup.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.main.CommonInfo;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.activity.ZLFollowUpSearchPersonActivity;
import com.valretec.bskydoctor.view.CalendarView;
import com.valretec.utilkit.lib.base.BaseActivity;

public class FollowUpActivity extends BaseActivity implements View.OnClickListener {

    private CalendarView calendarView;
    private TextView overdueBtn;
    private Button diabetesBtn;
    private Button hypertensionBtn;
    private Button highSugarBtn;
    private Button mentalIllnessBtn;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followup);

        setTitleBarTitle(R.string.track_interview);
        initViews();
    }

    private void initViews() {
        calendarView = (CalendarView)findViewById(R.id.calendar_view);
        overdueBtn = (TextView)findViewById(R.id.ti_overdue_interview_btn);
        diabetesBtn = (Button)findViewById(R.id.diabetes_interview_btn);
        hypertensionBtn = (Button)findViewById(R.id.hypertension_interview_btn);
        highSugarBtn = (Button)findViewById(R.id.high_sugar_interview_btn);
        mentalIllnessBtn = (Button)findViewById(R.id.mental_illness_interview_btn);

        // OR-ing keeps the flags the text paint already has and only adds underlining, so the view
        // looks like a link.
        overdueBtn.getPaint().setFlags(overdueBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        diabetesBtn.setOnClickListener(this);
        hypertensionBtn.setOnClickListener(this);
        highSugarBtn.setOnClickListener(this);
        mentalIllnessBtn.setOnClickListener(this);
        overdueBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.diabetes_interview_btn:

                // The server type is read again on each click, so a change in UserPrefs takes
                // effect without recreating this screen.
                if (UserPrefs.getServerSystemType(this).equals("scwjw")) {
                    intent.setClass(this, FollowUpSearchPersonActivity.class);
                } else if (UserPrefs.getServerSystemType(this).equals("sczl")) {
                    intent.setClass(this, ZLFollowUpSearchPersonActivity.class);
                }
                intent.putExtra("trackInterviewType", CommonInfo.FollowUpType.DIABETES);
                startActivity(intent);
                break;
            case R.id.hypertension_interview_btn:
                if (UserPrefs.getServerSystemType(this).equals("scwjw")) {
                    intent.setClass(this, FollowUpSearchPersonActivity.class);
                } else if (UserPrefs.getServerSystemType(this).equals("sczl")) {
                    intent.setClass(this, ZLFollowUpSearchPersonActivity.class);
                }
                intent.putExtra("trackInterviewType", CommonInfo.FollowUpType.HYPERTENSION);
                startActivity(intent);
                break;
            // The combined hypertension-and-diabetes search exists only for "scwjw". Under "sczl"
            // the user gets the no-function toast and no screen opens.
            case R.id.high_sugar_interview_btn:
                if (UserPrefs.getServerSystemType(this).equals("scwjw")) {
                    intent.setClass(this, FollowUpSearchPersonActivity.class);
                    intent.putExtra("trackInterviewType", CommonInfo.FollowUpType.HY_AND_DB);
                    startActivity(intent);
                } else if (UserPrefs.getServerSystemType(this).equals("sczl")) {
                    Toast.makeText(this, R.string.no_function, Toast.LENGTH_SHORT).show();
                }


                break;
            // Mental illness follow-up shows the no-function toast whatever the server type is.
            case R.id.mental_illness_interview_btn:
                Toast.makeText(this, R.string.no_function, Toast.LENGTH_SHORT).show();
                break;
            case R.id.ti_overdue_interview_btn:
                // This is the only button that skips the server-type check and always opens
                // FollowUpListActivity.
                intent.setClass(this, FollowUpListActivity.class);
                // No date: the list asks for the overdue plans.
                intent.putExtra("trackInterviewDate", "");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Placed in onResume rather than onCreate so that plans added or finished on other screens
        // appear when the user comes back.
        calendarView.getInterviewData();
    }
}
