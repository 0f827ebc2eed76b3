/*
 * Settings screen with two actions: opening the about page and logging out. Logout first asks the
 * server through DoctorApi, and only on its answer does the screen clear the stored login and sign
 * out of the NIM instant messaging service. It then restarts the login screen in a new task and
 * passes along the decrypted phone number.
 */
package com.valretec.bskydoctor.main.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.utilkit.lib.base.BaseActivity;
import com.valretec.utilkit.lib.storage.ImLoginStore;

/**
 * 设置：关于我们，退出登录（回到登录页）
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The login screen; named by class name, as the start area writes it.
     */
    static final String LOGIN_ACTIVITY = "com.valretec.bskydoctor.main.login.LoginActivity";

    private RelativeLayout aboutUsLayout;
    private Button logoutButton;
    private DoctorApi doctorApi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        initView();
    }

    public void initView() {
        setTitleBarTitle(R.string.settings);
        aboutUsLayout = (RelativeLayout) findViewById(R.id.about_us_rl);
        logoutButton = (Button) findViewById(R.id.logout_btn);
        aboutUsLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        // Created in initView, so it exists before either click listener can fire.
        doctorApi = new DoctorApi(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_us_rl:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.logout_btn:
                // The local sign-out runs only in this callback, after the server answers.
                doctorApi.logout(new DataCallback() {
                    @Override
                    public void getData(Object data) {
                        backToLogin();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 清除登录信息，退出云信，回到登录页（清空任务栈），手机号带给登录页
     */
    private void backToLogin() {
        // Stays empty if decryption throws, in which case the login page gets an empty phone
        // extra.
        String phone = "";
        try {
            // Read before UserPrefs.clearAll runs, while the stored phone and new cek are still in
            // place.
            phone = AesUtil.getInstance().decryptIfEnabled(UserPrefs.getPhoneNumber(this), UserPrefs.getNewCek(this), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        UserPrefs.clearAll(this);
        NIMClient.getService(AuthService.class).logout();
        ImLoginStore.getInstance().clear(this);
        Intent intent = new Intent();
        intent.setClassName(this, LOGIN_ACTIVITY);
        intent.putExtra("phone", phone);
        // NEW_TASK with CLEAR_TASK removes every activity of the current task, so Back from the
        // login screen cannot return to signed-in pages.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
