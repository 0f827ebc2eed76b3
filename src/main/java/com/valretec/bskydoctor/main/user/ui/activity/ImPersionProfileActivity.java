/*
 * Shows a messaging contact's profile and lets the user add or delete the contact, edit its remark
 * name and choose crowd tags for it. onCreate asks for the tag dictionary and loads the profile
 * from the cache or the network. refreshProfile then fills in the details, checks friendship
 * through FriendService and sets the main button to either open a chat or add the friend. Tag
 * choices are kept as one summed integer, selectedTagCode, which refreshLabels turns back into
 * label items for display and into selectedTagIndexes for preselecting the picker. The label
 * picker and the remark editor are overlays that disable the main and delete buttons while they
 * are open; confirm, cancel, save and back re-enable them.
 */
package com.valretec.bskydoctor.main.user.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.DictionaryManager;
import com.valretec.bskydoctor.main.user.userpresenter.FriendPresenter;
import com.valretec.bskydoctor.main.user.userpresenter.MessageManager;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.ArchiveCache;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.ArchiveSubmitter;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.DictView;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.DataDictionaryMode;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.DiseaseMode;
import com.valretec.utilkit.lib.base.BaseActivity;
import com.valretec.utilkit.lib.common.FormatUtils;
import com.valretec.utilkit.lib.common.TagAdapter;
import com.valretec.utilkit.lib.common.mode.LabelItem2;
import com.valretec.utilkit.lib.view.ActionTitleBar;
import com.valretec.utilkit.lib.view.FlowTagLayout;
import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.main.UserInfoExtensionBean;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements DictView so that the dictionary fetch started in onCreate, which is given this
 * activity, can fill the crowd-tag picker through showDictionary; the other two callbacks do
 * nothing here.
 */
public class ImPersionProfileActivity extends BaseActivity implements DictView {

    @BindView(R.id.iv_head_img)
    HeadImageView iv_head_img;// 头像
    @BindView(R.id.tv_add_or_send_msg)
    TextView tv_add_or_send_msg;// 发消息或加好友按钮
    @BindView(R.id.tv_remark)
    TextView tv_remark;// 备注名
    @BindView(R.id.rl_lable)
    RelativeLayout rl_lable;// 用户标签以及装在它外面的布局
    @BindView(R.id.tv_delete_friend)
    TextView tv_delete_friend;// 删除好友按钮
    @BindView(R.id.rl_lable_layout)
    RelativeLayout rl_lable_layout;// 标签编辑布局
    @BindView(R.id.rl_remark)
    RelativeLayout rl_remark;// 备注名以及装在它外面的布局
    @BindView(R.id.rl_remark_layout)
    RelativeLayout rl_remark_layout;// 备注名编辑布局
    @BindView(R.id.et_remark)
    EditText et_remark;// 备注名编辑框
    @BindView(R.id.ll_main_layout)
    LinearLayout ll_main_layout;// 最外层主体布局
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;// 标签编辑取消按钮
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;// 标签编辑确定按钮
    @BindView(R.id.tv_save_alias)
    TextView tv_save_alias;// 备注名编辑确定按钮
    @BindView(R.id.flow_tag_label)
    FlowTagLayout flow_tag_label;
    @BindView(R.id.flow_tag_crowd)
    FlowTagLayout flow_tag_crowd;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_id_no)
    TextView tv_id_no;
    @BindView(R.id.tv_name)
    TextView tv_name;

    /**
     * Created in onCreate and attached to this activity; user-info, add, delete, alias, label and
     * chat requests all go through it, while friendship checks go to FriendService directly.
     */
    private FriendPresenter friendPresenter;
    private DictionaryManager tagHelper;
    /**
     * Tag ids decoded from the friend's stored userLabel in refreshLabels.
     */
    private List<Integer> userLabelIds;
    private NimUserInfo userInfo;
    private String account;
    private UserInfoExtensionBean extensionBean;
    /**
     * Set only in refreshProfile; it decides whether confirm and save send changes to the server
     * at once or keep them until the friend is added.
     */
    private boolean isFriend;//是否是好友关系
    /**
     * Holds just the shown account, in the list form that fetchUserInfo2 takes.
     */
    private List<String> accountList = new ArrayList<>();
    /**
     * Positions of the currently held tags within the crowd-tag dictionary; refreshLabels rebuilds
     * it and showLabelPicker uses it to preselect the picker.
     */
    private List<Integer> selectedTagIndexes;
    private TagAdapter tagAdapter;
    /**
     * Sum of the label ids of the chosen crowd tags, with 0 meaning none; it is sent as the
     * friend's label and decoded back by decodeBitFlags for display.
     */
    private int selectedTagCode;
    /**
     * Value of selectedTagCode when the picker opened, restored on cancel or back so that
     * abandoned choices are dropped.
     */
    private int pickerStartTagCode;

    /**
     * Passes the account in the "account" extra that loadProfile reads; with
     * FLAG_ACTIVITY_SINGLE_TOP an instance already on top is reused instead of a new one being
     * created.
     */
    public static void start(Context context, String account) {
        Intent intent = new Intent();
        intent.setClass(context, ImPersionProfileActivity.class);
        intent.putExtra("account", account);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_persion_profile);
        ButterKnife.bind(this);
        setTitleBarTitle(R.string.im_persion_profile);
        friendPresenter = new FriendPresenter(this);
        friendPresenter.attachView(this);
        tagHelper = new DictionaryManager();
        selectedTagIndexes = new ArrayList<>();
        // The crowd label cached in ArchiveCache selects which dictionary is fetched; this
        // activity is passed as the view that receives it.
        String crowdType = ArchiveCache.getInstance().getCrowdLabel(this);
        tagHelper.fetchDictionary(this, crowdType, "im_crowd_tags", "im_crowd_lable");
        // loadProfile sets account from the intent, so it must run before the avatar load below,
        // which uses account.
        loadProfile();
        iv_head_img.loadBuddyAvatar(account);
        bindListeners();
    }

    private void loadProfile() {
        // Holds the tags shown on the profile itself; refreshLabels replaces its items.
        tagAdapter = new TagAdapter(this);
        flow_tag_label.setAdapter(tagAdapter);
        try {
            account = getIntent().getStringExtra("account");
        } catch (Exception e) {
            e.printStackTrace();
        }
        accountList.add(account);
        // A cached profile is used when present; otherwise the profile is fetched, and the profile
        // details are filled only when that fetch succeeds.
        userInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(account);
        // The account doubles as the phone number; tapping this text opens the dialer with it.
        tv_tel.setText(account);
        if (userInfo != null) {
            refreshProfile();
        } else {
            Log.d("lcs", "userInfo == null");
            loadUserInfo(accountList);
        }
    }


    /**
     * Every outcome hides the loader and calls refreshProfile, so friendship state and the main
     * button are set up even when the fetch fails; on failure userInfo stays null and only that
     * part of refreshProfile runs.
     */
    private void loadUserInfo(List<String> accountList) {
        showLoadingView();
        friendPresenter.fetchUserInfo2(accountList, new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> param) {
                hideLoadingView();
                // Only the first result is used, since just one account was requested.
                userInfo = param.get(0);
                Log.d("lcs", "userInfo = " + userInfo.getExtension());
                refreshProfile();
            }

            @Override
            public void onFailed(int code) {
                hideLoadingView();
                showToast("", "获取用户信息失败");
                refreshProfile();
            }

            @Override
            public void onException(Throwable exception) {
                hideLoadingView();
                showToast("", "获取用户信息失败");
                refreshProfile();
            }
        });
    }

    /**
     * Wires the overlay, delete, tag and phone clicks once from onCreate; the main button's
     * listener is set separately in refreshProfile because it depends on friendship.
     */
    private void bindListeners() {
        tv_delete_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出提示对话框
                FormatUtils.showConfirmDialog(ImPersionProfileActivity.this, R.string.delete_friend,
                        R.string.delete_friend_tip, R.string.delete, R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The screen closes only when the delete succeeds; a failure is
                                // logged and the screen stays open.
                                friendPresenter.deleteFriend2(account, new RequestCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void param) {
                                        Log.d("lcs", "删除成功");
                                        finish();
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        Log.d("lcs", "删除失败:" + code);
                                    }

                                    @Override
                                    public void onException(Throwable exception) {

                                    }
                                });
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

            }
        });
        rl_lable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //标签编辑
                showLabelPicker();
            }
        });
        // Both the remark text and its row open the editor; the row passes the text trimmed, while
        // the text view passes it as is.
        tv_remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRemarkEditor(tv_remark.getText().toString());
            }
        });
        rl_remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRemarkEditor(tv_remark.getText().toString().trim());
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the code from when the picker opened, then refreshLabels redraws the
                // profile tags from it, or from the stored label for a friend.
                selectedTagCode = pickerStartTagCode;
                tv_add_or_send_msg.setClickable(true);
                tv_delete_friend.setClickable(true);
                rl_lable_layout.setVisibility(View.GONE);
                refreshLabels();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_add_or_send_msg.setClickable(true);
                tv_delete_friend.setClickable(true);
                // For a friend the summed code is saved at once and the picker closes only on
                // success, so a failed update leaves it open; for a non-friend the code is only
                // kept for the add-friend request.
                if (isFriend) {
                    //更新已存在好友的标签
                    friendPresenter.updateFriendLabel(account, selectedTagCode + "", new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            rl_lable_layout.setVisibility(View.GONE);
                            refreshLabels();
                        }

                        @Override
                        public void onFailed(int code) {

                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });

                } else {
                    //添加好友时候更新标签数值
                    rl_lable_layout.setVisibility(View.GONE);
                    refreshLabels();
                }
            }
        });
        tv_save_alias.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a friend the alias is sent as typed and the trimmed text is shown only after
                // success; otherwise it is shown at once and sent after the friend is added. The
                // title and buttons are restored either way, even if the editor stays open after a
                // failed update.
                if (isFriend) {
                    //更改已存在的好友备注名的时候
                    friendPresenter.updateFriendAlias(account, et_remark.getText().toString(), new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            tv_remark.setText(et_remark.getText().toString().trim());
                            rl_remark_layout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailed(int code) {
                            Log.d("lcs", "备注名更新失败:" + code);
                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
                } else {
                    //添加好友的时候
                    tv_remark.setText(et_remark.getText().toString().trim());
                    rl_remark_layout.setVisibility(View.GONE);
                }
                setTitleBarTitle(R.string.im_persion_profile);
                tv_add_or_send_msg.setClickable(true);
                tv_delete_friend.setClickable(true);
            }
        });
        // Captured by the listener and cleared before each non-empty selection is refilled, so it
        // holds only the current selection's ids.
        List<Integer> selectedIds = new ArrayList<>();
        flow_tag_crowd.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList, int ifCondition) {
                // Each selected position is mapped to its item's label id and the ids are added:
                // tags with ids 2 and 4 give 6, one tag with id 8 gives 8, and no selection gives
                // 0, which the add-friend check treats as unlabeled.
                if (selectedList != null && selectedList.size() > 0) {
                    selectedIds.clear();
                    for (int index : selectedList) {
                        String tagCode = ((LabelItem2) parent.getAdapter().getItem(index)).getLabelId();
                        // Label ids must be numeric strings, or parseInt throws.
                        selectedIds.add(Integer.parseInt(tagCode));
                    }
                    if (selectedIds.size() == 1) {
                        selectedTagCode = selectedIds.get(0);
                    } else {
                        // 多个标签时取各标签数值之和
                        selectedTagCode = 0;
                        for (int i = 0; i < selectedIds.size(); i++) {
                            selectedTagCode += selectedIds.get(i);
                        }
                    }
                } else {
                    selectedTagCode = 0;
                }
            }

            @Override
            public void onTagSelect(FlowTagLayout parent, List<Integer> selectedList) {

            }
        });
        flow_tag_label.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onTagClick(FlowTagLayout parent, View view, int position) {
                //更新标签
                showLabelPicker();
            }
        });
        setBackTvClickListener(new ActionTitleBar.BackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        tv_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in, so no call permission is
                // needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + account);
                intent.setData(data);
                startActivity(intent);
            }
        });
    }

    /**
     * Snapshots selectedTagCode for cancel or back, blocks the buttons under the overlay and
     * preselects the tags at selectedTagIndexes; those positions come from refreshLabels, so
     * refreshLabels must already have run against the loaded dictionary.
     */
    private void showLabelPicker() {
        pickerStartTagCode = selectedTagCode;
        tv_add_or_send_msg.setClickable(false);
        tv_delete_friend.setClickable(false);
        rl_lable_layout.setVisibility(View.VISIBLE);
        flow_tag_crowd.setSelectedStatus(flow_tag_crowd.toSelectedStatus(selectedTagIndexes, flow_tag_crowd.getAdapter().getCount()));
    }

    /**
     * Input filters also apply to setText, and the 16-character filter is set before the text, so
     * a longer existing remark is shown cut to 16 characters.
     */
    private void showRemarkEditor(String remark) {
        tv_add_or_send_msg.setClickable(false);
        tv_delete_friend.setClickable(false);
        // The editor's title is changed here and restored by save or back.
        setTitleBarTitle(R.string.ti_drug_note);
        et_remark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        et_remark.setText(remark);
        rl_remark_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on load and again after a failed label update following an add; friendship is read
     * fresh each time, so the button switches to chat mode once the contact is a friend.
     */
    private void refreshProfile() {
        if (userInfo != null) {
            Log.d("lcs", "userInfo :" + userInfo.getGenderEnum() + "-- name :" + userInfo.getName());
            tv_name.setText(userInfo.getName());
            // Any gender other than MALE, including unknown, shows the female icon.
            iv_sex.setImageResource(userInfo.getGenderEnum() == GenderEnum.MALE ? R.drawable.icon_sex_mail : R.drawable.icon_sex_femail);
            tv_remark.setText(NimUIKit.getContactProvider().getAlias(account));
            // The extension is a JSON string; Gson returns null for a null string, and then the
            // age, ID and doctor handling are skipped.
            extensionBean = new Gson().fromJson(userInfo.getExtension(), UserInfoExtensionBean.class);
            if (extensionBean != null) {
                Log.d("lcs", "bean:" + extensionBean.toString());
                // A professionType of "1" hides the tag row and draws the avatar with
                // setDoctor(true); any other or missing value shows the tag row.
                if (TextUtils.isEmpty(extensionBean.getProfessionType()) || !TextUtils.equals(extensionBean.getProfessionType(), "1")) {
                    rl_lable.setVisibility(View.VISIBLE);
                    iv_head_img.setDoctor(false);
                    iv_head_img.invalidate();
                } else {
                    rl_lable.setVisibility(View.GONE);
                    iv_head_img.setDoctor(true);
                    iv_head_img.invalidate();
                }
                // The age gets the unit string appended, for example 30 plus the unit, and an
                // absent age gives empty text.
                tv_age.setText(extensionBean.getAge() != null ? extensionBean.getAge() + getResources().getString(R.string.age_unit) : "");
                tv_id_no.setText(FormatUtils.formatIdCard(extensionBean.getIdcard()));
            }
        }
        // Runs even without a profile, so the main button gets a click listener in both branches.
        isFriend = NIMClient.getService(FriendService.class).isMyFriend(account);
        if (isFriend) {
            refreshLabels();
            tv_add_or_send_msg.setText(getResources().getString(R.string.send_msg));
            tv_delete_friend.setVisibility(View.VISIBLE);
            tv_add_or_send_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    friendPresenter.startP2PChat(ImPersionProfileActivity.this, account);
                }
            });
        } else {
            // 设置添加好友监听
            tv_add_or_send_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A label is required only when the extension names a profession type other
                    // than "1"; with no extension or an empty type, the contact can be added with
                    // code 0.
                    if ((selectedTagCode == 0) && (extensionBean != null)&&(!TextUtils.isEmpty(extensionBean.getProfessionType()))&&(!TextUtils.equals(extensionBean.getProfessionType(),"1"))) {
                        showToast("", getResources().getString(R.string.please_set_lable));
                        return;
                    }
                    friendPresenter.addFriend2(account, new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            Log.d("lcs", "添加好友成功");
                            // Right after the add succeeds, the label and alias updates start
                            // together; only the label result decides what happens next.
                            friendPresenter.updateFriendLabel(account, selectedTagCode + "", new RequestCallback<Void>() {
                                @Override
                                public void onSuccess(Void param) {
                                    // On success it opens the chat, sends the greeting text and
                                    // closes this screen.
                                    friendPresenter.startP2PChat(ImPersionProfileActivity.this, account);
                                    new MessageManager().sendTextMessage(account, SessionTypeEnum.P2P, "我们已经是好友了，现在可以开始聊天了");
                                    finish();
                                }

                                @Override
                                public void onFailed(int code) {
                                    showToast("", "标签更新失败");
                                    // refreshProfile now finds the friendship, so the button
                                    // becomes send-message and later picker confirms save
                                    // directly.
                                    refreshProfile();
                                }

                                @Override
                                public void onException(Throwable exception) {
                                    showToast("", "标签更新失败");
                                    refreshProfile();
                                }
                            });
                            // Sends the editor's current text even if the remark editor was never
                            // opened.
                            friendPresenter.updateFriendAlias(account, et_remark.getText().toString(), new RequestCallback<Void>() {
                                @Override
                                public void onSuccess(Void param) {
                                    tv_remark.setText(et_remark.getText().toString().trim());
                                    Log.d("lcs", "备注名更新成功");
                                }

                                @Override
                                public void onFailed(int code) {
                                    Log.d("lcs", "备注名更新失败:" + code);
                                }

                                @Override
                                public void onException(Throwable exception) {

                                }
                            });
                        }

                        @Override
                        public void onFailed(int code) {
                            Log.d("lcs", "添加好友失败，onFailed.code = " + code);
                        }

                        @Override
                        public void onException(Throwable exception) {
                            Log.d("lcs", "添加好友异常，exception.toString:" + exception.toString());
                        }
                    });
                }
            });
        }
    }

    @Override
    public void showDictionarySelection(String dictCode, List<String> dictLabels, List<DataDictionaryMode.DataBean.DictListBean> dictList) {

    }

    @Override
    public void showDictionary(String dictCode, List<DataDictionaryMode.DataBean.DictListBean> dictList) {
        // Fills the crowd-tag picker from the loaded dictionary; refreshing afterwards lets the
        // profile tags and picker positions be resolved against it.
        new ArchiveSubmitter().bindTagLayout(this, flow_tag_crowd, 2, dictList);
        //展示已有标签
        refreshLabels();
    }

    /**
     * 展示好友/非好友时候的标签情况
     */
    private void refreshLabels() {
        // The positions are rebuilt from scratch on each call, so entries from an earlier code
        // never linger.
        selectedTagIndexes.clear();
        List labelItem2s = new ArrayList<>();
        if (isFriend) {
            //标签的格式需要根据选择时候的格式（有多个标签时，选择框显示的是标签对应的数值相加的总和）
            Friend friendByAccount = NIMClient.getService(FriendService.class).getFriendByAccount(account);
            // A stored friend alias replaces the remark text set from the contact provider.
            if (friendByAccount.getAlias() != null) {
                tv_remark.setText(friendByAccount.getAlias());
            }
            Map<String, Object> extension = friendByAccount.getExtension();
            // With no stored userLabel the profile shows no tags, and selectedTagCode keeps its
            // previous value.
            if (extension != null && extension.get("userLabel") != null) {
                String userLabelStr = (String) extension.get("userLabel");
                // userLabel must be a numeric string when present; non-numeric text makes
                // parseInt throw. This also overwrites selectedTagCode with the stored value.
                selectedTagCode = Integer.parseInt(userLabelStr);
                // The stored string is split into ids; each id gives one label item for the
                // profile and one position in the crowd dictionary for the picker.
                userLabelIds = tagHelper.decodeBitFlags(userLabelStr);
                for (int i = 0; i < userLabelIds.size(); i++) {
                    labelItem2s.add(tagHelper.getDictionaryLabel("im_crowd_tags", "" + String.valueOf(userLabelIds.get(i))));
                    String dictCode = "" + String.valueOf(userLabelIds.get(i));
                    // The position is looked up in the dictionary for the current crowd label from
                    // ArchiveCache, the same one fetched in onCreate.
                    int dictPosition = tagHelper.indexOfDictionaryValue("im_crowd_tags", ArchiveCache.getInstance().getCrowdLabel(this), dictCode);
                    selectedTagIndexes.add(dictPosition);
                }
            }
        } else {
            // For a non-friend the labels come from the locally chosen code; a code of 0 leaves
            // the list empty.
            if (selectedTagCode != 0) {
            List<Integer> tagCode = tagHelper.decodeBitFlags(selectedTagCode + "");
                for (int i = 0; i < tagCode.size(); i++) {
                    labelItem2s.add(tagHelper.getDictionaryLabel("im_crowd_tags", "" + tagCode.get(i)));
                    String dictCode = "" + tagCode.get(i);
                    int dictPosition = tagHelper.indexOfDictionaryValue("im_crowd_tags", ArchiveCache.getInstance().getCrowdLabel(this), dictCode);
                    selectedTagIndexes.add(dictPosition);
                }
            }
        }
        // The adapter's items are replaced as a whole, so the profile shows exactly the labels
        // decoded above.
        tagAdapter.setItems(labelItem2s);
        tagAdapter.notifyDataSetChanged();

    }

    @Override
    public void showDiseases(List<String> diseaseLabels, List<DiseaseMode.DataBean> diseaseList) {

    }

    @Override
    public void onBackPressed() {
        // Back closes an open overlay first, the remark editor before the label picker, and leaves
        // the screen only when neither is showing; the title-bar back button also comes through
        // here.
        if (rl_remark_layout.getVisibility() == View.VISIBLE) {
            rl_remark_layout.setVisibility(View.GONE);
            ll_main_layout.setVisibility(View.VISIBLE);
            setTitleBarTitle(R.string.im_persion_profile);
            tv_add_or_send_msg.setClickable(true);
            tv_delete_friend.setClickable(true);
        } else if (rl_lable_layout.getVisibility() == View.VISIBLE) {
            // Drops the picker's choices as cancel does; no refreshLabels is needed, because
            // choosing tags changes only selectedTagCode, and the picker is preselected again from
            // selectedTagIndexes when it reopens.
            selectedTagCode = pickerStartTagCode;
            rl_lable_layout.setVisibility(View.GONE);
            ll_main_layout.setVisibility(View.VISIBLE);
            tv_add_or_send_msg.setClickable(true);
            tv_delete_friend.setClickable(true);
        } else {
            super.onBackPressed();
        }

    }


}
