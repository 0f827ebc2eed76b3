/*
 * Serializable wrapper around a list of SignFormReVo results, each pairing a sign id with a unique
 * id, with a plain getter and setter.
 */
package com.valretec.bskydoctor.main.workplatform.casign.bean;

import java.io.Serializable;
import java.util.List;

public class SignFormRe implements Serializable {
    private List<SignFormReVo> signFormReVoList;

    public List<SignFormReVo> getSignFormReVoList() {
        return signFormReVoList;
    }

    public void setSignFormReVoList(List<SignFormReVo> signFormReVoList) {
        this.signFormReVoList = signFormReVoList;
    }
}
