/*
 * Shows the address book through ContactDataAdapter, which groups contacts by the label the group
 * strategy returns and builds letter headers and friend rows with the two registered view holders.
 * The strategy turns each display name into a sort letter through LetterIndexer. The SideBar jumps
 * the list to the header of the touched letter. Contacts are reloaded on every resume and each
 * time the fragment is shown again.
 */
package com.valretec.bskydoctor.main.user.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.user.ui.adapter.contacts.LetterIndexViewHolder;
import com.valretec.bskydoctor.main.user.ui.adapter.contacts.UserContactViewHolder;
import com.valretec.bskydoctor.main.user.userpresenter.LetterIndexer;
import com.valretec.bskydoctor.view.SideBar;
import com.netease.nim.uikit.business.contact.core.item.ItemTypes;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.model.IContact;

/**
 * 通讯录：好友按姓名拼音首字母分组，侧边字母栏快速定位
 */
public class MailListFragment extends Fragment {
    private ListView contactList;
    private SideBar sideBar;
    private TextView letterText;
    private TextView emptyText;
    private ContactDataAdapter adapter;
    private LetterIndexer letterIndexer = new LetterIndexer();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mail_list, container, false);
        contactList = (ListView) rootView.findViewById(R.id.lv_contacts);
        sideBar = (SideBar) rootView.findViewById(R.id.sideBar);
        letterText = (TextView) rootView.findViewById(R.id.tv_latter_show);
        emptyText = (TextView) rootView.findViewById(R.id.tv_empty_contacts);

        adapter = new ContactDataAdapter(getActivity(), new ContactGroupStrategy() {
            @Override
            public String belongs(IContact contact) {
                String name = contact.getDisplayName();
                // A contact with no display name goes to the "#" group; any other gets the letter
                // LetterIndexer returns for its name.
                return TextUtils.isEmpty(name) ? "#" : letterIndexer.getSortLetter(name);
            }
        });
        adapter.addViewHolder(ItemTypes.LABEL, LetterIndexViewHolder.class);
        adapter.addViewHolder(ItemTypes.FRIEND, UserContactViewHolder.class);
        contactList.setAdapter(adapter);

        sideBar.setTextView(letterText);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.TouchingLetterListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The -1 check skips letters the adapter has no position for, so touching such a
                // letter leaves the list where it is.
                int position = adapter.getLabelPosition(s);
                if (position != -1) {
                    contactList.setSelection(position);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadContacts();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadContacts();
        }
    }

    private void loadContacts() {
        adapter.load();
        // The empty text follows the adapter count read right after load() returns.
        emptyText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
