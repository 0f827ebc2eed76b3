/*
 * Sends a service-package check for one row to DoctorApi and reports the outcome to a
 * SignMessageView by row index, and also checks a person's tags. The API and prefs helpers are
 * created lazily on first use from the view's context. submitPaperSign reads the service start and
 * end times from the "serviceTime" prefs, defaulting to "". Errors go to showMessageAt, and
 * success goes to showMessageAtWithFlag with the caller's flag passed through.
 */
package com.valretec.bskydoctor.main.workplatform.papersigin.presenter;

import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.api.HttpRequester;
import com.valretec.bskydoctor.util.SharedPrefsUtil;

public class PaperSignPresenter {

    private SignMessageView view;
    private DoctorApi service;
    private SharedPrefsUtil util;
    private String startTime, endTime;

    public PaperSignPresenter(SignMessageView view) {
        this.view = view;
    }

    public void submitPaperSign(final String jsonObject, String resultObject, String tags, final int index, final boolean falg) {
        // Must run before the prefs reads below, because util is null until it is created here.
        ensureServices();
        startTime = (String) util.getValue(view.getContext(), "serviceTime", "startTime", "");
        endTime = (String) util.getValue(view.getContext(), "serviceTime", "endTime", "");
        // Set on every call, so each call replaces the error handler and its captured index.
        service.setErrorListener(new HttpRequester.OnErrorListener() {
            @Override
            public void onError(int version, String code, final String errorMsg) {
                view.showMessageAt(errorMsg, index);
            }
        });
        service.verifyServicePack(jsonObject, resultObject, tags, startTime, endTime, new DataCallback() {
            @Override
            public void getData(Object data) {
                view.showMessageAtWithFlag((String) data, index, falg);
            }
        });
    }

    /**
     * Only the success result reaches the view. No error listener is set in this method.
     */
    public void verifyPerson(String personId, String tags) {
        ensureServices();
        service.verifyTags(personId, tags, new DataCallback() {
            @Override
            public void getData(Object data) {
                view.showMessage((String) data);
            }
        });
    }

    /**
     * Creates each helper at most once, which needs view.getContext() to be usable at first call.
     */
    private void ensureServices() {
        if (service == null) {
            service = new DoctorApi(view.getContext());
        }
        if (util == null) {
            util = new SharedPrefsUtil();
        }
    }


}
