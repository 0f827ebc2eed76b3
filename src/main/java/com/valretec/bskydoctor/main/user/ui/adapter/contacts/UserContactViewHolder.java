/*
 * Renders one contact row: avatar, name, gender icon, age and a horizontal strip of label icons.
 * inflate must run first, because it caches the row's views and creates the DictionaryManager and
 * icon list that this holder keeps across rebinds. refresh casts the item and calls bindContact.
 * For a friend with cached user info, bindContact loads the avatar with Glide, sets the gender
 * icon, parses the user-info extension JSON with Gson to flag doctors and show the age, and may
 * call loadLabels. loadLabels finds the friend record, turns its userLabel bit flags into distinct
 * icon resources and installs a fresh adapter on the label list.
 */
package com.valretec.bskydoctor.main.user.ui.adapter.contacts;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.DictionaryManager;
import com.valretec.bskydoctor.main.user.ui.adapter.LabelImageAdapter;
import com.valretec.bskydoctor.main.user.ui.fragment.MsgListFragment;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.netease.nim.uikit.api.model.main.UserInfoExtensionBean;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserContactViewHolder extends AbsContactViewHolder {

    TextView sortLetter;

    LinearLayout letterLayout;//字母索引行
    RelativeLayout headLayout;
    HeadImageView headImage;
    TextView nameText;
    ImageView sexImage;
    TextView ageText;
    RecyclerView labelList;
    LinearLayoutManager layoutManager;
    /**
     * Both the adapter and layoutManager are rebuilt on every loadLabels call rather than reused.
     */
    LabelImageAdapter labelAdapter;

    private DictionaryManager labelParser;
    private List<Integer> labels;//映射成的标签
    /**
     * One list per holder; loadLabels clears and refills it in place instead of allocating a new
     * one.
     */
    private List<Integer> labelIcons;//标签图标集合

    @Override
    public void refresh(ContactDataAdapter adapter, int position, AbsContactItem item) {
        bindContact(adapter, position, (ContactItem) item);
    }

    @Override
    public View inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_user_contacts_layout, null);

        letterLayout = (LinearLayout) view.findViewById(R.id.ll_letter_liner);

        headLayout = (RelativeLayout) view.findViewById(R.id.rl_headLayout);
        sortLetter = (TextView) view.findViewById(R.id.tv_sort_letter);
        headImage = (HeadImageView) view.findViewById(R.id.iv_item_head_img);
        nameText = (TextView) view.findViewById(R.id.tv_item_name);
        sexImage = (ImageView) view.findViewById(R.id.iv_item_sex);
        ageText = (TextView) view.findViewById(R.id.tv_item_age);
        labelList = (RecyclerView) view.findViewById(R.id.recycler_view_item_lebel);

        // Created lazily so each holder keeps a single parser and icon list across all of its
        // binds.
        if (labelParser == null)
            labelParser = new DictionaryManager();

        if (labelIcons == null)
            labelIcons = new ArrayList<>();

        return view;
    }

    public void bindContact(ContactDataAdapter adapter, int position, final ContactItem item) {
        final IContact contact = item.getContact();
        // Clears the previous adapter first, so a recycled row does not keep showing an earlier
        // contact's labels when this contact is not a friend or has no labels loaded.
        labelList.setAdapter(null);
        if (contact.getContactType() == IContact.Type.Friend) {
            NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(contact.getContactId());
            if (userInfo != null) {
                loadAvatar(userInfo != null ? userInfo.getAvatar() : null, R.drawable.nim_avatar_default, HeadImageView.DEFAULT_AVATAR_THUMB_SIZE);
                // The male icon is the default, and any gender other than MALE, including unknown,
                // gets icon_sex_femail.
                int defaultSexIcon = R.drawable.icon_sex_mail;
                if (userInfo.getGenderEnum() == GenderEnum.MALE) {
                    defaultSexIcon = R.drawable.icon_sex_mail;
                } else {
                    defaultSexIcon = R.drawable.icon_sex_femail;
                }
                sexImage.setImageResource(defaultSexIcon);
                //解析当前好友的扩展信息
                UserInfoExtensionBean infoExtensionBean = new Gson().fromJson(userInfo.getExtension(), UserInfoExtensionBean.class);
                if (infoExtensionBean != null) {
                    //是医生
                    if (!TextUtils.isEmpty(infoExtensionBean.getProfessionType()) && infoExtensionBean.getProfessionType().equals("1")) {
                        headImage.setDoctor(true);
                    } else {
                        headImage.setDoctor(false);
                    }
                    // Forces the head image to redraw with the doctor flag just set.
                    headImage.invalidate();
                    // Shows the age followed by the age_unit string, e.g. an age of 30 displays as
                    // "30" plus that unit.
                    ageText.setText(infoExtensionBean.getAge() + context.getResources().getString(R.string.age_unit));
                    // Labels load only when a profession type is present; loadLabels then empties
                    // the icon list for doctors.
                    if (!TextUtils.isEmpty(infoExtensionBean.getProfessionType())) { // 用户标签
                        loadLabels(userInfo, infoExtensionBean);
                    }
                }
            }
        }

        nameText.setText(contact.getDisplayName());
        // The listener is replaced on every bind and captures the current item, so a click always
        // reports this row's contact id. Only friend contacts trigger it, and only while a contact
        // event listener is registered.
        headLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(contact.getContactType() == IContact.Type.Friend && NimUIKitImpl.getContactEventListener() != null) {
                    NimUIKitImpl.getContactEventListener().onAvatarClick(context, item.getContact().getContactId());
                }
            }
        });
    }

    /**
     * 加载用户标签
     *
     * @param userInfo
     * @param infoExtensionBean
     */
    private void loadLabels(NimUserInfo userInfo, UserInfoExtensionBean infoExtensionBean) {
        // The friend record is looked up using the user's mobile value as the account. With no
        // record, the method returns before installing an adapter, so the strip stays empty after
        // the reset in bindContact.
        Friend friend = NIMClient.getService(FriendService.class).getFriendByAccount(userInfo.getMobile());
        if (friend == null) return;
        Map<String, Object> extensions = friend.getExtension();
        //解析当前好友的扩展信息
        if (TextUtils.isEmpty(infoExtensionBean.getProfessionType()) || infoExtensionBean.getProfessionType().equals("1") || extensions == null) {
            labelIcons.clear();
        } else {
            String userLable = (String) extensions.get("userLabel");
            // decodeBitFlags turns the userLabel string into a list of flag values, and the switch
            // maps each single-bit value (1, 2, 4, 8, 16, 32, 64) to an icon.
            labels = labelParser.decodeBitFlags(userLable);
            labelIcons.clear();
            for (int i = 0; i < labels.size(); i++) {
                int label = labels.get(i);
                // Zero marks a flag value with no icon, and the check below skips it.
                int iconRes = 0;
                // 标签位值映射为图标
                switch (label) {
                    case 1:
                        iconRes = R.drawable.icon_lable_children;
                        break;
                    case 2:
                        iconRes = R.drawable.icon_lable_old;
                        break;
                    case 8:
                        iconRes = R.drawable.icon_lable_hypertension;
                        break;
                    case 16:
                        iconRes = R.drawable.icon_lable_diabetes;
                        break;
                    case 32:
                        iconRes = R.drawable.icon_lable_tuberculosis;
                        break;
                    case 64:
                        iconRes = R.drawable.icon_lable_maternal;
                        break;
                    case 4:
                        iconRes = R.drawable.icon_lable_psychosis;
                        break;
                    default:
                        break;
                }
                // For example, a decoded list [1, 8, 1] yields the children and hypertension
                // icons, each added once.
                if (!labelIcons.contains(iconRes) && iconRes != 0) {//保证同样的标签icon只有一个
                    labelIcons.add(iconRes);
                }
            }
        }

        labelAdapter = new LabelImageAdapter(R.layout.item_friend_lable_layout, labelIcons);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        labelList.setLayoutManager(layoutManager);
        labelList.setAdapter(labelAdapter);
        // The new adapter is set on the list before notifyDataSetChanged is called.
        labelAdapter.notifyDataSetChanged();
    }

    private void loadAvatar(String url, int defaultIconId, int size) {
        url = avatarUrl(url, size);
        // Loads through the application context held in the static MsgListFragment.context, so
        // that field must be set before any friend row binds.
        Glide.with(MsgListFragment.context.getApplicationContext()).load(url).into(headImage);
    }

    /**
     * Returns the avatar string unchanged in both branches, whatever the size.
     */
    private static String avatarUrl(String avatar, int size) {
        if (TextUtils.isEmpty(avatar)) {
            return avatar;
        }
        return avatar;
    }

}
