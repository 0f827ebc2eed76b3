/*
 * Serializable value object for one family member: identifiers, name, gender code, age, ID card
 * number, phone and archive status, all kept as strings with plain accessors. CaFamilyFragment
 * turns each instance into a SignPerson, collects Telphone into a parallel phone list, and refuses
 * to tick a member whose HrStatus holds one of four listed status values.
 */
package com.valretec.bskydoctor.main.workplatform.casign.bean;

import java.io.Serializable;

public class ConFamilyMemberVo implements Serializable {

    /**
     * Returns the serialization version constant; changing the value breaks deserialization of
     * instances written with the old one.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    private static final long serialVersionUID = 7221469683784979115L;

    /**
     * 封装在此实体中的个人编号
     */
    private String PersonId;

    /**
     * 封装在此实体中的个人档案编号
     */
    private String PersonCode;

    /**
     * 封装在此实体中的姓名
     */
    private String Name;

    /**
     * 封装在此实体中的性别
     */
    private String GenderCode;

    /**
     * 封装在此实体中的年龄
     */
    private String Age;

    /**
     * 封装在此实体中的身份证号
     */
    private String CardID;

    /**
     * 封装在此实体中的联系电话
     */
    private String Telphone;

    /**
     * 封装在此实体中的档案状态
     */
    private String HrStatus;

    public String getTG() {
        return TG;
    }

    public void setTG(String TG) {
        this.TG = TG;
    }

    public String getTH() {
        return TH;
    }

    public void setTH(String TH) {
        this.TH = TH;
    }

    public String getTJ() {
        return TJ;
    }

    public void setTJ(String TJ) {
        this.TJ = TJ;
    }

    public String getTT() {
        return TT;
    }

    public void setTT(String TT) {
        this.TT = TT;
    }

    private String TG;

    private String TH;

    private String TJ;

    private String TT;


    public String getPersonId() {
        return PersonId;
    }

    public void setPersonId(String PersonId) {
        this.PersonId = PersonId;
    }

    public String getPersonCode() {
        return PersonCode;
    }

    public void setPersonCode(String PersonCode) {
        this.PersonCode = PersonCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    /**
     * CaFamilyFragment compares this code against "1" and "2"; any other value leaves the sex of
     * the SignPerson built from this member unset.
     */
    public String getGenderCode() {
        return GenderCode;
    }

    public void setGenderCode(String GenderCode) {
        this.GenderCode = GenderCode;
    }

    /**
     * Age is kept as text, not a number, and is copied unchanged into SignPerson.personAge.
     */
    public String getAge() {
        return Age;
    }

    public void setAge(String Age) {
        this.Age = Age;
    }

    public String getCardID() {
        return CardID;
    }

    public void setCardID(String CardID) {
        this.CardID = CardID;
    }

    public String getTelphone() {
        return Telphone;
    }

    public void setTelphone(String Telphone) {
        this.Telphone = Telphone;
    }

    public String getHrStatus() {
        return HrStatus;
    }

    public void setHrStatus(String HrStatus) {
        this.HrStatus = HrStatus;
    }

}
