/*
 * Shows the list of one person's visits, and opens the details of a visit when its row is tapped.
 * onCreate binds the views and then calls initView, which hides the search row, reads personId
 * from the launching Intent, asks RecordPresenter for that person's visit history and sets up
 * pull-to-refresh. Each refresh repeats the same request. The presenter answers through
 * onVisitHistoryLoaded; a non-null list replaces the stored one and rebuilds the RecyclerView, and
 * the spinner is stopped in every case. The other RecordView callbacks are empty because this
 * screen only requests visit history.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.adapter.VisitHistoryAdapter;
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
 *  Description : List of the patient's visits to the doctor
 */
public class PersonRecordsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, RecordView {


    /**
     * These view fields are filled by ButterKnife.bind in onCreate and stay null until then, so
     * nothing may touch them before that call.
     */
    @BindView(R.id.record_recyclerview)
    RecyclerView record_recyclerview;
    @BindView(R.id.record_refresh)
    SwipeRefreshLayout record_refresh;
    @BindView(R.id.name_idcard_et)
    EditText name_idcard_et;
    @BindView(R.id.name_idcard_serch_tv)
    TextView name_idcard_serch_tv;
    @BindView(R.id.serch_ll)
    LinearLayout serch_ll;

    /**
     * presenter
     */
    private RecordPresenter presenter;
    /**
     * Recyclerview adapter
     */
    private VisitHistoryAdapter adapter;
    /**
     * Record list
     */
    private List<VisitHistoryBean> visitHistoryList;
    /**
     * layoutManager
     */
    private WrapContentLinearLayoutManager layoutManager;
    /**
     * personId
     */
    private String personId;
    /**
     * Intent for the visit details page
     */
    private Intent detailIntent;
    private int recordCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_records);
        // Binding has to happen before initView, because initView uses serch_ll and record_refresh
        // straight away.
        ButterKnife.bind(this);

        initView();

    }

    /**
     * Pageview presenter
     * Retrieve personId
     * Request data
     * Settings SwipeRefreshLayout
     */
    private void initView() {
        //Hide Search Box
        serch_ll.setVisibility(View.GONE);
        setTitleBarTitle(R.string.medical_records);
        //Instantiate onView related objects
        presenter = new RecordPresenter(this);
        // If the launching Intent has no "personId" extra, personId is null, and that null is
        // passed to every load request, including later refreshes.
        Intent intent = getIntent();
        personId = intent.getStringExtra("personId");
        // The first load starts before the refresh listener is attached. Its result still ends in
        // onVisitHistoryLoaded, which calls setRefreshing(false).
        presenter.loadVisitHistory(personId);
        //Refresh color
        record_refresh.setColorSchemeResources(R.color.basecolor, R.color.basecolor, R.color.basecolor);
        //Set progress bar spacing
        record_refresh.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        // After this call a swipe gesture calls onRefresh. The offset set just above ends the
        // spinner 24 dp from the top, converted to pixels for the screen; at density 3.0 that is
        // 72 px.
        record_refresh.setOnRefreshListener(this);

    }

    /**
     * Record list loaded
     * Instantiate Adapter
     * Set up RecyclerView
     * Set up the item click listener
     */
    private void initRecyclerView() {


        // A new adapter and layout manager are built on every successful load, each time from the
        // current visitHistoryList. Click positions therefore index into the same list the adapter
        // shows.
        adapter = new VisitHistoryAdapter(PersonRecordsActivity.this, visitHistoryList);
        layoutManager = new WrapContentLinearLayoutManager(PersonRecordsActivity.this);
        record_recyclerview.setLayoutManager(layoutManager);
        record_recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new VisitHistoryAdapter.VisitItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                    // A tap whose view id is more_relativelayout only shows the "no more" toast.
                    // Any other tap opens the details page.
                    if (view.getId() == R.id.more_relativelayout) {
                        Toast.makeText(PersonRecordsActivity.this, getString(R.string.no_more), Toast.LENGTH_SHORT).show();
                    } else {
                        //Open the visit details page
                        if (detailIntent == null) {
                            // The Intent is created on the first detail tap and reused afterwards.
                            // Its "id" extra is overwritten before each launch, so an older id
                            // never carries over.
                            detailIntent = new Intent();
                            detailIntent.setClass(PersonRecordsActivity.this, RecordsInfoActivity.class);
                        }
                        // The "id" key must match the one RecordsInfoActivity reads from its
                        // Intent.
                        detailIntent.putExtra("id", visitHistoryList.get(position).getId());
                        startActivity(detailIntent);
                    }
            }
        });
    }

    /**
     * Refresh data
     */
    @Override
    public void onRefresh() {
        // A refresh sends the same request with the same personId. The result returns through
        // onVisitHistoryLoaded, which also stops the spinner.
        presenter.loadVisitHistory(personId);
    }

    /**
     * Visit history loaded
     * 加载圈停止
     *
     * @param visitHistory Medical records
     */
    @Override
    public void onVisitHistoryLoaded(List<VisitHistoryBean> visitHistory) {

        // A null result keeps the previous list and adapter. The spinner is still stopped below,
        // so a failed refresh does not spin forever.
        if (visitHistory != null) {
            visitHistoryList = visitHistory;
            initRecyclerView();
        }
        //The load loop stops
        record_refresh.setRefreshing(false);
    }

    @Override
    public void onClick(View view) {
        // No view id is handled here, so any click sent to this method has no effect.
        switch (view.getId()) {

        }
    }

    /**
     * The three callbacks below answer requests this screen never makes, so they are left empty.
     */
    @Override
    public void onRecordInfoLoaded(RecordsInfoBean value) {
    }

    @Override
    public void onRecordsLoaded(List<DiagnosisTreatmentRecordBean> value) {
    }

    @Override
    public void onMedicalRecordsLoaded(List<MedicalRecordsBean> value) {

    }
}
