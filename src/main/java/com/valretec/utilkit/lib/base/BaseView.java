package com.valretec.utilkit.lib.base;

import android.content.Context;

/**
 * The view side of the library's presenters (BaseHelper): a context, a toast and a loading
 * indicator.
 */
public interface BaseView {

    Context getContext();

    /**
     * Shows a short toast. Callers pass a result code (or "") and the message to show.
     */
    void showToast(String code, String msg);

    void showLoadingView();

    void hideLoadingView();
}
