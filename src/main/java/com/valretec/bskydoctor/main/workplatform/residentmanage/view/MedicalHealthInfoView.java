/*
 * Inflates the medical-health-info layout into this LinearLayout and runs ButterKnife binding on
 * it. All three constructors store the context and then call initView. The class binds no fields
 * and sets no listeners, so its content comes entirely from the layout.
 */
package com.valretec.bskydoctor.main.workplatform.residentmanage.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;

/**
 * 医疗健康信息-自定义view
 */

public class MedicalHealthInfoView extends LinearLayout {

    private Context context;

    public MedicalHealthInfoView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MedicalHealthInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MedicalHealthInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Passing this as root attaches the layout's views as children of this view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_resident_medical_health_info, this);
        ButterKnife.bind(view);
    }

}
