/*
 * Shows a paged list of follow-up plans for the date passed in the intent. A title-bar action,
 * after a confirmation dialog, calls editFollowUpStatusByDate for that date and then reloads from
 * page 1. loadPlans(refresh) fetches one page, creates the adapter on first use, replaces or
 * appends rows and hides the footer on a short page. It also colours and arms the title-bar action
 * according to whether any plan still has status "06001001". onResume re-shows the footer and
 * reloads from page 1.
 */
package com.valretec.bskydoctor.main.workplatform.followup.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.entity.FollowUpPlan;
import com.valretec.bskydoctor.main.workplatform.followup.adapter.FollowUpPlanAdapter;
import com.valretec.bskydoctor.util.LogUtil;
import com.valretec.bskydoctor.view.GapItemDecoration;
import com.valretec.utilkit.lib.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 随访列表页
 */

public class FollowUpListActivity extends BaseActivity {
    //随访日期
    private String interviewDate;
    //随访计划数据
    private List<FollowUpPlan> plans = new ArrayList<>();
    //随访适配器
    private FollowUpPlanAdapter planAdapter;
    //随访计划列表
    private RecyclerView planRecyclerView;

    private static final int PAGE_SIZE = 10;
    /**
     * One-based page to request next; it is reset on refresh and advanced only after a full page.
     */
    private int pageNo = 1;

    private DoctorApi followUpApi;
    //一键完成确认框
    private Dialog confirmDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followup_list);

        Intent intent = getIntent();
        if (intent != null) {
            interviewDate = intent.getStringExtra("trackInterviewDate");
        }

        initView();
    }

    private void initView() {
        followUpApi = new DoctorApi(this);

        // Built once and reused for every tap on the title-bar action.
        confirmDialog = new AlertDialog.Builder(this).setTitle(R.string.clear_list)
                .setMessage(R.string.ti_one_key_finish_tip)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed right away, without waiting for this request;
                        // the reload in its callback makes the list show the changed statuses.
                        followUpApi.editFollowUpStatusByDate(interviewDate, new DataCallback() {
                            @Override
                            public void getData(Object data) {
                                LogUtil.debug("EDIT_FOLLOW_UP_STATUS_BY_DATE=" + data.toString());
                                loadPlans(true);
                            }
                        });
                        dialog.dismiss();
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();

        setTitleBarTitle(R.string.interview_plan_list);

        planRecyclerView = (RecyclerView) findViewById(R.id.track_interview_rl);
        planRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        planRecyclerView.addItemDecoration(new GapItemDecoration(this));
        setFunctionTvVisible(true);
        getFunctionView().setText(R.string.clear_list);
        // Unlike the history screen, this does not check that the last row is visible, so any stop
        // of scrolling loads another page while the footer shows.
        planRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && planAdapter != null && planAdapter.isShowFoot()) {
                    loadPlans(false);
                }
            }
        });
    }

    private void loadPlans(final boolean refresh) {
        if (refresh) {
            pageNo = 1;
        }
        // Page size and page number are passed as strings, size first.
        followUpApi.fetchFollowUpPlanList(interviewDate, PAGE_SIZE + "", pageNo + "", new DataCallback() {
            @Override
            public void getData(Object data) {
                // The adapter is created only once, and its empty-list listener greys the action
                // text when the list becomes empty.
                if (planAdapter == null) {
                    planAdapter = new FollowUpPlanAdapter(FollowUpListActivity.this, plans, false);
                    planRecyclerView.setAdapter(planAdapter);
                    planAdapter.setOnListEmptyListener(new FollowUpPlanAdapter.OnListEmptyListener() {
                        @Override
                        public void onListEmpty() {
                            getFunctionView().setTextColor(getResources()
                                    .getColor(R.color.second_text_color));
                        }
                    });
                }
                // A refresh clears the rows and re-shows the footer, since the earlier data may
                // have hidden it.
                if (refresh) { //刷新则清空
                    plans.clear();
                    planAdapter.setShowFoot(true);
                }
                List<FollowUpPlan> planList = (List<FollowUpPlan>) data;
                plans.addAll(planList);
                // Example: 10 rows move pageNo from 1 to 2, while 3 rows hide the footer and keep
                // pageNo, which stops scroll loading.
                if (planList.size() < PAGE_SIZE) {
                    planAdapter.setShowFoot(false);
                } else {
                    pageNo++;
                }
                planAdapter.notifyDataSetChanged();
                // The action colour signals whether it can act: the base colour while an
                // unfinished plan exists, and the secondary text colour otherwise.
                if (hasUnfinishedPlan()) {
                    getFunctionView().setTextColor(getResources().getColor(R.color.basecolor));
                } else {
                    getFunctionView().setTextColor(getResources()
                            .getColor(R.color.second_text_color));
                }
                // Re-set after every page so that the check runs against the current plans; the
                // dialog opens only if the list is non-empty and has an unfinished plan.
                getFunctionView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (plans != null && plans.size() > 0 & hasUnfinishedPlan()) {
                            confirmDialog.show();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-showing the footer first keeps scroll loading possible if a previous visit had
        // reached the last page.
        if (planAdapter != null) {
            planAdapter.setShowFoot(true);
        }
        loadPlans(true);
    }

    /**
     * Returns true at the first plan whose status equals "06001001", and false for an empty list
     * or when none matches.
     */
    private boolean hasUnfinishedPlan() {
        for (FollowUpPlan plan : plans) {
            if (plan.getStatus().equals("06001001")) {
                return true;
            }
        }
        return false;
    }

}
