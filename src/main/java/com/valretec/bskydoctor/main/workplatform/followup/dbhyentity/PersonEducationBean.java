/*
 * Holds one flat record of twelve String values, each with a getter and setter and no conversion,
 * so every value, including ACTIVITYTIME, stays unparsed text.
 */
package com.valretec.bskydoctor.main.workplatform.followup.dbhyentity;

public class PersonEducationBean {

    /**
     * Under java.beans.Introspector, a name after get that starts with two capitals is kept as is,
     * so getID yields property ID and getCARDID yields CARDID.
     */
    private String ID;
    private String CARDID;
    private String NAME;
    private String USERNAME;
    private String PERSONID;
    private String PERSONNAME;
    private String PERSONCODE;
    /**
     * A String, not a date, so ordering or comparing times depends on the text format of whatever
     * filled it.
     */
    private String ACTIVITYTIME;
    /**
     * BUSINESSTYPE and BUSINESSTYPEA are independent fields, and nothing here links or checks
     * them.
     */
    private String BUSINESSTYPE;
    private String BUSINESSTYPEA;
    private String EDUCONTENT;
    /**
     * The second character here is an underscore, not a capital, so Introspector lowercases the
     * first letter and reports the property as r__N, unlike the other fields.
     */
    private String R__N;

    public String getACTIVITYTIME() {
        return ACTIVITYTIME;
    }

    public void setACTIVITYTIME(String ACTIVITYTIME) {
        this.ACTIVITYTIME = ACTIVITYTIME;
    }

    public String getBUSINESSTYPE() {
        return BUSINESSTYPE;
    }

    public void setBUSINESSTYPE(String BUSINESSTYPE) {
        this.BUSINESSTYPE = BUSINESSTYPE;
    }

    public String getBUSINESSTYPEA() {
        return BUSINESSTYPEA;
    }

    public void setBUSINESSTYPEA(String BUSINESSTYPEA) {
        this.BUSINESSTYPEA = BUSINESSTYPEA;
    }

    public String getCARDID() {
        return CARDID;
    }

    public void setCARDID(String CARDID) {
        this.CARDID = CARDID;
    }

    public String getEDUCONTENT() {
        return EDUCONTENT;
    }

    public void setEDUCONTENT(String EDUCONTENT) {
        this.EDUCONTENT = EDUCONTENT;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getPERSONCODE() {
        return PERSONCODE;
    }

    public void setPERSONCODE(String PERSONCODE) {
        this.PERSONCODE = PERSONCODE;
    }

    public String getPERSONID() {
        return PERSONID;
    }

    public void setPERSONID(String PERSONID) {
        this.PERSONID = PERSONID;
    }

    public String getPERSONNAME() {
        return PERSONNAME;
    }

    public void setPERSONNAME(String PERSONNAME) {
        this.PERSONNAME = PERSONNAME;
    }

    public String getR__N() {
        return R__N;
    }

    public void setR__N(String R__N) {
        this.R__N = R__N;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }
}
