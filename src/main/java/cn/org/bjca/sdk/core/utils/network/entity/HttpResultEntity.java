package cn.org.bjca.sdk.core.utils.network.entity;

/**
 * What came back from one request: the HTTP code (0 when no answer came) and the body text.
 */
public class HttpResultEntity {
    private int code;
    private String content;

    public HttpResultEntity(int code, String content) {
        this.code = code;
        this.content = content;
    }

    public int getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }
}
