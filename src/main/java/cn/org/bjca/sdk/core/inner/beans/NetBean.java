/*
 * Gson fills it from a service answer. Callers test check() before reading data, and data can
 * still be null afterwards.
 */
package cn.org.bjca.sdk.core.inner.beans;

/**
 * Envelope of the CA doctor service's answers: status ("0" on success), message, data.
 */
public class NetBean {
    private String status;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    /**
     * A missing status counts as failure, because the comparison starts from the literal "0".
     */
    public boolean check() {
        return "0".equals(status);
    }
}
