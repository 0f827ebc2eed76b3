/*
 * Runs the login requests for a screen. It owns one DoctorApi built from the view's context and
 * reports results by casting the view to LoginView, so the view passed in must implement that
 * interface. exchangeKeys fetches the server's RSA public key, creates a fresh symmetric key, and
 * stores both that key and its RSA-encrypted form in UserPrefs; LoginActivity later uses the
 * stored key on the phone number. The two login calls and the SMS request go through DoctorApi,
 * and a successful SMS request starts a 60-second countdown whose ticks the view shows. loginIm
 * signs in to the IM service and saves the credentials only on success.
 */
package com.valretec.bskydoctor.main.login.presenter;

import android.util.Base64;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.api.HttpRequester;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.LogUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.utilkit.lib.base.BaseView;
import com.valretec.utilkit.lib.storage.ImLoginStore;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 登录:密钥交换、密码登录(免密登录用空密码)、短信验证码登录、云信登录
 */
public class LoginPresenter {
    /**
     * checkPhone 的类型:登录
     */
    public static final int SMS_TYPE_LOGIN = 1;

    /**
     * Typed as BaseView, but every callback casts it to LoginView; a view without that interface
     * throws ClassCastException on the first callback.
     */
    private BaseView view;
    private DoctorApi doctorApi;
    private CountDown countDown;

    public LoginPresenter(BaseView view) {
        this.view = view;
        this.doctorApi = new DoctorApi(view.getContext());
    }

    /**
     * 取服务端公钥，生成本次的对称密钥 newCek，用公钥加密后存为 randomCek(随加密请求发给服务端)
     */
    public void exchangeKeys() {
        doctorApi.fetchPublicKey(new DataCallback() {
            @Override
            public void getData(Object data) {
                String publicKey = (String) data;
                // The public key is saved before the new key is made, so it stays stored even if
                // encryption below fails.
                UserPrefs.setPublicKey(view.getContext(), publicKey);
                String newCek = AesUtil.generateRandomCode();
                UserPrefs.setNewCek(view.getContext(), newCek);
                try {
                    // If encryption throws, the exception is printed and onKeyExchanged is still
                    // called.
                    UserPrefs.setRandomCek(view.getContext(), encryptByPublicKey(newCek, publicKey));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((LoginView) view).onKeyExchanged();
            }
        });
    }

    private String encryptByPublicKey(String text, String publicKey) throws Exception {
        // The key string is Base64 of an X.509-encoded RSA public key.
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS#1 v1.5 padding limits the input to the key size in bytes minus 11. For example, a
        // 1024-bit key takes at most 128 - 11 = 117 UTF-8 bytes. The result is Base64 without line
        // breaks.
        return Base64.encodeToString(cipher.doFinal(text.getBytes("utf-8")), Base64.NO_WRAP);
    }

    /**
     * 密码登录(10004)；免密登录时 code 为空
     */
    public void loginByCode(String phone, String code, HttpRequester.OnErrorListener errorListener) {
        // The listener is set on the shared DoctorApi before the request, replacing any listener
        // from an earlier call; LoginActivity passes null.
        doctorApi.setErrorListener(errorListener);
        doctorApi.loginByPassword(phone, code, new DataCallback() {
            @Override
            public void getData(Object data) {
                ((LoginView) view).onLoginSucceeded(data);
            }
        });
    }

    /**
     * 短信验证码登录(10003)
     */
    public void loginBySmsCode(String phone, String smsCode, HttpRequester.OnErrorListener errorListener) {
        doctorApi.setErrorListener(errorListener);
        doctorApi.loginBySmsCode(phone, smsCode, new DataCallback() {
            @Override
            public void getData(Object data) {
                ((LoginView) view).onLoginSucceeded(data);
            }
        });
    }

    /**
     * 发送登录验证码，发出后开始 60 秒倒计时
     */
    public void sendSmsCode(String phone) {
        // checkPhoneEncrypted is called with SMS_TYPE_LOGIN. The countdown starts only when the
        // server answers with data, so a refused number leaves the button as it was.
        doctorApi.checkPhoneEncrypted(phone, SMS_TYPE_LOGIN, new DataCallback() {
            @Override
            public void getData(Object data) {
                // 60000 ms in total with a 1000 ms interval. Each tick forwards only the remaining
                // milliseconds to the view, and the field keeps the latest timer for
                // stopCountdown.
                countDown = new CountDown(60000, 1000) {
                    @Override
                    public void onTick(long mills, int progress) {
                        ((LoginView) view).onCountdownTick(mills);
                    }

                    @Override
                    public void onFinish() {
                        ((LoginView) view).onCountdownFinished();
                    }
                };
                countDown.start();
            }
        });
    }

    public void stopCountdown() {
        // Null until the first SMS request succeeds, so closing the screen before that skips the
        // stop.
        if (countDown != null) {
            countDown.stop();
        }
    }

    /**
     * 云信登录，账号为手机号；登录成功后存下账号和 token 供下次启动自动登录
     */
    public void loginIm(final String account, final String token) {
        // The IM login is asynchronous. Credentials reach ImLoginStore only in onSuccess, so a
        // failed attempt leaves the earlier ones stored.
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, token))
                .setCallback(new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        ImLoginStore.getInstance().setAccount(view.getContext(), account);
                        ImLoginStore.getInstance().setToken(view.getContext(), token);
                    }

                    @Override
                    public void onFailed(int code) {
                        // A failure is only logged with the SDK's code; the view is not told.
                        LogUtil.info("im login failed: " + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        exception.printStackTrace();
                    }
                });
    }
}
