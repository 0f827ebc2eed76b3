// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.common.ui.imageview.HeadImageView): the avatar
// view, drawn by the tree's CustomImageView (round, with the doctor badge); loadBuddyAvatar shows an
// account's avatar picture, or the default avatar when it has none.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.widget.CustomImageView;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class HeadImageView extends CustomImageView {
    /** Pixel size of the avatar thumbnails. */
    public static final int DEFAULT_AVATAR_THUMB_SIZE = 120;

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadBuddyAvatar(String account) {
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        String avatar = info == null ? null : info.getAvatar();
        if (TextUtils.isEmpty(avatar)) {
            setImageResource(R.drawable.nim_avatar_default);
        } else {
            Glide.with(getContext().getApplicationContext()).load(avatar).into(this);
        }
    }
}
