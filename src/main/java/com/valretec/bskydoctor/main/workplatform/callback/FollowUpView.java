/*
 * Declares what a follow-up screen supplies: building request strings from two kinds of follow-up
 * input, encoding values and name-value pairs, pulling a summary or detail out of a source string,
 * and loading, empty and refresh hooks.
 */
package com.valretec.bskydoctor.main.workplatform.callback;

import android.content.Context;

import com.valretec.bskydoctor.entity.DbFollowUpInVM;
import com.valretec.bskydoctor.entity.HyFollowUpInVM;
import com.valretec.utilkit.lib.base.BaseView;

public interface FollowUpView extends BaseView {
    String buildDbFollowUpParams(DbFollowUpInVM dbFollowUp);

    public String buildHyFollowUpParams(HyFollowUpInVM hyFollowUp);

    String encodeValue(String src);

    String encodeParam(String paramName, String paramValue);

    String getSummary(String source);

    String getDetail(String source);

    void showLoading();

    void hideLoading();

    void showEmpty();

    void refreshList();

    @Override
    Context getContext();
}
