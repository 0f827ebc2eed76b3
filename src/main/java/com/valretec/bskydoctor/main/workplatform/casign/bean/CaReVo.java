package com.valretec.bskydoctor.main.workplatform.casign.bean;

import java.io.Serializable;

/**
 * The signing SDK's "signBack" result: status "0" on success, else an error code with its message.
 */
public class CaReVo implements Serializable {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
