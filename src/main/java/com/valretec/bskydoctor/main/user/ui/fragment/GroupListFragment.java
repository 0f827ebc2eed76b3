/*
 * Lists the teams the current user belongs to, with name and member count, and opens a team chat
 * on tap. The list is queried again from TeamService whenever the fragment resumes or is shown
 * after being hidden. Each asynchronous result replaces the whole list before the adapter and
 * empty text are refreshed.
 */
package com.valretec.bskydoctor.main.user.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的讨论组列表，点击进入讨论组会话
 */
public class GroupListFragment extends Fragment {
    private ListView groupList;
    private TextView emptyText;
    /**
     * Shared by the adapter and the click handler, so a row's position indexes straight into it;
     * only loadTeams changes its contents.
     */
    private List<Team> teams = new ArrayList<>();
    private GroupAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_group_list, container, false);
        groupList = (ListView) rootView.findViewById(R.id.lv_groups);
        emptyText = (TextView) rootView.findViewById(R.id.tv_empty_group);
        adapter = new GroupAdapter();
        groupList.setAdapter(adapter);
        groupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NimUIKit.startTeamSession(getActivity(), teams.get(position).getId());
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up teams created or left while this screen was away.
        loadTeams();
    }

    /**
     * onResume does not run when a fragment is only hidden and shown again within its activity, so
     * a reload is also needed here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadTeams();
        }
    }

    private void loadTeams() {
        NIMClient.getService(TeamService.class).queryTeamList().setCallback(new RequestCallbackWrapper<List<Team>>() {
            @Override
            public void onResult(int code, List<Team> result, Throwable exception) {
                // The list is cleared before the code is checked, so a failed query leaves it
                // empty and shows the empty text rather than keeping the old teams.
                teams.clear();
                if (code == ResponseCode.RES_SUCCESS && result != null) {
                    teams.addAll(result);
                }
                adapter.notifyDataSetChanged();
                emptyText.setVisibility(teams.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private class GroupAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return teams.size();
        }

        @Override
        public Team getItem(int position) {
            return teams.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_group_list, parent, false);
            }
            // The member count fills the argument of the group_member_count string.
            Team team = teams.get(position);
            ((TextView) convertView.findViewById(R.id.tv_group_name)).setText(team.getName());
            ((TextView) convertView.findViewById(R.id.tv_group_count)).setText(
                    getString(R.string.group_member_count, team.getMemberCount()));
            return convertView;
        }
    }
}
