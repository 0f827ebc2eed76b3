/*
 * Receives registration results or errors, both tagged with the request code.
 */
package com.valretec.bskydoctor.main.login.presenter;

/**
 * 注册页的请求结果，what 为 DoctorApi 的请求码
 */
public interface ResultListener {

    void onResult(int what, Object result);

    void onError(int what, String msg, String flag);
}
