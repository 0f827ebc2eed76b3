/*
 * Holds one family member row (name, id number, person archive id and telephone), built through
 * one of two constructors and changed afterwards through setters. The three-argument constructor
 * leaves telNumber null, which toString then prints as 'null'.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode;

import java.io.Serializable;

public class FamilyMemberItem implements Serializable {
    @Override
    public String toString() {
        return "FamilyMemberItem{" +
                "memberName='" + memberName + '\'' +
                ", memberIdNo='" + memberIdNo + '\'' +
                ", persionArchiveId='" + persionArchiveId + '\'' +
                ", telNumber='" + telNumber + '\'' +
                '}';
    }

    private String memberName;
    private String memberIdNo;
    private String persionArchiveId;

    /**
     * The parameter order is name, archive id, id number, phone, which differs from the order
     * toString prints; since all four are Strings, swapping two arguments still compiles and
     * silently stores the wrong values.
     */
    public FamilyMemberItem(String memberName, String persionArchiveId, String memberIdNo, String telNumber) {
        this.memberName = memberName;
        this.telNumber = telNumber;
        this.memberIdNo = memberIdNo;
        this.persionArchiveId = persionArchiveId;
    }

    /**
     * telNumber is not assigned here, so it stays null until setTelNumber is called.
     */
    public FamilyMemberItem(String memberName, String persionArchiveId, String memberIdNo) {
        this.memberName = memberName;
        this.persionArchiveId = persionArchiveId;
        this.memberIdNo = memberIdNo;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberIdNo() {
        return memberIdNo;
    }

    public void setMemberIdNo(String memberIdNo) {
        this.memberIdNo = memberIdNo;
    }

    public String getPersionArchiveId() {
        return persionArchiveId;
    }

    public void setPersionArchiveId(String persionArchiveId) {
        this.persionArchiveId = persionArchiveId;
    }

    /**
     * Declared after the methods, but Java sets every field to its default before any constructor
     * body runs, so its position changes nothing.
     */
    private String telNumber;

    public String getTelNumber() {
        return telNumber;
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }
}
