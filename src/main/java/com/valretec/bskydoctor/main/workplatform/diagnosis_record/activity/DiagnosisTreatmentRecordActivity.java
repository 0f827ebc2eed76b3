/*
 * Shows diagnosis and treatment records in a paged list with pull-to-refresh. initView asks
 * RecordPresenter for page 1. onRecordsLoaded builds the adapter for page 1 or adds a later page
 * to it. The list's "more" row raises mPageIndex and requests the next page, and a pull resets to
 * page 1. All requests send the page index and page size as decimal strings, for example "1" and
 * "20".
 */
package com.valretec.bskydoctor.main.workplatform.diagnosis_record.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.adapter.DiagnosisRecordAdapter;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.adapter.WrapContentLinearLayoutManager;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.bean.DiagnosisTreatmentRecordBean;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.bean.MedicalRecordsBean;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.bean.RecordsInfoBean;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.bean.VisitHistoryBean;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.presenter.RecordPresenter;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.presenter.RecordView;
import com.valretec.utilkit.lib.base.BaseActivity;

import java.util.List;

/**
 * @功能描述:  诊疗记录列表
 */
public class DiagnosisTreatmentRecordActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, RecordView {

    private WrapContentLinearLayoutManager mLayoutManager;
    private DiagnosisRecordAdapter mAdapter;

    /**
     * Both views are filled by ButterKnife.bind in onCreate, which must run before initView uses
     * them.
     */
    @BindView(R.id.record_recyclerview)
    RecyclerView record_recyclerview;
    @BindView(R.id.record_refresh)
    SwipeRefreshLayout record_refresh;


    private List<DiagnosisTreatmentRecordBean> mRecords;
    private RecordPresenter mPresenter;

    private int mSelectedIndex;

    private Integer mPageSize = 20;
    private Integer mPageIndex = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnosis_treatment_record);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        this.setTitleBarTitle(R.string.diagnosis_treatment_record);
        mPresenter = new RecordPresenter(this);
        // The first request goes out before the refresh listener is set. Its reply arrives later
        // through onRecordsLoaded.
        mPresenter.loadDiagnosisRecords(mPageIndex + "", mPageSize + "");

        record_refresh.setColorSchemeResources(R.color.basecolor, R.color.basecolor, R.color.basecolor);
        // The spinner's end offset of 24dp is converted to pixels with the display density, so it
        // is 72 px at a density of 3.
        record_refresh.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        record_refresh.setOnRefreshListener(this);
    }

    private void initAdapter() {
        mAdapter = new DiagnosisRecordAdapter(this, mRecords);
        mLayoutManager = new WrapContentLinearLayoutManager(this);
        record_recyclerview.setLayoutManager(mLayoutManager);
        record_recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new DiagnosisRecordAdapter.DiagnosisItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the "more" row does anything; a tap on a record itself starts no action.
                if (view.getId() == R.id.more_relativelayout) {
                    mPageIndex++;
                    mPresenter.loadDiagnosisRecords(mPageIndex + "", mPageSize + "");
                }

            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes onRecordsLoaded rebuild the adapter rather than append to it.
        mPageIndex =1;
        mPresenter.loadDiagnosisRecords(mPageIndex+"",mPageSize+"");
    }

    @Override
    public void onRecordsLoaded(List<DiagnosisTreatmentRecordBean> diagnosisRecords) {
        // A null list means the presenter received "" from the service. The shown list stays as it
        // is, but the spinner is still stopped below.
        if (diagnosisRecords != null) {
            if (mPageIndex == 1) {
                this.mRecords = diagnosisRecords;
                // The adapter is built only here, so an append for a later page needs an earlier
                // page-1 reply, or mAdapter is still null.
                initAdapter();
            } else {
                // Adds the new page to mRecords, the list the adapter was built on, then also
                // passes only this page to setItems.
                mRecords.addAll(diagnosisRecords);
                mAdapter.notifyDataSetChanged();
                mAdapter.setItems(diagnosisRecords);
            }
        }
        record_refresh.setRefreshing(false);
    }

    /**
     * This screen reacts only to diagnosis records; the other RecordView callbacks are left empty.
     */
    @Override
    public void onMedicalRecordsLoaded(List<MedicalRecordsBean> medicalRecords) {

    }

    @Override
    public void onVisitHistoryLoaded(List<VisitHistoryBean> visitHistory) {

    }

    @Override
    public void onRecordInfoLoaded(RecordsInfoBean records) {

    }


}
