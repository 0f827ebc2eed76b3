/*
 * Launch screen that first makes sure storage and phone-state permissions are granted, then asks
 * the server whether encryption is needed and fetches the app version. The encryption reply
 * triggers a key exchange, and the presenter's onKeyExchanged callback sets the rest of the screen
 * going. A first launch shows an intro banner with a skip button; later launches fade in an image
 * for two seconds. Either way a passwordless login is tried, and the page moves on only when two
 * events have both happened: the login outcome, and the skip tap or animation end. The
 * loginChecked flag records whichever of the two comes first, and the second one navigates.
 * hasAccount selects the login page over the main screen.
 */
package com.valretec.bskydoctor.main.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.api.HttpRequester;
import com.valretec.utilkit.lib.common.mode.entity.JHeadMode;
import com.valretec.bskydoctor.entity.PadAuthorizationBean;
import com.valretec.bskydoctor.entity.VersionInfo;
import com.valretec.bskydoctor.main.CommonInfo;
import com.valretec.bskydoctor.main.MainActivity;
import com.valretec.bskydoctor.main.login.presenter.LoginPresenter;
import com.valretec.bskydoctor.main.login.presenter.LoginView;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.util.LogUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.view.BannerViewPager;
import com.valretec.bskydoctor.view.VersionUpdateDialog;
import com.valretec.utilkit.lib.base.BaseActivity;
import com.valretec.utilkit.lib.view.LoadingDialog;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener, LoginView {

    private ImageView welcomeImage;
    /**
     * Loading dialog shown when the user skips or the animation ends before the login outcome is
     * known.
     */
    LoadingDialog skipTimer;
    private DoctorApi accountApi;
    private LoginPresenter loginPresenter;
    private BannerViewPager bannerPager;
    private TextView skipButton;
    private AlphaAnimation fadeInAnimation;
    /**
     * Set by whichever event comes first, the login outcome or the skip/animation end; the event
     * that finds it already true performs navigation.
     */
    private boolean loginChecked = false;
    /**
     * When true, the next page is LoginActivity prefilled with the stored phone number instead of
     * the main screen.
     */
    private boolean hasAccount = false;
    /**
     * Intro images for the first-launch banner, filled in onKeyExchanged.
     */
    private List<Bitmap> bannerBitmaps = new ArrayList<Bitmap>();
    private List<Bitmap> placeholderBitmaps = new ArrayList<Bitmap>();

    /**
     * All three must be granted; a denial closes the page.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    private VersionUpdateDialog updateDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // initViews runs here only when permissions already exist; otherwise it runs from
        // onRequestPermissionsResult after they are granted.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            // Already have permission, do the thing
            initViews();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "为了能更好地使用产品功能，建议您开启相关权限", 10000,
                    permissions);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

        // 10000 is the request code passed to requestPermissions in onCreate.
        if (requestCode == 10000) {
            boolean allGranted = grantResults.length > 0;
            // Any denied permission ends the page. An empty grantResults array, as from a
            // cancelled request, counts as denied.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            if (allGranted) {
                initViews();
            } else {
                Toast.makeText(getApplicationContext(), "您关闭了所需权限，程序自动退出", Toast.LENGTH_SHORT).show();
                finish();
            }
        }

    }

    /**
     * Creates the API, presenter and dialogs that every later callback uses, so nothing that
     * depends on them may run before this.
     */
    private void initViews() {
        accountApi = new DoctorApi(this);
        loginPresenter = new LoginPresenter(this);
        skipTimer = new LoadingDialog(this);
        updateDialog = new VersionUpdateDialog(this);

        WindowManager wm = this.getWindowManager();
        // Stores the display width through setPageIndex and the height through setPageCount on the
        // shared CommonUtils instance.
        CommonUtils.getInstance().setPageIndex(wm.getDefaultDisplay().getWidth());
        CommonUtils.getInstance().setPageCount(wm.getDefaultDisplay().getHeight());

        welcomeImage = (ImageView) findViewById(R.id.welcome_iv);

        bannerPager = (BannerViewPager) findViewById(R.id.welcome_banner_vp);
        skipButton = (TextView) findViewById(R.id.close_tv);
        skipButton.setOnClickListener(this);

        // The rest of the page's flow starts from this reply: the flag is stored before
        // exchangeKeys, whose completion calls onKeyExchanged.
        accountApi.needEncryption(new DataCallback() {
            @Override
            public void getData(Object data) {
                UserPrefs.setIsNeedEncryption(WelcomeActivity.this, (String) data);
                loginPresenter.exchangeKeys();
            }
        });
        // Runs alongside the encryption request; a null reply leaves the update dialog hidden.
        accountApi.fetchAppVersion(new DataCallback() {
            @Override
            public void getData(Object data) {
                if (data == null) {
                    return;
                }
                VersionInfo versionInfo = (VersionInfo) data;
                // The dialog shows only when the mandatory-update value is exactly "1" or "0"; for
                // example, "2" or an empty value shows nothing.
                if (!TextUtils.isEmpty(versionInfo.getMandatoryUpdate()) && (versionInfo.getMandatoryUpdate().equals("1") || versionInfo.getMandatoryUpdate().equals("0"))) {
                    updateDialog.setVersionInfo(versionInfo);
                    updateDialog.show2();
                }
            }
        });
        // Dismissing the update dialog closes the welcome page instead of continuing.
        updateDialog.setOnDismissListener(new VersionUpdateDialog.OnUpdateDismissListener() {
            @Override
            public void onDismiss2() {
                finish();
            }
        });
    }

    /**
     * 免密登录
     */
    private void checkLoginWithoutPassword() {
        // Both a stored login mark and a decryptable phone number are needed; if decryption
        // throws, phoneNum stays null and counts as missing.
        String loginMark = UserPrefs.getLoginMark(this);
        String phoneNum = null;
        try {
            phoneNum = AesUtil.getInstance().decryptIfEnabled(UserPrefs.getPhoneNumber(this),
                    UserPrefs.getNewCek(this), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logs only whether each value is present, not the values themselves.
        LogUtil.info("loginWithoutPassword.loginMark=" + !TextUtils.isEmpty(loginMark)
                + "    phoneNum=" + !TextUtils.isEmpty(phoneNum));
        if (TextUtils.isEmpty(loginMark) || TextUtils.isEmpty(phoneNum)) {
            // No passwordless login is possible, so the flags are set such that the skip tap or
            // animation end opens the login page.
            loginChecked = true;
            hasAccount = true;
            return;
        }
        autoLogin(phoneNum);
    }

    /**
     * 自动登录
     */
    private void autoLogin(final String phoneNum) {
        // An empty code is sent; success arrives through onLoginSucceeded, and errors arrive
        // through this listener.
        loginPresenter.loginByCode(phoneNum, "", new HttpRequester.OnErrorListener() {
            @Override
            public void onError(int errCode, String errMessage, String reqCode) {
                // Only error code 10004 changes state; other errors leave both flags as they were.
                if (errCode == 10004) {
                    // If the user already skipped, they are waiting behind the loading dialog, so
                    // the login page opens at once; otherwise the flags let the later skip or
                    // animation end open it.
                    if (loginChecked) {
                        skipTimer.dismissLoading();
                        LoginActivity.start(WelcomeActivity.this, phoneNum);
                        finish();
                    }
                    loginChecked = true;
                    hasAccount = true;
                }
            }
        });
    }

    @Override
    public void onLoginSucceeded(Object response) {
        // The response text is used as the IM password, and the phone number is decrypted again
        // from preferences.
        String IMPassword = response.toString();
        try {
            loginPresenter.loginIm(
                    AesUtil.getInstance().decryptIfEnabled(UserPrefs.getPhoneNumber(this),
                            UserPrefs.getNewCek(this), this),
                    IMPassword);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the skip or animation end came first, navigate now; otherwise leave the flag set for
        // that event, which will then call goToNextPage since hasAccount stays false.
        if (loginChecked) {
            goToNextPage();
        } else {
            loginChecked = true;
        }
    }

    @Override
    public void onKeyExchanged() {
        // "false".equals treats null or any other value as a first launch.
        String isFirst = UserPrefs.getIsFirst(this);
        if (!"false".equals(isFirst)) { //第一次进入显示介绍页面
            // On first launch the login check starts at once, and leaving the page happens only
            // through the skip button, since no animation runs.
            checkLoginWithoutPassword();
            bannerPager.setVisibility(View.VISIBLE); //显示介绍界面
            welcomeImage.setVisibility(View.GONE); //隐藏快进界面
            skipButton.setVisibility(View.VISIBLE);//显示跳过按钮
            Bitmap bm1 = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.v6);
            Bitmap bm2 = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.v7);
            // v7 is added before v6, so it is the first banner image.
            bannerBitmaps.add(bm2);
            bannerBitmaps.add(bm1);
            bannerPager.setBitmaps(bannerBitmaps, this);
            // Written only after the banner is set up, so the next launch takes the fade-in path.
            UserPrefs.setIsFirst(this, "false");
        } else { // 不是第一次进入显示快进页面
            // Fades from half to full opacity over 2000 ms.
            fadeInAnimation = new AlphaAnimation(0.5f, 1.0f);
            bannerPager.setVisibility(View.GONE);
            skipButton.setVisibility(View.GONE);
            welcomeImage.setVisibility(View.VISIBLE);
            fadeInAnimation.setDuration(2000);
            welcomeImage.startAnimation(fadeInAnimation);
            fadeInAnimation.setAnimationListener(new AlphaAnimation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The login check begins when the fade starts, giving it the animation's
                    // duration to finish.
                    checkLoginWithoutPassword();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // While the update dialog is up, the animation end does nothing; dismissing
                    // that dialog finishes the activity.
                    if (updateDialog.isShowing()) {
                        return;
                    }
                    if (loginChecked) {
                        if (hasAccount) {
                            Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                            // If decryption throws, the exception is printed and the page stays
                            // open without navigating.
                            try {
                                intent.putExtra("phone",
                                        AesUtil.getInstance()
                                                .decryptIfEnabled(UserPrefs.getPhoneNumber(WelcomeActivity.this), UserPrefs.getNewCek(WelcomeActivity.this), WelcomeActivity.this));
                                startActivity(intent);
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            goToNextPage();
                        }
                    } else {
                        // The login outcome is not known yet: show loading and leave the flag set
                        // so the outcome handler navigates.
                        loginChecked = true;
                        skipTimer.showLoading();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * Uses the same screen-size rule as registration success: pad authorization only when both
     * size checks pass; finish() follows either branch.
     */
    private void goToNextPage() {
        Float screenSize = CommonUtils.getScreenInches(this);
        if (screenSize > CommonInfo.DEFAULT_RATIO && CommonUtils.isLargeScreen(this)) {
            openPadAuthorization();
        } else {
            MainActivity.start(this);
        }
        finish();
    }

    private void openPadAuthorization() {
        // With no stored code, the authorization page opens without a server check.
        if(TextUtils.isEmpty(UserPrefs.getAuthorizationCode(this))){
            PadAuthorizedActivity.start(this);
        }else {
            JHeadMode jhead=new JHeadMode(this);
            PadAuthorizationBean info=new PadAuthorizationBean();
            info.setAuthorizationCode(UserPrefs.getAuthorizationCode(this));
            info.setDeviceCode(jhead.getDeviceId());
            info.setOrganizationId(UserPrefs.getOrganizationId(this));
            Gson gs=new Gson();
            accountApi.judgeAuthorizationCode(gs.toJson(info), new DataCallback() {
                @Override
                public void getData(Object data) {
                    MainActivity.start(WelcomeActivity.this);
                }
            });
            // Only error code 10043 leads to the login page, with an empty phone number.
            accountApi.setErrorListener(new HttpRequester.OnErrorListener() {
                @Override
                public void onError(int errCode, String errMessage, String reqCode) {
                    if(errCode==10043){
                        LoginActivity.start(WelcomeActivity.this,"");
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // skipTimer is null when permissions were denied before initViews ran, hence the check.
        if (skipTimer != null) {
            skipTimer.dismissLoading();
        }
        // Releases the share SDK's resources held for this activity.
        UMShareAPI.get(WelcomeActivity.this).release();
    }

    @Override
    public void onClick(View v) {
        // Applies the same decision as the animation end, for the skip button shown on first
        // launch.
        if (v.getId() == R.id.close_tv) {
            if (updateDialog.isShowing()) {
                return;
            }
            if (loginChecked) {
                if (hasAccount) {
                    Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                    try {
                        intent.putExtra("phone",
                                AesUtil.getInstance()
                                        .decryptIfEnabled(UserPrefs.getPhoneNumber(WelcomeActivity.this), UserPrefs.getNewCek(WelcomeActivity.this), WelcomeActivity.this));
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    goToNextPage();
                }
            } else {
                loginChecked = true;
                skipTimer.showLoading();
            }
        }
    }

    /**
     * Countdown callbacks of LoginView are not used on this screen.
     */
    @Override
    public void onCountdownTick(long millisUntilFinished) {

    }

    @Override
    public void onCountdownFinished() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
