package com.valretec.bskydoctor.main.user.ui.adapter.contacts;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.main.user.ui.fragment.MsgListFragment;
import com.bumptech.glide.Glide;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.adapter.RecentContactAdapter;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * 最近联系人列表 ViewHolder基类
 */

public abstract class RecentContactViewHolder extends RecyclerViewHolder {
    ImageView headImage;
    TextView msgNumText;
    TextView nameText;
    TextView diseaseText; // 疾病
    TextView chargeText;
    TextView dateText;
    TextView latestMsgText;

    public RecentContactViewHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position, boolean isScrolling) {
        bind(holder, (RecentContact) item, position, isScrolling);
    }

    protected abstract String getDigest(RecentContact recent);

    public void bind(BaseViewHolder holder, RecentContact item, int position, boolean isScrolling) {
        findViews(holder);
        bindItem(holder, item, position);
    }

    private void findViews(BaseViewHolder holder) {
        headImage = holder.getView(R.id.iv_item_head_img);
        msgNumText = holder.getView(R.id.tv_item_msg_num);
        nameText = holder.getView(R.id.tv_item_name);
        diseaseText = holder.getView(R.id.tv_item_disease);
        chargeText = holder.getView(R.id.tv_item_charge);
        dateText = holder.getView(R.id.tv_item_date);
        latestMsgText = holder.getView(R.id.tv_latest_msg);
    }

    private void bindItem(BaseViewHolder holder, RecentContact item, int position) {
        bindMessage(holder, item);
        loadHead(item); //加载头像
        bindUnreadBadge(item.getUnreadCount(), msgNumText);
        nameText.setText(UserInfoHelper.getUserTitleName(item.getContactId(), item.getSessionType()));
        bindUnread(item);

        diseaseText.setVisibility(View.INVISIBLE);
        chargeText.setVisibility(View.INVISIBLE);
    }

    private void bindMessage(BaseViewHolder holder, RecentContact item) {
        // 内容（可能含表情）
        MoonUtil.identifyRecentVHFaceExpressionAndTags(
                holder.getContext(),
                latestMsgText,
                getDigest(item),
                Color.WHITE,
                0.45f
        );
        // 时间
        String timeShowString = TimeUtil.getTimeShowString(item.getTime(), true);
        dateText.setText(timeShowString);
    }

    protected void loadHead(RecentContact item) {
        if (item.getSessionType() == SessionTypeEnum.P2P) {
            UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(item.getContactId());
            loadHead(userInfo != null ? userInfo.getAvatar() : null, R.drawable.icon_default_head, HeadImageView.DEFAULT_AVATAR_THUMB_SIZE);
        }
    }

    private void loadHead(String url, int defaultIconId, int size) {
        url = avatarUrl(url, size);
        Glide.with(MsgListFragment.context.getApplicationContext()).load(url).into(headImage);
    }

    private static String avatarUrl(String avatar, int size) {
        if (TextUtils.isEmpty(avatar)) {
            return avatar;
        }
        return avatar;
    }

    private void bindUnread(RecentContact item) {
        int unreadNum = item.getUnreadCount();
        msgNumText.setVisibility(unreadNum > 0 ? View.VISIBLE : View.INVISIBLE);
        msgNumText.setText(formatUnread(unreadNum));
    }

    protected RecentContactsCallback getCallback2() {
        return ((RecentContactAdapter) getAdapter()).getCallback();
    }

    private void bindUnreadBadge(int unreadCount, TextView unreadNumTextView) {
        String unreadNum = "";
        int bgID = 0;
        int width = 0;
        if (unreadCount > 99) {
            unreadNum = "99+";
            bgID = R.drawable.msg_num3;
            width = 30;
        } else if (unreadCount > 9) {
            unreadNum = unreadCount + "";
            bgID = R.drawable.msg_num2;
            width = 25;
        } else if (unreadCount > 0) {
            unreadNum = unreadCount + "";
            bgID = R.drawable.msg_num1;
            width = 20;
        } else {
            return;
        }
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(CommonUtils.dp2px(MsgListFragment.context, width), CommonUtils.dp2px(MsgListFragment.context, 20));
        unreadNumTextView.setLayoutParams(layoutParams);
        unreadNumTextView.setBackgroundResource(bgID);
        unreadNumTextView.setText(unreadNum);
    }

    protected String formatUnread(int unread) {
        return String.valueOf(Math.min(unread, 99));
    }
}
