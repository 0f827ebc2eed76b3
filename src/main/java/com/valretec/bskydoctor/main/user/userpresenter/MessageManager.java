/*
 * Sends text messages, queries recent sessions and sends friend requests through the nimlib SDK,
 * and turns SDK notifications into EventBus events for the UI. observeMessages registers two
 * observers together. Incoming messages are filtered for @-mentions and grouped by session in
 * aitMessages. Recent-session changes become UserMsgMode rows and are posted as a MSG_OBSERBER
 * event. queryRecentContacts2 loads the stored session list and posts it as
 * REQUEST_RECENT_CONTACTS, and friend-request outcomes go to an optional FriendAddListener.
 */
package com.valretec.bskydoctor.main.user.userpresenter;

import android.os.Handler;
import android.util.Log;

import com.valretec.bskydoctor.main.user.mode.BaseEventInterface;
import com.valretec.bskydoctor.main.user.mode.UserMsgMode;
import com.netease.nim.uikit.business.recent.TeamMemberAitHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 消息接收类
 */
public class MessageManager {
    /**
     * Maps a session id to the @-mention messages received in it. It is filled by
     * handleAitMessages, and because each value is a set, adding an equal message again has no
     * effect.
     */
    private Map<String, Set<IMMessage>> aitMessages = new HashMap<String, Set<IMMessage>>();
    /**
     * May be null. Every friend-request callback checks it first, so when no listener is set the
     * results are simply not forwarded.
     */
    private FriendAddListener listener;

    // 添加好友的结果监听
    public interface FriendAddListener {
        void onSuccess2();

        void onFailed2(int code);

        void onException2();
    }

    /**
     * 发送文本消息
     *
     * @param account     发送目的地址
     * @param targetType  P2P单聊 / 群聊
     * @param messageInfo 发送消息内容
     */
    public void sendTextMessage(String account, SessionTypeEnum targetType, String messageInfo) {
        MessageBuilder builder = new MessageBuilder();
        IMMessage message = builder.createTextMessage(account, targetType, messageInfo);
        // The callbacks only log, and callers get no result, so a failed send shows up only in the
        // log.
        NIMClient.getService(MsgService.class).sendMessage(message, true)
                .setCallback(new RequestCallback() {
                    @Override
                    public void onSuccess(Object param) {
                        Log.d("MessageManager", "消息发送成功onSuccess");
                        Log.d("MessageManager", "meaageInfo formAccount= " + message.getFromAccount() +
                                "--nick = " + message.getFromNick() +
                                "--seesionId = " + message.getSessionId());
                    }

                    @Override
                    public void onFailed(int code) {
                        Log.d("MessageManager", "消息发送失败 i = " + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Log.d("MessageManager", "throwable" + exception.toString());
                    }
                });
    }


    /**
     * Holds the last list returned by queryRecentContacts2, and stays null until a query succeeds.
     */
    List<RecentContact> recentContacts = null;

    /**
     * 查询最近的会话列表
     */
    public void queryRecentContacts2(boolean subscribe, boolean delayed) {
        // When subscribe is true, nothing is queried or posted.
        if (subscribe) {
            return;
        }
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread. The delay is 250 ms when delayed is true and 0
        // otherwise.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (subscribe) {
                    return;
                }
                // 查询最近联系人列表数据
                NIMClient.getService(MsgService.class).queryRecentContacts()
                        .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                            @Override
                            public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                                // A failed query or a null list ends here without posting, so
                                // subscribers see no event rather than an empty list.
                                if (code != ResponseCode.RES_SUCCESS || recents == null) {
                                    return;
                                }
                                Log.d("MessageManager", "查询 最近会话列表 = " + recents.size());

                                recentContacts = recents;
                                for (RecentContact recentContact : recentContacts) {
                                    recentContact.getSessionType();
                                    SessionTypeEnum teamType = SessionTypeEnum.Team;
                                }

                                BaseEventInterface.CommonEvent accountEvent = BaseEventInterface.CommonEvent.REQUEST_RECENT_CONTACTS;
                                // The payload order is fixed: index 0 is the Boolean true and
                                // index 1 is the contact list, and subscribers read it by
                                // position.
                                List<Object> dataList = new ArrayList<Object>();
                                dataList.add(true); // 加入标识
                                dataList.add(recentContacts); // 加入本地最近会话记录
                                accountEvent.setObject(dataList);
                                org.greenrobot.eventbus.EventBus.getDefault().post(accountEvent); // 发送本地最近记录广播
                            }
                        });
            }
        }, delayed ? 250 : 0);
    }


    /**
     * 请求云信服务器，对某个账号发出加为好友的请求
     *
     * @param account 需要添加好友的账号
     */
    public void addFriendWithVerify(String account, String message, boolean flag) {
        Log.d("MessageManager", "添加好友账号：" + account);
        // flag true adds the friend directly, and false sends a verification request. message is
        // passed in both cases.
        VerifyType verifyType = flag ? VerifyType.DIRECT_ADD : VerifyType.VERIFY_REQUEST;
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(account,
                verifyType, message)).setCallback(new RequestCallback() {
            @Override
            public void onSuccess(Object param) {
                if(listener != null) {
                    listener.onSuccess2();
                }
                Log.d("MessageManager", "添加好友成功");
            }

            @Override
            public void onFailed(int code) {
                if(listener != null) {
                    listener.onFailed2(code);
                }
                Log.d("MessageManager", "添加好友失败，onFailed.code = " + code);
            }

            @Override
            public void onException(Throwable exception) {
                if(listener != null) {
                    listener.onException2();
                }
                // 未知的异常
            }
        });
    }


    /**
     * 获取当前未读信息
     * @return 未读条数
     */
    public int getTotalUnreadCount2() {
        // Returns the count synchronously, with no callback involved.
        return NIMClient.getService(MsgService.class).getTotalUnreadCount();
    }

    private Observer<List<IMMessage>> aitObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            handleAitMessages(messages);
        }
    };

    /**
     * 接收消息通知，处理被@的消息
     *
     * @param messages 消息列表
     */
    private void handleAitMessages(List<IMMessage> messages) {
        if (messages == null) {
            return;
        }
        Set<IMMessage> uuids;
        for (IMMessage message : messages) {
            // Messages without a mention are skipped, so a session with no @ never gets an entry.
            if (!TeamMemberAitHelper.isAitMessage(message)) {
                continue;
            }

            uuids = aitMessages.get(message.getSessionId());
            if (uuids == null) {
                uuids = new HashSet<>();
                aitMessages.put(message.getSessionId(), uuids);
            }

            uuids.add(message);
        }
    }

    /**
     * 注册或注销消息观察者
     * @param register 注册为true
     */
    public void observeMessages(boolean register) {
        // Both observers are switched by the same flag. A caller that registers with true must
        // later call this with false to stop delivery to this instance.
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(aitObserver, register); // 关闭、开启被@消息的通知
        service.observeRecentContact(recentObserver, register); // 关闭、开启消息状态变化通知
    }

    Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> messages) {
            handleRecentContacts(messages);
        }
    };

    /**
     * 接收消息状态通知，并处理消息与通知
     * @param messages 接收的消息
     *
     */
    private void handleRecentContacts(List<RecentContact> messages) {
        // Each changed contact becomes one row tagged P2P and text. Its unread count, time and
        // preview come from the contact.
        List<UserMsgMode> userMsgList = new ArrayList<UserMsgMode>();
        for (int i=0; i < messages.size(); i++) {
            RecentContact recentContact = messages.get(i);
            userMsgList.add(new UserMsgMode(contactNick(recentContact),
                    recentContact.getContactId(),
                    SessionTypeEnum.P2P, MsgTypeEnum.text,
                    recentContact.getUnreadCount(),
                    recentContact.getTime(),
                    recentContact.getContent()));
        }
        Log.d("MessageManager", "userMsgList.size = " + userMsgList.size());
        // The payload is set on the event constant just before posting, so each post carries the
        // list built in this call.
        BaseEventInterface.CommonEvent accountEvent =
                BaseEventInterface.CommonEvent.MSG_OBSERBER;
        accountEvent.setObject(userMsgList);
        org.greenrobot.eventbus.EventBus.getDefault().post(accountEvent); // 发送消息
    }

    public void setListener(FriendAddListener listener) {
        this.listener = listener;
    }

    private String contactNick(RecentContact contact) {
        // If the last message came from the contact, the nick on that message is used. Otherwise
        // the local user info is tried, and the account id is the fallback. Example: a session
        // whose last message was sent by the current user takes the lookup path.
        if (contact.getContactId().equals(contact.getFromAccount())) {
            return contact.getFromNick();
        }
        NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(contact.getContactId());
        return info != null ? info.getName() : contact.getContactId();
    }
}
