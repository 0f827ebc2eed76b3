/*
 * Fetches a page of message titles for a MessageView, passing the given type, status and page
 * number. Calls go through a DoctorApi that ensureApi creates once from the view's context on
 * first use.
 */
package com.valretec.bskydoctor.main.workplatform.mail.presenter;

import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.main.workplatform.mail.bean.MessageInfoBean;

import java.util.ArrayList;
import java.util.List;

public class MessagePresenter {

    MessageView view;
    DoctorApi api = null;

    private List<MessageInfoBean> messages = null;

    public MessagePresenter(MessageView view) {
        this.view = view;
    }

    public void loadMessages(String newsTitleType, Integer status, Integer pageMessage) {
        ensureApi();

        api.fetchNewsTitles(newsTitleType, status, pageMessage, new DataCallback(){

            @Override
            public void getData(Object data){
                // A null result shows nothing, so the view keeps its earlier list. Otherwise the
                // list is cast to MessageInfoBean and shown.
                if (data != null) {
                    messages = new ArrayList<>();
                    messages = (List<MessageInfoBean>) data;

                    view.showMessages(messages);
                }
            }
        });
    }

    public void ensureApi() {
        if (api == null)
            api = new DoctorApi(view.getContext());
    }
}
