/*
 * Fetches one page of a service pack's contents through DoctorApi and shows it on ServicePackView
 * when the result is non-null.
 */
package com.valretec.bskydoctor.main.workplatform.casign.presenter;

import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ServicePackContentVo;

import java.util.List;

public class ServicePackPresenter {
    private ServicePackView view;
    private DoctorApi api;
    private List<ServicePackContentVo> contentList;

    public ServicePackPresenter(ServicePackView view) {
        this.view = view;
    }

    /**
     * 获取包内容
     */
    public void loadPackContents(String packId, Integer pageNum, Integer pageSize) {
        api = new DoctorApi(view.getContext());
        // packId, pageNum and pageSize go to the request unchanged. A fresh DoctorApi is built
        // from the view's Context on every call, and a null result skips the view.
        api.fetchServicePackContent(packId, pageNum, pageSize, new DataCallback() {
            @Override
            public void getData(Object data) {
                if (data != null) {
                    contentList = (List<ServicePackContentVo>) data;
                    view.showPackContents(contentList);
                }
            }
        });
    }
}
