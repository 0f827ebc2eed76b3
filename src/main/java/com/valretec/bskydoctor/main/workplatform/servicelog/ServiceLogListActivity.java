/*
 * Lists the doctor's service logs in a RecyclerView with one extra footer row. loadPage requests a
 * page from DoctorApi. Its callback stops the refresh spinner, replaces the list for page 1 or
 * appends for later pages, records the page number and whether it was the last page, and redraws.
 * The adapter reads the shared logs list and the lastPage flag, and a click on its footer calls
 * loadPage for the next page.
 */
package com.valretec.bskydoctor.main.workplatform.servicelog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.entity.ServiceLogVO;
import com.valretec.utilkit.lib.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务日志：医生的服务记录，分页加载（每页 20 条，底部"加载更多"），下拉刷新回到第一页。
 */
public class ServiceLogListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Sent as the page size and also used as the lastPage threshold: with 20, a page of 19 items
     * or none marks the end.
     */
    private static final int PAGE_SIZE = 20;

    private SwipeRefreshLayout refreshLayout;
    private DoctorApi api;
    private final List<ServiceLogVO> logs = new ArrayList<>();
    private LogAdapter adapter;
    /**
     * Number of the page loaded most recently; the footer requests pageNo + 1.
     */
    private int pageNo = 1;
    /** The last page came back shorter than a full page. */
    private boolean lastPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_log_list);
        setTitleBarTitle(R.string.service_log);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.service_log_refresh);
        refreshLayout.setColorSchemeResources(R.color.basecolor);
        refreshLayout.setOnRefreshListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.service_log_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LogAdapter();
        recyclerView.setAdapter(adapter);

        api = new DoctorApi(this);
        loadPage(1);
    }

    @Override
    public void onRefresh() {
        loadPage(1);
    }

    private void loadPage(final int page) {
        // Size and page number go to the API as Strings, for example "20" and "2" for the second
        // page.
        api.fetchServiceLogs(PAGE_SIZE + "", page + "", new DataCallback() {
            @Override
            public void getData(Object data) {
                refreshLayout.setRefreshing(false);
                // Unchecked cast: the data must be a List or null, and its items are read as
                // ServiceLogVO when rows are bound.
                List<ServiceLogVO> result = (List<ServiceLogVO>) data;
                // Page 1, whether from onCreate or from pull-to-refresh, drops the earlier items
                // before adding, so a refresh does not duplicate rows.
                if (page == 1) {
                    logs.clear();
                }
                if (result != null) {
                    logs.addAll(result);
                }
                pageNo = page;
                // Example: 20 items leave lastPage false and the footer offers more, while 7 items
                // or a null result set it to true.
                lastPage = result == null || result.size() < PAGE_SIZE;
                adapter.notifyDataSetChanged();
            }
        });
    }

    private class LogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // The position just past the last log, which getItemCount adds, is the footer (type
            // 1); every other position is a log row (type 0).
            return position == logs.size() ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == 0 ? R.layout.item_service_log : R.layout.item_serch_name_list_more;
            View view = LayoutInflater.from(ServiceLogListActivity.this).inflate(layout, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            View view = holder.itemView;
            if (getItemViewType(position) == 1) {
                TextView moreText = (TextView) view.findViewById(R.id.more_tv);
                // A new click listener is set on each bind, and it reads lastPage and pageNo at
                // click time, so it follows the latest load.
                moreText.setText(lastPage ? R.string.no_more : R.string.load_more);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!lastPage) {
                            loadPage(pageNo + 1);
                        }
                    }
                });
                return;
            }
            ServiceLogVO log = logs.get(position);
            ((TextView) view.findViewById(R.id.service_log_type_tv)).setText(log.getServiceType());
            ((TextView) view.findViewById(R.id.service_log_person_tv)).setText(log.getPersonName());
            ((TextView) view.findViewById(R.id.service_log_time_tv)).setText(log.getServiceTime());
            ((TextView) view.findViewById(R.id.service_log_content_tv)).setText(log.getContent());
        }

        @Override
        public int getItemCount() {
            return logs.size() + 1;
        }
    }
}
