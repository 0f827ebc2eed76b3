/*
 * Fetches a page of list data through DoctorApi and passes the result to the LentivirusCallback
 * view, or null for an empty response.
 */
package com.valretec.bskydoctor.main.workplatform.ncdfile.presenter;

import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.main.workplatform.ncdfile.bean.LentivirusBean;
import com.valretec.bskydoctor.util.UserPrefs;

import java.util.List;

public class LentivirusPresenter {

    private DoctorApi request;
    private List<LentivirusBean> lentivirusList;
    private LentivirusCallback view;

    public LentivirusPresenter(LentivirusCallback view) {
        this.view = view;
    }

    public void queryLentivirus(String RegionCode, String IdCard, String pageIndex, String pageSize) {
        // The API object is created once, on the first query, from the view's context and is
        // reused after that.
        if (request == null) {
            request = new DoctorApi(view.getContext());
        }
        // The first argument comes from stored prefs and the RegionCode parameter goes second.
        // pageSize is passed before pageIndex, the reverse of this method's own parameter order.
        request.fetchLentivirusList(UserPrefs.getRegionCode(view.getContext()),RegionCode,IdCard,"","","","",pageSize, pageIndex, new DataCallback() {
            @Override
            public void getData(Object data) {
                // An empty string means there is no data
                if ("".equals(data))
                    lentivirusList = null;
                else
                    lentivirusList = (List<LentivirusBean>) data;
                view.showLentivirusList(lentivirusList);
            }
        });
    }

}
