/*
 * Serializable per-person sign entry: a base64 attachment, service package names, a BigDecimal
 * fee, a person id, tags and an SMS content object. Arrays and objects are stored and returned as
 * the same references, with no copying or checks.
 */
package com.valretec.bskydoctor.main.workplatform.papersigin.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class PaperSignInfoVM implements Serializable {

    /**
     * PaperSignAdapter.setPhoto writes this field, and getView treats null or "" as no photo and
     * shows the camera icon.
     */
    private String Attachfile; //签约附件，格式base64

    private String[] ContractServices;//签约服务包

    /**
     * BigDecimal keeps the amount exact, without float rounding.
     */
    private BigDecimal Fee;//签约费用

    private String PERSON_ID;//人员唯一标识

    private String [] Tags;//标签

    private ContractSmsContent contractSmsContent;//短信内容

    /**
     * The arrays are stored without copying, so changes made through the caller's arrays also
     * appear here.
     */
    public PaperSignInfoVM(String attachfile, String[] contractServices, BigDecimal fee, String PERSON_ID, String[] tags, ContractSmsContent contractSmsContent) {
        Attachfile = attachfile;
        ContractServices = contractServices;
        Fee = fee;
        this.PERSON_ID = PERSON_ID;
        Tags = tags;
        this.contractSmsContent = contractSmsContent;
    }

    public PaperSignInfoVM() {
    }

    public String getAttachfile() {
        return Attachfile;
    }

    public void setAttachfile(String attachfile) {
        Attachfile = attachfile;
    }

    public String[] getContractServices() {
        return ContractServices;
    }

    public void setContractServices(String[] contractServices) {
        ContractServices = contractServices;
    }

    public BigDecimal getFee() {
        return Fee;
    }

    public void setFee(BigDecimal fee) {
        Fee = fee;
    }

    public String getPERSON_ID() {
        return PERSON_ID;
    }

    public void setPERSON_ID(String PERSON_ID) {
        this.PERSON_ID = PERSON_ID;
    }

    public String[] getTags() {
        return Tags;
    }

    public void setTags(String[] tags) {
        Tags = tags;
    }

    public ContractSmsContent getContractSmsContent() {
        return contractSmsContent;
    }

    public void setContractSmsContent(ContractSmsContent contractSmsContent) {
        this.contractSmsContent = contractSmsContent;
    }
}
