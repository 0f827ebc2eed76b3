package cn.org.bjca.signet.component.core.exception;

/**
 * A failure of a core operation, with the signet error code ("0x..." ) and message.
 */
public class SignetException extends Exception {
    private final String errCode;

    public SignetException(String message) {
        this("0x11000001", message);
    }

    public SignetException(String errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public String getErrCode() {
        return errCode;
    }
}
