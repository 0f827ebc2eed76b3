/*
 * Lists electronic medical records, filtered by the text in the name or ID-card box, in pages of
 * 20 with pull-to-refresh. The search button and a pull both reset to page 1. The "more" row
 * requests the next page and appends it. Tapping a record opens PersonRecordsActivity with that
 * record's id. The filter text is read again for every request, so editing the box between pages
 * changes the filter for the next page.
 */
package com.valretec.bskydoctor.main.workplatform.diagnosis_record.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.adapter.MedicalRecordsAdapter;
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
 * @功能描述:  电子病历列表
 */
public class MedicalRecordsActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, RecordView {

    private WrapContentLinearLayoutManager mLayoutManager;
    private MedicalRecordsAdapter mAdapter;

    /**
     * Holds the search text. It is read on every request, including when the next page is fetched.
     */
    @BindView(R.id.name_idcard_et)
    EditText name_idcard_et;
    @BindView(R.id.name_idcard_serch_tv)
    TextView name_idcard_serch_tv;
    @BindView(R.id.record_recyclerview)
    RecyclerView record_recyclerview;
    @BindView(R.id.record_refresh)
    SwipeRefreshLayout record_refresh;


    private List<MedicalRecordsBean> mRecords;
    private RecordPresenter mPresenter;

    private int mSelectedIndex;

    private Integer mPageSize = 20;
    private Integer mPageIndex = 1;
    /**
     * Created on the first record tap and reused for each tap after that.
     */
    private Intent mIntent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_records);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        this.setTitleBarTitle(R.string.medical_records);
        mPresenter = new RecordPresenter(this);
        // The first request uses whatever the box holds at this moment, along with page 1 and a
        // size of 20.
        mPresenter.loadMedicalRecords(mPageIndex + "", mPageSize + "",name_idcard_et.getText().toString());

        record_refresh.setColorSchemeResources(R.color.basecolor, R.color.basecolor, R.color.basecolor);
        record_refresh.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        record_refresh.setOnRefreshListener(this);
        // This activity handles the search button's clicks itself, in onClick.
        name_idcard_serch_tv.setOnClickListener(this);
    }

    private void initAdapter() {
        mAdapter = new MedicalRecordsAdapter(this, mRecords);
        mLayoutManager = new WrapContentLinearLayoutManager(this);
        record_recyclerview.setLayoutManager(mLayoutManager);
        record_recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new  MedicalRecordsAdapter.MedicalItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap on the "more" row sends the current box text with the next page number.
                // For example, on page 1 it requests "2".
                if (view.getId() == R.id.more_relativelayout) {
                    mPageIndex++;
                    mPresenter.loadMedicalRecords(mPageIndex + "", mPageSize + "",name_idcard_et.getText().toString());
                } else {
                    // One intent is kept and reused. setClass and putExtra("personId") overwrite its
                    // previous target and id: the patient's visits open first.
                    if(mIntent == null){
                        mIntent = new Intent();
                    }
                    mIntent.setClass(MedicalRecordsActivity.this,PersonRecordsActivity.class);
                    // The position is used as an index into mRecords, so it must fall within the
                    // records loaded so far.
                    mIntent.putExtra("personId",mRecords.get(position).getId());
                    startActivity(mIntent);
                }

            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes onMedicalRecordsLoaded rebuild the adapter over the fresh reply.
        mPageIndex =1;
        mPresenter.loadMedicalRecords(mPageIndex+"",mPageSize+"",name_idcard_et.getText().toString());
    }

    @Override
    public void onMedicalRecordsLoaded(List<MedicalRecordsBean> medicalRecords) {
        // A null list means the presenter received "" from the service. The shown list stays as it
        // is, and the spinner is still stopped below.
        if (medicalRecords != null) {
            if (mPageIndex == 1) {
                this.mRecords = medicalRecords;
                // The adapter is built only here, so an append for a later page needs an earlier
                // page-1 reply, or mAdapter is still null.
                initAdapter();
            } else {
                // Adds the page to mRecords, which the adapter was built on and which record taps
                // read from, then also passes only this page to setItems.
                mRecords.addAll(medicalRecords);
                mAdapter.notifyDataSetChanged();
                mAdapter.setItems(medicalRecords);
            }
        }
        record_refresh.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.name_idcard_serch_tv){
            // A new search starts again at page 1 so that its reply replaces the list instead of
            // appending to it.
            mPageIndex =1;
            mPresenter.loadMedicalRecords(mPageIndex+"",mPageSize+"",name_idcard_et.getText().toString());
        }
    }

    /**
     * This screen reacts only to medical records; the other RecordView callbacks are left empty.
     */
    @Override
    public void onRecordsLoaded(List<DiagnosisTreatmentRecordBean> diagnosisRecords) {

    }

    @Override
    public void onRecordInfoLoaded(RecordsInfoBean records) {

    }
    @Override
    public void onVisitHistoryLoaded(List<VisitHistoryBean> visitHistory) {

    }
}
