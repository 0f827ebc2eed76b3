/*
 * Lets a hospital picker hand back the chosen hospital, report whether hospital data exists, and
 * supply a Context.
 */
package com.valretec.bskydoctor.main.workplatform.callback;

import android.content.Context;

/**
 * 医院选择回调
 */
public interface HospitalPickerCallback {

    /**
     * 处理选中的医院.
     */
    String resolveHospitalCode(String hospitalCode);

    /**
     * 已有医院数据
     */
    void onHospitalsLoaded();

    /**
     * 无医院数据
     */
    void onNoHospitals();

    Context getContext();

}
