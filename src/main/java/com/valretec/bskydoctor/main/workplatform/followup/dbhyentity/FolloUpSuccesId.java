package com.valretec.bskydoctor.main.workplatform.followup.dbhyentity;

import java.io.Serializable;

public class FolloUpSuccesId implements Serializable {
    private String id;//随访id

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
