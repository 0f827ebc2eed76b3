/*
 * Callback that receives the people list from PersonListPresenter.
 */
package com.valretec.bskydoctor.main.workplatform.papersigin.presenter;

import com.valretec.bskydoctor.main.workplatform.papersigin.bean.PersonInfoListBean;
import com.valretec.utilkit.lib.base.BaseView;

import java.util.List;

public interface PersonListView extends BaseView {

    void showPersonList(List<PersonInfoListBean> data);

}
