package com.valretec.bskydoctor.main.workplatform.mail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.ArchiveCache;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.DataDictionaryMode;
import com.valretec.bskydoctor.main.workplatform.mail.bean.MailBean;
import com.valretec.bskydoctor.main.workplatform.mail.bean.MessageInfoBean;
import com.valretec.bskydoctor.main.workplatform.mail.presenter.MailPresenter;
import com.valretec.bskydoctor.main.workplatform.mail.presenter.MailView;
import com.valretec.bskydoctor.main.workplatform.mail.presenter.MessagePresenter;
import com.valretec.bskydoctor.main.workplatform.mail.presenter.MessageView;
import com.valretec.utilkit.lib.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 信箱：消息种类（字典 news_title_type）及各类未读数；点一类标为已读并列出该类消息，可删除一类消息。
 * 关闭时以结果码 11010 和 Integer "messageCount"（未读总数）返回工作平台。
 */
public class MailActivity extends BaseActivity implements MailView, MessageView {

    private static final int PAGE_SIZE = 20;
    /** WorkPlatformFragment.REQUEST_CODE_MESSAGE: the fragment checks the result code for it. */
    private static final int RESULT_MESSAGE = 11010;

    private MailPresenter mailPresenter;
    private MessagePresenter messagePresenter;

    private List<DataDictionaryMode.DataBean.DictListBean> messageTypes = new ArrayList<>();
    private Map<String, Integer> unreadCounts = new HashMap<>();
    private List<MessageInfoBean> messages = new ArrayList<>();
    private String selectedType;
    private int unreadTotal;

    private TypeAdapter typeAdapter;
    private MessageAdapter messageAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail);
        setTitleBarTitle(R.string.mail_box);

        ListView typeList = (ListView) findViewById(R.id.mail_type_lv);
        ListView messageList = (ListView) findViewById(R.id.mail_message_lv);
        typeAdapter = new TypeAdapter();
        messageAdapter = new MessageAdapter();
        typeList.setAdapter(typeAdapter);
        messageList.setAdapter(messageAdapter);
        typeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openType(messageTypes.get(position).getValue());
            }
        });

        mailPresenter = new MailPresenter(this);
        messagePresenter = new MessagePresenter(this);

        // The dictionary manager calls back only after a fresh fetch; a cached dictionary is
        // read here.
        showCachedTypes();
        mailPresenter.loadMessageTypes(this);
        mailPresenter.loadMails();
    }

    private void showCachedTypes() {
        String json = ArchiveCache.getInstance().getMailMessage(this);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        List<DataDictionaryMode.DataBean> dataBeans = new Gson().fromJson(json,
                new TypeToken<List<DataDictionaryMode.DataBean>>() {
                }.getType());
        for (DataDictionaryMode.DataBean b : dataBeans) {
            if ("news_title_type".equals(b.getType())) {
                showMessageTypes(b.getDictList());
            }
        }
    }

    private void openType(String type) {
        selectedType = type;
        messages.clear();
        messageAdapter.notifyDataSetChanged();
        mailPresenter.markAsRead(type);
        messagePresenter.loadMessages(type, PAGE_SIZE, 1);
    }

    private void deleteType(String type) {
        if (type.equals(selectedType)) {
            messages.clear();
            messageAdapter.notifyDataSetChanged();
        }
        mailPresenter.deleteMessage(type);
    }

    @Override
    public void showMessageTypes(List<DataDictionaryMode.DataBean.DictListBean> types) {
        messageTypes.clear();
        if (types != null) {
            messageTypes.addAll(types);
        }
        typeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMails(List<MailBean> mailList) {
        unreadCounts.clear();
        unreadTotal = 0;
        for (MailBean mail : mailList) {
            unreadCounts.put(mail.getNewsTitleType(), mail.getTotal());
            unreadTotal += mail.getTotal();
        }
        typeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMessages(List<MessageInfoBean> mailList) {
        messages.clear();
        for (MessageInfoBean message : mailList) {
            if (selectedType == null || selectedType.equals(message.getNewsTitleType())) {
                messages.add(message);
            }
        }
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("messageCount", Integer.valueOf(unreadTotal));
        setResult(RESULT_MESSAGE, intent);
        super.finish();
    }

    private class TypeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messageTypes.size();
        }

        @Override
        public Object getItem(int position) {
            return messageTypes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(MailActivity.this).inflate(R.layout.item_mail_type, parent, false);
            final DataDictionaryMode.DataBean.DictListBean type = messageTypes.get(position);
            Integer count = unreadCounts.get(type.getValue());
            ((TextView) view.findViewById(R.id.mail_type_name_tv)).setText(type.getLebel());
            ((TextView) view.findViewById(R.id.mail_type_count_tv)).setText(
                    count == null || count == 0 ? "" : getString(R.string.mail_unread_count, count));
            view.findViewById(R.id.mail_type_delete_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteType(type.getValue());
                }
            });
            return view;
        }
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(MailActivity.this).inflate(R.layout.item_mail_message, parent, false);
            MessageInfoBean message = messages.get(position);
            ((TextView) view.findViewById(R.id.mail_message_content_tv)).setText(message.getNewsContent());
            ((TextView) view.findViewById(R.id.mail_message_date_tv)).setText(message.getPublishDate());
            return view;
        }
    }
}
