/*
 * Serializable value object for one doctor team, its id and display name, with plain getters and
 * setters and no logic.
 */
package com.valretec.bskydoctor.main.workplatform.casign.bean;

import java.io.Serializable;

public class ConDoctorTeamVo implements Serializable {
    private String teamId;//团队id
    private String teamName;//团队名称

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
}
