// Stand-in for the NetEase NIM SDK's client and server: an in-memory IM behind the services that
// NIMClient.getService hands out (AuthService, FriendService, UserService, MsgService, MsgServiceObserve,
// TeamService). It keeps accounts and their profiles, friends with alias and extension, teams, every
// message, each account's recent sessions with unread counts, and delivers to the observers registered
// in this process, which hear what reaches the logged-in account. State lives as long as the process;
// NIMClient.init starts it afresh. Callbacks and observers run at once on the calling thread.
// Two entries stand for the IM's server side, which the app server drives in the real system:
// registerUser (an account created with its profile) and deliver (a message sent by another account).
package com.netease.nimlib.local;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalIm {
    private static final LocalIm INSTANCE = new LocalIm();

    public static LocalIm get() {
        return INSTANCE;
    }

    private Context context;
    private SDKOptions options;
    private String account;
    private final Map<String, User> users = new LinkedHashMap<>();
    /** owner → (friend account → entry) */
    private final Map<String, Map<String, FriendEntry>> friends = new HashMap<>();
    /** target account → requests waiting for it */
    private final Map<String, List<AddFriendData>> friendRequests = new HashMap<>();
    private final List<Message> messages = new ArrayList<>();
    /** owner → (session key → recent session) */
    private final Map<String, Map<String, Recent>> recents = new HashMap<>();
    private final Map<String, TeamEntry> teams = new LinkedHashMap<>();
    /**
     * Team ids here count up from 1001 and start again at each init; in the real system the IM
     * server assigns them.
     */
    private int nextTeamId = 1001;
    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();

    private final Map<Class<?>, Object> services = new HashMap<>();

    private LocalIm() {
        services.put(AuthService.class, new AuthImpl());
        services.put(FriendService.class, new FriendImpl());
        services.put(UserService.class, new UserImpl());
        services.put(MsgService.class, new MsgImpl());
        services.put(MsgServiceObserve.class, new ObserveImpl());
        services.put(TeamService.class, new TeamImpl());
    }

    /** Starts a fresh IM for this process. */
    public synchronized void init(Context context, SDKOptions options) {
        this.context = context;
        this.options = options;
        account = null;
        users.clear();
        friends.clear();
        friendRequests.clear();
        messages.clear();
        recents.clear();
        teams.clear();
        nextTeamId = 1001;
        receiveObservers.clear();
        recentObservers.clear();
    }

    public Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public <T> T service(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            // Only the six services put in the constructor exist in this stub, so any other class
            // throws here; the real NIMClient.getService also hands out the SDK's other services.
            throw new IllegalArgumentException("no such service: " + clazz.getName());
        }
        return (T) service;
    }

    /** The logged-in account, or null. */
    public synchronized String getAccount() {
        return account;
    }

    public synchronized void login(LoginInfo info) {
        account = info.getAccount();
        // An account that was never registered is created here at login, with its account as its
        // name; the real IM refuses a login for an account its server does not know.
        if (!users.containsKey(account)) {
            users.put(account, new User(account, account, GenderEnum.UNKNOWN, null, null, null));
        }
    }

    // ---- server side -------------------------------------------------------------------------

    /** Creates an account with its profile, or replaces the profile of an existing one. */
    public synchronized void registerUser(String account, String name, GenderEnum gender, String mobile,
                                          String avatar, String extension) {
        users.put(account, new User(account, name, gender, mobile, avatar, extension));
    }

    /** A message that another account sends; false when that account or the session does not exist. */
    public boolean deliver(String fromAccount, String sessionId, SessionTypeEnum sessionType, String text) {
        Message message;
        synchronized (this) {
            if (!users.containsKey(fromAccount)) {
                return false;
            }
            message = new Message(sessionId, sessionType, fromAccount, MsgTypeEnum.text, text, null);
        }
        return store(message) == ResponseCode.RES_SUCCESS;
    }

    /** The friend requests left for an account. */
    public synchronized List<AddFriendData> friendRequestsFor(String account) {
        List<AddFriendData> list = friendRequests.get(account);
        return list == null ? new ArrayList<AddFriendData>() : new ArrayList<>(list);
    }

    // ---- messages ----------------------------------------------------------------------------

    public synchronized IMMessage newMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType,
                                             String content, MsgAttachment attachment) {
        return new Message(sessionId, sessionType, account, msgType, content, attachment);
    }

    /** The messages of one session of the logged-in account, oldest first. */
    public synchronized List<IMMessage> messagesOf(String sessionId, SessionTypeEnum sessionType) {
        List<IMMessage> list = new ArrayList<>();
        if (account == null) {
            return list;
        }
        for (Message m : messages) {
            if (m.sessionType == sessionType && recipients(m).contains(account)
                    && TextUtils.equals(contactIdFor(account, m), sessionId)) {
                list.add(m);
            }
        }
        return list;
    }

    private Set<String> recipients(Message m) {
        Set<String> set = new LinkedHashSet<>();
        if (m.sessionType == SessionTypeEnum.Team) {
            TeamEntry team = teams.get(m.sessionId);
            if (team != null) {
                set.addAll(team.members);
            }
        } else {
            set.add(m.from);
            set.add(m.sessionId);
        }
        return set;
    }

    private static String contactIdFor(String owner, Message m) {
        if (m.sessionType == SessionTypeEnum.P2P && !TextUtils.equals(owner, m.from)) {
            return m.from;
        }
        return m.sessionId;
    }

    private static String key(String contactId, SessionTypeEnum type) {
        return type + ":" + contactId;
    }

    /** Stores a message, updates each recipient's recent session and tells this process's observers. */
    private int store(Message m) {
        Recent ownRecent = null;
        boolean incoming;
        synchronized (this) {
            if (m.sessionType == SessionTypeEnum.P2P) {
                if (!users.containsKey(m.sessionId)) {
                    m.status = MsgStatusEnum.fail;
                    return ResponseCode.RES_ENONEXIST;
                }
            } else {
                TeamEntry team = teams.get(m.sessionId);
                if (team == null) {
                    m.status = MsgStatusEnum.fail;
                    return ResponseCode.RES_ENONEXIST;
                }
                if (!team.members.contains(m.from)) {
                    m.status = MsgStatusEnum.fail;
                    return ResponseCode.RES_FORBIDDEN;
                }
            }
            m.time = System.currentTimeMillis();
            m.status = MsgStatusEnum.success;
            m.fromNick = users.get(m.from).name;
            messages.add(m);
            for (String owner : recipients(m)) {
                Recent recent = recentOf(owner, contactIdFor(owner, m), m.sessionType, true);
                recent.update(m);
                if (!TextUtils.equals(owner, m.from)) {
                    recent.unread++;
                }
                if (TextUtils.equals(owner, account)) {
                    ownRecent = recent;
                }
            }
            incoming = ownRecent != null && !TextUtils.equals(account, m.from);
        }
        if (ownRecent != null) {
            if (incoming) {
                List<IMMessage> list = new ArrayList<>();
                list.add(m);
                for (Observer<List<IMMessage>> observer : receiveObservers) {
                    observer.onEvent(list);
                }
            }
            notifyRecent(ownRecent);
        }
        return ResponseCode.RES_SUCCESS;
    }

    private Recent recentOf(String owner, String contactId, SessionTypeEnum type, boolean create) {
        Map<String, Recent> map = recents.get(owner);
        if (map == null) {
            if (!create) {
                return null;
            }
            map = new LinkedHashMap<>();
            recents.put(owner, map);
        }
        Recent recent = map.get(key(contactId, type));
        if (recent == null && create) {
            recent = new Recent(contactId, type);
            map.put(key(contactId, type), recent);
        }
        return recent;
    }

    private void notifyRecent(Recent recent) {
        List<RecentContact> list = new ArrayList<>();
        list.add(recent);
        for (Observer<List<RecentContact>> observer : recentObservers) {
            observer.onEvent(list);
        }
    }

    private synchronized Map<String, FriendEntry> friendsOf(String owner) {
        Map<String, FriendEntry> map = friends.get(owner);
        if (map == null) {
            map = new LinkedHashMap<>();
            friends.put(owner, map);
        }
        return map;
    }

    // ---- futures ----------------------------------------------------------------------------

    private static final class Done<T> implements InvocationFuture<T> {
        private final int code;
        private final T result;

        Done(int code, T result) {
            this.code = code;
            this.result = result;
        }

        @Override
        public void setCallback(RequestCallback<T> callback) {
            if (callback == null) {
                return;
            }
            if (code == ResponseCode.RES_SUCCESS) {
                callback.onSuccess(result);
            } else {
                callback.onFailed(code);
            }
        }
    }

    private static <T> InvocationFuture<T> ok(T result) {
        return new Done<>(ResponseCode.RES_SUCCESS, result);
    }

    private static <T> InvocationFuture<T> failed(int code) {
        return new Done<>(code, null);
    }

    // ---- services ---------------------------------------------------------------------------

    private final class AuthImpl implements AuthService {
        @Override
        public InvocationFuture<LoginInfo> login(LoginInfo info) {
            if (info == null || TextUtils.isEmpty(info.getAccount())) {
                return failed(ResponseCode.RES_FORBIDDEN);
            }
            LocalIm.this.login(info);
            return ok(info);
        }

        @Override
        public void logout() {
            synchronized (LocalIm.this) {
                account = null;
            }
        }
    }

    private final class FriendImpl implements FriendService {
        @Override
        public InvocationFuture<Void> addFriend(AddFriendData data) {
            String target = data.getAccount();
            synchronized (LocalIm.this) {
                if (account == null || TextUtils.equals(account, target)) {
                    return failed(ResponseCode.RES_FORBIDDEN);
                }
                if (!users.containsKey(target)) {
                    return failed(ResponseCode.RES_ENONEXIST);
                }
                if (data.getVerifyType() == VerifyType.DIRECT_ADD) {
                    if (!friendsOf(account).containsKey(target)) {
                        friendsOf(account).put(target, new FriendEntry(target));
                    }
                    if (!friendsOf(target).containsKey(account)) {
                        friendsOf(target).put(account, new FriendEntry(account));
                    }
                } else {
                    // A request that needs verification is only queued for friendRequestsFor;
                    // unlike the real SDK, the target gets no system message, and no call here
                    // accepts or rejects the request.
                    List<AddFriendData> list = friendRequests.get(target);
                    if (list == null) {
                        list = new ArrayList<>();
                        friendRequests.put(target, list);
                    }
                    list.add(new AddFriendData(account, data.getVerifyType(), data.getMsg()));
                }
            }
            return ok(null);
        }

        @Override
        public InvocationFuture<Void> deleteFriend(String target) {
            synchronized (LocalIm.this) {
                if (account == null) {
                    return failed(ResponseCode.RES_FORBIDDEN);
                }
                if (friendsOf(account).remove(target) == null) {
                    return failed(ResponseCode.RES_ENONEXIST);
                }
                friendsOf(target).remove(account);
            }
            return ok(null);
        }

        @Override
        @SuppressWarnings("unchecked")
        public InvocationFuture<Void> updateFriendFields(String target, Map<FriendFieldEnum, Object> fields) {
            synchronized (LocalIm.this) {
                if (account == null) {
                    return failed(ResponseCode.RES_FORBIDDEN);
                }
                FriendEntry entry = friendsOf(account).get(target);
                if (entry == null) {
                    return failed(ResponseCode.RES_ENONEXIST);
                }
                for (Map.Entry<FriendFieldEnum, Object> field : fields.entrySet()) {
                    if (field.getKey() == FriendFieldEnum.ALIAS) {
                        entry.alias = field.getValue() == null ? null : String.valueOf(field.getValue());
                    } else if (field.getKey() == FriendFieldEnum.EXTENSION) {
                        entry.extension = field.getValue() == null ? null
                                : new HashMap<>((Map<String, Object>) field.getValue());
                    }
                }
            }
            return ok(null);
        }

        @Override
        public boolean isMyFriend(String target) {
            synchronized (LocalIm.this) {
                return account != null && friendsOf(account).containsKey(target);
            }
        }

        @Override
        public Friend getFriendByAccount(String target) {
            synchronized (LocalIm.this) {
                return account == null ? null : friendsOf(account).get(target);
            }
        }

        @Override
        public List<String> getFriendAccounts() {
            synchronized (LocalIm.this) {
                return account == null ? new ArrayList<String>() : new ArrayList<>(friendsOf(account).keySet());
            }
        }
    }

    private final class UserImpl implements UserService {
        @Override
        public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
            List<NimUserInfo> found = new ArrayList<>();
            synchronized (LocalIm.this) {
                for (String a : accounts) {
                    User user = users.get(a);
                    if (user != null) {
                        found.add(user);
                    }
                }
            }
            return found.isEmpty() ? LocalIm.<List<NimUserInfo>>failed(ResponseCode.RES_ENONEXIST) : ok(found);
        }

        @Override
        public NimUserInfo getUserInfo(String a) {
            synchronized (LocalIm.this) {
                return users.get(a);
            }
        }
    }

    private final class MsgImpl implements MsgService {
        @Override
        public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
            Message m = (Message) message;
            synchronized (LocalIm.this) {
                if (account == null || !TextUtils.equals(account, m.from)) {
                    m.status = MsgStatusEnum.fail;
                    return failed(ResponseCode.RES_FORBIDDEN);
                }
            }
            int code = store(m);
            return code == ResponseCode.RES_SUCCESS ? LocalIm.<Void>ok(null) : LocalIm.<Void>failed(code);
        }

        @Override
        public InvocationFuture<List<RecentContact>> queryRecentContacts() {
            List<RecentContact> list = new ArrayList<>();
            synchronized (LocalIm.this) {
                if (account == null) {
                    return failed(ResponseCode.RES_FORBIDDEN);
                }
                Map<String, Recent> map = recents.get(account);
                if (map != null) {
                    list.addAll(map.values());
                }
            }
            Collections.sort(list, new Comparator<RecentContact>() {
                @Override
                public int compare(RecentContact a, RecentContact b) {
                    return Long.compare(b.getTime(), a.getTime());
                }
            });
            return ok(list);
        }

        @Override
        public int getTotalUnreadCount() {
            int total = 0;
            synchronized (LocalIm.this) {
                Map<String, Recent> map = account == null ? null : recents.get(account);
                if (map != null) {
                    for (Recent recent : map.values()) {
                        total += recent.unread;
                    }
                }
            }
            return total;
        }

        @Override
        public void clearUnreadCount(String contactId, SessionTypeEnum sessionType) {
            Recent recent;
            synchronized (LocalIm.this) {
                recent = account == null ? null : recentOf(account, contactId, sessionType, false);
                if (recent == null || recent.unread == 0) {
                    return;
                }
                recent.unread = 0;
            }
            notifyRecent(recent);
        }

        @Override
        public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
            List<IMMessage> list = new ArrayList<>();
            synchronized (LocalIm.this) {
                for (Message m : messages) {
                    if (uuids.contains(m.uuid)) {
                        list.add(m);
                    }
                }
            }
            return list;
        }
    }

    private final class ObserveImpl implements MsgServiceObserve {
        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            if (register) {
                if (!receiveObservers.contains(observer)) {
                    receiveObservers.add(observer);
                }
            } else {
                receiveObservers.remove(observer);
            }
        }

        @Override
        public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
            if (register) {
                if (!recentObservers.contains(observer)) {
                    recentObservers.add(observer);
                }
            } else {
                recentObservers.remove(observer);
            }
        }
    }

    private final class TeamImpl implements TeamService {
        @Override
        public InvocationFuture<CreateTeamResult> createTeam(Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type,
                                                             String postscript, List<String> members) {
            TeamEntry team;
            ArrayList<String> failedAccounts = new ArrayList<>();
            List<String> invited = new ArrayList<>();
            synchronized (LocalIm.this) {
                if (account == null) {
                    return failed(ResponseCode.RES_FORBIDDEN);
                }
                team = new TeamEntry(String.valueOf(nextTeamId++), type, account);
                team.members.add(account);
                for (String member : members) {
                    if (users.containsKey(member)) {
                        if (team.members.add(member)) {
                            invited.add(member);
                        }
                    } else {
                        failedAccounts.add(member);
                    }
                }
                Serializable name = fields == null ? null : fields.get(TeamFieldEnum.Name);
                if (name != null && !TextUtils.isEmpty(name.toString())) {
                    team.name = name.toString();
                } else {
                    StringBuilder builder = new StringBuilder();
                    for (String member : team.members) {
                        builder.append(builder.length() > 0 ? "、" : "").append(users.get(member).name);
                    }
                    team.name = builder.toString();
                }
                teams.put(team.id, team);
            }
            // the team's first message tells its members who was invited
            store(new Message(team.id, SessionTypeEnum.Team, team.creator, MsgTypeEnum.notification, null,
                    new NotificationAttachment(NotificationAttachment.NotificationType.InviteMember, invited)));
            return ok(new CreateTeamResult(team, failedAccounts));
        }

        @Override
        public InvocationFuture<List<Team>> queryTeamList() {
            synchronized (LocalIm.this) {
                if (account == null) {
                    return failed(ResponseCode.RES_FORBIDDEN);
                }
            }
            return ok(queryTeamListBlock());
        }

        @Override
        public List<Team> queryTeamListBlock() {
            List<Team> list = new ArrayList<>();
            synchronized (LocalIm.this) {
                for (TeamEntry team : teams.values()) {
                    if (account != null && team.members.contains(account)) {
                        list.add(team);
                    }
                }
            }
            return list;
        }

        @Override
        public Team queryTeamBlock(String teamId) {
            synchronized (LocalIm.this) {
                return teams.get(teamId);
            }
        }
    }

    // ---- records ----------------------------------------------------------------------------

    private static final class User implements NimUserInfo {
        final String account;
        final String name;
        final GenderEnum gender;
        final String mobile;
        final String avatar;
        final String extension;

        User(String account, String name, GenderEnum gender, String mobile, String avatar, String extension) {
            this.account = account;
            this.name = name;
            this.gender = gender == null ? GenderEnum.UNKNOWN : gender;
            this.mobile = mobile;
            this.avatar = avatar;
            this.extension = extension;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }

        @Override
        public GenderEnum getGenderEnum() {
            return gender;
        }

        @Override
        public String getMobile() {
            return mobile;
        }

        @Override
        public String getExtension() {
            return extension;
        }
    }

    private static final class FriendEntry implements Friend {
        final String account;
        String alias;
        Map<String, Object> extension;

        FriendEntry(String account) {
            this.account = account;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getAlias() {
            return alias;
        }

        @Override
        public Map<String, Object> getExtension() {
            return extension;
        }
    }

    private static final class TeamEntry implements Team {
        final String id;
        final TeamTypeEnum type;
        final String creator;
        final Set<String> members = new LinkedHashSet<>();
        String name;

        TeamEntry(String id, TeamTypeEnum type, String creator) {
            this.id = id;
            this.type = type == null ? TeamTypeEnum.Normal : type;
            this.creator = creator;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public TeamTypeEnum getType() {
            return type;
        }

        @Override
        public String getCreator() {
            return creator;
        }

        @Override
        public int getMemberCount() {
            return members.size();
        }
    }

    private static final class Message implements IMMessage {
        final String uuid = UUID.randomUUID().toString();
        final String sessionId;
        final SessionTypeEnum sessionType;
        final String from;
        final MsgTypeEnum msgType;
        final String content;
        final MsgAttachment attachment;
        String fromNick;
        long time;
        MsgStatusEnum status = MsgStatusEnum.sending;

        Message(String sessionId, SessionTypeEnum sessionType, String from, MsgTypeEnum msgType, String content,
                MsgAttachment attachment) {
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.from = from;
            this.msgType = msgType;
            this.content = content;
            this.attachment = attachment;
        }

        @Override
        public String getUuid() {
            return uuid;
        }

        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public String getFromAccount() {
            return from;
        }

        @Override
        public String getFromNick() {
            return fromNick;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return msgType;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }

        @Override
        public long getTime() {
            return time;
        }

        @Override
        public MsgStatusEnum getStatus() {
            return status;
        }
    }

    private static final class Recent implements RecentContact {
        final String contactId;
        final SessionTypeEnum sessionType;
        String fromAccount;
        String fromNick;
        String recentMessageId;
        MsgTypeEnum msgType;
        String content;
        MsgAttachment attachment;
        long time;
        int unread;
        MsgStatusEnum msgStatus;
        long tag;
        Map<String, Object> extension;

        Recent(String contactId, SessionTypeEnum sessionType) {
            this.contactId = contactId;
            this.sessionType = sessionType;
        }

        void update(Message m) {
            fromAccount = m.from;
            fromNick = m.fromNick;
            recentMessageId = m.uuid;
            msgType = m.msgType;
            content = m.content;
            attachment = m.attachment;
            time = m.time;
            msgStatus = m.status;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public String getFromAccount() {
            return fromAccount;
        }

        @Override
        public String getFromNick() {
            return fromNick;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public String getRecentMessageId() {
            return recentMessageId;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return msgType;
        }

        @Override
        public int getUnreadCount() {
            return unread;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public long getTime() {
            return time;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }

        @Override
        public Map<String, Object> getExtension() {
            return extension;
        }

        @Override
        public MsgStatusEnum getMsgStatus() {
            return msgStatus;
        }

        @Override
        public long getTag() {
            return tag;
        }

        @Override
        public void setTag(long tag) {
            this.tag = tag;
        }

        @Override
        public void setMsgStatus(MsgStatusEnum status) {
            this.msgStatus = status;
        }

        @Override
        public void setExtension(Map<String, Object> extension) {
            this.extension = extension;
        }
    }
}
