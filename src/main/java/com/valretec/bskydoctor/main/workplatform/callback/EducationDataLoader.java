/*
 * Loads health education data through a DoctorApi and hands each result to an EducationView2:
 * template lists, a person's education list, and the reply to adding an education record. Each
 * load method creates the DoctorApi lazily from the view's context on first use and reuses it
 * afterward. Results arrive asynchronously in DataCallback.getData, where they are cast to the
 * expected type and passed to the matching view method.
 */
package com.valretec.bskydoctor.main.workplatform.callback;

import android.widget.Toast;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.EducationModleBean;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.PersonEducationBean;

import java.util.ArrayList;
import java.util.List;

public class EducationDataLoader {

    /**
     * The most recent lists returned by the API; each response replaces them.
     */
    private List<EducationModleBean> educationModules;
    private List<PersonEducationBean> personEducations;
    private com.valretec.bskydoctor.api.DoctorApi dataApi;

    private EducationView2 view;

    public EducationDataLoader(EducationView2 view) {
        this.view = view;
    }

    public void loadEducationModules(Integer pageSize, Integer page, String kindId) {
        // The same lazy-creation check appears in every load method, so whichever is called first
        // creates the client.
        if (dataApi == null) {
            dataApi = new com.valretec.bskydoctor.api.DoctorApi(view.getContext());
        }

        dataApi.fetchTemplateList(pageSize, page, kindId, new DataCallback() {
            @Override
            public void getData(Object result) {
                // A null result leaves an empty list and skips the view update entirely.
                educationModules = new ArrayList<>();
                if (result != null) {
                    educationModules = (List<EducationModleBean>) result;
                    // A short page is taken as the end of the data: with 12 items the "no more"
                    // toast shows and the 12 items are still displayed.
                    if (educationModules.size() < 19) {
                        Toast.makeText(view.getContext(),
                                view.getContext().getString(R.string.no_more),
                                Toast.LENGTH_SHORT).show();
                    }
                    view.showEducationModels(educationModules);
                }
            }
        });
    }

    public void loadEducationDetail(String id) {
        if (dataApi == null) {
            dataApi = new com.valretec.bskydoctor.api.DoctorApi(view.getContext());
        }

        dataApi.addEducationPerson(id, new DataCallback() {
            @Override
            public void getData(Object result) {
                // The reply is cast to String and shown as-is, including null.
                view.showMessage((String) result);
            }
        });
    }

    // 按模块，或按搜索条件获取相应的数据
    public void loadPersonEducations(String templatedId, String name) {
        if (dataApi == null) {
            dataApi = new com.valretec.bskydoctor.api.DoctorApi(view.getContext());
        }

        // Always asks for the first page (index 0) with 10 rows; a null result leaves the view
        // unchanged.
        dataApi.fetchEducationList(10,0,templatedId,name, new DataCallback() {
            @Override
            public void getData(Object result) {
                if (result != null) {
                    personEducations = (List<PersonEducationBean>) result;
                    view.showPersonEducations(personEducations);
                }
            }
        });
    }
}
