/*
 * Filters the current user's friend accounts on the device as the search text changes, and lists
 * the display names that match. Each text change reruns the search from scratch, clearing both the
 * account list and the adapter. The two are filled in the same order, so a row's position leads to
 * its account when the click opens ImPersionProfileActivity.
 */
package com.valretec.bskydoctor.main.user.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.utilkit.lib.base.BaseActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 在好友中按备注名、姓名或账号搜索，点击结果打开好友资料
 */
public class SerchFirendActivity extends BaseActivity {

    @BindView(R.id.serch_edt)
    EditText mSerchEdt;
    @BindView(R.id.serch_people_rv)
    ListView mSerchPeopleRv;

    /**
     * Kept in step with the adapter's rows: entry i is the account whose name is shown at row i.
     */
    private List<String> foundAccounts = new ArrayList<>();
    private ArrayAdapter<String> resultAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serch_firend);
        ButterKnife.bind(this);
        setTitleBarTitle(R.string.search_friend);
        resultAdapter = new ArrayAdapter<>(this, R.layout.item_search_friend, R.id.tv_search_friend_name, new ArrayList<String>());
        mSerchPeopleRv.setAdapter(resultAdapter);
        mSerchPeopleRv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImPersionProfileActivity.start(SerchFirendActivity.this, foundAccounts.get(position));
            }
        });
        mSerchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
    }

    private void search(String text) {
        foundAccounts.clear();
        resultAdapter.clear();
        // Empty or blank text shows no results rather than every friend.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        for (String account : NimUIKit.getContactProvider().getMyFriendsAccount()) {
            String name = UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P);
            // Matching is a case-sensitive substring test on either the display title or the
            // account ID; for example, typing "li" matches the account "li123" whatever its name.
            if (name.contains(text) || account.contains(text)) {
                foundAccounts.add(account);
                resultAdapter.add(name);
            }
        }
    }
}
