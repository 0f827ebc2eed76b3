// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult): the outcome of
// the local word check: operator 0 = no hit, 1 = words replaced, 2 = blocked here, 3 = left to the server.
package com.netease.nimlib.sdk.msg.model;

public class LocalAntiSpamResult {
    private final int operator;
    private final String content;

    public LocalAntiSpamResult(int operator, String content) {
        this.operator = operator;
        this.content = content;
    }

    public int getOperator() {
        return operator;
    }

    /** The text after the check (with replacements made when operator is 1). */
    public String getContent() {
        return content;
    }
}
