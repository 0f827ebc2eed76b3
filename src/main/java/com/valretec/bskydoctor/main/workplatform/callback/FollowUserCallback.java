/*
 * Declares how a follow-up contact screen takes added or removed follow users and added person
 * records, each returning a boolean result, and shows short messages in its Context.
 */
package com.valretec.bskydoctor.main.workplatform.callback;

import android.content.Context;

import com.valretec.bskydoctor.entity.FollowUserInfo;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLPersonInfo;

import java.util.List;

/**
 * 随访人员接口回调
 */
public interface FollowUserCallback {
    /** 随访联系人 */
    boolean addFollowUsers(List<FollowUserInfo> userList);

    /** 删除联系人 */
    boolean removeFollowUsers(List<FollowUserInfo> userList);

    /** 添加联系人 */
    boolean addPersonInfos(List<ZLPersonInfo> userList);

    void showToast2(String msg);

    Context getContext();
}
