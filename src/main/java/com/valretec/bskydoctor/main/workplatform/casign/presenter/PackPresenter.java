/*
 * Fetches the service pack list, and the crowd tags for a sign id, through DoctorApi. Each
 * non-null result is cast to its list type and passed to PackView. Each call builds a fresh
 * DoctorApi from the view's Context, and a null result leaves the view untouched.
 */
package com.valretec.bskydoctor.main.workplatform.casign.presenter;

import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.main.workplatform.casign.bean.DictVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.PackVo;
import com.valretec.bskydoctor.main.workplatform.papersigin.bean.SignTagsBean;

import java.util.List;

public class PackPresenter {
    private PackView view;
    private DoctorApi api;
    private List<PackVo> packList;
    private List<DictVo> dictList;
    private List<SignTagsBean> tagList;
    private List<DictVo.DictVoList> dictItemList;

    public PackPresenter(PackView view) {
        this.view = view;
    }

    /**
     * 获取服务包列表
     *
     */
    public void loadPacks() {
        // The view must already supply a Context when this runs, since the API object is built
        // from it.
        api = new DoctorApi(view.getContext());
        api.fetchServerPacks(new DataCallback() {
            @Override
            public void getData(Object data) {
                if (data != null) {
                    packList = (List<PackVo>) data;
                    view.showPacks(packList);
                }
            }
        });
    }

    /**
     * 获取人群信息
     */
    public void loadTags(String signId) {
        api = new DoctorApi(view.getContext());
        // signId is sent as given. The tag list arrives as SignTagsBean items and is stored in
        // tagList before display.
        api.fetchCrowdTags(signId, new DataCallback() {
            @Override
            public void getData(Object data) {
                if (data != null) {
                    tagList = (List<SignTagsBean>) data;
                    view.showTags(tagList);
                }
            }
        });
    }
}
