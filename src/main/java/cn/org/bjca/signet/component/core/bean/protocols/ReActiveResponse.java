/*
 * Plain holder of only an error code and message; Gson ignores any other fields of the JSON it
 * parses into it.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

/**
 * Answer to m/reactive.
 */
public class ReActiveResponse {
    private String errCode;
    private String errMsg;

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
}
