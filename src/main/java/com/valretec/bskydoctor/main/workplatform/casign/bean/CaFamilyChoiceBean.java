/*
 * Serializable carrier for the family members picked for signing and their phone numbers. The two
 * lists are read and written only through plain accessors. Callers keep them aligned by index, so
 * phoneList entry i belongs to signPersonList entry i.
 */
package com.valretec.bskydoctor.main.workplatform.casign.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The family members chosen for signing, with their phones at the same positions.
 */
public class CaFamilyChoiceBean implements Serializable {
    private List<SignPerson> signPersonList;
    private List<String> phoneList;

    public List<SignPerson> getSignPersonList() {
        return signPersonList;
    }

    public void setSignPersonList(List<SignPerson> signPersonList) {
        this.signPersonList = signPersonList;
    }

    public List<String> getPhoneList() {
        return phoneList;
    }

    public void setPhoneList(List<String> phoneList) {
        this.phoneList = phoneList;
    }
}
