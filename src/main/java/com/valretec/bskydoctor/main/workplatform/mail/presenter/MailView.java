/*
 * Callbacks a mail screen implements so MailPresenter can show mail lists and message types.
 * getContext is what the presenter uses to build its DoctorApi.
 */
package com.valretec.bskydoctor.main.workplatform.mail.presenter;

import android.content.Context;

import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.DataDictionaryMode;
import com.valretec.bskydoctor.main.workplatform.mail.bean.MailBean;
import com.valretec.utilkit.lib.base.BaseView;

import java.util.List;

public interface MailView extends BaseView {

    void showMessageTypes(List<DataDictionaryMode.DataBean.DictListBean> messageTypes);
    void showMails(List<MailBean> mailList);
    @Override
    Context getContext();
}
