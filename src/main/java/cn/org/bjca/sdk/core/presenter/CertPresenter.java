/*
 * Carries certificate download, recovery and update requests, plus hand-sign and certificate-info
 * saving, between the JS bridge, the CertModel and the CertView that reports results to the page.
 * Each certificate request records its id in businessType and first tries to answer from the
 * TempBean cached in TempBeanHolder for the same app and user. Otherwise it stores a new TempBean
 * in SdkConfig and hands the request to the model. When the PIN is saved, onPinSaved builds the
 * success result, adds openId and msspId to that TempBean and moves it into TempBeanHolder, and
 * saveCertInfo later takes it out and writes its fields to PrefsStore. attachView must run first
 * because the request methods use model and view without checks, and release drops both.
 */
package cn.org.bjca.sdk.core.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.manage.CertStore;
import cn.org.bjca.sdk.core.manage.PrefsStore;
import cn.org.bjca.sdk.core.activity.view.CertView;
import cn.org.bjca.sdk.core.inner.beans.BusinessBean;
import cn.org.bjca.sdk.core.inner.beans.JsResultBean;
import cn.org.bjca.sdk.core.inner.beans.TempBean;
import cn.org.bjca.sdk.core.inner.model.CertModel;
import cn.org.bjca.sdk.core.inner.model.TempBeanHolder;
import cn.org.bjca.sdk.core.inner.values.SdkConfig;
import cn.org.bjca.signet.sdk.ResultEntity;

/**
 * 证书下载和恢复的业务
 * Presenter : 处理业务逻辑，负责MODEL和V之间的交互
 */
public class CertPresenter<T extends CertView>{
    private CertModel model;
    private T view;

    private Context context;

    /**
     * Id of the last certificate request made here (101 download, 102 recover, 112 update);
     * onPinSaved uses it to tag its result and to choose the operate type.
     */
    private int businessType;

    public CertPresenter(Context context){
        this.context = context;
    }

    public void attachView(T view) {
        model = CertStore.getCertModel(context);
        this.view = view;
    }

    public T getView() {
        return view;
    }

    /**
     * Fetches the model lazily when attachView has not run yet or release has cleared it.
     */
    public CertModel getModel() {
        if (model == null) {
            model = CertStore.getCertModel(context);
        }
        return model;
    }

    public void onPinSaved(ResultEntity resultJson) {
        // After release, or before attachView, this returns without sending any result to the
        // page.
        if (model == null) {
            return;
        }
        PrefsStore.remove("savePin");
        SdkConfig.getInstance().setPinSaved(true);
        SdkConfig.getInstance().setCertReady(true);

        TempBean tempBean = SdkConfig.getInstance().getTempBean();
        CertModel certOp = CertStore.getCertModel(context);
        // When the pending bean is a recovery (102), clearCert is called on the model before the
        // result is built.
        if (tempBean.getBusinessId() == 102) {
            certOp.clearCert(context);
        }

        JsResultBean resultObj = new JsResultBean();
        // The id comes from this presenter's businessType field, not from the TempBean, so it
        // reflects the last download, recover or update call made on this instance.
        resultObj.setBusinessId(businessType);
        resultObj.setStatus("0");
        resultObj.setMessage("证书操作成功");
        resultObj.setUserId(tempBean.getUserId());
        resultObj.setHead(CertStore.getHead());

        String msspId = resultJson.getMsspID();
        String appId = tempBean.getAppId();
        // The certificate is looked up with the msspId reported in the ResultEntity and the appId
        // the request was made with; the openId is then derived from that certificate.
        String cert = model.getCert(context, msspId, appId);
        String openId = model.getOpenId(context, cert);
        resultObj.setOpenId(openId);
        resultObj.setCert(cert);
        resultObj.setOperateType(getOperateType(businessType));

        tempBean.setOpenId(openId);
        tempBean.setMsspId(msspId);
        // Moving the completed bean into TempBeanHolder is what lets a repeated request for the
        // same app and user be answered by tryUseLocalCert, and it is the bean that saveCertInfo
        // later reads.
        TempBeanHolder.getInstance().saveTempBean(tempBean);

        view.callBackJsCarryParams(resultObj);
    }

    public void downloadCert(BusinessBean json) {
        businessType = 101;
        TempBean cache = TempBeanHolder.getInstance().getTempBean();
        // Example: a download has completed for app "a" and user "u", and downloadCert is called
        // again with "a" and "u". The holder bean's business id matches 101, so tryUseLocalCert
        // replies at once when the certificate is found, and the model is never called.
        // TextUtils.equals also treats two null ids as equal.
        if (cache != null && cache.equalsBusiness(businessType)) {
            if (TextUtils.equals(json.getAppId(), cache.getAppId()) && TextUtils.equals(json.getUserId(), cache.getUserId())){
                boolean isCertReady = tryUseLocalCert(cache);
                if(isCertReady){
                    return;
                }
            }
        }

        // The new bean goes to SdkConfig, not to the holder, until onPinSaved moves it over.
        cacheTempBean(json, businessType);

        model.downloadCert(context, json);
    }

    /**
     * Same cache-then-model flow as downloadCert, with business id 102.
     */
    public void recoverCert(BusinessBean json) {
        businessType = 102;
        TempBean cache = TempBeanHolder.getInstance().getTempBean();
        if (cache != null && cache.equalsBusiness(businessType)) {
            if (TextUtils.equals(json.getAppId(), cache.getAppId()) && TextUtils.equals(json.getUserId(), cache.getUserId())){
                boolean isCertReady = tryUseLocalCert(cache);
                if(isCertReady){
                    return;
                }
            }
        }

        cacheTempBean(json, businessType);

        model.recoverCert(context, json);
    }

    /**
     * Same cache-then-model flow as downloadCert, with business id 112.
     */
    public void updateCert(BusinessBean json) {
        businessType = 112;
        TempBean cache = TempBeanHolder.getInstance().getTempBean();
        if (cache != null && cache.equalsBusiness(businessType)) {
            if (TextUtils.equals(json.getAppId(), cache.getAppId()) && TextUtils.equals(json.getUserId(), cache.getUserId())){
                boolean isCertReady = tryUseLocalCert(cache);
                if(isCertReady){
                    return;
                }
            }
        }

        cacheTempBean(json, businessType);

        model.updateCert(context, json);
    }

    /**
     * Returns true after sending a success result built from the cached bean when a certificate is
     * stored for its msspId and appId. When the certificate is empty, it clears the holder and
     * returns false, so the caller starts a fresh request.
     */
    private boolean tryUseLocalCert(TempBean tempBean){
        CertModel certOp = CertStore.getCertModel(context);
        String cert = certOp.getCert(context, tempBean.getMsspId(), tempBean.getAppId());
        if(!TextUtils.isEmpty(cert)) {
            JsResultBean result = new JsResultBean();
            // This local shadows the field; its value comes from the cached bean, which the caller
            // has already matched to the current request's id.
            int businessType = tempBean.getBusinessId();

            result.setBusinessId(businessType);
            result.setStatus("0");
            result.setMessage("证书操作成功");
            result.setUserId(tempBean.getUserId());
            result.setHead(CertStore.getHead());

            String msspId = tempBean.getMsspId();
            String openId = model.getOpenId(context, cert);
            result.setOpenId(openId);
            result.setCert(cert);
            result.setOperateType(getOperateType(businessType));

            view.callBackJsCarryParams(result);
            return true;
        }
        TempBeanHolder.getInstance().clearTempBean();
        return false;
    }

    private void cacheTempBean(BusinessBean json, int businessType){
        TempBean tempBean = new TempBean();
        tempBean.setUserId(json.getUserId());
        tempBean.setAppId(json.getAppId());
        tempBean.setPhoneNum(json.getPhoneNum());
        // Only the request fields are set here; openId and msspId are added in onPinSaved once the
        // model has finished.
        tempBean.setBusinessId(businessType);
        SdkConfig.getInstance().setTempBean(tempBean);
    }

    /**
     * Maps recovery (102) to 1; every other id, including update (112), maps to 0.
     */
    private int getOperateType(int businessType) {
        final int OPERATE_TYPE_RECOVER = 1;

        int operateType = 0;
        switch (businessType) {
            case 102:
                operateType = OPERATE_TYPE_RECOVER;
                break;
            case 112:
                break;
            default:
                break;
        }
        return operateType;
    }

    public void saveHandSign(BusinessBean json) {
        JsResultBean result = new JsResultBean();
        result.setBusinessId(103);
        result.setStatus("-1");

        // A null bean, for example from malformed JSON in getJsParams, gets status "-1" with an
        // error message, and nothing is stored.
        if(json == null){
            result.setMessage("手写签名为空！");
            if(view != null){
                view.callBackJsCarryParams(result);
            }
            return;
        }

        String stampPic = json.getStampPic();
        String stampType = json.getStamp();
        PrefsStore.put("stampPic", stampPic);
        PrefsStore.put("stamp", stampType);

        result.setStatus("0");
        result.setMessage("操作成功");
        // The view is checked here, so a call after release stores the stamp but sends nothing.
        if(view != null){
            view.callBackJsCarryParams(result);
        }
    }

    public void release(){
        model = null;
        view = null;
    }

    public void saveCertInfo(BusinessBean json) {
        if (model == null) {
            return;
        }
        //保存证书相关信息
        TempBean tempBean = TempBeanHolder.getInstance().getTempBean();
        // The holder is cleared at once, so later request calls cannot reuse this bean from the
        // cache.
        TempBeanHolder.getInstance().clearTempBean();

        PrefsStore.put("msspId", tempBean.getMsspId());
        PrefsStore.put("appId", tempBean.getAppId());
        PrefsStore.put("userId", tempBean.getUserId());
        PrefsStore.put("phoneNum", tempBean.getPhoneNum());
        PrefsStore.put("startDate", json.getStartDate());
        PrefsStore.put("endDate", json.getEndDate());

        // Stamp values overwrite stored ones only when non-empty, so earlier values survive when
        // the page omits them.
        if (!TextUtils.isEmpty(json.getStampType())) {
            PrefsStore.put("stampType", json.getStampType());
        }
        if (!TextUtils.isEmpty(json.getStamp())) {
            PrefsStore.put("stamp", json.getStamp());
        }
        if (!TextUtils.isEmpty(json.getStampPic())) {
            PrefsStore.put("stampPic", json.getStampPic());
        }

        String msspId = tempBean.getMsspId();
        String cert = model.getCert(context, msspId, tempBean.getAppId());
        String openId = model.getOpenId(context, cert);

        JsResultBean result = new JsResultBean();
        result.setStatus("0");
        result.setMessage("操作成功");
        result.setBusinessId(113);
        result.setOpenId(openId);
        result.setUserId(tempBean.getUserId());
        if(view != null){
            view.callBackJsCarryParams(result);
        }
    }

    public void clearCache() {
        // Always asks CertStore for the model rather than using the field, so it works after
        // release too.
        CertStore.getCertModel(context).clear();
    }

}
