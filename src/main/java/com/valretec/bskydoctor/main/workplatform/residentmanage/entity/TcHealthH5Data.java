/*
 * Holds a resident id, a resident name and a follow-up id, and hands them to web page script as
 * one JSON string.
 */
package com.valretec.bskydoctor.main.workplatform.residentmanage.entity;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;

import java.io.Serializable;

public class TcHealthH5Data implements Serializable {

    private String ResidentID;
   private String ResidentName;
   private String FollowUpID;

    public String getResidentID() {
        return ResidentID;
    }

    public void setResidentID(String residentID) {
        ResidentID = residentID;
    }

    public String getResidentName() {
        return ResidentName;
    }

    public void setResidentName(String residentName) {
        ResidentName = residentName;
    }

    public String getFollowUpID() {
        return FollowUpID;
    }

    public void setFollowUpID(String followUpID) {
        FollowUpID = followUpID;
    }

    /**
     * The annotation lets JavaScript call this method once the object is registered on a WebView
     * with addJavascriptInterface; Gson leaves out any field that is still null.
     */
    @JavascriptInterface
    public String getTcHealthH5Data(){
                return new Gson().toJson(this);
    }
}
