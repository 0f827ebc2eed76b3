// Stand-in for the NetEase NIM UIKit's entry point (com.netease.nim.uikit.api.NimUIKit), over the local
// IM of the NIM SDK stand-in. Sessions open in the stand-in MessageActivity, the contact selector in the
// stand-in ContactSelectActivity.
package com.netease.nim.uikit.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.api.model.contact.ContactEventListener;
import com.netease.nim.uikit.api.model.contact.ContactProvider;
import com.netease.nim.uikit.api.model.user.UserInfoProvider;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.local.LocalIm;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public final class NimUIKit {
    public static void init(Context context) {
        NimUIKitImpl.init(context);
    }

    /** The logged-in account, or null. */
    public static String getAccount() {
        return LocalIm.get().getAccount();
    }

    public static UserInfoProvider getUserInfoProvider() {
        return NimUIKitImpl.getUserInfoProvider();
    }

    public static void setUserInfoProvider(UserInfoProvider provider) {
        NimUIKitImpl.setUserInfoProvider(provider);
    }

    public static ContactProvider getContactProvider() {
        return NimUIKitImpl.getContactProvider();
    }

    public static void setContactProvider(ContactProvider provider) {
        NimUIKitImpl.setContactProvider(provider);
    }

    public static void setContactEventListener(ContactEventListener listener) {
        NimUIKitImpl.setContactEventListener(listener);
    }

    public static void startP2PSession(Context context, String account) {
        MessageActivity.start(context, account, SessionTypeEnum.P2P);
    }

    public static void startTeamSession(Context context, String teamId) {
        MessageActivity.start(context, teamId, SessionTypeEnum.Team);
    }

    /** The chosen accounts come back to the activity's onActivityResult as RESULT_DATA. */
    public static void startContactSelector(Context context, ContactSelectActivity.Option option, int requestCode) {
        Intent intent = new Intent(context, ContactSelectActivity.class);
        intent.putExtra(ContactSelectActivity.EXTRA_DATA, option);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // With a context that is not an Activity, the selector opens in a new task and no
            // result comes back, while the UIKit's own call casts the context to Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
