/*
 * Hands an id and token pair to a WebView page: the annotated method is marked callable from page
 * JavaScript and returns both fields serialized to a JSON string by Gson.
 */
package com.valretec.bskydoctor.entity;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;

import java.io.Serializable;

public class FollowUpH5Bean implements Serializable {
    private String id;

    private String token;

    public FollowUpH5Bean(String id, String token) {
        this.id = id;
        this.token = token;
    }

    @JavascriptInterface
    public String getFollowUpBean(){
        Gson gson = new Gson();
        return gson.toJson(new FollowUpH5Bean(id,token));
    }
}
