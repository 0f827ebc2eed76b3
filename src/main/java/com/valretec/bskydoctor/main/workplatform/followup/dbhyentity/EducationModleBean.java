/*
 * Holds one education template as thirteen fields with plain getters and setters, and implements
 * Serializable so that a whole instance can travel in an Intent or Bundle. Nothing is derived or
 * checked. Content and ContentStr, DocID and DocName, Gender and Sex, and each ID and Name pair
 * are stored independently, so a caller that changes one value must update its partner itself.
 */
package com.valretec.bskydoctor.main.workplatform.followup.dbhyentity;

import java.io.Serializable;

public class EducationModleBean implements Serializable{

    /**
     * Every setter's parameter has the same capitalised name as its field, so each assignment
     * needs the this. prefix to reach the field instead of the parameter.
     */
    private String Content;
    private String ContentStr;
    private String DocID;
    private String DocName;
    private String Gender;
    private String ID;
    private String KnowledgeTypeID;
    private String KnowledgeTypeName;
    private String LifeCycleID;
    private String LifeCycleName;
    private String Remark;
    /**
     * The only field that is not a String; as a boxed Integer it is null until set, so callers
     * must check it before unboxing.
     */
    private Integer Sex;
    private String Title;

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getContentStr() {
        return ContentStr;
    }

    public void setContentStr(String ContentStr) {
        this.ContentStr = ContentStr;
    }

    public String getDocID() {
        return DocID;
    }

    public void setDocID(String DocID) {
        this.DocID = DocID;
    }

    public String getDocName() {
        return DocName;
    }

    public void setDocName(String DocName) {
        this.DocName = DocName;
    }

    /**
     * Gender is text while Sex is an Integer, and setting one never fills in the other.
     */
    public String getGender() {
        return Gender;
    }

    public void setGender(String Gender) {
        this.Gender = Gender;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getKnowledgeTypeID() {
        return KnowledgeTypeID;
    }

    public void setKnowledgeTypeID(String KnowledgeTypeID) {
        this.KnowledgeTypeID = KnowledgeTypeID;
    }

    public String getKnowledgeTypeName() {
        return KnowledgeTypeName;
    }

    public void setKnowledgeTypeName(String KnowledgeTypeName) {
        this.KnowledgeTypeName = KnowledgeTypeName;
    }

    public String getLifeCycleID() {
        return LifeCycleID;
    }

    public void setLifeCycleID(String LifeCycleID) {
        this.LifeCycleID = LifeCycleID;
    }

    public String getLifeCycleName() {
        return LifeCycleName;
    }

    public void setLifeCycleName(String LifeCycleName) {
        this.LifeCycleName = LifeCycleName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public Integer getSex() {
        return Sex;
    }

    public void setSex(Integer Sex) {
        this.Sex = Sex;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
}
