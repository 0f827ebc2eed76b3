/*
 * Shown after registration; its single button logs the new account in with the phone number and
 * password carried in the launching intent. When that login succeeds, it starts the IM login and
 * stores the phone number in preferences, encrypted when encryption is on. It then routes to the
 * main screen or, on large screens, to pad authorization. A stored authorization code is first
 * checked with the server, and with no stored code the authorization page opens instead. start()
 * is the entry point that supplies both extras.
 */
package com.valretec.bskydoctor.main.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.api.HttpRequester;
import com.valretec.utilkit.lib.common.mode.entity.JHeadMode;
import com.valretec.bskydoctor.entity.PadAuthorizationBean;
import com.valretec.bskydoctor.main.CommonInfo;
import com.valretec.bskydoctor.main.MainActivity;
import com.valretec.bskydoctor.main.login.presenter.LoginPresenter;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.util.LogUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.utilkit.lib.base.BaseActivity;
import com.google.gson.Gson;

/**
 * 注册成功页面
 */
public class RegisterSuccessActivity extends BaseActivity{
    private Button btnGoHome;
    private DoctorApi accountApi;

    /**
     * The extra keys "phoneNum" and "password" must match the keys that loginAfterRegister reads
     * back.
     */
    public static void start(Context context, String phoneNum,String password) {
        Intent intent = new Intent();
        intent.putExtra("phoneNum",phoneNum);
        intent.putExtra("password",password);
        intent.setClass(context, RegisterSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_success);
        setTitleBarTitle(R.string.register_success);
        // One DoctorApi instance serves both the login request and the later authorization-code
        // check.
        accountApi = new DoctorApi(this);
        btnGoHome = (Button) findViewById(R.id.btn_go_home);
        btnGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginAfterRegister();
            }
        });
    }

    /**
     * Navigation happens only inside the success callback of loginByPassword. The callback's data,
     * as a string, is used as the IM password.
     */
    private void loginAfterRegister() {
        // Declared final because the anonymous callback below captures it.
        final String phoneNum = getIntent().getStringExtra("phoneNum");
        String password = getIntent().getStringExtra("password");
        accountApi.loginByPassword(phoneNum, password, new DataCallback() {
            @Override
            public void getData(Object data) {
                String IMPassword = data.toString();
                LoginPresenter loginPresenter = new LoginPresenter(RegisterSuccessActivity.this);
                loginPresenter.loginIm(phoneNum,IMPassword);
                // If encryption throws, the exception is printed and the phone number is not
                // saved, but navigation below still runs.
                try {
                    UserPrefs.setPhoneNumber(RegisterSuccessActivity.this,
                            AesUtil.getInstance().encryptIfEnabled(phoneNum,
                                    UserPrefs.getNewCek(RegisterSuccessActivity.this),
                                    RegisterSuccessActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                navigateAfterRegister();
            }
        });
    }
    private void navigateAfterRegister() {
        // Both tests must pass for the pad path: the screen size in inches must exceed
        // CommonInfo.DEFAULT_RATIO and isLargeScreen must return true; otherwise the main screen
        // opens.
        Float screenSize = CommonUtils.getScreenInches(this);
        LogUtil.debug("screenSize=" + screenSize);
        if (screenSize > CommonInfo.DEFAULT_RATIO && CommonUtils.isLargeScreen(this)) {
            openPadAuthorization();
        } else {
            MainActivity.start(this);
        }
        // finish() runs in both branches right after the next step starts, before any server reply
        // to the authorization check.
        finish();
    }
    private void openPadAuthorization(){
        // A null or empty stored code skips the server check and opens the authorization page
        // directly.
        if (TextUtils.isEmpty(UserPrefs.getAuthorizationCode(this))) {
            PadAuthorizedActivity.start(this);
        } else {
            // The request body is the JSON of the stored authorization code, this device's id and
            // the stored organization id.
            JHeadMode jhead=new JHeadMode(this);
            PadAuthorizationBean info=new PadAuthorizationBean();
            info.setAuthorizationCode(UserPrefs.getAuthorizationCode(this));
            info.setDeviceCode(jhead.getDeviceId());
            info.setOrganizationId(UserPrefs.getOrganizationId(this));
            Gson gs=new Gson();
            accountApi.judgeAuthorizationCode(gs.toJson(info), new DataCallback() {
                @Override
                public void getData(Object data) {
                    MainActivity.start(RegisterSuccessActivity.this);
                }
            });
            // Only error code 10043 leads to the login page, with an empty phone number; any other
            // error takes no action here.
            accountApi.setErrorListener(new HttpRequester.OnErrorListener() {
                @Override
                public void onError(int errCode, String errMessage, String reqCode) {
                    if(errCode==10043){
                        LoginActivity.start(RegisterSuccessActivity.this,"");
                    }
                }
            });
        }
    }
    @Override
    public Context getContext() {
        return this;
    }
}
