/*
 * Holds the state of one detail row in an examination form: which kind of row it is, two int
 * values for its label and hint, the text typed so far, which choice is checked and whether the
 * input has focus. The TYPE_ and POSITION_ constants give the allowed values for childType and
 * checkedPosition. The class only stores values; it checks none of them.
 */
package com.valretec.bskydoctor.entity;

/**
 * TODO: 所有详细信息的bean
 */
public class AssistExamineChildBean {

    /**
     * Values for childType; no code in this class limits childType to these three.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_RADIO_BUTTON_ONE = 1;
    public static final int TYPE_RADIO_BUTTON_TWO = 2;

    /**
     * Values for checkedPosition; the field defaults to 0, which equals POSITION_NULL, so a new
     * row starts with no choice recorded.
     */
    public static final int POSITION_NULL = 0;
    public static final int POSITION_NORMAL = 1;
    public static final int POSITION_ABNORMAL = 2;


    //item的类型
    private int childType;
    //显示的文字
    private int label;
    //editText上的提示
    private int hintText;
    //editText中的输入
    private String textInEdittext = "";
    //记录checkedRadioButton的位置
    private int checkedPosition = 0;
    //记录当前editText是否有焦点
    private boolean hasFocus;

    public AssistExamineChildBean() {
    }

    /**
     * Sets only type, label and hint; typed text stays "", checkedPosition stays 0 and hasFocus
     * stays false.
     */
    public AssistExamineChildBean(int childType, int label, int hintText) {

        this.childType = childType;
        this.label = label;
        this.hintText = hintText;
    }

    public int getChildType() {
        return childType;
    }

    public void setChildType(int childType) {
        this.childType = childType;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public int getHintText() {
        return hintText;
    }

    public void setHintText(int hintText) {
        this.hintText = hintText;
    }

    public String getTextInEdittext() {
        return textInEdittext;
    }

    public void setTextInEdittext(String textInEdittext) {
        this.textInEdittext = textInEdittext;
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    public boolean isHasFocus() {
        return hasFocus;
    }

    public void setHasFocus(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }
}
