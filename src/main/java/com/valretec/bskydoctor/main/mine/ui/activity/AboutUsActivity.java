/*
 * Shows the about screen. onCreate inflates the layout, then initView looks up the version text
 * view, then showVersion sets the title bar and fills that view. The two calls must keep this
 * order, or setText would run on a null field.
 */
package com.valretec.bskydoctor.main.mine.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.utilkit.lib.base.BaseActivity;

/**
 * 关于我们的界面
 */
public class AboutUsActivity extends BaseActivity {
    TextView appCodeTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initView();
        showVersion();
    }

    public void initView() {
        appCodeTv = (TextView) findViewById(R.id.app_code_tv);
    }

    public void showVersion() {
        setTitleBarTitle(getString(R.string.about));
        // The label is the version_code string with the name from CommonUtils.getVersionName
        // appended directly; no separator is added here.
        appCodeTv.setText(getString(R.string.version_code) + CommonUtils.getVersionName(this));
    }

    @Override
    public Context getContext() {
        return this;
    }
}
