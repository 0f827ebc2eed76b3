/*
 * Shows a patient contact list sorted by letter, with a letter side bar for jumping and a
 * three-tab drop-down filter menu above it. onCreate creates the letter indexer and comparator and
 * loads the tab titles and sample names. onCreateView then builds the contact list, sorts it,
 * hands it to the adapter and wires the side bar and filter lists. Because of this order,
 * initFilterData must run before initViews: building the list reads contactNames, context and the
 * indexer. Each filter choice only marks the row, relabels its tab and closes the menu; the
 * contact list is not filtered.
 */
package com.valretec.bskydoctor.main.user.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.user.mode.UserContactsMode;
import com.valretec.bskydoctor.main.user.ui.adapter.ListDropDownAdapter;
import com.valretec.bskydoctor.main.user.ui.adapter.OnItemActionListener;
import com.valretec.bskydoctor.main.user.ui.adapter.UserContactsAdapter;
import com.valretec.bskydoctor.main.user.userpresenter.ContactComparator;
import com.valretec.bskydoctor.main.user.userpresenter.LetterIndexer;
import com.valretec.bskydoctor.view.SideBar;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class UserMailListFragment extends Fragment {
    private DropDownMenu dropDownMenu;
    private UserContactsAdapter contactsAdapter;
    private RecyclerView contactsRecyclerView;
    private RelativeLayout containerLayout;
    private SideBar sideBar;
    private TextView letterText;
    private Context context;
    /**
     * Default tab labels, indexed 0 to 2 in the same order as the drop-down views; a tab shows its
     * default label again when its first row is picked.
     */
    private String[] firstTabTitles;
    /**
     * Labels for disease rows, looked up by the clicked row's position, so they must line up by
     * index with the R.array.deseases rows.
     */
    private String[] diseaseTabTitles;
    private String[] selfTabTitles;
    private String[] chargeTabTitles;
    private ListDropDownAdapter diseaseAdapter;
    private ListDropDownAdapter selfAdapter;
    private ListDropDownAdapter chargeAdapter;
    /**
     * Pop-up lists in tab order (disease, self, charge), passed to the drop-down menu together
     * with the header titles.
     */
    private List<View> dropDownViews;


    /**
     * Supplies each contact's sort letter, which the side bar and the adapter's section lookup
     * rely on.
     */
    private LetterIndexer contactsPresenter;

    private ContactComparator contactComparator;
    private String[] contactNames;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView runs, because buildContactList needs both objects to
        // set and order the sort letters.
        contactsPresenter = new LetterIndexer();
        contactComparator = new ContactComparator();
        initFilterData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment framework attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_user_mail_list, null);
        initViews(rootView);
        return rootView;
    }

    private void initFilterData() {
        // Cached here; every later resource lookup, adapter and ListView in this class uses this
        // context.
        context = getActivity();
        firstTabTitles = new String[]{context.getResources().getString(R.string.desease_choice), context.getResources().getString(R.string.self_define),
                context.getResources().getString(R.string.charge_choice)};

        diseaseTabTitles = new String[]{context.getResources().getString(R.string.all), context.getResources().getString(R.string.diabetes),
                context.getResources().getString(R.string.hypertension)};
        selfTabTitles = new String[]{context.getResources().getString(R.string.all)};
        chargeTabTitles = new String[]{context.getResources().getString(R.string.all), context.getResources().getString(R.string.charge),
                context.getResources().getString(R.string.no_charge)};

        // Sample contact names shown in the list
        contactNames = new String[]{"阿爸", "阿妈", "爸爸", "芭比", "妈妈", "oppo", "三星", "测试", "高仿", "高冷", "pet", "leveno", "定制", "司机", "卧底", "样式", "扬天"};
    }

    private ArrayList<UserContactsMode> buildContactList() {

        ArrayList<UserContactsMode> contactModes = new ArrayList<>();
        contactModes.clear();
        for (int i = 0; i < contactNames.length; i++) {
            UserContactsMode mode = new UserContactsMode();
            // Every contact gets the same head icon, gender and condition; the age grows by index,
            // so the fifth name (i = 4) gets 24.
            mode.setUserContactsModeData(context.getResources().getDrawable(R.drawable.icon_image_head), contactNames[i], "女", (20 + i), "精神病"
                    , contactsPresenter.getSortLetter(contactNames[i]));

            contactModes.add(mode);
        }

        return contactModes;

    }

    private void initViews(View rootView) {
        dropDownMenu = (DropDownMenu) rootView.findViewById(R.id.dropDownMenu);
        contactsRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycleview_contacts);
        containerLayout = (RelativeLayout) rootView.findViewById(R.id.rl_container);
        sideBar = (SideBar) rootView.findViewById(R.id.sideBar);
        letterText = (TextView) rootView.findViewById(R.id.tv_latter_show);

        // The container is given match-parent FrameLayout params before it is passed to the
        // drop-down menu as its content view.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        containerLayout.setLayoutParams(params);

        // Kept final so the click listener can read it. It is sorted in place before the adapter
        // gets it, so adapter positions index this sorted list.
        final ArrayList<UserContactsMode> contacts = buildContactList();
        Collections.sort(contacts, contactComparator);

        contactsAdapter = new UserContactsAdapter(context, contacts);

        contactsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        contactsRecyclerView.setAdapter(contactsAdapter);


        contactsAdapter.setOnItemActionListener(new OnItemActionListener() {
            @Override
            public void onItemClick(int positon) {
                // The position comes from the adapter and indexes the same sorted list.
                Toast.makeText(context, "onItemClicked." + contacts.get(positon).getName(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onItemLongClick(int positon) {

            }
        });

        sideBar.setTextView(letterText);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.TouchingLetterListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is used; the adapter returns -1
                // when no contact has that section, and in that case the list does not move.
                int position = contactsAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    contactsRecyclerView.scrollToPosition(position);
                }
            }
        });

        // Must run first so that dropDownViews exists when the menu is set up.
        initDropDownViews();
        // Any exception from the menu setup is printed and swallowed, so the fragment still shows
        // its view.
        try {
            // Header titles are paired by index with dropDownViews, so the arrays must have
            // matching lengths and order.
            dropDownMenu.setDropDownMenu(Arrays.asList(context.getResources().getStringArray(R.array.headers)), dropDownViews, containerLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initDropDownViews() {
        dropDownViews = new ArrayList<>();

        final ListView diseaseView = new ListView(context);
        diseaseAdapter = new ListDropDownAdapter(context, context.getResources().getStringArray(R.array.deseases));
        diseaseView.setDividerHeight(0);
        diseaseView.setAdapter(diseaseAdapter);


        final ListView selfView = new ListView(context);
        selfView.setDividerHeight(0);
        selfAdapter = new ListDropDownAdapter(context, context.getResources().getStringArray(R.array.selfs));
        selfView.setAdapter(selfAdapter);
        final ListView chargeView = new ListView(context);

        chargeView.setDividerHeight(0);
        chargeAdapter = new ListDropDownAdapter(context, context.getResources().getStringArray(R.array.charges));
        chargeView.setAdapter(chargeAdapter);


        dropDownViews.clear();
        // The order here fixes which tab each list belongs to and must match the firstTabTitles
        // indices used in the click handlers.
        dropDownViews.add(diseaseView);
        dropDownViews.add(selfView);
        dropDownViews.add(chargeView);


        diseaseView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the chosen row in the adapter so it can mark that row as selected.
                diseaseAdapter.setSelectedPosition(position);

                // Row 0 restores the tab's default label; any other row shows its disease title,
                // e.g. position 2 shows the hypertension string.
                dropDownMenu.setTabText(position == 0 ? firstTabTitles[0] : diseaseTabTitles[position]);
                dropDownMenu.closeMenu();
            }
        });

        selfView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selfAdapter.setSelectedPosition(position);

                // Position 0 restores the second tab's default label; other rows take their label
                // from selfTabTitles at the same index.
                dropDownMenu.setTabText(position == 0 ? firstTabTitles[1] : selfTabTitles[position]);
                dropDownMenu.closeMenu();
            }
        });

        chargeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chargeAdapter.setSelectedPosition(position);

                // Row 0 shows the charge tab's default label, row 1 the charge label and row 2 the
                // no-charge label, taken from chargeTabTitles by index.
                dropDownMenu.setTabText(position == 0 ? firstTabTitles[2] : chargeTabTitles[position]);
                dropDownMenu.closeMenu();
            }
        });
    }
}
