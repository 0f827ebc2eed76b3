/*
 * Wraps NetEase NIM setup. initNim starts the SDK and passes the saved login details, if any, for
 * automatic login. initUiKit starts the UI kit and opens a profile screen on avatar taps.
 * observeMessages forwards to the MessageManager made in the constructor.
 */
package com.valretec.bskydoctor.main;

import android.content.Context;
import android.text.TextUtils;

import com.valretec.bskydoctor.main.user.ui.activity.ImPersionProfileActivity;
import com.valretec.bskydoctor.main.user.userpresenter.MessageManager;
import com.valretec.utilkit.lib.storage.ImLoginStore;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactEventListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * 云信 SDK 的初始化与消息监听
 */
public class NimSdkInitializer {
    private Context context;
    private MessageManager messageManager;

    public NimSdkInitializer(Context context) {
        this.context = context;
        // Each initializer creates its own MessageManager, so an unregister call on a different
        // initializer would not reach the observer that was registered.
        messageManager = new MessageManager();
    }

    /**
     * 初始化云信 SDK；本地存有云信账号和 token 时自动登录
     */
    public void initNim() {
        NIMClient.init(context, loginInfo(), null);
    }

    private LoginInfo loginInfo() {
        String account = ImLoginStore.getInstance().getAccount(context);
        String token = ImLoginStore.getInstance().getToken(context);
        // If either value is missing, null is returned and passed to init as the login, so the SDK
        // starts without automatic login.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            return null;
        }
        return new LoginInfo(account, token);
    }

    /**
     * 初始化云信 UI 组件
     */
    public void initUiKit() {
        NimUIKit.init(context);
        NimUIKit.setContactEventListener(new ContactEventListener() {
            @Override
            public void onAvatarClick(Context ctx, String account) {
                ImPersionProfileActivity.start(ctx, account);
            }
        });
    }

    /**
     * 注册或注销消息观察者，true 与 false 须用同一个实例成对调用
     */
    public void observeMessages(boolean register) {
        messageManager.observeMessages(register);
    }
}
