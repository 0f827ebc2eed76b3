/*
 * Receives the existing-sign list and the sign form list from SignFormPresenter, each only for a
 * non-null result.
 */
package com.valretec.bskydoctor.main.workplatform.casign.presenter;

import com.valretec.bskydoctor.main.workplatform.casign.bean.IsSignVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.SignFormReVo;
import com.valretec.utilkit.lib.base.BaseView;

import java.util.List;

public interface SignFormView extends BaseView {
    void showIsSignList(List<IsSignVo> data);

    void showSignFormList(List<SignFormReVo> data);
}
