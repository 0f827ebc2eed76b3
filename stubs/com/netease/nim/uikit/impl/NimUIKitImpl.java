// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.impl.NimUIKitImpl): holds what NimUIKit was
// given: the context, the providers and the contact event listener.
package com.netease.nim.uikit.impl;

import android.content.Context;

import com.netease.nim.uikit.api.model.contact.ContactEventListener;
import com.netease.nim.uikit.api.model.contact.ContactProvider;
import com.netease.nim.uikit.api.model.user.UserInfoProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;

public final class NimUIKitImpl {
    private static Context context;
    private static ContactEventListener contactEventListener;

    /** By default a profile comes from the IM's UserService. */
    private static UserInfoProvider userInfoProvider = new UserInfoProvider() {
        @Override
        public UserInfo getUserInfo(String account) {
            return NIMClient.getService(UserService.class).getUserInfo(account);
        }
    };

    /** By default friends and aliases come from the IM's FriendService. */
    private static ContactProvider contactProvider = new ContactProvider() {
        @Override
        public List<String> getMyFriendsAccount() {
            return NIMClient.getService(FriendService.class).getFriendAccounts();
        }

        @Override
        public String getAlias(String account) {
            Friend friend = NIMClient.getService(FriendService.class).getFriendByAccount(account);
            return friend == null ? null : friend.getAlias();
        }
    };

    /**
     * Only the application context is kept here; the real NimUIKitImpl.init also takes the UIKit
     * options and sets up its default providers.
     */
    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static void setUserInfoProvider(UserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public static ContactProvider getContactProvider() {
        return contactProvider;
    }

    public static void setContactProvider(ContactProvider provider) {
        contactProvider = provider;
    }

    public static ContactEventListener getContactEventListener() {
        return contactEventListener;
    }

    public static void setContactEventListener(ContactEventListener listener) {
        contactEventListener = listener;
    }
}
