/*
 * Plain holder of an error code, a message and a result string parsed from JSON. Fields absent
 * from the JSON stay null, so a comparison written as "0".equals(code), as in ActivateTask, treats
 * a missing code as failure.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

/**
 * Answer to m2/precheck: errCode "0" on success, result AUTHCODE_RIGHT / NO_USER / another state.
 */
public class PrecheckResponse {
    private String errCode;
    private String errMsg;
    private String result;

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
