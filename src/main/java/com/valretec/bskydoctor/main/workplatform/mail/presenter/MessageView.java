/*
 * Receives the message list that MessagePresenter loads, once for each non-null result.
 */
package com.valretec.bskydoctor.main.workplatform.mail.presenter;

import com.valretec.bskydoctor.main.workplatform.mail.bean.MessageInfoBean;
import com.valretec.utilkit.lib.base.BaseView;

import java.util.List;

public interface MessageView extends BaseView {

    void showMessages(List<MessageInfoBean> mailList);
}
