/*
 * Adds nothing to DoctorApi: it only passes the Context to the parent constructor.
 */
package com.valretec.bskydoctor.api;

import android.content.Context;

/**
 * DoctorApi 的实现类，随访表单模块以此发起请求。
 */
public class DoctorApiImp extends DoctorApi {

    public DoctorApiImp(Context context) {
        super(context);
    }
}
