/*
 * Lets the user choose between two signing pages and closes itself once the chosen page returns.
 * The paper option opens its page directly. The CA option first runs a face sign check and opens
 * its page only when that check calls back with data. Both pages use request code 10, and their
 * return makes this screen finish with result 10.
 */
package com.valretec.bskydoctor.main.workplatform.casign;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.main.workplatform.papersigin.PaperSignActivity;
import com.valretec.utilkit.lib.base.BaseActivity;

/**
 * 签约方式选择页面
 */
public class SignTypeActiviy extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ca_sign_iv)
    ImageView mCaSignIv;
    @BindView(R.id.paper_sign_iv)
    ImageView mPaperSignIv;
    /**
     * Reused for both launches, so each setClass replaces the target page. It is also the Intent
     * sent back as this screen's result.
     */
    Intent resultIntent;

    private DoctorApi presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_type);
        ButterKnife.bind(this);
        initTitle();
        bindListeners();
    }

    //初始化title
    public void initTitle() {
        setTitleBarTitle(R.string.sign_type);
        resultIntent = new Intent();
    }

    //绑定监听
    public void bindListeners() {
        mCaSignIv.setOnClickListener(this);
        mPaperSignIv.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code from the child page leads to finishing. The child's data is dropped and
        // the empty resultIntent is sent back instead.
        if (requestCode == 10) {//从签约页面返回后带回结果并结束
            setResult(10, resultIntent);
            finish();
        }
    }

    private void openCaSign(){
        // The API object is created on first use and kept for later clicks.
        if(presenter == null){
            presenter = new DoctorApi(SignTypeActiviy.this);
        }
        presenter.checkFaceSign( new DataCallback() {
            @Override
            public void getData(Object data) {
                // The CA page opens only inside this callback, so nothing happens until
                // checkFaceSign delivers data.
                resultIntent.setClass(SignTypeActiviy.this,CaSignActivity.class);
                startActivityForResult(resultIntent, 10);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ca_sign_iv:
                openCaSign();
                break;
            case R.id.paper_sign_iv:
                resultIntent.setClass(this, PaperSignActivity.class);
                startActivityForResult(resultIntent, 10);
                break;
        }
    }
}
