/*
 * Shows a pull-to-refresh, load-more list of inquiry order rows built by createData, and opens a
 * detail screen for a tapped row. onCreate stores the host activity first, because initView and
 * createData both read it when onCreateView inflates the layout. onRefresh resets isLoading and
 * pageIndex and stops the spinner after a one-second delay, leaving the adapter's rows unchanged.
 * onLoadMoreRequested has an empty body, so a load-more request changes nothing here.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.mine.model.InquiryOrderModel;
import com.valretec.bskydoctor.main.mine.ui.activity.InquiryOrderDetailActivity;
import com.valretec.bskydoctor.main.mine.ui.adapter.InquiryOrderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 问诊订单fragment
 */
public class InquiryOrderFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener
{
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Host activity captured in onCreate; the layout manager, drawable lookups and detail launches
     * all read it, so it must be set before onCreateView runs.
     */
    private Activity activity;
    //分页请求的页号
    private int pageIndex = 0;
    private InquiryOrderAdapter adapter;

    /**
     * Only ever assigned false, inside the delayed refresh task.
     */
    private boolean isLoading;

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
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_inquiry_order, container, false);
        initView(view);
        return view;
    }

    /**
     * The adapter must exist before the load-more and click listeners are attached to it, which
     * fixes the order of the steps below.
     */
    private void initView(View view)
    {
        refreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipeLayout);
        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view_inquiry_order);

        refreshLayout.setOnRefreshListener(this);
        // The user must pull 300 pixels before onRefresh fires.
        refreshLayout.setDistanceToTriggerSync(300);
        refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // createData runs here, so activity must already be set; the adapter starts with ten rows.
        adapter = new InquiryOrderAdapter(createData());
        recyclerView.setAdapter(adapter);
        // Passing recyclerView binds the load-more listener to this list, so the adapter calls
        // onLoadMoreRequested when the list's end is reached.
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Each value is read from the row at the tapped position and passed as the detail screen's
        // start method takes them: name, order number, time, charge.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // The adapter parameter hides the field of the same name. Each getItem result is
                // cast to InquiryOrderModel, which holds because createData is the only source of
                // rows in this class.
                String orderNum = ((InquiryOrderModel)adapter.getItem(position)).getOrderNum();
                String charge = ((InquiryOrderModel)adapter.getItem(position)).getCharge();
                String name = ((InquiryOrderModel)adapter.getItem(position)).getName();
                String time = ((InquiryOrderModel)adapter.getItem(position)).getTime();
                InquiryOrderDetailActivity.start(activity, name, orderNum, time, charge);
            }
        });
    }

    /**
     * 下拉刷新调用的方法
     */
    @Override
    public void onRefresh()
    {
        // Load-more is re-enabled at once, before the delayed task runs.
        adapter.setEnableLoadMore(true);
        // new Handler() binds to the calling thread's looper; onRefresh is called on the UI
        // thread, so run() executes there and may touch views. The 1000 ms delay keeps the spinner
        // visible.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                isLoading = false;

                //模拟请求
                pageIndex = 4;

                // The spinner keeps turning until setRefreshing(false) is called.
                refreshLayout.setRefreshing(false);
                adapter.setEnableLoadMore(true);
            }
        }, 1000);
    }

    /**
     * 加载更多调用的方法
     */
    @Override
    public void onLoadMoreRequested()
    {

    }
    /**
     * 模拟数据源
     */
    private List<InquiryOrderModel> createData()
    {
        List<InquiryOrderModel> datas = new ArrayList<>();
        // Builds ten rows that differ only in the third argument, which runs from 18 to 27. Each
        // row has the current time with an abbreviated month, order number "12345678" and charge
        // "280".
        for (int i = 0; i < 10; i++)
        {
            datas.add(new InquiryOrderModel(activity.getResources().getDrawable(R.drawable.icon_image_head),
                    "testuser",
                    18 + i,
                    DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_ABBREV_MONTH),
                    "12345678",
                    "280",
                    activity.getResources().getDrawable(R.drawable.icon_sex_femail)));
        }
        return datas;
    }
}
