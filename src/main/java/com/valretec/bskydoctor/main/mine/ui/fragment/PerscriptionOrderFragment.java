/*
 * Shows prescription order rows under pull-to-refresh with load-more, starting with ten rows from
 * createData. A refresh replaces the rows with PAGE_SIZE rows from createPageData after
 * REFRESH_DELAY and resets totalCount and isLoading. onLoadMoreRequested picks end, complete or
 * fail from the row count, totalCount and isLoading, and disables pull-to-refresh while it
 * decides. Tapping a row opens the detail screen with that row's name, order number and time.
 */
package com.valretec.bskydoctor.main.mine.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.mine.model.PerscriptionOrderModel;
import com.valretec.bskydoctor.main.mine.ui.activity.PerscriptionOrderDetailActivity;
import com.valretec.bskydoctor.main.mine.ui.adapter.PerscriptionOrderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 处方订单fragment
 */

public class PerscriptionOrderFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener
{
    private Activity activity;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PerscriptionOrderAdapter adapter;
    private boolean isLoading;
    /**
     * MAX_ITEMS is the ceiling onLoadMoreRequested() compares totalCount against. PAGE_SIZE is both the number of
     * rows a refresh supplies and the minimum row count for onLoadMoreRequested() to go past its first check.
     */
    private static final int MAX_ITEMS = 18;
    private final int PAGE_SIZE = 4;
    /**
     * Delay in milliseconds before the refresh task swaps in new rows.
     */
    private int REFRESH_DELAY = 1000;
    /**
     * Row count recorded in initView, on refresh and in the load-complete branch, then compared
     * with MAX_ITEMS.
     */
    private int totalCount = 0;
    //是否还有更多数据
    private boolean hasMore = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_perscription_order, container, false);
        initView(view);

        return view;
    }

    private void initView(View view)
    {
        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view_persc_order);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new PerscriptionOrderAdapter(createData());
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setDistanceToTriggerSync(300);
        refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // totalCount starts as the size of adapter.getData(). With createData that gives 10, below
        // MAX_ITEMS.
        totalCount = adapter.getData().size();
        Log.d("testuser", "total = " + adapter.getItemCount());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // Each getItem result is cast to PerscriptionOrderModel; createData and
                // createPageData are the only sources of rows.
                String orderNum = ((PerscriptionOrderModel)adapter.getItem(position)).getOrderNum();
                String time = ((PerscriptionOrderModel)adapter.getItem(position)).getTime();
                String name = ((PerscriptionOrderModel)adapter.getItem(position)).getName();
                PerscriptionOrderDetailActivity.start(activity, name, orderNum, time);
            }
        });
    }

    private List<PerscriptionOrderModel> createData()
    {
        List<PerscriptionOrderModel> datas = new ArrayList<>();
        // Ten rows whose third argument runs from 18 to 27, all with the current formatted time
        // and order number "12345678".
        for (int i = 0; i < 10; i++)
        {
            PerscriptionOrderModel model = new PerscriptionOrderModel(activity.getResources().getDrawable(R.drawable.icon_image_head),
                    "testuser",
                    18 + i,
                    DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_ABBREV_MONTH),
                    "12345678",
                    activity.getResources().getDrawable(R.drawable.icon_sex_femail));
            datas.add(model);
        }
        return datas;
    }

    /**
     * 下拉刷新调用的方法
     */
    @Override
    public void onRefresh()
    {
        // Load-more is re-enabled at once, before the new rows arrive.
        adapter.setEnableLoadMore(true);
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // After REFRESH_DELAY (1000 ms), four new rows are handed to adapter.setNewData. totalCount
                // is reset to PAGE_SIZE, so the 18 limit is counted again from 4.
                List<PerscriptionOrderModel> newData = createPageData(PAGE_SIZE);
                // setNewData replaces the whole list, so the original ten rows are dropped.
                adapter.setNewData(newData);
                isLoading = false;
                totalCount = PAGE_SIZE;
                refreshLayout.setRefreshing(false);
                adapter.setEnableLoadMore(true);
            }
        }, REFRESH_DELAY);
    }

    private List<PerscriptionOrderModel> createPageData(int count)
    {
        // Builds count rows, with the index appended to the name and the order number, and a third
        // argument of 10+i. The time is the raw millisecond value, and the icon alternates: for
        // count 4, i = 0..3 gives female, male, female, male.
        List<PerscriptionOrderModel> datas = new ArrayList<>();
        for (int i = 0; i < count; i++)
        {
            PerscriptionOrderModel model = new PerscriptionOrderModel(activity.getResources().getDrawable(R.drawable.icon_image_head),
                    "testuser" + i,
                    10 + i,
                    "" + System.currentTimeMillis(),
                    "12345617" + i,
                    (i % 2 == 0) ? activity.getResources().getDrawable(R.drawable.icon_sex_femail)
                            :activity.getResources().getDrawable(R.drawable.icon_sex_mail));
            datas.add(model);
        }
        return datas;
    }

    /**
     * 加载更多调用的方法
     */
    @Override
    public void onLoadMoreRequested()
    {
        // Pull-to-refresh stays disabled while the load-more outcome is decided.
        refreshLayout.setEnabled(false);
        if (adapter.getData().size() < PAGE_SIZE)
        {
            // loadMoreEnd(true) ends paging with the load-more footer hidden.
            adapter.loadMoreEnd(true);
        }
        else
        {
            // Once totalCount reaches 18 this branch wins. Otherwise the calls alternate: one sets
            // isLoading, and the next copies the current size of adapter.getData() into totalCount, so
            // totalCount grows only every other call.
            if (totalCount >= MAX_ITEMS)
            {
                adapter.loadMoreEnd();
                adapter.loadMoreEnd(false);
            }
            else if (isLoading)
            {
                totalCount = adapter.getData().size();
                adapter.loadMoreComplete();
            }
            else
            {
                // After a refresh, the first request finds 4 rows, totalCount 4 and isLoading
                // false, so it lands here and reports a failure. isLoading is cleared only in
                // onRefresh, so later requests take the branch above and copy the row count into
                // totalCount.
                isLoading = true;
                adapter.loadMoreFail();
            }
            // Refresh is re-enabled after any of the three outcomes in this branch.
            refreshLayout.setEnabled(true);
        }
    }
}
