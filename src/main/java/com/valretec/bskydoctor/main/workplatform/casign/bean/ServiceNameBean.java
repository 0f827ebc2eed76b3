/*
 * Serializable holder for an array of contract service names, exposed through a plain getter and
 * setter that store the array reference itself.
 */
package com.valretec.bskydoctor.main.workplatform.casign.bean;

import java.io.Serializable;

public class ServiceNameBean implements Serializable {

    private String[] contractServices;

    public String[] getContractServices() {
        return contractServices;
    }

    public void setContractServices(String[] contractServices) {
        this.contractServices = contractServices;
    }

}
