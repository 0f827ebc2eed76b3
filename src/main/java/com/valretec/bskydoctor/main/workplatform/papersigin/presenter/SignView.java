/*
 * Completion callback and context for SignSubmitPresenter.
 */
package com.valretec.bskydoctor.main.workplatform.papersigin.presenter;

import android.content.Context;

public interface SignView {

    void onSignFinished();

    Context getContext();
}
