/*
 * Display callbacks for PaperSignPresenter, with messages tied to a row index, plus the context it
 * needs.
 */
package com.valretec.bskydoctor.main.workplatform.papersigin.presenter;

import android.content.Context;

public interface SignMessageView {

    void showMessageAt(String message, int index);

    void showMessageAtWithFlag(String message, int index, boolean flag);

    void showMessage(String message);

    Context getContext();
}
