/*
 * Shows a pageable list of family archive records found by a query, and lets the user scan a code
 * to fill that query. Each search trims the query text and runs it through
 * AesUtil.encryptIfEnabled with the key from UserPrefs.getNewCek. The result goes to
 * ArchiveListPresenter.search together with the serverType extra. The presenter answers through
 * the DataView methods, which replace, append to or clear the adapter's data. A scan result is
 * sent to AreaPresenter.uploadResidentCard, and showCardResult decrypts text back into the query
 * field. The presenter is registered in onCreate and unregistered in onDestroy, and serverType
 * decides the title and which screen the create button opens.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.qrcode.MipcaActivityCapture;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.adapter.FamilyArchiveAdapter;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.AreaPresenter;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.ArchiveListPresenter;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.CardSaveView;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.DataView;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.FamilyArchiveItem;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive.PersionArchieActivityMain;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.utilkit.lib.base.BaseActivity;
import com.valretec.utilkit.lib.view.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速建档主页面
 */

public class FastArchiveMainActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, CardSaveView, DataView {

    /**
     * Request code for the scanner screen; onActivityResult acts only on results that carry this
     * code.
     */
    public static final int REQUEST_CODE_SCAN = 1001;
    @BindView(R.id.tv_new_family_archive)
    TextView tv_new_family_archive;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.iv_scan)
    ImageView iv_scan;
    @BindView(R.id.recycle_view_archive)
    RecyclerView recycle_view_archive;
    @BindView(R.id.et_query_certries)
    EditText et_query_certries;
    //入口类型
    private String serverType;
    private List<FamilyArchiveItem> archiveItems;
    private FamilyArchiveAdapter adapter;
    /**
     * Used only for the matchesFirstKey mode test; the scan path builds its own AreaPresenter.
     */
    private AreaPresenter archiveHelper;
    private ArchiveListPresenter presenter;
    /**
     * While true, a load-more request may start a search; a request that finds it false fails the
     * footer and sets it back to true.
     */
    private boolean loadMoreEnabled = true;
    /**
     * True from the moment a page search is issued until addData or updateData delivers results,
     * so repeated load-more callbacks in between do not start a second search.
     */
    private boolean requesting;

    /**
     * Stores serverType under the "serverType" extra, which initData reads back, so the key must
     * match there.
     */
    public static void launch(Context context, String serverType) {
        Intent intent = new Intent();
        intent.setClass(context, FastArchiveMainActivity.class);
        intent.putExtra("serverType", serverType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_archive);
        // Views must be bound before the listeners are attached. initData must run before
        // initListeners, which reads archiveHelper and serverType and builds the adapter. The
        // presenter exists only after initData, so register comes last.
        ButterKnife.bind(this);
        initData();
        initListeners();
        presenter.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Runs on every resume, including the first one after onCreate, so the list is
            // reloaded with the current query whenever the screen becomes visible again. If
            // encryption throws, the error is only printed and no search runs.
            presenter.search(serverType, AesUtil.getInstance().encryptIfEnabled(et_query_certries.getText().toString().trim(), UserPrefs.getNewCek(this), this), true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unregister();
    }

    @Override
    public void onLoadMoreRequested() {
        // 不足一页时没有更多数据
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(true);
        } else {
            if (loadMoreEnabled) {
                // Only one page request runs at a time; requesting stays true until addData or
                // updateData clears it.
                if (!requesting) {
                    try {
                        // Same encrypted query as a fresh search, but with the flags false, true,
                        // the pair used only for paging.
                        presenter.search(serverType, AesUtil.getInstance().encryptIfEnabled(et_query_certries.getText().toString().trim(), UserPrefs.getNewCek(this), this), false, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    requesting = true;
                }
                // The footer is reset right away, independent of when the results arrive.
                adapter.loadMoreComplete();
            } else {
                loadMoreEnabled = true;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything else, including a cancelled scan, is ignored.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // The scanned text sits in the result extras under the key given by the
            // R.string.result string.
            String info = bundle.getString(getString(R.string.result));
            AreaPresenter areaPresenter = new AreaPresenter();
            areaPresenter.uploadResidentCard(info, "0800101", this,this);
        }
    }

    @Override
    public void showCardResult(String data) {
        try {
            // Decrypts with the same key used for searches. If decryption throws, setText is never
            // reached and the field keeps its old text.
            et_query_certries.setText(AesUtil.getInstance().decryptIfEnabled(data, UserPrefs.getNewCek(this), this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void clearData() {
        // Emptying the data and showing view_empty signals no results; loadMoreComplete resets the
        // footer so paging can start again.
        adapter.getData().clear();
        adapter.setEmptyView(R.layout.view_empty);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
    }

    @Override
    public void showError(String code, String msg) {
        showToast(code, msg);
    }

    @Override
    public void addData(Object beans) {
        // Replaces the whole list. The cast is unchecked, so the payload must be a List of
        // FamilyArchiveItem. Clearing requesting lets the next page request through.
        adapter.setNewData((List<FamilyArchiveItem>) beans);
        adapter.notifyDataSetChanged();
        requesting = false;
    }

    @Override
    public void updateData(Object bean) {
        // Appends a single FamilyArchiveItem instead of replacing the list, then re-enables page
        // requests.
        adapter.addData((FamilyArchiveItem) bean);
        adapter.notifyDataSetChanged();
        requesting = false;
    }

    private void initData() {
        // Null when the activity is started without this extra; launch always sets it.
        serverType = getIntent().getStringExtra("serverType");
        archiveItems = new ArrayList<>();
        archiveHelper = new AreaPresenter();
        presenter = new ArchiveListPresenter(this);
    }

    private void initListeners() {
        // The same matchesFirstKey test on serverType is used for both the title and the create
        // button. Outside that mode the button is relabelled for creating a household archive.
        if (archiveHelper.matchesFirstKey(serverType)) {
            setTitleBarTitle(R.string.fast_archiving);
        } else {
            setTitleBarTitle(R.string.house_holder_search);
            tv_new_family_archive.setText(R.string.create_new_house_archive);
        }
        tv_new_family_archive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The test is repeated at click time. serverType is not changed after initData, so
                // the screen opened always matches the title chosen above.
                if (archiveHelper.matchesFirstKey(serverType)) {
                    FamilyArchiveActivity.start(FastArchiveMainActivity.this, false, "");
                } else {
                    PersionArchieActivityMain.start(FastArchiveMainActivity.this, "house_holder", "");
                }
            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Starts a fresh search with the flags true, false, the same pair onResume
                    // uses; encryption errors are only printed.
                    presenter.search(serverType, AesUtil.getInstance().encryptIfEnabled(et_query_certries.getText().toString().trim(), UserPrefs.getNewCek(FastArchiveMainActivity.this), FastArchiveMainActivity.this), true, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        iv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(FastArchiveMainActivity.this, MipcaActivityCapture.class);
                // The scanner's result returns through onActivityResult under REQUEST_CODE_SCAN.
                startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        });
        initAdapter();
    }

    private void initAdapter() {
        LoadMoreView loadMoreView = new LoadMoreView();
        // The adapter starts on the empty archiveItems list; later results arrive through
        // setNewData and addData.
        adapter = new FamilyArchiveAdapter(R.layout.item_family_archive_layout, archiveItems);
        adapter.setLoadMoreView(loadMoreView);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list reaches
        // its last rows.
        adapter.setOnLoadMoreListener(this, recycle_view_archive);
        recycle_view_archive.setLayoutManager(new LinearLayoutManager(this));
        recycle_view_archive.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item is passed whole to the detail screen.
                FamilyArchiveItem item = (FamilyArchiveItem) adapter.getItem(position);
                FamilyArchiveDetailActivity.start(FastArchiveMainActivity.this, item);
            }
        });
    }

    /**
     * Supplies this activity as the Context that the view interfaces ask for.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
