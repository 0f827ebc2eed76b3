/*
 * Callbacks that the login-flow pages implement for their presenter: login success, a finished key
 * exchange, and each tick and the end of the verification-code countdown.
 */
package com.valretec.bskydoctor.main.login.presenter;

import android.content.Context;

import com.valretec.utilkit.lib.base.BaseView;

/**
 * 登录相关页面(启动页、登录页)
 */
public interface LoginView extends BaseView {

    /**
     * 登录成功，response 为云信登录的 token
     */
    void onLoginSucceeded(Object response);

    /**
     * 密钥交换完成
     */
    void onKeyExchanged();

    /**
     * 验证码倒计时
     */
    void onCountdownTick(long millisUntilFinished);

    void onCountdownFinished();

    Context getContext();
}
