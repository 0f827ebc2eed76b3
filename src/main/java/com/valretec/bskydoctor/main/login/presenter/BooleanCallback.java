/*
 * Passes one boolean back to the caller through onValueChanged.
 */
package com.valretec.bskydoctor.main.login.presenter;

/**
 * 一个布尔值的回调(机构列表是否还有下一页)
 */
public interface BooleanCallback {

    void onValueChanged(boolean valueChanged);
}
