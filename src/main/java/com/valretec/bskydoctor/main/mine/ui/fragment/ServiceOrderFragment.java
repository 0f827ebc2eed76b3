/*
 * Lists service order rows in a RecyclerView under a SwipeRefreshLayout, seeded with ten rows from
 * createData. Tapping a row opens ServiceOrderDetailActivity with that row's name, order number,
 * time and charge. onRefresh and onLoadMoreRequested have empty bodies, so a pull or a load-more
 * request changes no rows. context comes from the host activity in onCreate and must be set before
 * onCreateView, because the layout manager, the drawables and the detail launch use it.
 */
package com.valretec.bskydoctor.main.mine.ui.fragment;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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
import com.valretec.bskydoctor.main.mine.model.ServiceOrderModel;
import com.valretec.bskydoctor.main.mine.ui.activity.ServiceOrderDetailActivity;
import com.valretec.bskydoctor.main.mine.ui.adapter.ServiceOrderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务订单fragment
 */

public class ServiceOrderFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener
{
    private LinearLayoutManager layoutManager;
    private int pageCount;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private Context context;
    private boolean isLoading;

    private ServiceOrderAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_service_order, container, false);
        initView(view);
        return view;
    }

    private void initView(View view)
    {
        // The view id is spelled switpeRefreshLayout in the layout and must match it.
        refreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.switpeRefreshLayout);

        // The spinner cycles blue, green and red on a light gray background.
        refreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED);
        refreshLayout.setDistanceToTriggerSync(300);// 设置手指在屏幕下拉多少距离会触发下拉刷新
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.LTGRAY);
        refreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        refreshLayout.setOnRefreshListener(this);

        // createData reads context, so the adapter can only be built after onCreate has run.
        adapter = new ServiceOrderAdapter(createData());
        layoutManager = new LinearLayoutManager(context);

        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view_service_order);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Unlike the other order lists, this listener is set without passing the RecyclerView.
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // Each getItem result is cast to ServiceOrderModel, because createData supplies
                // every row.
                String orderNum = ((ServiceOrderModel)adapter.getItem(position)).getOrderNum();
                String charge = ((ServiceOrderModel)adapter.getItem(position)).getCharge();
                String name = ((ServiceOrderModel)adapter.getItem(position)).getName();
                String time = ((ServiceOrderModel)adapter.getItem(position)).getTime();
                ServiceOrderDetailActivity.start(context, name, orderNum, time, charge);
            }
        });
    }

    private List<ServiceOrderModel> createData()
    {
        List<ServiceOrderModel> datas = new ArrayList<>();
        // Ten rows whose third argument runs from 18 to 27, all with the current time formatted
        // with an abbreviated month, order number "12345678" and charge "283".
        for (int i = 0; i < 10; i++)
        {
            datas.add(new ServiceOrderModel(context.getResources().getDrawable(R.drawable.icon_image_head),
                    "testuser",
                    18 + i,
                    DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_ABBREV_MONTH),
                    "12345678",
                    "283",
                    context.getResources().getDrawable(R.drawable.icon_sex_femail)));
        }
        return datas;
    }
    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh()
    {

    }

    /**
     * 上拉刷新
     */
    @Override
    public void onLoadMoreRequested()
    {

    }
}
