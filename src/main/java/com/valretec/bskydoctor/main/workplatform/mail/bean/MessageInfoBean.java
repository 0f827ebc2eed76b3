/*
 * Serializable holder for one message entry: its content, type code, the doctor id it notifies and
 * its publish date. Values are kept as given, with no checks. MessagePresenter receives lists of
 * these from DoctorApi.fetchNewsTitles and hands them to MessageView.
 */
package com.valretec.bskydoctor.main.workplatform.mail.bean;

import java.io.Serializable;

/**
 * 消息标题
 */
public class MessageInfoBean implements Serializable{

    private String newsContent;
    private String newsTitleType;
    private Integer noticeDoctorId;
    private String publishDate;

    public MessageInfoBean() {
    }

    /**
     * Fills all four fields at once, and any of them may be null. publishDate stays a string, so
     * no date parsing happens here.
     */
    public MessageInfoBean(String newsContent, String newsTitleType, Integer noticeDoctorId, String publishDate) {
        this.newsContent = newsContent;
        this.newsTitleType = newsTitleType;
        this.noticeDoctorId = noticeDoctorId;
        this.publishDate = publishDate;
    }

    public String getNewsContent() {
        return newsContent;
    }

    public void setNewsContent(String newsContent) {
        this.newsContent = newsContent;
    }

    public String getNewsTitleType() {
        return newsTitleType;
    }

    public void setNewsTitleType(String newsTitleType) {
        this.newsTitleType = newsTitleType;
    }

    public Integer getNoticeDoctorId() {
        return noticeDoctorId;
    }

    public void setNoticeDoctorId(Integer noticeDoctorId) {
        this.noticeDoctorId = noticeDoctorId;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }
}
