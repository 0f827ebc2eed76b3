/*
 * Groups a list of AssistExamineChildBean rows under one int label, with flags for whether
 * anything was filled in and whether the group is folded. The bean keeps the list reference it is
 * given and never copies or checks it.
 */
package com.valretec.bskydoctor.entity;

import java.util.List;

/**
 * TODO： 辅助检查的bean
 */
public class AssistExamineGroupBean {

    //是否填写内容
    private boolean hasData;
    //是否展开
    private boolean isFold;
    //显示的文字
    private int Label;
    //显示的详细内容
    private List<AssistExamineChildBean> list;

    public AssistExamineGroupBean() {
    }

    /**
     * Stores the given list itself, so later changes to that list show up in this group.
     */
    public AssistExamineGroupBean(boolean hasData, boolean isFold, int label, List<AssistExamineChildBean> list) {
        this.hasData = hasData;
        this.isFold = isFold;
        Label = label;
        this.list = list;
    }

    public boolean isHasData() {
        return hasData;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    /**
     * Returns the isFold field directly; its value is whatever was set last and defaults to false.
     */
    public boolean isFold() {
        return isFold;
    }

    public void setFold(boolean fold) {
        isFold = fold;
    }

    public int getLabel() {
        return Label;
    }

    public void setLabel(int label) {
        Label = label;
    }

    /**
     * Null when the no-argument constructor was used and no list was set afterwards.
     */
    public List<AssistExamineChildBean> getList() {
        return list;
    }

    public void setList(List<AssistExamineChildBean> list) {
        this.list = list;
    }
}
