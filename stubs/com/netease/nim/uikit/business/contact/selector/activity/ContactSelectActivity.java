// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity):
// lists the logged-in account's friends (less the excluded ones) to be ticked; the confirm button
// returns the ticked accounts as the ArrayList extra RESULT_DATA with RESULT_OK.
package com.netease.nim.uikit.business.contact.selector.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the friends of the logged-in account, less the excluded accounts, by display name in a
 * plain ListView, single or multiple choice per the Option from the intent (defaults when absent).
 * On confirm, the ticked rows map back by index through the parallel accounts list, and the count
 * is checked against minSelectNum and maxSelectNum before the result goes back; a count out of
 * range shows a toast and keeps the screen open.
 */
public class ContactSelectActivity extends Activity {
    public static final String EXTRA_DATA = "EXTRA_DATA";
    public static final String RESULT_DATA = "RESULT_DATA";

    public static class Option implements Serializable {
        public String title = "选择联系人";
        public boolean multi = true;
        public int minSelectNum = 1;
        public int maxSelectNum = Integer.MAX_VALUE;
        /** Accounts not offered. */
        public ArrayList<String> excludedAccounts = new ArrayList<>();
    }

    private Option option;
    private final List<String> accounts = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        option = (Option) getIntent().getSerializableExtra(EXTRA_DATA);
        if (option == null) {
            option = new Option();
        }
        List<String> names = new ArrayList<>();
        for (String account : NimUIKit.getContactProvider().getMyFriendsAccount()) {
            if (!option.excludedAccounts.contains(account)) {
                accounts.add(account);
                names.add(UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P));
            }
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(option.title);
        root.addView(title);
        listView = new ListView(this);
        listView.setChoiceMode(option.multi ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, option.multi ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_single_choice, names));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        root.addView(confirm);
        setContentView(root);
    }

    private void confirm() {
        ArrayList<String> selected = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < accounts.size(); i++) {
            if (checked != null && checked.get(i)) {
                selected.add(accounts.get(i));
            }
        }
        if (selected.size() < option.minSelectNum) {
            Toast.makeText(this, "请至少选择" + option.minSelectNum + "位联系人", Toast.LENGTH_SHORT).show();
            return;
        }
        if (selected.size() > option.maxSelectNum) {
            Toast.makeText(this, "最多只能选择" + option.maxSelectNum + "位联系人", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(RESULT_DATA, selected);
        setResult(RESULT_OK, data);
        finish();
    }
}
