/*
 * Shows the login screen, where a doctor enters a phone number and either a password or an SMS
 * code, and hands the request to LoginPresenter, which reports back through the LoginView methods
 * here. The radio group only swaps which input layout is visible; login() reads the checked button
 * again at submit time to choose the presenter call. On success, the number kept in phoneNum goes
 * to the IM login with the server's response text, is stored in UserPrefs, and the screen moves to
 * the main page or the tablet authorization flow, then finishes. The SMS button's text and
 * clickability follow the presenter's countdown ticks, and onDestroy stops that countdown.
 */
package com.valretec.bskydoctor.main.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.api.HttpRequester;
import com.valretec.bskydoctor.entity.PadAuthorizationBean;
import com.valretec.bskydoctor.main.CommonInfo;
import com.valretec.bskydoctor.main.MainActivity;
import com.valretec.bskydoctor.main.login.presenter.LoginPresenter;
import com.valretec.bskydoctor.main.login.presenter.LoginView;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.view.ClearEditText;
import com.valretec.utilkit.lib.base.BaseActivity;
import com.valretec.utilkit.lib.common.mode.entity.JHeadMode;

/**
 * 登录页:密码登录或短信验证码登录，可去注册
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginView {

    private ClearEditText phoneEdit;
    private ClearEditText passwordEdit;
    private ClearEditText smsCodeEdit;
    private LinearLayout passwordLayout;
    private LinearLayout smsLayout;
    private RadioGroup loginTypeGroup;
    private Button verificationButton;
    private Button loginButton;
    private TextView registerText;
    private LoginPresenter presenter;
    private DoctorApi accountApi;
    /**
     * 本次登录所用的手机号，登录成功后保存
     */
    private String phoneNum;

    /**
     * Opens login with the phone field prefilled from the "phone" extra. An empty string, as
     * passed after an authorization error, leaves the field blank because initViews skips empty
     * values.
     */
    public static void start(Context context, String phone) {
        Intent starter = new Intent(context, LoginActivity.class);
        starter.putExtra("phone", phone);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The presenter and this DoctorApi are separate instances; accountApi is used only for the
        // tablet authorization recheck.
        presenter = new LoginPresenter(this);
        accountApi = new DoctorApi(this);
        initViews();
    }

    private void initViews() {
        setTitleBarTitle(R.string.login_title);
        setBackBtnInVisible(false);
        phoneEdit = (ClearEditText) findViewById(R.id.clear_et_phone);
        passwordEdit = (ClearEditText) findViewById(R.id.clear_et_pwd);
        smsCodeEdit = (ClearEditText) findViewById(R.id.clear_et_sms_code);
        passwordLayout = (LinearLayout) findViewById(R.id.login_pwd_layout);
        smsLayout = (LinearLayout) findViewById(R.id.login_sms_layout);
        loginTypeGroup = (RadioGroup) findViewById(R.id.rg_login_type);
        verificationButton = (Button) findViewById(R.id.get_verification_btn);
        loginButton = (Button) findViewById(R.id.btn_login);
        registerText = (TextView) findViewById(R.id.tv_register);

        phoneEdit.setLabelIcon(R.drawable.phone_number_ic);
        phoneEdit.setInputTypeAndHint(InputType.TYPE_CLASS_PHONE, R.string.please_input_phone_number);
        phoneEdit.setDividerView(findViewById(R.id.division_line_phone));
        passwordEdit.setLabelIcon(R.drawable.password_ic);
        passwordEdit.setInputTypeAndHint(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, R.string.password_empty);
        passwordEdit.setDividerView(findViewById(R.id.division_line_pwd));
        passwordEdit.showPwdEye();
        smsCodeEdit.setLabelIcon(R.drawable.verification_ic);
        smsCodeEdit.setInputTypeAndHint(InputType.TYPE_CLASS_PHONE, R.string.input_verify_sms_code);
        smsCodeEdit.setDividerView(findViewById(R.id.division_line_sms));

        // A missing or empty extra leaves the hint showing instead of a number.
        String phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            phoneEdit.setInputText(phone);
        }
        loginTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the password button shows the SMS layout, including -1
                // when the group is cleared.
                boolean byPassword = checkedId == R.id.rb_login_pwd;
                passwordLayout.setVisibility(byPassword ? View.VISIBLE : View.GONE);
                smsLayout.setVisibility(byPassword ? View.GONE : View.VISIBLE);
            }
        });
        verificationButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_verification_btn:
                // The number must be non-empty before any request; the presenter starts the
                // countdown only once the server accepts it.
                if (TextUtils.isEmpty(phoneEdit.getInputText())) {
                    showToast(R.string.please_input_phone_number);
                    return;
                }
                presenter.sendSmsCode(phoneEdit.getInputText());
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_register:
                RegisterActivity.start(this);
                break;
            default:
                break;
        }
    }

    private void login() {
        // Kept in a field rather than a local because onLoginSucceeded runs later from the network
        // callback and needs the same number.
        phoneNum = phoneEdit.getInputText();
        if (TextUtils.isEmpty(phoneNum)) {
            showToast(R.string.please_input_phone_number);
            return;
        }
        // An empty password would be taken as the automatic login, so it is never sent from here.
        if (loginTypeGroup.getCheckedRadioButtonId() == R.id.rb_login_pwd) {
            if (TextUtils.isEmpty(passwordEdit.getInputText())) {
                showToast(R.string.password_empty);
                return;
            }
            // The password travels as the code argument of loginByCode, with a null error
            // listener.
            presenter.loginByCode(phoneNum, passwordEdit.getInputText(), null);
        } else {
            if (TextUtils.isEmpty(smsCodeEdit.getInputText())) {
                showToast(R.string.input_verify_sms_code);
                return;
            }
            presenter.loginBySmsCode(phoneNum, smsCodeEdit.getInputText(), null);
        }
    }

    @Override
    public void onLoginSucceeded(Object response) {
        // The server's login response, turned into a string, serves as the IM token. The IM login
        // runs asynchronously and does not hold up the navigation below.
        presenter.loginIm(phoneNum, response.toString());
        try {
            // The number is passed through encryptIfEnabled with the newCek key saved by the
            // presenter's key exchange. If that throws, the number is not saved, but navigation
            // still goes ahead.
            UserPrefs.setPhoneNumber(this, AesUtil.getInstance().encryptIfEnabled(phoneNum, UserPrefs.getNewCek(this), this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        goToNextPage();
    }

    /**
     * Same branching as WelcomeActivity and RegisterSuccessActivity: a large tablet needs its
     * authorization code, other devices open the main page.
     */
    private void goToNextPage() {
        // Both tests must hold. For example, a device reporting more inches than
        // CommonInfo.DEFAULT_RATIO that isLargeScreen does not flag still goes to MainActivity.
        Float screenSize = CommonUtils.getScreenInches(this);
        if (screenSize > CommonInfo.DEFAULT_RATIO && CommonUtils.isLargeScreen(this)) {
            openPadAuthorization();
        } else {
            MainActivity.start(this);
        }
        // Login is finished in both branches, so Back from the next page does not return here.
        finish();
    }

    private void openPadAuthorization() {
        // With no stored code, the user is sent to enter one. A stored code is rechecked with the
        // server together with this device's id and the saved organization.
        if (TextUtils.isEmpty(UserPrefs.getAuthorizationCode(this))) {
            PadAuthorizedActivity.start(this);
        } else {
            JHeadMode jhead = new JHeadMode(this);
            PadAuthorizationBean info = new PadAuthorizationBean();
            info.setAuthorizationCode(UserPrefs.getAuthorizationCode(this));
            info.setDeviceCode(jhead.getDeviceId());
            info.setOrganizationId(UserPrefs.getOrganizationId(this));
            accountApi.judgeAuthorizationCode(new Gson().toJson(info), new DataCallback() {
                @Override
                public void getData(Object data) {
                    // The main page opens only when the check returns data; this activity was
                    // already finished by goToNextPage.
                    MainActivity.start(LoginActivity.this);
                }
            });
            accountApi.setErrorListener(new HttpRequester.OnErrorListener() {
                @Override
                public void onError(int errCode, String errMessage, String reqCode) {
                    // Only error code 10043 does something here: it reopens login with an empty
                    // phone. Other codes do nothing in this listener.
                    if (errCode == 10043) {
                        LoginActivity.start(LoginActivity.this, "");
                    }
                }
            });
        }
    }

    @Override
    public void onKeyExchanged() {

    }

    @Override
    public void onCountdownTick(long millisUntilFinished) {
        // Each tick disables the button and shows whole seconds left. For example, 59500 ms left
        // becomes 59500 / 1000 = 59, followed by the resend text.
        verificationButton.setClickable(false);
        verificationButton.setText(millisUntilFinished / 1000 + getString(R.string.resenc_after_seconds));
        verificationButton.setBackground(getResources().getDrawable(R.drawable.button_resend_selecter));
    }

    @Override
    public void onCountdownFinished() {
        // Makes the button clickable again with its original text and background so another code
        // can be requested.
        verificationButton.setClickable(true);
        verificationButton.setText(R.string.get_verification_code);
        verificationButton.setBackground(getResources().getDrawable(R.drawable.button_get_verification_selecter));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks no longer update this screen's button once it is gone.
        presenter.stopCountdown();
    }

    @Override
    public Context getContext() {
        // The presenter builds its DoctorApi and reaches UserPrefs with this activity as the
        // context.
        return this;
    }
}
