/*
 * Loads a mail list and message types for a MailView, and reloads the list after a message is
 * marked read or deleted. Every network call goes through one DoctorApi that ensureApi creates
 * lazily from the view's context. Results come back through DataCallback, and a non-null list is
 * passed to view.showMails.
 */
package com.valretec.bskydoctor.main.workplatform.mail.presenter;

import android.util.Log;

import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.main.DictionaryManager;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.ArchiveCache;
import com.valretec.bskydoctor.main.workplatform.mail.bean.MailBean;
import com.valretec.utilkit.lib.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public class MailPresenter {

    MailView view;
    DoctorApi api = null;

    private List<MailBean> mailList = null;

    public MailPresenter(MailView view) {
        this.view = view;
    }

    /**
     * 加载消息种类
     */
    public void loadMessageTypes(BaseView view) {
        // Message types are fetched for the two dictionary keys, passing what ArchiveCache returns
        // for this context. This uses the BaseView argument, not the presenter's view field.
        DictionaryManager dictionaryManager = new DictionaryManager();
        dictionaryManager.fetchDictionary(view, ArchiveCache.getInstance().getMailMessage(view.getContext()), "news_title_type", "gw_mail_message");
    }

    public void loadMails() {
        ensureApi();

        api.fetchMailCount(new DataCallback() {
            @Override
            public void getData(Object data) {
                if (data != null) {

                    mailList = new ArrayList<>();
                    mailList = (List<MailBean>) data;
                    view.showMails(mailList);
                }
            }
        });
    }

    /**
     * 标记为已读
     */
    public void markAsRead(String id) {
        ensureApi();

        // The callback ignores the response and always reloads the list, so the view is refreshed
        // through loadMails rather than from this result.
        api.updateNews(id, new DataCallback() {
            @Override
            public void getData(Object data) {

                Log.e("修改状态", "消息已读");
                loadMails();

            }
        });
    }


    public void deleteMessage(String id) {
        ensureApi();

        api.deleteNews(id, new DataCallback() {
            @Override
            public void getData(Object data) {

                Log.e("修改状态", "消息删除");
                loadMails();

            }
        });
    }

    public void ensureApi() {
        if (api == null) {
            api = new DoctorApi(view.getContext());
        }
    }
}
