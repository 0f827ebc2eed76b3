// Stand-in for the Getui push SDK's HTTP task (com.igexin.push.http.task.BaseHttpTask): a body to be
// posted to a URL, whose answer goes to onResponse.
package com.igexin.push.http.task;

public abstract class BaseHttpTask {
    private final String url;
    private byte[] data;

    public BaseHttpTask(String url) {
        this.url = url;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public abstract int getType();

    public abstract void onResponse(byte[] response);
}
