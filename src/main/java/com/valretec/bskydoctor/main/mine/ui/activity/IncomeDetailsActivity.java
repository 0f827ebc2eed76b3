/*
 * Shows the user's transactions page by page in a RecyclerView with pull-to-refresh. requestData
 * and onRefresh load page 1, and a tap on the more item loads the next page. Each load passes the
 * user id, decrypted with the new cek, together with pageSize and pageNum to
 * IncomePresenter.loadTransactions. The presenter answers through showTransactions. For page 1 it
 * replaces the list and builds a new adapter; for later pages it appends the rows to the adapter.
 * pageNum is the shared state that decides which branch runs, so it must be set before each
 * request.
 */
package com.valretec.bskydoctor.main.mine.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.mine.model.IncomeModel;
import com.valretec.bskydoctor.main.mine.model.TransactionDetailsModel;
import com.valretec.bskydoctor.main.mine.presenter.IncomePresenter;
import com.valretec.bskydoctor.main.mine.presenter.IncomeView;
import com.valretec.bskydoctor.main.mine.transaction.TransactionDetailsAdapter;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.utilkit.lib.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易明细主页面，管理交易明细
 */

public class IncomeDetailsActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, TransactionDetailsAdapter.ItemClickListener
        , IncomeView {
    //可刷新的的RecyclerView
    @BindView(R.id.income_rv)
    RecyclerView mMncomeRv;
    //可刷新的刷新视图
    @BindView(R.id.income_rv_refresh)
    SwipeRefreshLayout mIncomeRvRefresh;
    //没有数据时显示的RelativeLayout
    @BindView(R.id.no_data_view)
    RelativeLayout no_data_view;
    //适配器
    private TransactionDetailsAdapter adapter;
    //RecyclerView的线性布局
    private LinearLayoutManager layoutManager;
    //页面处理类
    private IncomePresenter presenter;
    //每页显示的条数
    private Integer pageSize = 10;
    //页码
    private Integer pageNum = 1;
    //交易明细模型
    private List<TransactionDetailsModel> incomeList = null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_details);
        ButterKnife.bind(this);
        // Loading starts right after binding. The adapter is created only when page 1 arrives with
        // at least one row.
        requestData();//请求数据
    }

    /**
     * 请求页面数据的方法
     */
    public void requestData() {
        setTitleBarTitle(getString(R.string.income_details));
        if (presenter == null) {
            // The presenter is created only once, however often requestData runs.
            presenter = new IncomePresenter(this);
        }
        try {
            // This asks for page 1, since pageNum starts at 1. If decryption throws, the error is
            // only printed, no request is sent and the screen stays as it was.
            presenter.loadTransactions(AesUtil.getInstance().decryptIfEnabled(UserPrefs.getUserId(this)
                    , UserPrefs.getNewCek(this), this), pageSize, pageNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化交易明细填充数据
     */
    public void initAdapter() {
        //初始化适配器
        adapter = new TransactionDetailsAdapter(this, incomeList);
        //LinearLayoutManager 继承 RecyclerView.LayoutManager
        layoutManager = new LinearLayoutManager(this);
        //RecyclerView设置设置LinearLayoutManager，将RecyclerView设置为列表
        mMncomeRv.setLayoutManager(layoutManager);
        //RecyclerView设置适配器
        mMncomeRv.setAdapter(adapter);
        // The activity receives item taps; only a tap on the more item's view does anything.
        adapter.setItemClickListener(this);
    }

    /**
     * 加载下一页
     */
    public void loadNextPage() {
        try {
            presenter.loadTransactions(AesUtil.getInstance().decryptIfEnabled(UserPrefs.getUserId(this)
                    , UserPrefs.getNewCek(this), this), pageSize, pageNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 控制 点击精事件
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.more_relativelayout:
                // pageNum is raised before the request, so the reply reaches the append branch of
                // showTransactions. For example, after page 1 a tap sets pageNum to 2 and asks for
                // the second page of 10 rows.
                pageNum++;//页码增加
                loadNextPage();
        }
    }

    /**
     * 下拉刷新，从第一页重新加载
     */
    @Override
    public void onRefresh() {
        // Resetting to 1 makes the reply replace the list and rebuild the adapter instead of
        // appending to it.
        pageNum = 1;
        try {
            presenter.loadTransactions(AesUtil.getInstance().decryptIfEnabled(UserPrefs.getUserId(this)
                    , UserPrefs.getNewCek(this), this), pageSize, pageNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示实体类集合列表
     *
     * @param models 交易模型数据
     */
    @Override
    public void showTransactions(List<TransactionDetailsModel> models) {
        if (incomeList == null) {
            incomeList = new ArrayList<>();
        }
        // Only page 1 decides between the empty view and the list: zero models hide the
        // RecyclerView and show no_data_view.
        if (pageNum == 1) {
            incomeList = models;
            if (models.size() == 0) {
                no_data_view.setVisibility(View.VISIBLE);
                mMncomeRv.setVisibility(View.GONE);
            } else {
                no_data_view.setVisibility(View.GONE);
                mMncomeRv.setVisibility(View.VISIBLE);
                // A new adapter is built for every non-empty page 1, so a refresh drops the rows
                // that earlier pages appended.
                initAdapter();
            }
        } else {
            // Later pages go only to the adapter through addItems, while incomeList still refers
            // to page 1's list.
            adapter.addItems(models);
        }
        //设置刷新监听器
        mIncomeRvRefresh.setOnRefreshListener(this);
        //判断是否正在刷新
        if (mIncomeRvRefresh.isRefreshing()) {
            // Stops the refresh spinner once the reply is shown. The listener is attached only
            // after a reply, so pulling before the first reply triggers no reload.
            mIncomeRvRefresh.setRefreshing(false);
        }
    }

    /**
     * 显示收益方法
     */
    @Override
    public void showIncome(IncomeModel model) {

    }

    @Override
    public Context getContext() {
        return this;
    }
}
