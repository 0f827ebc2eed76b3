/*
 * Lists residents in a paged RecyclerView and lets the doctor search them by name, phone or ID
 * number, narrow them with a filter popup, or find one by scanning a code. Every query goes
 * through loadResidents, which writes the page and keyword into the shared mQuery, sends it
 * through DoctorApi and hands each reply to showResidents. showResidents appends the rows and
 * decides whether another page may be loaded. Tapping a row either returns it to the caller, when
 * the activity was started with an "IM_R" extra, or opens the resident main page. When the main
 * page reports a change, the returned record replaces the tapped row.
 */
package com.valretec.bskydoctor.main.workplatform.residentmanage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.main.qrcode.MipcaActivityCapture;
import com.valretec.bskydoctor.main.tool.ui.ResidentHealthyCardItem;
import com.valretec.bskydoctor.main.workplatform.residentmanage.adapter.ResidentAdapter;
import com.valretec.bskydoctor.main.workplatform.residentmanage.entity.QueryResidentEntity;
import com.valretec.bskydoctor.main.workplatform.residentmanage.entity.ResidentInfo;
import com.valretec.bskydoctor.main.workplatform.residentmanage.view.ResidentFilterPopup;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.LogUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.utilkit.lib.base.BaseActivity;
import com.valretec.utilkit.lib.common.IdCardUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ResidentManageActivity extends BaseActivity {

        @BindView(R.id.search_btn)
        Button mSearchBtn;
        @BindView(R.id.name_edt)
        EditText mNameEdt;
        @BindView(R.id.resident_rl)
        RecyclerView mResidentRl;
        @BindView(R.id.scan_qrcode_iv)
        ImageView mScanQRCodeIv;


        /**
         * 常量部分
         */
        public final static int REQUEST_SCAN_QRCODE = 1001;     //跳转至扫码界面code
        /**
         * Request code under which onActivityResult expects a RESULT_RESIDENT_CHANGED reply
         * carrying the edited record under "residentArchiveEntity".
         */
        public final static int REQUEST_RESIDENT_MAIN_PAGE = 1002;  //跳转到居民主页面

        public final static int RESULT_RESIDENT_CHANGED = 2002; //居名界面改变code

        /**
         * Sent as the page size and also used as the threshold in showResidents: a reply shorter
         * than 10 rows marks the last page.
         */
        private final static int PAGE_SIZE = 10;    //查询时分页一页加载的数量

        /**
         * 成员变量部分
         */

        private List<ResidentInfo> mResidents = new ArrayList<>();  //查询到的居名列表信息
        /**
         * Created by the first showResidents call, so it is null until the first reply arrives;
         * the scroll listener checks for null before using it.
         */
        private ResidentAdapter mAdapter;    //居名有关的adapter
        /**
         * The TextWatcher keeps this equal to the text field, so any setText on the field, as the
         * filter and scan paths do, also rewrites it.
         */
        private String mKeyword = "";         //模糊查询使用，用于保存身份证，姓名或手机号，所以只有一个
        /**
         * getStringExtra gives null when the extra is absent, so this is null for a normal launch
         * and non-null only when the caller passed "IM_R"; onItemClick picks its branch on that.
         */
        private String mImRecordId = "";    //从IM启动时传过来的参数

        /**
         * Example: after two full pages of 10 rows it is 3; a refresh sets it back to 1.
         */
        private int mPageIndex = 1; //模糊查询时分页加载使用，从1开始，每加载PAGE_SIZE个数后自增1
        /**
         * Set on each row tap and used by onActivityResult as the list index to overwrite.
         */
        private int mSelectedPosition = -1;     //记录选中的Item的index

        private ResidentFilterPopup mFilterView;
        private DoctorApi mResidentService;


        /**
         * The request object shared by search, filter and paging; the search button and the filter
         * popup replace it with a new instance, while loadResidents only updates its page and
         * keyword fields.
         */
        private QueryResidentEntity mQuery;


        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_resident_manage);

                // Views must be bound before initViews attaches listeners to them.
                ButterKnife.bind(ResidentManageActivity.this);
                setTitleBarTitle(R.string.resident_manage);

                initViews();

                // mQuery only exists after initViews, so this must come after it; the status "0"
                // applies to this first load and its later pages until a search or filter replaces
                // mQuery.
                mQuery.setIsStatus("0");
                loadResidents(false);
        }


        /**
         * 初始化各种控件
         */
        private void initViews() {

                mImRecordId = getIntent().getStringExtra("IM_R");


                mFilterView = new ResidentFilterPopup(this);


                mQuery = new QueryResidentEntity();

                mResidentService = new DoctorApi(this);

                //listview滚动到底时加载更多
                mResidentRl.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                mResidentRl.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                // Loads the next page only when scrolling stops with the last
                                // adapter position visible and the footer still shown, which means
                                // the previous reply was a full page.
                                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                                        layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                                        if (null != mAdapter && mAdapter.isShowFooter()) {
                                                // Passing false keeps mPageIndex, which
                                                // showResidents already advanced after the last full
                                                // page.
                                                loadResidents(false);
                                        }
                                }
                        }
                });


                //点击查询时查询，清空所有额外的筛选项
                mSearchBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // A fresh entity drops every filter choice, including the IsStatus
                                // set in onCreate; the typed keyword survives because it lives in
                                // mKeyword, not in the entity.
                                mQuery = new QueryResidentEntity();
                                loadResidents(true);
                        }
                });

                //监听输入框获取关键词，用于查询
                mNameEdt.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                                mKeyword = editable.toString();
                        }
                });

                //筛选弹窗
                getFunctionView().setText(R.string.filter);
                getFunctionView().setVisibility(View.VISIBLE);
                getFunctionView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                mFilterView.show(mQuery);
                        }
                });

                //跳转扫二维码界面
                mScanQRCodeIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                                Intent i = new Intent();
                                i.setClass(ResidentManageActivity.this, MipcaActivityCapture.class);
                                // The scanner's answer comes back through onActivityResult under
                                // REQUEST_SCAN_QRCODE.
                                startActivityForResult(i, REQUEST_SCAN_QRCODE);

                        }
                });


                //确认筛选1项后将输入框置为空，保存其他筛选项参数到对象
                mFilterView.setListener(new ResidentFilterPopup.OnFilterConfirmListener() {
                        @Override
                        public void onFilterConfirm(QueryResidentEntity query) {
                                // Clearing the field also fires afterTextChanged, which resets
                                // mKeyword to empty, so the filtered query runs without a keyword.
                                mNameEdt.setText("");
                                // The popup's query replaces the previous one instead of being
                                // merged into it.
                                mQuery = query;
                                loadResidents(true);
                        }
                });
        }


        /**
         * 获取居名数据，模糊查询
         */
        private void loadResidents(final boolean refresh) {

                // A refresh restarts paging at page 1.
                if (refresh) {
                        mPageIndex = 1;
                }

                // Page values are sent as decimal strings; for example, page 2 with size 10
                // becomes "2" and "10".
                mQuery.setPageIndex(mPageIndex + "");
                mQuery.setPageSize(PAGE_SIZE + "");

                //设置质询类型
                if (!TextUtils.isEmpty(mKeyword)&&(IdCardUtils.isValid18(mKeyword) || IdCardUtils.isValid15(mKeyword))) {
                        //如果mKeyword是身份证号
                        mQuery.setKeyValue(mKeyword);
                        // The key fields are written into mQuery itself, so they stay set for the
                        // following page loads of the same search.
                        mQuery.setKeyCode(QueryResidentEntity.QUERY_STYLE_IDCARD);
                } else if ((!TextUtils.isEmpty(mKeyword)&&!IdCardUtils.isValid15(mKeyword)) || !IdCardUtils.isValid18(mKeyword)) {
                        //如果mKeyword不是身份证，是姓名或手机号
                        mQuery.setKeyValue(mKeyword);
                        // A non-empty keyword that fails both ID-card checks is searched as a name
                        // or phone number.
                        mQuery.setKeyCode(QueryResidentEntity.QUERY_STYLE_NAME);
                } else {
                        // Reached only when neither test above holds; both key fields are then
                        // sent as null.
                        mQuery.setKeyValue(null);
                        mQuery.setKeyCode(null);
                }

                mResidentService.fetchResidentList(mQuery, new DataCallback() {
                        @Override
                        public void getData(Object object) {

                                //如果是第一页或刷新，就要置空列表，重新添加
                                if (refresh) {
                                        // The footer is re-enabled because a refreshed search may
                                        // have more pages even if the previous search had ended.
                                        if (null != mAdapter) {
                                                mAdapter.setShowFooter(true);
                                        }
                                        // The list is cleared only once the reply arrives, so the
                                        // earlier rows stay visible while the request is in
                                        // flight.
                                        mResidents.clear();
                                }
                                // The callback delivers an untyped Object, which is cast to the
                                // resident list this request returns.
                                List<ResidentInfo> residentInfos = (List<ResidentInfo>) object;
                                showResidents( residentInfos);
                        }
                });
        }





        /**
         * 获取数据成功后展示居名信息
         *
         * @param residentInfos 居名信息列表
         */
        private void showResidents( List<ResidentInfo> residentInfos) {
                // Rows are appended to the same list object the adapter was built with, so the
                // notifyDataSetChanged call below shows them.
                mResidents.addAll(residentInfos);
                // The adapter is created on the first reply only; later replies reuse it.
                if (null == mAdapter) {
                        mAdapter = new ResidentAdapter(ResidentManageActivity.this, mResidents);
                        mResidentRl.setAdapter(mAdapter);
                }


                // The listener is installed again on every reply, with the same behaviour each
                // time.
                mAdapter.setItemClickListener(new ResidentAdapter.ItemClickListener() {
                        @Override
                        public void onItemClick(int position, ResidentInfo residentInfo) {
                                mSelectedPosition = position;
                                // When started with "IM_R", the tapped resident goes back to the
                                // caller as the Serializable extra "ResidentInfo" and this screen
                                // closes.
                                if (mImRecordId != null) {
                                        Intent i = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("ResidentInfo", residentInfo);
                                        i.putExtras(bundle);
                                        setResult(RESULT_OK, i);
                                        finish();
                                } else {
                                        Intent showInfoIntent = new Intent(ResidentManageActivity.this, ResidentMainPageActivity.class);
                                        showInfoIntent.putExtra("residentArchiveEntity", residentInfo);
                                        // The main page receives the record under
                                        // "residentArchiveEntity"; onActivityResult reads an
                                        // edited record back under the same key.
                                        startActivityForResult(showInfoIntent, REQUEST_RESIDENT_MAIN_PAGE);
                                }

                        }
                });


                //判断是否能加载更多，如果返回的列表小于分页个数，就表示不能加载了。
                if (residentInfos.size() < PAGE_SIZE) {
                        mAdapter.setShowFooter(false);
                } else {
                        mPageIndex++;
                }

                mAdapter.notifyDataSetChanged();
        }


        /**
         * 原生界面跳转结果列表
         *
         * @param requestCode 请求code
         * @param resultCode  结果code
         * @param data        数据Intent
         */
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                switch (requestCode) {
                        case REQUEST_SCAN_QRCODE:
                                if (resultCode == RESULT_OK) {
                                        Bundle bundle = data.getExtras();
                                        Intent resultIntent = new Intent();
                                        resultIntent.setAction("android.intent.action.VIEW");
                                        // The scanned text is read under the key held in the
                                        // string resource R.string.result.
                                        String result = bundle.getString(getString(R.string.result));
                                        onScanResult(result);
                                }
                                break;
                        case REQUEST_RESIDENT_MAIN_PAGE:
                                LogUtil.info("resultCode=" + resultCode);
                                if (resultCode == RESULT_RESIDENT_CHANGED) {
                                        // The edited record comes back under the same key that was
                                        // used when launching the main page.
                                        ResidentInfo residentInfo = (ResidentInfo) data.getSerializableExtra("residentArchiveEntity");
                                        LogUtil.debug("residentInfo=" + residentInfo.toString());
                                        //更新原Item的值
                                        mResidents.set(mSelectedPosition, residentInfo);
                                        mAdapter.notifyDataSetChanged();
                                }
                                break;
                        default:
                                break;
                }
        }


        /**
         * Sorts a scanned value: a valid ID number is searched directly, and anything else is
         * treated as a health card code and first resolved through the server.
         */
        public void onScanResult(String result) {

                //扫身份证的返回结果
                if (IdCardUtils.isValid(result)) {
                        // Setting the field also updates mKeyword through the watcher; the search
                        // then restarts at page 1.
                        mNameEdt.setText(result);
                        mKeyword = result;
                        loadResidents(true);
                } else {
                        //扫码电子健康卡的返回结果
                        DoctorApi doctorApi = new DoctorApi(ResidentManageActivity.this);

                        //扫电子健康卡回调
                        ResidentHealthyCardItem residentHealthyCardItem = null;
                        try {
                                // The scanned text is encrypted with the key from
                                // UserPrefs.getNewCek when encryption is enabled, then wrapped
                                // together with a fixed code string.
                                residentHealthyCardItem = new ResidentHealthyCardItem(
                                        AesUtil.getInstance().encryptIfEnabled(result, UserPrefs.getNewCek(ResidentManageActivity.this), ResidentManageActivity.this),
                                        "0800101");
                        } catch (Exception e) {
                                // On failure the trace is printed and residentHealthyCardItem
                                // stays null.
                                e.printStackTrace();
                        }


                        // The card item is sent as JSON built by Gson.
                        doctorApi.scanHealthCard(new Gson().toJson(residentHealthyCardItem), new DataCallback() {
                                @Override
                                public void getData(Object object) {
                                        try {
                                                // The reply is decrypted once into temp, which
                                                // becomes the keyword and is shown in the field.
                                                String temp = AesUtil.getInstance().decryptIfEnabled((String) object, UserPrefs.getNewCek(ResidentManageActivity.this),
                                                        ResidentManageActivity.this);
                                                mNameEdt.setText(temp);
                                                mKeyword = temp;
                                                // The resolved value starts a fresh page-1 search.
                                                loadResidents(true);
                                        } catch (Exception e) {
                                                e.printStackTrace();
                                        }
                                }
                        });
                }

        }
}
