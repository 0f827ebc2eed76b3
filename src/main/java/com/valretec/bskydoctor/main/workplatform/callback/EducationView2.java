/*
 * Declares the callbacks a chronic-disease education screen receives: a list of education models,
 * a list of per-person education records, and a text message, plus the Context it shows them in.
 */
package com.valretec.bskydoctor.main.workplatform.callback;

import android.content.Context;

import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.EducationModleBean;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.PersonEducationBean;
import com.valretec.utilkit.lib.base.BaseView;

import java.util.List;

/**
 * 慢病教育接口回调
 */
public interface EducationView2 extends BaseView {

    void showEducationModels(List<EducationModleBean> data);

    void showPersonEducations(List<PersonEducationBean> data);

    void showMessage(String date);

    @Override
    Context getContext();
}
