/*
 * Holds one patient chat row for the message list, with avatar, patient details, time, latest
 * message text and type, unread count, IM account and session type. It implements the SDK's
 * RecentContact by mapping the interface getters onto these fields, so the object can go wherever
 * a recent contact is expected. Fields are filled by one of two constructors, or by setMsgMode and
 * the individual setters.
 */
package com.valretec.bskydoctor.main.user.mode;

import android.graphics.drawable.Drawable;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Map;

public class UserMsgMode implements RecentContact {
    /**
     * 头像Drawable
     */
    private Drawable headImage;
    /**
     * 病人姓名
     */
    private String name;
    /**
     * 病人患的疾病
     */
    private String disease;
    private String charge;
    /**
     * 日期
     */
    private long date;
    /**
     * 最近一条聊天内容
     */
    private String latestMsg;
    /**
     * 最近一条消息的类型，建议和latestMsg配合使用
     */
    private MsgTypeEnum msgType;
    /**
     * 未读信息条数
     */
    private int msgNum;
    /**
     * 网易云信的id
     */
    private String imAccount;
    /**
     * 网易云信会话的类型
     */
    private SessionTypeEnum sessionType;

    public UserMsgMode() {

    }

    /**
     * latestMsg is not set here, so getContent and getRecentMessageId return null until
     * setLatestMsg is called.
     */
    public UserMsgMode(Drawable headImage, String name, String imAccount, SessionTypeEnum sessionType, MsgTypeEnum msgType, int msgNum, String disease, String charge, long date) {
        this.headImage = headImage;
        this.name = name;
        this.imAccount = imAccount;
        this.msgNum = msgNum;
        this.disease = disease;
        this.charge = charge;
        this.date = date;
        this.sessionType = sessionType;
        this.msgType = msgType;
    }

    /**
     * Builds a row from chat data only, so headImage, disease and charge stay null.
     */
    public UserMsgMode(String name, String imAccount, SessionTypeEnum sessionType, MsgTypeEnum msgType, int msgNum, long date, String latestMsg) {
        this.name = name;
        this.imAccount = imAccount;
        this.date = date;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.msgNum = msgNum;
        this.latestMsg = latestMsg;
    }


    public Drawable getHeadImage() {
        return headImage;
    }

    public void setHeadImage(Drawable headImage) {
        this.headImage = headImage;
    }

    public String getDisease() {
        return disease;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getLatestMsg() {
        return latestMsg;
    }

    public void setLatestMsg(String latestMsg) {
        this.latestMsg = latestMsg;
    }

    @Override
    public String toString() {
        // Leaves out msgType and sessionType, and prints date as the raw long wrapped in quotes.
        return "UserMsgMode{" +
                "headImage=" + headImage +
                ", name='" + name + '\'' +
                ", disease='" + disease + '\'' +
                ", charge='" + charge + '\'' +
                ", date='" + date + '\'' +
                ", latestMsg='" + latestMsg + '\'' +
                ", msgNum=" + msgNum +
                ", imAccount='" + imAccount + '\'' +
                '}';
    }

    /**
     * Refreshes six display fields in place and keeps date, latestMsg, msgType and sessionType, so
     * an existing row keeps its time and last message.
     */
    public void setMsgMode(Drawable headImage, String name, String imAccount, int msgNum, String disease, String charge) {
        this.headImage = headImage;
        this.name = name;
        this.imAccount = imAccount;
        this.msgNum = msgNum;
        this.disease = disease;
        this.charge = charge;
    }

    @Override
    public String getContactId() {
        return imAccount;
    }

    @Override
    public String getFromAccount() {
        return imAccount;
    }

    @Override
    public String getFromNick() {
        return name;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getRecentMessageId() {
        // The latest message text doubles as the message id, so two rows with the same text report
        // the same id.
        return latestMsg;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public int getUnreadCount() {
        return msgNum;
    }

    @Override
    public String getContent() {
        return latestMsg;
    }

    @Override
    public long getTime() {
        return date;
    }

    @Override
    public MsgAttachment getAttachment() {
        // No attachment, extension or status is stored, so these getters return null and getTag
        // returns 0.
        return null;
    }

    @Override
    public Map<String, Object> getExtension() {
        return null;
    }

    @Override
    public MsgStatusEnum getMsgStatus() {
        return null;
    }

    @Override
    public long getTag() {
        return 0;
    }

    @Override
    public void setTag(long tag) {

    }

    @Override
    public void setMsgStatus(MsgStatusEnum status) {

    }

    @Override
    public void setExtension(Map<String, Object> extension) {

    }
}
