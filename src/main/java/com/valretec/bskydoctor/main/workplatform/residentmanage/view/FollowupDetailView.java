/*
 * Shows a collapsible follow-up summary for one resident, either hypertension or diabetes, and
 * opens the follow-up screens from it. setFollowUpInfo must run first, because it stores the
 * resident and type that onClick and loadFollowUpData read. Expanding the title shows the content
 * area and, until a load has finished, calls loadFollowUpData. That method shows the loading state
 * and sends two requests: one for the latest follow-up, giving the recent and next dates, and one
 * for the follow-up count. The latest-follow-up callback, or certain error results, set dataLoaded
 * and switch to content; other error results switch to the refresh state, and tapping it reloads.
 */
package com.valretec.bskydoctor.main.workplatform.residentmanage.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.api.HttpRequester;
import com.valretec.bskydoctor.entity.DbFollowUpInVM;
import com.valretec.bskydoctor.entity.FollowUserInfo;
import com.valretec.bskydoctor.entity.HyFollowUpInVM;
import com.valretec.bskydoctor.main.CommonInfo;
import com.valretec.bskydoctor.main.workplatform.followup.activity.FollowUpHistoryActivity;
import com.valretec.bskydoctor.main.workplatform.followup.activity.FullFormFollowUpActivity;
import com.valretec.bskydoctor.main.workplatform.residentmanage.entity.ResidentInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FollowupDetailView extends LinearLayout implements View.OnClickListener {

    /**
     * View states passed to setRefreshStatus; each one selects which of the loading, refresh and
     * content parts is visible.
     */
    private static final int STATUS_REFRESH = 0;
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_CONTENT = 2;

    @BindView(R.id.followup_title_layout)
    RelativeLayout mFollowupTitleLayout;
    @BindView(R.id.followup_title_tv)
    TextView mFollowupTitleTv;
    @BindView(R.id.arrow_iv)
    ImageView mArrowIv;
    @BindView(R.id.followup_content_layout)
    RelativeLayout mFollowupContentLayout;
    @BindView(R.id.loading_layout)
    RelativeLayout mLoadingLayout;
    @BindView(R.id.refresh_layout)
    LinearLayout mRefreshLayout;
    @BindView(R.id.content_detail_layout)
    LinearLayout mContentDetailLayout;
    @BindView(R.id.followup_count_tv)
    TextView mFollowupCountTv;
    @BindView(R.id.recent_followup_date_tv)
    TextView mRecentFollowupDateTv;
    @BindView(R.id.next_followup_date_tv)
    TextView mNextFollowupDateTv;
    @BindView(R.id.start_followup_layout)
    LinearLayout mStartFollowupLayout;
    @BindView(R.id.whole_followup_history_tv)
    TextView mWholeFollowupHistoryTv;

    private Context context;
    /**
     * Tracks whether the content area is open; it changes only on taps of the title row and is
     * read through isExpanded.
     */
    private boolean expanded = false;
    private CommonInfo.FollowUpType followUpType;
    private String titleText = "";
    private ResidentInfo residentInfo;
    /**
     * One instance is shared by every request this view sends; loadFollowUpData replaces its error
     * listener on each call.
     */
    private DoctorApi dataManager;
    /**
     * Set by the success callback and by an error callback that shows content. Either way, later
     * expansions show the content state instead of fetching.
     */
    private boolean dataLoaded = false;

    public FollowupDetailView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public FollowupDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public FollowupDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout's views to this view and returns it, so
        // the bind call fills the @BindView fields of this object.
        View view = LayoutInflater.from(context).inflate(R.layout.view_resident_main_followup_detail, this);
        ButterKnife.bind(view);
        // Adds the underline flag to the paint's existing flags.
        mWholeFollowupHistoryTv.getPaint().setFlags(mWholeFollowupHistoryTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        dataManager = new DoctorApi(context);
        dataManager.setShowLoading(false);

        // All four clickable areas share onClick, which tells them apart by view ID.
        mFollowupTitleLayout.setOnClickListener(this);
        mRefreshLayout.setOnClickListener(this);
        mWholeFollowupHistoryTv.setOnClickListener(this);
        mStartFollowupLayout.setOnClickListener(this);
    }

    /**
     * 设置随访信息
     *
     * @param followUpType 随访类型(高血压随访/糖尿病随访)
     * @param residentInfo 居民信息
     */
    public void setFollowUpInfo(CommonInfo.FollowUpType followUpType, ResidentInfo residentInfo) {
        // Must be called before any tap or load, since onClick and loadFollowUpData read
        // residentInfo and followUpType without null checks.
        this.residentInfo = residentInfo;
        this.followUpType = followUpType;

        // Any type other than these two leaves the title text unchanged.
        if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
            mFollowupTitleTv.setText(R.string.hypertension_interview);
        } else if (followUpType == CommonInfo.FollowUpType.DIABETES) {
            mFollowupTitleTv.setText(R.string.diabetes_interview);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.followup_title_layout://一级标题点击事件
                // Collapsing only hides the content area; loaded data and dataLoaded stay as they
                // are, so expanding again needs no new request.
                if (expanded) {
                    expanded = false;
                    mFollowupContentLayout.setVisibility(GONE);
                    mArrowIv.setImageResource(R.drawable.right_arrow_gray);
                } else {
                    expanded = true;
                    mFollowupContentLayout.setVisibility(VISIBLE);
                    mArrowIv.setImageResource(R.drawable.right_arrow_down);
                    // Once dataLoaded is set, later expansions skip the fetch. Until then, every
                    // expansion fetches again, including one that follows a load showing the
                    // refresh state.
                    if (!dataLoaded)
                        loadFollowUpData(followUpType);
                    else
                        setRefreshStatus(STATUS_CONTENT);
                }
                break;
            // Refresh always fetches, whatever dataLoaded holds.
            case R.id.refresh_layout:
                loadFollowUpData(followUpType);
                break;
            case R.id.start_followup_layout:
                // Copies the resident's details into the object the full-form screen receives;
                // this reads residentInfo directly, so it must already be set.
                FollowUserInfo followUserInfo = new FollowUserInfo();
                followUserInfo.setId(residentInfo.getID());
                followUserInfo.setAge(residentInfo.getAge());
                followUserInfo.setCurrentAddress(residentInfo.getAddress());
                followUserInfo.setIdCard(residentInfo.getCardId());
                followUserInfo.setName(residentInfo.getName());
                followUserInfo.setTel(residentInfo.getTelphone());
                followUserInfo.setSex(residentInfo.getGender());

                Intent followUpIntent = new Intent(context, FullFormFollowUpActivity.class);
                // The follow-up type is an enum, so it travels as a Serializable extra.
                followUpIntent.putExtra("trackInterviewType", followUpType);
                followUpIntent.putExtra("followUpPersonInfo", followUserInfo);
                context.startActivity(followUpIntent);
                break;
            case R.id.whole_followup_history_tv:
                Intent followUpHistoryIntent = new Intent(context, FollowUpHistoryActivity.class);
                followUpHistoryIntent.putExtra("followupUserName", residentInfo.getName());
                followUpHistoryIntent.putExtra("followupUserId", residentInfo.getID());
                followUpHistoryIntent.putExtra("trackInterviewType", followUpType);
                context.startActivity(followUpHistoryIntent);
                break;
        }
    }

    /**
     * Afterwards exactly one of loading, refresh and content is visible, and the full-history link
     * appears only with content. GONE takes hidden parts out of the layout, and an unknown status
     * changes nothing.
     */
    private void setRefreshStatus(int status) {
        switch (status) {
            case STATUS_REFRESH:
                mLoadingLayout.setVisibility(GONE);
                mRefreshLayout.setVisibility(VISIBLE);
                mContentDetailLayout.setVisibility(GONE);
                mWholeFollowupHistoryTv.setVisibility(GONE);
                break;
            case STATUS_LOADING:
                mLoadingLayout.setVisibility(VISIBLE);
                mRefreshLayout.setVisibility(GONE);
                mContentDetailLayout.setVisibility(GONE);
                mWholeFollowupHistoryTv.setVisibility(GONE);
                break;
            case STATUS_CONTENT:
                mLoadingLayout.setVisibility(GONE);
                mRefreshLayout.setVisibility(GONE);
                mContentDetailLayout.setVisibility(VISIBLE);
                mWholeFollowupHistoryTv.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * 加载随访数据
     *
     * @param followUpType 随访类型(高血压随访/糖尿病随访)
     */
    public void loadFollowUpData(CommonInfo.FollowUpType followUpType) {
        // The loading state is shown first. If followUpType matches neither branch below, no
        // request is sent and the view stays in loading.
        setRefreshStatus(STATUS_LOADING);
        // Final because the anonymous callbacks capture it; the same yyyy-MM-dd pattern formats
        // today's date for the requests and the dates shown.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Replaces any listener from an earlier call. For error code 10016 or 10017, result code
        // "200" counts as loaded and shows content, and any other result code shows the refresh
        // state. Other error codes leave the current state in place.
        dataManager.setErrorListener(new HttpRequester.OnErrorListener() {
            @Override
            public void onError(int errorCode, String resultCode, String message) {
                if ((errorCode == 10017 || errorCode == 10016) && resultCode.equals("200")) {
                    dataLoaded = true;
                    setRefreshStatus(STATUS_CONTENT);
                } else if ((errorCode == 10017 || errorCode == 10016) && !resultCode.equals("200")) {
                    setRefreshStatus(STATUS_REFRESH);
                }
            }
        });
        if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
            dataManager.fetchLastHyFollowUp(residentInfo.getID(), formatter.format(new Date()), new DataCallback() {
                @Override
                public void getData(Object data) {
                    // Only this latest-follow-up callback marks the data loaded and shows content;
                    // the count callback only fills its text.
                    dataLoaded = true;
                    setRefreshStatus(STATUS_CONTENT);
                    HyFollowUpInVM hyFollowUpInVM = (HyFollowUpInVM) data;
                    // Each date is written only when present. A missing date leaves whatever text
                    // the field already held, including a value from an earlier load.
                    if (hyFollowUpInVM.getCmHyper().getFollowUpDate() != null) {
                        String dateStr = formatter.format(hyFollowUpInVM.getCmHyper().getFollowUpDate());
                        mRecentFollowupDateTv.setText(dateStr);
                    }
                    if (hyFollowUpInVM.getCmHyper().getNextFollowUpDate() != null) {
                        String dateStr = formatter.format(hyFollowUpInVM.getCmHyper().getNextFollowUpDate());
                        mNextFollowupDateTv.setText(dateStr);
                    }
                }
            });
            dataManager.fetchHyFollowUpCount(residentInfo.getID(), new DataCallback() {
                @Override
                public void getData(Object data) {
                    String countStr = (String) data;
                    // The count string is shown with a localized suffix appended, so a count of
                    // "3" becomes "3" followed by that resource text.
                    mFollowupCountTv.setText(countStr + context.getResources().getString(R.string.mFollowUpTimesTv));
                }
            });
        } else if (followUpType == CommonInfo.FollowUpType.DIABETES) {
            // Same flow as the hypertension branch, using the diabetes requests and reading dates
            // from the diabetes record inside the result.
            dataManager.fetchLastDiabetesFollowUp(residentInfo.getID(), formatter.format(new Date()), new DataCallback() {
                @Override
                public void getData(Object data) {
                    dataLoaded = true;
                    setRefreshStatus(STATUS_CONTENT);
                    DbFollowUpInVM dbFollowUpInVM = (DbFollowUpInVM) data;
                    if (dbFollowUpInVM.getCmDiab().getFollowUpDate() != null) {
                        String dateStr = formatter.format(dbFollowUpInVM.getCmDiab().getFollowUpDate());
                        mRecentFollowupDateTv.setText(dateStr);
                    }
                    if (dbFollowUpInVM.getCmDiab().getNextFollowUpDate() != null) {
                        String dateStr = formatter.format(dbFollowUpInVM.getCmDiab().getNextFollowUpDate());
                        mNextFollowupDateTv.setText(dateStr);
                    }
                }
            });
            dataManager.fetchDbFollowUpCount(residentInfo.getID(), new DataCallback() {
                @Override
                public void getData(Object data) {
                    String countStr = (String) data;
                    mFollowupCountTv.setText(countStr + context.getResources().getString(R.string.mFollowUpTimesTv));
                }
            });
        }
    }

    /**
     * Lets the host check whether the content area is currently open.
     */
    public boolean isExpanded() {
        return expanded;
    }

}
