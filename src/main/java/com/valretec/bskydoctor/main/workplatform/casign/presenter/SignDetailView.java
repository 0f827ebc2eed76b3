/*
 * Receives the text result of SignDetailPresenter.loadDetail.
 */
package com.valretec.bskydoctor.main.workplatform.casign.presenter;

import com.valretec.utilkit.lib.base.BaseView;

public interface SignDetailView extends BaseView {
    void showResult(String data);
}
