/*
 * Receives the resident list that a resident query produces, as ResidentInfoVo items.
 */
package com.valretec.bskydoctor.main.workplatform.casign.presenter;

import com.valretec.bskydoctor.main.workplatform.casign.bean.ResidentInfoVo;
import com.valretec.utilkit.lib.base.BaseView;

import java.util.List;

/**
 * 居民信息回调函数
 */

public interface ResidentView extends BaseView {
    void showResidents(List<ResidentInfoVo> data);
}
