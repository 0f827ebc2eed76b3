/*
 * Carries one family disease history entry to be created, tying a disease and a relationship type
 * to a family member's personId, plus a remark, as four String properties with plain accessors.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode;

import java.io.Serializable;

/**
 * @description：新建家族病史
 */
public class FamilyHistoryMode implements Serializable {
    private String disease;//疾病
    private String personId;//家庭成员ID
    /**
     * The relationship type is free text here; no allowed values are checked, and null is
     * accepted.
     */
    private String relationshipType; //病史关系类型
    private String remark;//备注

    public String getDisease() {
        return disease;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getRelationshipType() {
        return relationshipType;
    }

    public void setRelationshipType(String relationshipType) {
        this.relationshipType = relationshipType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
