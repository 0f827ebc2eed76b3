/*
 * Lists residents who have a chronic-disease file, one disease at a time, with a name search and
 * paged loading. onCreate builds one radio button per disease from ButtonContentSource, numbered
 * from 1 so that a checked id maps to list index id - 1, and checking the first button runs
 * selectDisease. Every request goes through query, which records the page before calling
 * LentivirusPresenter. showLentivirusList then reads that page to decide whether the reply
 * replaces the list or extends it. The title bar's function button is set up when hypertension is
 * selected and hidden otherwise, and it opens NcBuildFileActivity with the current disease.
 */
package com.valretec.bskydoctor.main.workplatform.ncdfile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.ncdfile.adapter.NcdPersonAdapter;
import com.valretec.bskydoctor.main.workplatform.ncdfile.bean.LentivirusBean;
import com.valretec.bskydoctor.main.workplatform.ncdfile.presenter.LentivirusCallback;
import com.valretec.bskydoctor.main.workplatform.ncdfile.presenter.LentivirusPresenter;
import com.valretec.bskydoctor.main.workplatform.residentmanage.ButtonContentSource;
import com.valretec.bskydoctor.main.workplatform.residentmanage.entity.ButtonContentEntity;
import com.valretec.utilkit.lib.base.BaseActivity;
import com.valretec.utilkit.lib.view.ActionTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 慢病档案：按疾病种类列出建档居民，可按姓名搜索、分页加载；高血压可新建档案（NcBuildFileActivity）。
 */
public class NcdBookActivity extends BaseActivity implements LentivirusCallback, View.OnClickListener {

    /** 新建档案只支持高血压 */
    private static final String HYPERTENSION = "高血压";

    private RadioGroup diseaseGroup;
    private EditText searchEdit;
    private RecyclerView personRecycler;

    private LentivirusPresenter presenter;
    private NcdPersonAdapter adapter;
    private List<LentivirusBean> people;
    private List<ButtonContentEntity> diseases;

    /**
     * Set by selectDisease. The label is sent with each query, and both values are passed to
     * NcBuildFileActivity.
     */
    private String diseaseName;
    private String diseaseId;
    /**
     * Last search text. It starts empty and is kept across page loads and disease changes until
     * the search button is pressed again.
     */
    private String keyword = "";
    /**
     * Page of the request in flight or last shown; showLentivirusList uses it to choose between
     * replacing and appending.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ncd_book);
        setTitleBarTitle(R.string.ncd_book);

        diseaseGroup = (RadioGroup) findViewById(R.id.ncd_disease_rg);
        searchEdit = (EditText) findViewById(R.id.ncd_search_et);
        personRecycler = (RecyclerView) findViewById(R.id.ncd_person_rv);
        personRecycler.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.ncd_search_tv).setOnClickListener(this);

        stFuncTvClickListener(new ActionTitleBar.FunctionClickListener() {
            @Override
            public void onFunctionClick() {
                // Reads diseaseName and diseaseId at click time, so it passes whichever disease is
                // checked at that moment.
                Intent intent = new Intent(NcdBookActivity.this, NcBuildFileActivity.class);
                intent.putExtra("diseaseName", diseaseName);
                intent.putExtra("diseaseId", diseaseId);
                startActivity(intent);
            }
        });

        presenter = new LentivirusPresenter(this);

        diseases = ButtonContentSource.getDiseaseButtons();
        for (int i = 0; i < diseases.size(); i++) {
            RadioButton button = new RadioButton(this);
            // Ids run from 1 to n so the listener below can turn a checked id back into a list
            // index by subtracting 1; for example, the third button has id 3 and selects
            // diseases.get(2).
            button.setId(i + 1);
            // Removes the radio circle so the buttons look like text tabs, coloured by checked
            // state through the colour state list.
            button.setButtonDrawable(null);
            button.setPadding(36, 0, 36, 0);
            button.setText(diseases.get(i).getLabel());
            button.setTextColor(getResources().getColorStateList(R.color.text_ncd_disease_tab));
            diseaseGroup.addView(button, new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT));
        }
        diseaseGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectDisease(diseases.get(checkedId - 1));
            }
        });
        // Checking here fires the listener above, so the first disease is selected and its first
        // page is loaded without a separate call.
        diseaseGroup.check(1);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from building a file: show the list again from its first page.
        query(1);
    }

    private void selectDisease(ButtonContentEntity disease) {
        diseaseName = disease.getLabel();
        diseaseId = disease.getContent();
        // The constant is on the left, so a null label gives false instead of throwing.
        if (HYPERTENSION.equals(diseaseName)) {
            setTitleFun(R.string.ncd_new_file);
        } else {
            setFunctionTvVisible(false);
        }
        // Switching disease restarts at page 1 but keeps the current keyword.
        query(1);
    }

    /**
     * pageIndex is set before the request because the reply handler reads it to know which page
     * came back. Page and size are sent as strings; for example, page 2 with size 20 sends "2" and
     * "20".
     */
    private void query(int page) {
        pageIndex = page;
        presenter.queryLentivirus(diseaseName, keyword, pageIndex + "", pageSize + "");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ncd_search_tv) {
            // Trimmed so surrounding spaces do not change the search; a new search always restarts
            // at page 1.
            keyword = searchEdit.getText().toString().trim();
            query(1);
        }
    }

    @Override
    public void showLentivirusList(List<LentivirusBean> data) {
        // Page 1 rebuilds the adapter from a new ArrayList copied from the reply, or an empty one
        // if the reply is null. The adapter receives the diseaseName current when the reply
        // arrives.
        if (pageIndex == 1) {
            people = data == null ? new ArrayList<LentivirusBean>() : new ArrayList<>(data);
            adapter = new NcdPersonAdapter(this, people, diseaseName);
            adapter.setOnItemClickListener(new NcdPersonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    // Only a click on the "more" row asks for the next page; other item clicks are
                    // ignored here.
                    if (itemView.getId() == R.id.more_relativelayout) {
                        query(pageIndex + 1);
                    }
                }
            });
            personRecycler.setAdapter(adapter);
        } else if (data != null && data.size() > 0) {
            // A later page with rows is added after the rows held in people, and the combined list
            // is passed to updatePeople.
            List<LentivirusBean> all = new ArrayList<>(people);
            all.addAll(data);
            adapter.updatePeople(all);
        } else {
            // Nothing more: stay on the last page that had rows.
            pageIndex--;
        }
    }
}
