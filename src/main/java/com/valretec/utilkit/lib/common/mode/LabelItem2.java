/*
 * Holds one label as display text, a numeric dictionary value, a code and an identifier. getLabel,
 * getValue and getDescription return text, labelId and code under other names, next to the plain
 * getters and setters. Which fields are filled depends on the constructor used; fields it does not
 * set stay null, or 0 for dictionary.
 */
package com.valretec.utilkit.lib.common.mode;

public class LabelItem2 {

    /**
     * 标签字符
     */
    private String text;

    /**
     * 字典：如果是字典类型的标签，数字标签，字符标签
     */
    private int dictionary;

    /**
     * 标签CODE
     */
    private String code;

    /**
     * 标签唯一性标志OR标签序列
     */
    private String labelId;


    public LabelItem2() {
        super();
    }

    public LabelItem2(String text, String code) {
        this.text = text;
        this.code = code;
    }

    public LabelItem2(String text, String code, String labelId) {
        this.text = text;
        this.code = code;
        this.labelId = labelId;
    }

    /**
     * Only constructor that sets dictionary; the others leave it at 0, and this one leaves code
     * and labelId null, so getValue and getDescription return null for such an item.
     */
    public LabelItem2(String text, int dictionary) {
        this.text = text;
        this.dictionary = dictionary;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getDictionary() {
        return dictionary;
    }

    public void setDictionary(int dictionary) {
        this.dictionary = dictionary;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    /**
     * The dictionary value of a dictionary tag (its labelId).
     */
    public String getValue() {
        return labelId;
    }

    public String getLabel() {
        return text;
    }

    public String getDescription() {
        return code;
    }

    @Override
    public String toString() {
        return "LabelItem{" +
                "lableString='" + text + '\'' +
                ", lableDictionary=" + dictionary +
                ", labelCode='" + code + '\'' +
                ", labelId='" + labelId + '\'' +
                '}';
    }
}
