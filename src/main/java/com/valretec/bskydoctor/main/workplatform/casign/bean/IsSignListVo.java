/*
 * Serializable wrapper holding a list of IsSignVo entries behind one field with a plain getter and
 * setter; the list may be null.
 */
package com.valretec.bskydoctor.main.workplatform.casign.bean;

import java.io.Serializable;
import java.util.List;

public class IsSignListVo implements Serializable{

    private List<IsSignVo> isSignVoList;

    public List<IsSignVo> getIsSignVoList() {
        return isSignVoList;
    }

    public void setIsSignVoList(List<IsSignVo> isSignVoList) {
        this.isSignVoList = isSignVoList;
    }
}
