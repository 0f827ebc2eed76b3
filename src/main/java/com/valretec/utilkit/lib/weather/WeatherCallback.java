/*
 * View callback for a request: onSuccess receives the parsed body, and onFailure carries no
 * detail.
 */
package com.valretec.utilkit.lib.weather;

import com.valretec.utilkit.lib.base.BaseView;

/**
 * Weather view callback
 */
public interface WeatherCallback<T> extends BaseView {

    void onSuccess(T body);

    void onFailure();
}
