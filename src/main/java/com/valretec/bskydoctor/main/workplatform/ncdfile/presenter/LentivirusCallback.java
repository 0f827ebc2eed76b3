/*
 * View contract for receiving the fetched list. The presenter passes null here when the response
 * carried no data.
 */
package com.valretec.bskydoctor.main.workplatform.ncdfile.presenter;

import com.valretec.bskydoctor.main.workplatform.ncdfile.bean.LentivirusBean;
import com.valretec.utilkit.lib.base.BaseView;

import java.util.List;

public interface LentivirusCallback extends BaseView{
    void showLentivirusList(List<LentivirusBean> data);
}
