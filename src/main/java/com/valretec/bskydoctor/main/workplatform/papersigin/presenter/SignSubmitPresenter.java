/*
 * Sends a sign request string through DoctorApi.saveFamilyFromArchive and tells the SignView when
 * data comes back. The API object is created lazily from the view's context.
 */
package com.valretec.bskydoctor.main.workplatform.papersigin.presenter;

import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;

public class SignSubmitPresenter {

    private SignView view;

    private DoctorApi service;

    public SignSubmitPresenter(SignView view) {
        this.view = view;
    }

    public void submitSign(String param) {
        ensureService();
        service.saveFamilyFromArchive(param, new DataCallback() {
            @Override
            public void getData(Object data) {
                // The returned data is ignored; any response at all counts as finished.
                view.onSignFinished();
            }
        });
    }

    private void ensureService() {
        if (service == null) {
            service = new DoctorApi(view.getContext());
        }
    }
}
