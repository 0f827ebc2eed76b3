/*
 * Hosts the user tab, which has three child screens (messages, mail list and groups) switched by a
 * radio group, plus a search bar and an add button that opens a bottom dialog. onCreate builds all
 * three child fragments but attaches only the message one. switchFragment adds the others the
 * first time their tab is checked, and after that it hides and shows them rather than replacing
 * them. One click listener serves both the toolbar views and the dialog rows, and the dialog is
 * rebuilt on every tap of the add icon.
 */
package com.valretec.bskydoctor.main.user.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.TabFragment;
import com.valretec.bskydoctor.main.user.ui.activity.FriendSearchActivity;
import com.valretec.bskydoctor.main.user.ui.activity.SerchFirendActivity;
import com.valretec.bskydoctor.view.ImageRadioButton;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.team.helper.TeamHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息 首页的Fragment
 */

public class UserMainFragment extends TabFragment {
    private RadioGroup tabGroup;
    private RadioButton msgTab, mailListTab, groupTab;
    private ImageView searchFriendIcon, addIcon;
    private RelativeLayout searchLayout;
    /**
     * Request code that identifies the contact selector's result when creating a group.
     */
    public final static int REQUEST_CONTACT_SELECT = 1;
    private MsgListFragment msgFragment;
    private MailListFragment mailFragment;
    private GroupListFragment groupFragment;
    UserMailListFragment presenter;
    /**
     * Child fragments in tab order: index 0 is messages, 1 is the mail list and 2 is groups. The
     * indices passed to switchFragment rely on this order.
     */
    private List<Fragment> fragments;
    FragmentTransaction transaction;
    /**
     * The child fragment now on screen. switchFragment hides it before showing the next one.
     */
    Fragment currentFragment;
    Context context;
    Dialog addDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the click handlers and the dialog, so those handlers need the fragment attached
        // to an activity.
        context = getActivity();

        // Runs in onCreate, before the view exists. The child transaction is committed here, and
        // the fragment manager executes it later.
        initFragments();
    }

    public ImageRadioButton getTabRadioButton() {
        return getRadioButton();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout params on the layout's root tag are not
        // resolved against the container.
        View rootView = inflater.inflate(R.layout.activity_user_main, null);
        findViews(rootView);
        setListeners();
        return rootView;
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        presenter = new UserMailListFragment();
        mailFragment = new MailListFragment();
        groupFragment = new GroupListFragment();
        msgFragment = new MsgListFragment(getTabRadioButton());
        fragments.add(msgFragment);
        fragments.add(mailFragment);
        fragments.add(groupFragment);
        transaction = getChildFragmentManager().beginTransaction();
        // After a restore, the child manager may already hold the message fragment under its
        // class-name tag. Reusing it avoids adding a second copy into fl_container.
        Fragment restored = getChildFragmentManager().findFragmentByTag(msgFragment.getClass().getName());
        if (restored == null) {
            transaction.add(R.id.fl_container, msgFragment, msgFragment.getClass().getName());
        }
        currentFragment = restored != null ? restored : msgFragment;
        // commitAllowingStateLoss lets this run even after the host state was saved, at the cost
        // of losing the change if the state is restored.
        transaction.commitAllowingStateLoss();
    }

    private void findViews(View rootView) {
        tabGroup = (RadioGroup) rootView.findViewById(R.id.rg_tab_user);
        msgTab = (RadioButton) rootView.findViewById(R.id.rb_msg);
        mailListTab = (RadioButton) rootView.findViewById(R.id.rb_mail_list);
        groupTab = (RadioButton) rootView.findViewById(R.id.rb_tab_group);
        searchFriendIcon = (ImageView) rootView.findViewById(R.id.iv_search_friend);
        addIcon = (ImageView) rootView.findViewById(R.id.iv_add);
        searchLayout = (RelativeLayout) rootView.findViewById(R.id.serch_rl);
    }

    private void setListeners() {
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // switchFragment builds and commits its own transaction. This one is committed
                // afterwards with only the back-stack entry.
                transaction = getChildFragmentManager().beginTransaction();
                switch (checkId) {
                    case R.id.rb_msg:
                        // Each tab passes its list index and its class-name tag, so a fragment
                        // restored by the manager is found by tag before the list is used.
                        switchFragment(0, msgFragment.getClass().getName());
                        break;
                    case R.id.rb_mail_list:
                        switchFragment(1, mailFragment.getClass().getName());
                        break;
                    case R.id.rb_tab_group:
                        switchFragment(2, groupFragment.getClass().getName());
                        break;
                }
                transaction.addToBackStack((String) null);
                transaction.commit();
            }
        });

        searchFriendIcon.setOnClickListener(clickListener);
        addIcon.setOnClickListener(clickListener);
        searchLayout.setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Serves both the fragment's own views and the dialog rows. The tv_ cases can only be
            // reached from the dialog rows, which showAddDialog wires after it assigns addDialog.
            switch (view.getId()) {
                case R.id.iv_add:
                    showAddDialog();
                    break;
                case R.id.tv_add_friend:
                    FriendSearchActivity.start(context);
                    addDialog.dismiss();
                    break;
                case R.id.tv_add_group:
                    // Builds the team-creation selector options from TeamHelper with null and 50
                    // as arguments, then launches the selector under REQUEST_CONTACT_SELECT.
                    ContactSelectActivity.Option combine = TeamHelper.getCreateContactSelectOption(null, 50);
                    NimUIKit.startContactSelector(UserMainFragment.this.getContext(), combine, REQUEST_CONTACT_SELECT);
                    addDialog.dismiss();
                    break;
                case R.id.tv_cancle:
                    addDialog.dismiss();
                    break;
                case R.id.serch_rl:
                    Intent intent = new Intent(context, SerchFirendActivity.class);
                    startActivity(intent);
            }
        }
    };

    /**
     * Looks up the target by tag first, so a copy restored by the fragment manager takes priority
     * over the list entry. Example: the first check of the mail list tab hides the message
     * fragment, finds no tag match, takes fragments.get(1) and adds it. Later checks only show it
     * again, so it keeps its view state.
     */
    private void switchFragment(int index, String tagName) {
        FragmentTransaction mTransaction = getChildFragmentManager().beginTransaction();
        if (currentFragment != null) {
            mTransaction.hide(currentFragment);
        }
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tagName);
        if (fragment == null) {
            fragment = fragments.get(index);
        }
        currentFragment = fragment;
        if (!fragment.isAdded()) {
            mTransaction.add(R.id.fl_container, fragment, tagName);
        } else {
            mTransaction.show(fragment);
        }
        mTransaction.commit();
    }



    /**底部dialog*/
    private void showAddDialog() {
        // A new Dialog and a new view are created on every tap. addDialog points at the latest
        // one, and the row handlers dismiss that one.
        addDialog = new Dialog(context, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.dialog_bottom_select, null);
        //初始化视图
        root.findViewById(R.id.tv_add_friend).setOnClickListener(clickListener);
        root.findViewById(R.id.tv_add_group).setOnClickListener(clickListener);
        root.findViewById(R.id.tv_cancle).setOnClickListener(clickListener);

        addDialog.setContentView(root);
        Window dialogWindow = addDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // Fills the full screen width at the bottom gravity set above.
        lp.width = (int) getResources().getDisplayMetrics().widthPixels; // 宽度
        // measure(0, 0) passes UNSPECIFIED specs, so the height is the content's natural height
        // and the window is sized to fit it.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();

        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        addDialog.show();
    }



}
