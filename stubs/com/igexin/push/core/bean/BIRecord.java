// Stand-in for the Getui push SDK's BI log record (com.igexin.push.core.bean.BIRecord): one usage record
// waiting to be uploaded.
package com.igexin.push.core.bean;

public class BIRecord {
    private final long id;
    private final String type;
    private final byte[] data;

    public BIRecord(long id, String type, byte[] data) {
        this.id = id;
        this.type = type;
        this.data = data;
    }

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public byte[] getData() {
        return data;
    }
}
