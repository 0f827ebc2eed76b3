/*
 * Serializable description of one person to be signed: identifiers, ID card number, name, age and
 * sex as strings, plus tag and contract service arrays, a BigDecimal fee and an SMS content
 * object. CaFamilyFragment fills the identity fields from ConFamilyMemberVo and passes the
 * selected instances on inside a result bundle. That is why the class must stay serializable, and
 * why any non-null contractSmsContent must itself serialize for that to work.
 */
package com.valretec.bskydoctor.main.workplatform.casign.bean;

import com.valretec.bskydoctor.main.workplatform.papersigin.bean.ContractSmsContent;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Arrays;

public class SignPerson implements Serializable {

    /**
     * 个人编号
     */
    private String personId;

    /**
     * 个人档案编号
     */
    private String personCode;


    /**
     * 身份证号
     */
    private String personIdcard;

    /**
     * 个人姓名
     */
    private String personName;

    /**
     * 个人年龄
     */
    private String personAge;
    /**
     * 性别
     */
    private String personSex;

    private String[] tags;

    /**
     * Returns the stored array itself, so changes a caller makes to its elements show up in this
     * object.
     */
    public String[] getContractServices() {
        return contractServices;
    }

    public void setContractServices(String[] contractServices) {
        this.contractServices = contractServices;
    }

    private String[] contractServices;
    /**
     *  签约费用
     */
    private BigDecimal fee;

    private ContractSmsContent contractSmsContent;
    public ContractSmsContent getContractSmsContent(){
        return contractSmsContent;
    }
    public void setContractSmsContent(ContractSmsContent contractSmsContent){
        this.contractSmsContent = contractSmsContent;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPersonIdcard() {
        return personIdcard;
    }

    public void setPersonIdcard(String personIdcard) {
        this.personIdcard = personIdcard;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPersonAge() {
        return personAge;
    }

    public void setPersonAge(String personAge) {
        this.personAge = personAge;
    }

    public String getPersonSex() {
        return personSex;
    }

    public void setPersonSex(String personSex) {
        this.personSex = personSex;
    }

    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    /**
     * The fee is a BigDecimal, so amounts keep exact decimal digits; CaFamilyFragment never sets
     * it, so it may be null there.
     */
    public BigDecimal getFee() {
        return fee;
    }

    public void setFee(BigDecimal fee) {
        this.fee = fee;
    }

    /**
     * Arrays.toString prints the array contents, or the text null for a null array, where plain
     * concatenation would print only the array identity; personCode is left out of the output.
     */
    @Override
    public String toString() {
        return "SignPerson{" +
                "personId='" + personId + '\'' +
                ", personName='" + personName + '\'' +
                ", personIdcard='" + personIdcard + '\'' +
                ", personAge='" + personAge + '\'' +
                ", personSex='" + personSex + '\'' +
                ", tags=" + Arrays.toString(tags) +
                ", contractServices=" + Arrays.toString(contractServices) +
                ", fee=" + fee + "," +
                "contractSmsContent=" + contractSmsContent +
                '}';
    }

    public String getPersonCode() {
        return personCode;
    }

    public void setPersonCode(String personCode) {
        this.personCode = personCode;
    }


}
