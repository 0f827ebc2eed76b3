/*
 * Month calendar header and grid that marks days with planned follow-ups and opens the follow-up
 * list for a marked day. init inflates the layout, wires the arrow buttons to MonthDateView's
 * month stepping and fetches the current month's plan counts. Each month change fetches again
 * through DoctorApi, whose callback stores the list in interviewItems and passes it to
 * MonthDateView for display. Date clicks consult interviewItems, so a click before the first
 * response arrives opens nothing.
 */
package com.valretec.bskydoctor.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.entity.ToBeTrackInterviewItem;
import com.valretec.bskydoctor.main.workplatform.followup.activity.FollowUpListActivity;

import java.util.List;

public class CalendarView extends RelativeLayout implements View.OnClickListener {

    private ImageView prevButton;
    private ImageView nextButton;
    private TextView dateText;//显示选定的年月
    private TextView weekText;
    private Context context;

    private DoctorApi dataService;//网络请求对象
    private MonthDateView monthView;//日历自定义控件

    /**
     * Replaced by each fetch response; null until the first one arrives.
     */
    private List<ToBeTrackInterviewItem> interviewItems;//每月计划随访列表


    public CalendarView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public CalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public CalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        dataService = new DoctorApi(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_calendar, this);

        prevButton = (ImageView) view.findViewById(R.id.calendarview_left);
        nextButton = (ImageView) view.findViewById(R.id.calendarview_right);
        dateText = (TextView) view.findViewById(R.id.calendarview_date_text);
        weekText = (TextView) view.findViewById(R.id.calendarview_week_text);
        monthView = (MonthDateView) view.findViewById(R.id.monthDateView);
        monthView.setHeaderViews(dateText, null);

        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        //自定义日历控件的点击事件
        monthView.setDateClick(new MonthDateView.DateClickListener() {
            @Override
            public void onDateClick(String date) {
                //判断若点击的日期有数据，则跳转到随访列表界面
                boolean hasInterview = hasInterviewOn(date);

                if (hasInterview){
                    // The clicked date travels as the trackInterviewDate extra, in the same string
                    // form MonthDateView reports.
                    Intent intent = new Intent(context, FollowUpListActivity.class);
                    intent.putExtra("trackInterviewDate", date);
                    context.startActivity(intent);
                }

            }
        });

        //自定义日历控件的月份回调函数
        monthView.setOnMonthChangedListener(new MonthDateView.MonthChangeListener() {
            @Override
            public void onMonthChanged() {
                getInterviewData();
            }
        });

        // Initial load for the month MonthDateView shows at construction.
        getInterviewData();

    }

    /**
     * 点击左上角和右上角的箭头事件
     */
    @Override
    public void onClick(View view) {
        // Arrow taps step MonthDateView's month; no request is made here directly.
        switch (view.getId()){
            case R.id.calendarview_left:
                monthView.previousMonth();
                break;
            case R.id.calendarview_right:
                monthView.nextMonth();
                break;
        }
    }

    /**
     * Builds the year-month query key with a zero-padded month. getmSelMonth is zero-based, so
     * index 2 gives "03" and index 10 gives "11", each appended after the year and a dash.
     */
    private String getSelectYearMonth(){
        String selectYears = monthView.getmSelYear() + "" ;
        int month = monthView.getmSelMonth() + 1;
        String selectMonths ;
        if (month < 10){
            selectMonths = "0" + month;
        }else{
            selectMonths = monthView.getmSelMonth() + 1 + "";
        }

        return selectYears + "-" + selectMonths;
    }

    /**
     * 拉取需要随访的日期列表
     */
    public void getInterviewData(){

        // The response replaces interviewItems wholesale; the unchecked cast assumes the API
        // delivers a List of ToBeTrackInterviewItem.
        dataService.fetchFollowUpMonthPlanCount(getSelectYearMonth(),new DataCallback() {
            @Override
            public void getData(Object data) {
                interviewItems = (List<ToBeTrackInterviewItem>) data;

                monthView.setDaysHasThingList(interviewItems);//设置日历控件每个日期的数据

            }
        });

    }

    /**
     * 判断当前点击的天数是否有数据，有则跳到待随访对象列表
     * @param date 要判断是否需待随访的日期
     */
    private boolean hasInterviewOn(String date){
        // A day counts as having follow-ups when any item's getDay string equals the clicked date
        // exactly, so both must use the same format. An empty or not-yet-loaded list gives false.
        boolean isHas = false;
        if (interviewItems == null){
            return false;
        }

        for (ToBeTrackInterviewItem item: interviewItems) {
            if (item.getDay().equals(date)){
                isHas = true;
                break;
            }
        }

        return isHas;
    }
}
