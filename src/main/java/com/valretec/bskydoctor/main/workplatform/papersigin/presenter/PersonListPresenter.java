/*
 * Loads people matching a name and phone through DoctorApi and hands the list to a PersonListView.
 * The API object is created lazily from the view's context.
 */
package com.valretec.bskydoctor.main.workplatform.papersigin.presenter;

import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.main.workplatform.papersigin.bean.PersonInfoListBean;

import java.util.ArrayList;
import java.util.List;

public class PersonListPresenter {
    private PersonListView view;
    private DoctorApi service;
    private List<PersonInfoListBean> personList;

    public PersonListPresenter(PersonListView view) {
        this.view = view;
    }

    public void loadPersons(String name, String phone) {
        ensureService();
        service.fetchPersonColligation(name, phone, new DataCallback() {
            @Override
            public void getData(Object data) {
                // A null result is ignored, so the view is not called and keeps its previous list.
                if (data != null) {
                    personList = new ArrayList<>();
                    // Unchecked cast, so the callback's data must really be a List of
                    // PersonInfoListBean.
                    personList = (List<PersonInfoListBean>) data;
                    view.showPersonList(personList);
                }
            }
        });
    }

    public void ensureService() {
        if (service == null) {
            service = new DoctorApi(view.getContext());
        }
    }
}
