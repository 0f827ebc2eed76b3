/*
 * Lets the user pick one education module from a paged, searchable list and hands it back to the
 * calling screen. init asks EducationDataLoader for page 1 with an empty filter, and the loader
 * answers through showEducationModels. That callback reads pageIndex to decide whether to replace
 * the list and rebuild the RecyclerView, or to append to it. The search button, the Enter key and
 * swipe-to-refresh all reset pageIndex to 1 and clear the list before loading, while the "more"
 * row raises pageIndex. Tapping an item returns it under result code 10089 and closes the screen.
 */
package com.valretec.bskydoctor.main.workplatform.followup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.callback.EducationDataLoader;
import com.valretec.bskydoctor.main.workplatform.callback.EducationView2;
import com.valretec.bskydoctor.main.workplatform.followup.adapter.EducationModelAdapter;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.EducationModleBean;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.PersonEducationBean;
import com.valretec.utilkit.lib.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EducationModleActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, EducationView2 {

    /**
     * Backs the adapter. Page 1 replaces this reference with the loader's list, which is why
     * initRecyclerView builds a new adapter each time page 1 arrives.
     */
    private List<EducationModleBean> educationList = new ArrayList<>();

    @BindView(R.id.education_modle_et)
    EditText education_modle_et;
    @BindView(R.id.modle_back_iv)
    ImageView modle_back_iv;
    @BindView(R.id.modle_refresh)
    SwipeRefreshLayout modle_refresh;
    @BindView(R.id.education_serch_recyclerview)
    RecyclerView education_serch_recyclerview;
    @BindView(R.id.education_modle_serch_tv)
    TextView education_modle_serch_tv;
    private LinearLayoutManager layoutManager;

    /**
     * pageSize stays 20. pageIndex must be set before each load call, because showEducationModels
     * checks it when the data comes back. For example, after page 1, one "more" tap makes it 2,
     * and the up to 20 new rows are appended for up to 40 in total.
     */
    private Integer pageSize = 20;
    private Integer pageIndex = 1;
    /**
     * The result code that the caller checks in onActivityResult to find the
     * "educationModleEntity" extra.
     */
    public static final int EDUCATION_RESULT_CODE = 10089;
    private EducationModelAdapter adapter;
    private EducationDataLoader presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_modle);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        presenter = new EducationDataLoader(this);
        // Created here, before any item can be tapped, because the item listener only fills it and
        // never creates it.
        resultIntent = new Intent();
        this.presenter.loadEducationModules(pageSize, pageIndex, "");
        this.modle_refresh.setColorSchemeResources(R.color.basecolor, R.color.basecolor, R.color.basecolor);
        // Unit 1 is COMPLEX_UNIT_DIP, so the spinner's end offset is 24 dp converted to pixels for
        // this screen's density.
        this.modle_refresh.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(1, 24.0F, this.getResources().getDisplayMetrics()));
        modle_back_iv.setOnClickListener(this);
        education_modle_serch_tv.setOnClickListener(this);
        modle_refresh.setOnRefreshListener(this);
        education_modle_et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Action 1 is ACTION_UP, so a search runs once per Enter release rather than on
                // both press and release. Returning true consumes the key. Other keys fall through
                // with false.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == 1) {
                    pageIndex = 1;
                    educationList.clear();
                    // The adapter is null until the first page has arrived and initRecyclerView
                    // has run.
                    if (adapter != null) adapter.notifyDataSetChanged();
                    presenter.loadEducationModules(pageSize, pageIndex, education_modle_et.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }


    public void initRecyclerView() {
        this.adapter = new EducationModelAdapter(this, educationList);
        this.layoutManager = new LinearLayoutManager(this);
        this.education_serch_recyclerview.setLayoutManager(this.layoutManager);
        this.education_serch_recyclerview.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new EducationModelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The "more" row asks for the next page with the current search text. The reply is
                // appended because pageIndex is no longer 1.
                if (view.getId() == R.id.more_relativelayout) {
                    // "more" item loads the next page
                    pageIndex++;
                    presenter.loadEducationModules(pageSize, pageIndex, education_modle_et.getText().toString());
                } else {
                    // position indexes educationList directly, so it must match the adapter's
                    // rows. The bean is cast to Serializable to travel as an intent extra.
                    resultIntent.putExtra("educationModleEntity", (Serializable) educationList.get(position));
                    EducationModleActivity.this.setResult(EDUCATION_RESULT_CODE, resultIntent);
                    finish();
                }
            }
        });
    }

    private Intent resultIntent;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modle_back_iv:
                finish();
                break;
            case R.id.education_modle_serch_tv:
                pageIndex = 1;
                educationList.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                presenter.loadEducationModules(pageSize, pageIndex, education_modle_et.getText().toString());
                break;
        }
    }

    @Override
    public void showEducationModels(List<EducationModleBean> educationModels) {
        // Only a first-page reply stops the refresh spinner and rebuilds the adapter and layout
        // manager. Later pages reuse the existing adapter.
        if (pageIndex == 1) {
            this.educationList = educationModels;
            modle_refresh.setRefreshing(false);
            initRecyclerView();
        } else {
            // New rows are added to the shared list, and the latest page alone is also passed to
            // the adapter through setDisplayList.
            this.educationList.addAll(educationModels);
            adapter.notifyDataSetChanged();
            adapter.setDisplayList(educationModels);
        }
    }

    /**
     * Required by EducationView2 but not used by this screen.
     */
    @Override
    public void showPersonEducations(List<PersonEducationBean> personEducationBeen) {

    }

    /**
     * Loader messages are not shown here, so a failed load leaves the list as it was.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onRefresh() {
        // Swipe-to-refresh repeats the search reset and keeps the current search text as the
        // filter.
        pageIndex = 1;
        educationList.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        presenter.loadEducationModules(pageSize, pageIndex, education_modle_et.getText().toString());
    }
}
