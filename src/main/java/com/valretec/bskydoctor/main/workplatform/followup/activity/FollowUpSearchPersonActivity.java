/*
 * Searches follow-up patients of one chronic-disease type, either by name or ID-card text or by a
 * scanned health-card code, and opens the full follow-up form for the row the user taps. The type
 * comes from the launching intent and sets both the title and the label string sent with every
 * query. The search button and the Enter key reset paging and call the loader's validateAndQuery.
 * Scrolling to the bottom while the footer is showing asks for the next page through
 * queryFollowUsers. Results come back through the FollowUserCallback methods, which append to or
 * clear the persons list that was handed to the list adapter.
 */
package com.valretec.bskydoctor.main.workplatform.followup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.entity.FollowUserInfo;
import com.valretec.bskydoctor.main.CommonInfo;
import com.valretec.bskydoctor.main.qrcode.MipcaActivityCapture;
import com.valretec.bskydoctor.main.workplatform.callback.FollowUserCallback;
import com.valretec.bskydoctor.main.workplatform.callback.FollowUserLoader;
import com.valretec.bskydoctor.main.workplatform.followup.adapter.FollowUserSearchAdapter;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLPersonInfo;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.utilkit.lib.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * description:按姓名身份证搜索
 */

public class FollowUpSearchPersonActivity extends BaseActivity implements View.OnClickListener, View.OnKeyListener, FollowUserCallback {

    /**
     * Bound in onCreate by ButterKnife.bind; its text, upper-cased, is the query for every search
     * and every page load.
     */
    @BindView(R.id.name_idcard_et)
    EditText mNameIdcardEt;

    @BindView(R.id.name_idcard_serch_tv)
    TextView mNameIdcardSerchTv;

    @BindView(R.id.iv_scan)
    ImageView iv_scan;

    private RecyclerView recyclerView;

    /**
     * Request code for the QR scanner; onActivityResult acts only on a result that carries this
     * code together with RESULT_OK.
     */
    public static final int REQUEST_CODE_SCAN = 1011;
    private CommonInfo.FollowUpType followUpType;
    /**
     * Sent with every query. initView sets it only for the three known types, so any other or
     * missing type leaves it null and leaves the title unchanged.
     */
    private String typeLabel;

    private FollowUserLoader personPresenter;
    private FollowUserSearchAdapter personAdapter;


    /**
     * The same list object is passed to the adapter in initRecyclerView, and the callbacks change
     * it in place before calling notifyDataSetChanged. Click positions index into this list.
     */
    private List<FollowUserInfo> persons = new ArrayList<>();

    private LinearLayoutManager layoutManager;

    private static final int PAGE_SIZE = 10;
    /**
     * Next page to request, starting at 1. For example, a search that gets 10 rows moves it to 2;
     * a scroll load that then gets 3 rows hides the footer, and it stays 2.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diabetes_follow_up);
        // The loader receives this activity as its callback. ButterKnife.bind must run before
        // initListener, which uses the bound fields.
        personPresenter = new FollowUserLoader(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.name_serch_recyclerview);
        Intent intent = getIntent();
        if (intent != null) {
            // Read as a FollowUpType; if the extra is missing, followUpType stays null.
            followUpType = (CommonInfo.FollowUpType) intent.getSerializableExtra("trackInterviewType");
        }
        if (followUpType == CommonInfo.FollowUpType.DIABETES) {
            setTitleBarTitle(R.string.diabetes_follow_up);
            typeLabel = "糖尿病";
        } else if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
            setTitleBarTitle(R.string.hypertension_interview);
            typeLabel = "高血压";
        } else if (followUpType == CommonInfo.FollowUpType.HY_AND_DB) {
            setTitleBarTitle(R.string.high_sugar_interview);
            typeLabel = "高糖合并";
        }


    }

    public void initListener() {
        mNameIdcardSerchTv.setOnClickListener(this);

        mNameIdcardEt.setOnKeyListener(this);

        iv_scan.setOnClickListener(this);

    }

    /**
     * 为RecyclerView设置适配器和点击监听器的方法
     *
     * @param persons
     */
    public void initRecyclerView(List<FollowUserInfo> persons) {
        // Runs only on the first result page, because addFollowUsers calls it only while
        // personAdapter is still null.
        personAdapter = new FollowUserSearchAdapter(this,
                persons);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(personAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Loads more only when scrolling stops with the last item visible and the footer
                // still shown. Once a short page hides the footer, scrolling requests nothing more
                // until a new search. The request reuses the current box text and pageIndex.
                if (newState == recyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItemPosition == layoutManager.getItemCount() - 1 &&
                        personAdapter != null &&
                        personAdapter.isShowFoot()
                        ) {
                    personPresenter.queryFollowUsers(PAGE_SIZE, pageIndex, mNameIdcardEt.getText().toString().toUpperCase(), typeLabel);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        personAdapter.setOnItemClickListener(new FollowUserSearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
//                启动采集界面
                Intent intent = new Intent(FollowUpSearchPersonActivity.this, FullFormFollowUpActivity.class);
                intent.putExtra("trackInterviewType", followUpType);

                // After a new search clears the list, no row exists for the position, so the form
                // is not opened.
                if (persons.size() == 0) {
                    Toast.makeText(FollowUpSearchPersonActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The tapped row is passed to FullFormFollowUpActivity together with the follow-up
                // type.
                intent.putExtra("followUpPersonInfo", (Serializable) persons.get(position));
                startActivity(intent);

            }
        });
    }




    /**
     * 当控件被点击时，此方法被调用
     *
     * @param v 当前点击的控件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.name_idcard_serch_tv:
//              点击搜索按钮
                search();
                break;
            case R.id.iv_scan:
//                启动二维码扫描
                Intent intent = new Intent();
                intent.setClass(this, MipcaActivityCapture.class);
                startActivityForResult(intent, REQUEST_CODE_SCAN);
                break;
        }
    }

    /**
     * Starts again from page 1: it drops old rows and shows the footer again so scroll paging can
     * resume, then lets the loader check the text before querying. The result arrives later
     * through addFollowUsers or removeFollowUsers.
     */
    private void search() {
        pageIndex = 1;
        persons.clear();
        if(personAdapter!=null) {
            personAdapter.setShowFoot(true);
            personAdapter.notifyDataSetChanged();
        }
        personPresenter.validateAndQuery(PAGE_SIZE, pageIndex, mNameIdcardEt.getText().toString().toUpperCase(), typeLabel, this);
    }

    @Override
    public boolean addFollowUsers(List<FollowUserInfo> newPersons) {
        // Appends rather than replaces, so pages build up; only search, onKey and
        // removeFollowUsers clear the list.
        persons.addAll(newPersons);
        if (personAdapter == null) {
            initRecyclerView(persons);
        }
        // Checks the page just received. If it returns 6 rows, the footer is hidden and
        // pageIndex stays. If it returns 10, pageIndex goes up by one for the next scroll load.
        if (newPersons.size() < PAGE_SIZE) {
            personAdapter.setShowFoot(false);
        } else {
            pageIndex++;
        }
        personAdapter.notifyDataSetChanged();
        return false;
    }

    @Override
    public boolean removeFollowUsers(List<FollowUserInfo> persons) {
        // Called when nothing matched. It empties the list so rows from an earlier search
        // disappear, then shows the not-found message.
        this.persons.clear();
        if (personAdapter != null) {
            personAdapter.notifyDataSetChanged();
        }
        Toast.makeText(this, getString(R.string.some_aboud_info_no_find), Toast
                .LENGTH_SHORT)
                .show();
        return false;
    }

    @Override
    public void showToast2(String str) {
        try {
            // Fills the box with the decrypted string and then searches on it. If decryption
            // throws, the box keeps its old text and search still runs on that text.
            mNameIdcardEt.setText(AesUtil.getInstance().decryptIfEnabled(str, UserPrefs.getNewCek(this), this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        search();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * This screen ignores ZLPersonInfo results from the callback interface.
     */
    @Override
    public boolean addPersonInfos(List<ZLPersonInfo> newPersons) {
        return false;
    }

    /**
     * 回车 键查询
     *
     * @param v
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Repeats the steps of search. It reacts only to the key-down of Enter, so one press
        // queries once. Returning true consumes that event.
        if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
//          点击搜索按钮
            pageIndex = 1;
            persons.clear();
            if(personAdapter!=null) {
                personAdapter.setShowFoot(true);
                personAdapter.notifyDataSetChanged();
            }
            personPresenter.validateAndQuery(PAGE_SIZE, pageIndex, mNameIdcardEt.getText().toString().toUpperCase(), typeLabel, this);
            return true;
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            Intent resultIntent = new Intent();
            resultIntent.setAction("android.intent.action.VIEW");
            // The scanner returns the decoded text under the key held in R.string.result.
            String result = bundle.getString(getString(R.string.result));
            // The scanned code goes to the loader with a type code chosen by followUpType;
            // HY_AND_DB sends the same code as DIABETES.
            switch (followUpType) {
                case DIABETES:
                    // 扫码查询糖尿病患者
                    personPresenter.submitHealthyCard(result, "0300702", this);
                    break;
                case HYPERTENSION:
                    // 扫码查询高血压患者
                    personPresenter.submitHealthyCard(result, "0300701", this);
                    break;
                case HY_AND_DB:
                    // 扫码查询糖尿病患者
                    personPresenter.submitHealthyCard(result, "0300702", this);
            }

        }
    }
}
