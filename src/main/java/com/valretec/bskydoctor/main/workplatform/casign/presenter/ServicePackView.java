/*
 * Receives one page of service pack contents from ServicePackPresenter, called only for non-null
 * results.
 */
package com.valretec.bskydoctor.main.workplatform.casign.presenter;

import com.valretec.bskydoctor.main.workplatform.casign.bean.ServicePackContentVo;
import com.valretec.utilkit.lib.base.BaseView;

import java.util.List;

/**
 * 服务包内容回调函数
 */

public interface ServicePackView extends BaseView {
    void showPackContents(List<ServicePackContentVo> data);
}
