/*
 * Payload for one other past history entry of a person: its record type, occurrence date and name.
 * The class has only setters, so nothing in it reads the values back, and unset fields stay null.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode;

import java.io.Serializable;

/**
 * @description：其他既往史（手术、外伤、输血、遗传病）的提交参数
 */
public class OtherDiseaseHistoryMode implements Serializable {
    private String personId;
    private String recordType;
    private String occurrenceDate;
    private String name;

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public void setOccurrenceDate(String occurrenceDate) {
        this.occurrenceDate = occurrenceDate;
    }

    public void setName(String name) {
        this.name = name;
    }
}
