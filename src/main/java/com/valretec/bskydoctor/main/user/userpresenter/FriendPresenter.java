/*
 * Wraps the paged user search request to the app server and a set of friend operations on the
 * nimlib SDK. searchUsers first checks that the view is attached and the input is non-empty. It
 * then encrypts and URL-encodes the query and sends a GET. On success it parses the JSON into
 * ImFriendMode, hands the list to the DataView and advances pageNo. The other methods pass their
 * arguments straight to nimlib services and report through the caller's RequestCallback.
 */
package com.valretec.bskydoctor.main.user.userpresenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.HttpCallback;
import com.valretec.bskydoctor.api.HttpManager;
import com.valretec.bskydoctor.main.user.mode.ImFriendMode;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.DataView;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.utilkit.lib.base.BaseHelper;
import com.valretec.utilkit.lib.base.BaseView;
import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 云信有关的Helper
 */
public class FriendPresenter extends BaseHelper {
    private BaseView baseView2;
    private HttpManager httpRequester;
    private Context context;
    private Gson gson;
    private int pageNo = 1;
    public static final int PAGE_SIZE = 10;
    private DataView searchView;

    /**
     * Takes its context from the view, so the view must already have one. This is also the view
     * that searchUsers casts to DataView.
     */
    public FriendPresenter(BaseView baseView) {
        this.baseView2 = baseView;
        this.context = baseView2.getContext();
        httpRequester = HttpManager.getInstance();
        gson = new Gson();
    }

    /**
     * 搜索用户
     *
     * @param codeString
     */
    public void searchUsers(String codeString, boolean isRefresh, boolean flag) {
        // The view passed to the constructor must implement DataView, or this cast throws
        // ClassCastException.
        searchView = (DataView) baseView2;
        // pageNo goes back to 1 only on refresh; otherwise the next page after the last one
        // loaded is sent.
        if (isRefresh)
            pageNo = 1;
        if (!isViewAttached())
            return;
        if (TextUtils.isEmpty(codeString)) {
            showToast(context, R.string.please_input_name_or_tel);
            return;
        }

        // The loading indicator is shown only after the input passes the checks, so the early
        // returns leave no spinner behind.
        getView().showLoadingView();
        try {
            // The query is passed through AesUtil with the stored key and then URL-encoded, so
            // characters such as + or / survive in the query string. If either call throws,
            // codeString keeps the raw input and is sent unencoded.
            String encEnable = AesUtil.getInstance().encryptIfEnabled(codeString, UserPrefs.getNewCek(context), context);
            codeString = URLEncoder.encode(encEnable, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String codeStr = codeString;
        String CODE = "?code=" + codeStr;
        // Example: the second page for an encoded code X is requested as
        // find/userList?code=X&pageSize=10&pageNo=2.
        String GET_USERS = "https://api.clinic.example/app/imsignal/find/userList" + CODE + "&pageSize=" + PAGE_SIZE +
                "&pageNo=" + pageNo;

        httpRequester.get2(context, GET_USERS, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                getView().hideLoadingView();
                ImFriendMode mode = gson.fromJson((String) o, ImFriendMode.class);
                // pageNo moves forward only on success, so after a failure the next non-refresh
                // call asks for the same page again.
                pageNo++;
                searchView.addData(mode.getData());
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                getView().hideLoadingView();
                searchView.showError(errorCode, errorMessage);
                Log.d("FriendPresenter", "请求失败" + errorCode + "  " + errorMessage);
            }

            @Override
            public void onFailure(String errorMessage) {
                getView().hideLoadingView();
            }

            @Override
            public void onFinish() {
                getView().hideLoadingView();
            }
        });
    }

    /**
     * 开始与选中人员单聊
     *
     * @param activity
     * @param account
     */
    public void startP2PChat(Activity activity, String account) {
        NimUIKit.startP2PSession(activity, account);
    }

    /**
     * 添加好友
     *
     * @param account  账号
     * @param callback
     */
    public void addFriend2(String account, RequestCallback callback) {
        // Uses DIRECT_ADD with an empty message string. MessageManager.addFriendWithVerify can
        // instead send a verification request.
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(account, VerifyType.DIRECT_ADD, ""))
                .setCallback(callback);
    }

    /**
     * 删除好友
     *
     * @param account 账号
     */
    public void deleteFriend2(String account, RequestCallback callback) {
        NIMClient.getService(FriendService.class).deleteFriend(account)
                .setCallback(callback);
    }

    /**
     * 给好友添加标签
     *
     * @param label    标签
     * @param callback
     */
    public void updateFriendLabel(String account, String label, RequestCallback callback) {
        // The label is stored in the friend's extension map under the userLabel key, so anything
        // reading it must use the same key.
        Map<FriendFieldEnum, Object> map = new HashMap();
        Map extension = new HashMap();
        extension.put("userLabel", label);
        map.put(FriendFieldEnum.EXTENSION, extension);
        Log.d("FriendPresenter", "标签为:" + label);
        NIMClient.getService(FriendService.class).updateFriendFields(account, map)
                .setCallback(callback);
    }

    /**
     * 为好友添加备注名
     *
     * @param alias
     * @param callback
     */
    public void updateFriendAlias(String account, String alias, RequestCallback callback) {
        Map<FriendFieldEnum, Object> map = new HashMap();
        map.put(FriendFieldEnum.ALIAS, alias);
        NIMClient.getService(FriendService.class).updateFriendFields(account, map)
                .setCallback(callback);
    }

    /**
     * 批量获取用户的信息
     *
     * @param accounts 账号集合
     * @param callback 回调函数
     */
    public void fetchUserInfo2(List<String> accounts, RequestCallback callback) {
        NIMClient.getService(UserService.class).fetchUserInfo(accounts)
                .setCallback(callback);
    }
}
