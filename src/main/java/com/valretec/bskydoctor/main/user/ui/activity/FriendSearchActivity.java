/*
 * Searches users on the server by the typed text and lists the results as name and mobile rows,
 * fetching more as the list is scrolled to its end. The search button empties the list and starts
 * a new request through FriendPresenter, which answers through the DataView methods addData,
 * updateData, clearData and showError. The loading flag blocks a second request while one is
 * pending. The hasMore flag decides whether reaching the bottom asks for another page. Tapping a
 * row opens ImPersionProfileActivity with that user's account.
 */
package com.valretec.bskydoctor.main.user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.user.mode.ImFriendMode;
import com.valretec.bskydoctor.main.user.userpresenter.FriendPresenter;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.DataView;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.utilkit.lib.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加好友：按姓名或手机号在服务器上查找医生和居民，分页加载，点击结果打开其资料
 */
public class FriendSearchActivity extends BaseActivity implements DataView<List<ImFriendMode.DataBean>> {
    private EditText searchEdit;
    private TextView searchButton;
    private ListView resultList;
    private TextView emptyText;
    private FriendPresenter friendPresenter;
    /**
     * Rows gathered across all pages; the adapter, the item click and the empty-text check all
     * read this one list, so ListView positions index straight into it.
     */
    private List<ImFriendMode.DataBean> users = new ArrayList<>();
    private UserAdapter adapter;
    /**
     * Text from the last search button press; later pages reuse it, so editing the box without
     * pressing search does not change what further pages query.
     */
    private String searchText;
    /**
     * True only when the last page held at least FriendPresenter.PAGE_SIZE rows.
     */
    private boolean hasMore;
    /**
     * Set before each presenter request and cleared when addData or showError runs, so the scroll
     * listener sends at most one request at a time.
     */
    private boolean loading;

    public static void start(Context context) {
        Intent intent = new Intent(context, FriendSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_search);
        setTitleBarTitle(R.string.add_friend);
        searchEdit = (EditText) findViewById(R.id.et_search_friend);
        searchButton = (TextView) findViewById(R.id.tv_search);
        resultList = (ListView) findViewById(R.id.lv_search_result);
        emptyText = (TextView) findViewById(R.id.tv_empty_result);
        friendPresenter = new FriendPresenter(this);
        friendPresenter.attachView(this);
        adapter = new UserAdapter();
        resultList.setAdapter(adapter);

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchText = searchEdit.getText().toString().trim();
                // Clearing first also sets hasMore to false, so scroll events from the emptied
                // list cannot ask for another page of the old search.
                clearData();
                loading = true;
                friendPresenter.searchUsers(searchText, true, false);
            }
        });
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImPersionProfileActivity.start(FriendSearchActivity.this, users.get(position).getAccid());
            }
        });
        resultList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 滑到底部时加载下一页
                if (hasMore && !loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loading = true;
                    friendPresenter.searchUsers(searchText, false, false);
                }
            }
        });
    }

    @Override
    public void addData(List<ImFriendMode.DataBean> data) {
        // A null result is treated as an empty page, which stops further paging and can bring up
        // the empty text.
        loading = false;
        if (data == null) {
            data = new ArrayList<>();
        }
        try {
            // Decryption uses the stored key; if it throws, the exception is printed and the list
            // is kept as received.
            data = AesUtil.getInstance().decryptFriendList(data, UserPrefs.getNewCek(this), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A page of exactly PAGE_SIZE rows sets hasMore, so one more request is made even if the
        // server has nothing left; any shorter page stops paging.
        hasMore = data.size() >= FriendPresenter.PAGE_SIZE;
        users.addAll(data);
        adapter.notifyDataSetChanged();
        // The empty text checks every page loaded so far, not just this one.
        emptyText.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateData(List<ImFriendMode.DataBean> data) {
        // Replaces everything: the clear resets hasMore, then addData sets it again from the new
        // page.
        clearData();
        addData(data);
    }

    @Override
    public void clearData() {
        users.clear();
        hasMore = false;
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errCode, String errMsg) {
        loading = false;
        showToast(errCode, errMsg);
    }

    private class UserAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public Object getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(FriendSearchActivity.this).inflate(R.layout.item_friend_search, parent, false);
            }
            ImFriendMode.DataBean user = users.get(position);
            ((TextView) convertView.findViewById(R.id.tv_friend_name)).setText(user.getName());
            ((TextView) convertView.findViewById(R.id.tv_friend_mobile)).setText(user.getMobile());
            return convertView;
        }
    }
}
