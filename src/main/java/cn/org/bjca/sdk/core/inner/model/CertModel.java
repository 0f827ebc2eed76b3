/*
 * Manages the cloud certificate: reading it from the signet core's UserDataStore, deriving its
 * openId and validity, clearing it, starting certificate operations in SignetCoreApiActivity, and
 * running the signing round trip. Lookups of the current certificate go through currentCert, which
 * takes msspId and appId from PrefsStore, so no certificate is found until an msspId is saved.
 * loadSignData records the business group, and postSigned later stamps that same group onto the
 * submitted batch. A signing session must therefore load before it submits, and one model must not
 * interleave two groups.
 */
package cn.org.bjca.sdk.core.inner.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.activity.view.SignetView;
import cn.org.bjca.sdk.core.entity.UserBean;
import cn.org.bjca.sdk.core.inner.beans.BusinessBean;
import cn.org.bjca.sdk.core.inner.beans.NetBean;
import cn.org.bjca.sdk.core.inner.beans.SignDataBean;
import cn.org.bjca.sdk.core.inner.beans.SignedBatchBean;
import cn.org.bjca.sdk.core.inner.values.ErrorCode;
import cn.org.bjca.sdk.core.inner.values.ErrorMessages;
import cn.org.bjca.sdk.core.manage.CertStore;
import cn.org.bjca.sdk.core.manage.PrefsStore;
import cn.org.bjca.sdk.core.manage.StampChecker;
import cn.org.bjca.sdk.core.service.HttpRequester;
import cn.org.bjca.sdk.core.utils.CommUtils;
import cn.org.bjca.sdk.core.utils.DeviceUtil;
import cn.org.bjca.sdk.core.utils.JsonUtils;
import cn.org.bjca.sdk.core.utils.Logs;
import cn.org.bjca.sdk.core.utils.network.HttpResultListener;
import cn.org.bjca.sdk.core.utils.network.entity.HttpResultEntity;
import cn.org.bjca.sdk.core.values.ConstantValue;
import cn.org.bjca.sdk.core.values.DoctorUrl;
import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.params.ActiveCodeBean;
import cn.org.bjca.signet.component.core.storage.UserDataStore;
import cn.org.bjca.signet.component.core.utils.CodecUtil;
import cn.org.bjca.signet.component.core.utils.PrefsUtil;

import org.bouncycastle.cert.X509CertificateHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The doctor's cloud certificate on this device: where it is kept (the signet core's user data,
 * under the msspId that the certificate page saved), its openId (the certificate's serial number),
 * its validity, and the requests made with it.
 */
public class CertModel {

    /** request code of SignetCoreApiActivity for a certificate operation */
    public static final int REQUEST_CERT = 3101;
    /** request code of SignetCoreApiActivity for signing */
    public static final int REQUEST_SIGN = 3102;

    /**
     * Tried in order, so an SM2 certificate wins over an RSA one when both are stored.
     */
    private static final String[] CERT_KEYS = {"_SM2_OFFLINE_SIGN_CERT", "_RSA_OFFLINE_SIGN_CERT"};

    private final Context context;
    /**
     * Set by loadSignData, read by postSigned and cleared by clear().
     */
    private String businessGroupId;

    public CertModel(Context context) {
        this.context = context;
    }

    /** true when this model serves the application of context. */
    public boolean belongsTo(Context context) {
        // Compares by identity, so it is true only when this model was built with the application
        // context.
        return this.context == context.getApplicationContext();
    }

    // ---- the certificate ----

    public String getCert(Context context, String msspId, String appId) {
        // Without an msspId there is no user to look up.
        if (TextUtils.isEmpty(msspId)) return null;
        // An appId is checked only when given: it must equal the APP_ID the signet core stored, or
        // the certificate is treated as absent.
        if (!TextUtils.isEmpty(appId) && !TextUtils.equals(appId, PrefsUtil.get(context, "APP_ID"))) return null;
        for (String key : CERT_KEYS) {
            String cert = UserDataStore.getInstance(context).get(msspId, key);
            if (!TextUtils.isEmpty(cert)) return cert;
        }
        return null;
    }

    private String currentCert() {
        return getCert(context, PrefsStore.get("msspId"), PrefsStore.get("appId"));
    }

    private static X509CertificateHolder parse(String cert) {
        if (TextUtils.isEmpty(cert)) return null;
        try {
            // The stored certificate is decoded from Base64 as DER; bad input is logged and
            // treated as no certificate.
            return new X509CertificateHolder(CodecUtil.decodeBase64(cert));
        } catch (Exception e) {
            Logs.e("parse cert", e);
            return null;
        }
    }

    /** The openId of a certificate: its serial number in hex. */
    public String getOpenId(Context context, String cert) {
        X509CertificateHolder holder = parse(cert);
        // For example, serial 255 gives "ff": BigInteger.toString(16) uses lowercase and drops
        // leading zeros.
        return holder == null ? null : holder.getSerialNumber().toString(16);
    }

    public boolean hasCert() {
        return !TextUtils.isEmpty(currentCert());
    }

    public String getCurrentOpenId() {
        return getOpenId(context, currentCert());
    }

    /**
     * Same as getCurrentOpenId; both read the certificate fresh from storage on every call.
     */
    public String getOpenId() {
        return getCurrentOpenId();
    }

    /** true when the current certificate exists and today lies within its validity. */
    public boolean isValid() {
        X509CertificateHolder holder = parse(currentCert());
        // isValidOn checks notBefore and notAfter against the device clock, so a wrong clock
        // changes the answer.
        return holder != null && holder.isValidOn(new Date());
    }

    public String getDeviceId() {
        return DeviceUtil.getDeviceId(context);
    }

    public UserBean getUser(Context context) {
        String msspId = PrefsStore.get("msspId");
        UserBean user = new UserBean();
        // Status is always "0", and the user is built from local data only; missing pieces stay
        // null, e.g. there is no openId without a certificate.
        user.setStatus("0");
        user.setMessage("操作成功");
        user.setOpenId(getCurrentOpenId());
        user.setUserName(UserDataStore.getInstance(context).get(msspId, "_USER_NAME"));
        user.setStartTime(PrefsStore.get("startDate"));
        user.setEndTime(PrefsStore.get("endDate"));
        // Now-time is the device's clock, not the server's.
        user.setNowTime(CommUtils.getSysTime("yyyy-MM-dd HH:mm:ss"));
        // The stamp check uses the same saved msspId as the user name lookup.
        user.setExistsStamp(StampChecker.hasStamp(msspId));
        return user;
    }

    /** Removes the certificate, its keys and everything saved about it from this device. */
    public void clear(Context context) throws Exception {
        String msspId = PrefsStore.get("msspId");
        // With no saved msspId there is nothing to remove, and the NO_CERT message is thrown.
        if (TextUtils.isEmpty(msspId)) {
            throw new Exception(ErrorMessages.NO_CERT);
        }
        UserDataStore.getInstance(context).remove(msspId);
        // The signet core's current-user entry is reset only when it pointed at the removed user.
        if (TextUtils.equals(msspId, PrefsUtil.get(context, "CURRENT_MSSP_ID"))) {
            PrefsUtil.put(context, "CURRENT_MSSP_ID", null);
        }
        // After this, hasCert() is false, and the user, stamp and remembered PIN are gone as well.
        clearCert(context);
        String[] keys = {"userId", "phoneNum", "stamp", "stampType", "stampPic", "savePin"};
        for (String key : keys) {
            PrefsStore.remove(key);
        }
    }

    /** Drops the certificate operation kept in memory for the page. */
    public void clear() {
        TempBeanHolder.getInstance().clearTempBean();
        // Clearing the group here means a later submission carries no stale group.
        businessGroupId = null;
    }

    /** Forgets which certificate is the current one (its record, not its keys). */
    public void clearCert(Context context) {
        // UserDataStore is left untouched, so the certificate stays stored but can no longer be
        // found through currentCert.
        String[] keys = {"msspId", "appId", "startDate", "endDate"};
        for (String key : keys) {
            PrefsStore.remove(key);
        }
    }

    // ---- certificate operations: the signet core asks for the PIN and makes the key ----

    public void downloadCert(Context context, BusinessBean bean) {
        // The number is passed to the signet core as REQ_CODE; recovery and update pass the same
        // value.
        startCertOperation(context, bean, 1003);
    }

    public void recoverCert(Context context, BusinessBean bean) {
        startCertOperation(context, bean, 1005);
    }

    public void updateCert(Context context, BusinessBean bean) {
        startCertOperation(context, bean, 1005);
    }

    /**
     * Needs an Activity context, since the result returns to its onActivityResult under
     * REQUEST_CERT.
     */
    private void startCertOperation(Context context, BusinessBean bean, int reqCode) {
        ActiveCodeBean active = new ActiveCodeBean();
        // Each operation activates a personal certificate using the CA's auth code and the phone
        // number.
        active.setOperType("ActivePersonal");
        active.setAuthCode(bean.getAuthCode());
        active.setPhone(bean.getPhoneNum());
        Intent intent = new Intent(context, SignetCoreApiActivity.class);
        intent.putExtra("REQ_CODE", reqCode);
        intent.putExtra("APP_ID", bean.getAppId());
        // The signet server URL comes from DoctorUrl, so the environment chosen there decides
        // where the key is made.
        intent.putExtra("SERV_URL", DoctorUrl.getInstance(context).getSignetServer());
        intent.putExtra("BUNDLE_KEY_ACTIVE_CODE", JsonUtils.getJsonFromObject(active));
        ((Activity) context).startActivityForResult(intent, REQUEST_CERT);
    }

    // ---- signing ----

    /**
     * Fetches the data of the sign group and hands it to the signet core, which signs it with the
     * PIN (the remembered one while valid). A failure ends the signing view.
     */
    public void loadSignData(final Context context, final String businessGroupId) {
        // Kept so that postSigned can tag the submitted batch with this group.
        this.businessGroupId = businessGroupId;
        HashMap<String, String> params = new HashMap<>();
        params.put("businessGroupId", businessGroupId);
        // The openId of the current certificate, which is null when none is stored.
        params.put("openId", getOpenId());
        params.put("clientId", CertStore.getClientId());
        request(DoctorUrl.getInstance(context).getSignData(), params, new HttpResultListener() {
            @Override
            public void onSuccess(HttpResultEntity result) {
                NetBean netBean = JsonUtils.toBean(result.getContent(), NetBean.class);
                if (netBean == null) {
                    // A body that cannot be parsed ends the session with code "007x001".
                    finish(context, "007x001", ErrorMessages.PARSE_ERROR);
                    return;
                }
                // A status other than "0", or a missing data object or list, ends the session with
                // the code ErrorCode maps from the service status, plus the service message.
                if (!netBean.check() || netBean.getData() == null || netBean.getData().getSignDataList() == null) {
                    finish(context, ErrorCode.getErrorCode(netBean.getStatus()), netBean.getMessage());
                    return;
                }
                // The two lists run in parallel: index i of ids belongs with index i of texts,
                // e.g. [a, b] and [textA, textB]. An empty list is still handed to the signet
                // core.
                ArrayList<String> ids = new ArrayList<>();
                ArrayList<String> texts = new ArrayList<>();
                List<SignDataBean> list = netBean.getData().getSignDataList();
                for (SignDataBean item : list) {
                    ids.add(item.getUniqueId());
                    texts.add(item.getData());
                }
                Intent intent = new Intent(context, SignetCoreApiActivity.class);
                // The number is passed to the signet core as REQ_CODE for signing.
                intent.putExtra("REQ_CODE", 1020);
                intent.putStringArrayListExtra("SIGN_IDS", ids);
                intent.putStringArrayListExtra("SIGN_TEXTS", texts);
                // Null unless a remembered PIN is still within its keep time.
                intent.putExtra("PIN", PinModel.getInstance().getPin());
                ((Activity) context).startActivityForResult(intent, REQUEST_SIGN);
            }

            @Override
            public void onFailure(HttpResultEntity result) {
                // Any network failure ends the session with code "2001".
                finish(context, "2001", ConstantValue.ERROR_NET_TIP);
            }
        });
    }

    private static void finish(Context context, String code, String message) {
        // Only a context that is a SignetView receives the outcome; any other context gets
        // nothing.
        if (context instanceof SignetView) {
            ((SignetView) context).onFinish(code, message, null);
        }
    }

    /**
     * The map is sent as a JSON body.
     */
    public void request(String url, HashMap params, HttpResultListener listener) {
        HttpRequester.post(url, JsonUtils.getJsonFromMap(params), listener);
    }

    /**
     * Both submit routes share postSigned and differ only in the URL they are given.
     */
    public void postSignedBySignId(String url, SignedBatchBean signedBatch, HttpResultListener listener) {
        postSigned(url, signedBatch, listener);
    }

    public void postBatchSigned(String url, SignedBatchBean signedBatch, HttpResultListener listener) {
        postSigned(url, signedBatch, listener);
    }

    private void postSigned(String url, SignedBatchBean signedBatch, HttpResultListener listener) {
        // Overwrites whatever the caller set with the SDK client id, the current openId and the
        // group from the last loadSignData.
        signedBatch.setClientId(CertStore.getClientId());
        signedBatch.setOpenId(getOpenId());
        signedBatch.setBusinessGroupId(businessGroupId);
        HttpRequester.post(url, JsonUtils.getJsonFromObject(signedBatch), listener);
    }
}
