package com.valretec.bskydoctor.main.user.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.user.mode.BaseEventInterface;
import com.valretec.bskydoctor.main.user.ui.adapter.contacts.RecentMessageDigest;
import com.valretec.bskydoctor.main.user.userpresenter.MessageManager;
import com.valretec.bskydoctor.view.ImageRadioButton;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.adapter.RecentContactAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近会话列表，未读总数显示在“用户”标签上
 */
public class MsgListFragment extends Fragment {
    /**
     * 列表的 ViewHolder 通过它加载头像、换算尺寸
     */
    public static Context context;
    private ImageRadioButton tabButton;
    private RecyclerView recentList;
    private TextView emptyText;
    private RecentContactAdapter adapter;
    private List<RecentContact> recentContacts = new ArrayList<>();
    private MessageManager messageManager;

    public MsgListFragment() {
    }

    @SuppressLint("ValidFragment")
    public MsgListFragment(ImageRadioButton tabButton) {
        this.tabButton = tabButton;
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        context = ctx;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageManager = new MessageManager();
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_msg_list, container, false);
        recentList = (RecyclerView) rootView.findViewById(R.id.rv_recent_contacts);
        emptyText = (TextView) rootView.findViewById(R.id.tv_empty_msg);
        recentList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecentContactAdapter(recentList, recentContacts, R.layout.item_user_msg, RecentMessageDigest.class);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                RecentContact recent = adapter.getItem(position);
                if (recent.getSessionType() == SessionTypeEnum.Team) {
                    NimUIKit.startTeamSession(getActivity(), recent.getContactId());
                } else {
                    NimUIKit.startP2PSession(getActivity(), recent.getContactId());
                }
            }
        });
        recentList.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        messageManager.queryRecentContacts2(false, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unchecked")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventInterface.CommonEvent event) {
        switch (event) {
            case REQUEST_RECENT_CONTACTS:
                List<Object> data = (List<Object>) event.getObject();
                recentContacts.clear();
                recentContacts.addAll((List<RecentContact>) data.get(1));
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    emptyText.setVisibility(recentContacts.isEmpty() ? View.VISIBLE : View.GONE);
                }
                refreshUnreadCount();
                break;
            case MSG_OBSERBER:
                // 会话有变化时重新查询列表
                messageManager.queryRecentContacts2(false, true);
                break;
        }
    }

    private void refreshUnreadCount() {
        if (tabButton != null) {
            tabButton.setHasMsgNum(messageManager.getTotalUnreadCount2());
        }
    }
}
