/*
 * Checks through DoctorApi whether a contract sign exists for an id card and name, and sends an
 * order id through submitFaceSignInfo. Each non-null result is cast to its list type, kept in a
 * field and shown on SignFormView. Each call builds a fresh DoctorApi from the view's Context.
 */
package com.valretec.bskydoctor.main.workplatform.casign.presenter;

import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.api.HttpRequester;
import com.valretec.bskydoctor.main.workplatform.casign.bean.IsSignVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.SignFormReVo;

import java.util.List;

public class SignFormPresenter {
    SignFormView view;
    DoctorApi api;
    private List<IsSignVo> signList;
    private List<SignFormReVo> signFormList;


    public SignFormPresenter(SignFormView view){
this.view=view;
    }

    public void loadIsSign(String idCard,String name){
        api = new DoctorApi(view.getContext());
        // idCard and name are passed as given, together with the fixed integers 5 and 1.
        api.fetchContractSignExist(idCard,name, 5,1, new DataCallback() {
            @Override
            public void getData(Object data) {
                if (data != null) {
                    signList = (List<IsSignVo>) data;
                    view.showIsSignList(signList);
                }
            }
        });



        api.setErrorListener(new HttpRequester.OnErrorListener() {
            @Override
            public void onError(int code, String message, String tip) {

            }
        });

    }

    public void loadSignForm(String orderId){
        api = new DoctorApi(view.getContext());
        api.submitFaceSignInfo(orderId, new DataCallback() {
            @Override
            public void getData(Object data) {
                if (data != null) {
                    // The submit response is cast to a list of SignFormReVo and shown with
                    // showSignFormList.
                    signFormList = (List<SignFormReVo>) data;
                    view.showSignFormList(signFormList);
                }
            }
        });
    }
}
