/*
 * Pairs an occupational category id with its display name. Both are set once in the constructor
 * and have no setters, so an instance never changes.
 */
package com.valretec.bskydoctor.main.login.mode;

/**
 * 职业类别
 */
public class OccupationalCategoryBean {
    private String occupationalCategoryId;
    private String occupationalCategoryName;

    public OccupationalCategoryBean(String occupationalCategoryId, String occupationalCategoryName) {
        this.occupationalCategoryId = occupationalCategoryId;
        this.occupationalCategoryName = occupationalCategoryName;
    }

    public String getOccupationalCategoryId() {
        return occupationalCategoryId;
    }

    public String getOccupationalCategoryName() {
        return occupationalCategoryName;
    }
}
