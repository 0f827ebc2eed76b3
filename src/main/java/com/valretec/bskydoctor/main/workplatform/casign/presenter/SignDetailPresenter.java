/*
 * Sends an order id to DoctorApi.deleteFaceSignInfo and shows the non-null String result on
 * SignDetailView. A null result produces no view call.
 */
package com.valretec.bskydoctor.main.workplatform.casign.presenter;

import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;

public class SignDetailPresenter {
    private SignDetailView view;
    private DoctorApi api;


    public SignDetailPresenter(SignDetailView view) {
        this.view = view;
    }

    public void loadDetail(String orderId) {
        api = new DoctorApi(view.getContext());
        // The callback casts the result to String, so the view receives the text the API returns.
        api.deleteFaceSignInfo(orderId, new DataCallback() {
            @Override
            public void getData(Object data) {
                if (data != null) {
                    view.showResult((String) data);
                }
            }
        });

    }


}
