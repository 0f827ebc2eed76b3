/*
 * Gives the library CountdownTimer a public constructor taking total length and tick interval in
 * milliseconds.
 */
package com.valretec.bskydoctor.main.login.presenter;

import com.valretec.utilkit.lib.common.CountdownTimer;

/**
 * 验证码倒计时
 */
public abstract class CountDown extends CountdownTimer {

    public CountDown(long millisInFuture, long interval) {
        super(millisInFuture, interval);
    }
}
