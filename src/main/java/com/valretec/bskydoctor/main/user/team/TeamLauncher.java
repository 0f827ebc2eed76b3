/*
 * Creates a normal team through the IM SDK's TeamService from a list of account IDs. It shows a
 * toast on success or failure, can open the new team's chat, and forwards each outcome to an
 * optional caller callback. The SDK call is asynchronous, so createTeam returns before any result
 * arrives.
 */
package com.valretec.bskydoctor.main.user.team;

import android.content.Context;
import android.widget.Toast;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 用选中的联系人创建讨论组
 */
public class TeamLauncher {

    /**
     * @param accounts   讨论组成员（不含自己）
     * @param isNeedBack true 时创建后回到调用处，false 时直接进入讨论组会话
     * @param callback   创建结果，可为 null
     */
    public static void createTeam(final Context context, ArrayList<String> accounts, final boolean isNeedBack,
                                  final RequestCallback<CreateTeamResult> callback) {
        // The field map is left empty and the name argument below is "", so the team is created
        // with no name or other preset fields.
        Map<TeamFieldEnum, Serializable> fields = new HashMap<>();
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Normal, "", accounts)
                .setCallback(new RequestCallback<CreateTeamResult>() {
                    @Override
                    public void onSuccess(CreateTeamResult result) {
                        Toast.makeText(context, "创建讨论组成功", Toast.LENGTH_SHORT).show();
                        // The success toast shows in both modes, and only the jump into the team
                        // session depends on isNeedBack.
                        if (!isNeedBack) {
                            NimUIKit.startTeamSession(context, result.getTeam().getId());
                        }
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        Toast.makeText(context, "创建讨论组失败：" + code, Toast.LENGTH_SHORT).show();
                        if (callback != null) {
                            callback.onFailed(code);
                        }
                    }

                    // An exception shows no toast, unlike a failure code, and is only passed on to
                    // the callback when one was given.
                    @Override
                    public void onException(Throwable exception) {
                        if (callback != null) {
                            callback.onException(exception);
                        }
                    }
                });
    }
}
