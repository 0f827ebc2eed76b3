/*
 * Lets the user look up follow-up patients by typed name or ID text, or by scanning a code, and
 * shows the matches as a paged list. The follow-up type from the launching intent sets three
 * things: the title, the type name sent with each query, and the code sent with a scanned value. A
 * search resets the page counter and the shared persons list, then calls
 * FollowUserLoader.validateAndQuery with this activity as the FollowUserCallback. addPersonInfos
 * appends each page it receives and creates the adapter on the first one. Scrolling to the end
 * while the adapter reports more rows asks for the next page, and tapping a row opens
 * ZLFullFormFollowupActivity with the type and the chosen person.
 */
package com.valretec.bskydoctor.main.workplatform.zlfollowup.activity;

import android.app.Activity;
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
import com.valretec.bskydoctor.main.workplatform.zlfollowup.adapter.PersonSearchAdapter;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLPersonInfo;
import com.valretec.utilkit.lib.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 随访--查询人
 */
public class ZLFollowUpSearchPersonActivity extends BaseActivity implements View.OnClickListener,View.OnKeyListener, FollowUserCallback{

    /**
     * Request code for the scanner screen; onActivityResult acts only on a result carrying this
     * code.
     */
    public static final int REQUEST_SCAN_CODE = 1001;

    /**
     * Rows asked for per request; a page shorter than this is treated as the last one.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Set only for DIABETES and HYPERTENSION in initView and sent with every query; for any other
     * type it stays null.
     */
    private String typeName;
    /**
     * 随访类型
     */
    private CommonInfo.FollowUpType followUpType;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private PersonSearchAdapter adapter;
    /**
     * Runs the queries and the scanned-card lookup; created in onCreate before any listener that
     * uses it is attached.
     */
    private FollowUserLoader searchPresenter;
    /**
     * 查询出来的人的集合
     */
    private List<ZLPersonInfo> persons = new ArrayList<>();

    /**
     * 请求的页数,最开始为第一页,上限为PAGE_SIZE条记录
     */
    private int page = 1;
    /**
     * 检索框
     */
    @BindView(R.id.name_idcard_et)
    EditText mNameIdcardEt;

    /**
     * 检索按钮
     */
    @BindView(R.id.name_idcard_serch_tv)
    TextView mNameIdcardSerchTv;
    /**
     * 扫码
     */
    @BindView(R.id.iv_scan)
    ImageView iv_scan;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the bound views exist, and binding
        // must come before initListeners, which uses those fields.
        setContentView(R.layout.activity_diabetes_follow_up);
        searchPresenter = new FollowUserLoader(this);
        // Keeps the keyboard closed on entry even though the screen opens with a text box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ButterKnife.bind(this);
        initView();
        initListeners();

    }

    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.name_serch_recyclerview);
        Intent intent = getIntent();
        if(intent != null) {
            // The launching screen passes the follow-up type under this key;
            // ZLFullFormFollowupActivity is later given it under the same key.
            followUpType = (CommonInfo.FollowUpType) intent.getSerializableExtra("trackInterviewType");
        }
        // Types other than these two, such as HY_AND_DB or a missing extra, leave the title as is
        // and typeName null.
        if(followUpType == CommonInfo.FollowUpType.DIABETES) {
            setTitleBarTitle(R.string.diabetes_follow_up);
            typeName = "糖尿病";
        }else if(followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
            setTitleBarTitle(R.string.hypertension_interview);
            typeName = "高血压";
        }
    }

    public void initListeners() {
        // The search button and the scan icon both go to onClick; key presses in the box go to
        // onKey.
        mNameIdcardSerchTv.setOnClickListener(this);
        mNameIdcardEt.setOnKeyListener(this);
        iv_scan.setOnClickListener(this);
    }


    /**
     * Called only from addPersonInfos when the adapter is still null. The adapter keeps the same
     * list object as persons, so later addAll and clear calls reach it once notifyDataSetChanged
     * runs.
     */
    public void initAdapter(List<ZLPersonInfo> list) {
        adapter = new PersonSearchAdapter(this, list);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // While hasMore is true the last position is the footer row. For example, 10
                // people plus the footer give a count of 11, so reaching index 10 loads the next
                // page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition == layoutManager.getItemCount() - 1) {
                    // Once a short page has set hasMore to false, reaching the end sends no
                    // further request.
                    if(adapter == null || !adapter.isHasMore()) return;
                    // page was already advanced by addPersonInfos after the previous full page, so
                    // this requests the following one.
                    searchPresenter.queryFollowUsers(PAGE_SIZE, page, mNameIdcardEt.getText().toString().toUpperCase(),typeName);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        adapter.setOnItemClickListener(new PersonSearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ZLFollowUpSearchPersonActivity.this, ZLFullFormFollowupActivity.class);
                intent.putExtra("trackInterviewType", followUpType);
                // position indexes persons directly; this works because person rows come first in
                // the adapter and the footer is never given a click listener.
                intent.putExtra("followUpPersonInfo", (Serializable) persons.get(position));
                startActivity(intent);

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.name_idcard_serch_tv:
                search();
                break;
            case R.id.iv_scan:
                Intent intent = new Intent();
                intent.setClass(this, MipcaActivityCapture.class);
                // The scanned value comes back through onActivityResult under REQUEST_SCAN_CODE.
                startActivityForResult(intent, REQUEST_SCAN_CODE);
                break;
        }
    }


    /**
     * Starts a new search from page 1. Clearing the shared list and setting hasMore before
     * notifying makes the adapter show its empty row until results arrive.
     */
    private void search() {
        page = 1;
        persons.clear();
        if(adapter != null) {
            adapter.setHasMore(true);
            adapter.notifyDataSetChanged();
        }
        // The text is upper-cased here and in the paging call, so every page of one search is
        // asked for with the same form of the text.
        searchPresenter.validateAndQuery(PAGE_SIZE, page, mNameIdcardEt.getText().toString().toUpperCase(),typeName,this);
    }

    @Override
    public boolean addFollowUsers(List<FollowUserInfo> followUserInfos) {
        return false;
    }

    @Override
    public boolean addPersonInfos(List<ZLPersonInfo> zlPersonInfos) {
        // Appends rather than replaces, so pages build up until search clears the list.
        persons.addAll(zlPersonInfos);
        if(adapter == null) {
            initAdapter(persons);
        }
        // This compares the page just received. A first page of 10 sets page to 2. A second page
        // of 3 is under 10, so hasMore turns false.
        if(zlPersonInfos.size() < PAGE_SIZE) {
            adapter.setHasMore(false);
        }else {
            // page is advanced only after a full page; after a short page it stays put and hasMore
            // ends the paging.
            page ++;
        }
        adapter.notifyDataSetChanged();

        return false;
    }

    @Override
    public boolean removeFollowUsers(List<FollowUserInfo> followUserInfos) {
        persons.clear();
        if(adapter != null) adapter.notifyDataSetChanged();
        Toast.makeText(this, getString(R.string.some_aboud_info_no_find), Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showToast2(String msg) {
        mNameIdcardEt.setText(msg);
        search();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Checking ACTION_DOWN means one Enter press runs one query, rather than a second one on
        // key up. The reset and query below match search().
        if(KeyEvent.KEYCODE_ENTER == keyCode &&  event.getAction()==KeyEvent.ACTION_DOWN) {
            page = 1;
            persons.clear();
            if(adapter != null) {
                adapter.setHasMore(true);
                adapter.notifyDataSetChanged();
            }
            searchPresenter.validateAndQuery(PAGE_SIZE, page, mNameIdcardEt.getText().toString().toUpperCase(),typeName,this);
            // Returning true consumes the Enter key so it does no further handling in the text
            // box.
            return true;
        }

        return false;
    }

    /**
     * 处理扫码结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_SCAN_CODE && resultCode == Activity.RESULT_OK) {
            Bundle bundle = intent.getExtras();
            Intent intent2 = new Intent();
            intent2.setAction("android.intent.action.VIEW");
            // The scanned text is read from the result extras under a key taken from a string
            // resource.
            String keye = bundle.getString(getString(R.string.result));
            // The code sent with the scanned value depends on the follow-up type: HY_AND_DB sends
            // the same code as DIABETES, and any other type sends nothing.
            switch (followUpType) {
                case HYPERTENSION:
                    searchPresenter.submitHealthyCard(keye, "0300701", this);
                    break;
                case DIABETES:
                    searchPresenter.submitHealthyCard(keye, "0300702", this);
                    break;
                case HY_AND_DB:
                    searchPresenter.submitHealthyCard(keye, "0300702", this);
                    break;
                default:
                    break;
            }
        }
    }
}
