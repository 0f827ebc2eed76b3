/*
 * Connects JavaScript calls from the web page to the native certificate flow. Methods that take a
 * JSON string parse it into a BusinessBean through getJsParams and pass it to the CertPresenter;
 * the others read PrefsStore, CertStore or StampChecker directly. Except for getHeadSync, results
 * go back to the page asynchronously: a JsResultBean carrying a business id, a status ("0" for
 * success, "-1" for failure) and a message is sent through the presenter's view with
 * callBackJsCarryParams. The activity and the presenter are given at construction and shared by
 * every call.
 */
package cn.org.bjca.sdk.core.activity.js;

import android.webkit.JavascriptInterface;

import cn.org.bjca.sdk.core.manage.CertOperations;
import cn.org.bjca.sdk.core.manage.PrefsStore;
import cn.org.bjca.sdk.core.manage.StampChecker;
import cn.org.bjca.sdk.core.manage.CertStore;
import cn.org.bjca.sdk.core.activity.CertMainActivity;
import cn.org.bjca.sdk.core.activity.view.CertView;
import cn.org.bjca.sdk.core.inner.beans.BusinessBean;
import cn.org.bjca.sdk.core.inner.beans.JsResultBean;
import cn.org.bjca.sdk.core.inner.model.CertModel;
import cn.org.bjca.sdk.core.presenter.CertPresenter;
import cn.org.bjca.sdk.core.utils.JsonUtils;
import cn.org.bjca.sdk.core.utils.Logs;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public final class JSInterface{
    private CertMainActivity mContext;
    private CertPresenter<CertView> presenter;

    /**
     * Methods that answer directly call presenter.getView() without a null check, so the presenter
     * needs an attached view before the page calls them.
     */
    public JSInterface(CertMainActivity context, CertPresenter<CertView> presenter){
        mContext = context;
        this.presenter = presenter;
    }

    /**
     * Kept callable from the page but does nothing, so calls to it get no callback.
     */
    @JavascriptInterface
    @Deprecated
    public void genKeyPair(String params){
    }

    @JavascriptInterface
    public void saveHandSign(String params){
        BusinessBean jsParams = getJsParams(params);
        presenter.saveHandSign(jsParams);
    }

    @JavascriptInterface
    public void getStamp(){
        JsResultBean resultObj = new JsResultBean();

        // A missing stamp is reported with status "-1" and an error message; a present stamp is
        // reported with status "0" and its picture.
        boolean isSet = StampChecker.isStampSet(mContext);

        resultObj.setBusinessId(104);
        if(isSet){
            // Newlines are removed from the stored picture string so it reaches the page callback
            // as a single line.
            String stampPic = StampChecker.getStampPic(mContext).replaceAll("\n", "");
            resultObj.setStatus("0");
            resultObj.setStampPic(stampPic);
        }
        else{
            resultObj.setStatus("-1");
            resultObj.setMessage("手写签名为空！");
        }

        presenter.getView().callBackJsCarryParams(resultObj);
    }

    @JavascriptInterface
    @Deprecated
    public void saveCert(String certList){

    }

    @JavascriptInterface
    public void downloadCert(String params){
        // The activity is flagged as busy with a download before the presenter starts the request.
        mContext.isDownCertDoing = true;
        BusinessBean json = getJsParams(params);
        presenter.downloadCert(json);
    }

    @JavascriptInterface
    public void recoverCert(String params){
        BusinessBean jsParams = getJsParams(params);
        presenter.recoverCert(jsParams);
    }

    @JavascriptInterface
    public void updateCert(String params) {
        // Parses with JsonUtils.toBean rather than getJsParams, so malformed input is handled
        // however JsonUtils handles it, not by getJsParams' logging path.
        BusinessBean jsParams = JsonUtils.toBean(params, BusinessBean.class);
        presenter.updateCert(jsParams);
    }

    @JavascriptInterface
    public void saveCertInfo(String params){
        BusinessBean jsParams = getJsParams(params);
        presenter.saveCertInfo(jsParams);
    }

    @JavascriptInterface
    public void reloadData(){
        mContext.reloadPage();
    }

    /**
     * Does nothing and sends no callback.
     */
    @JavascriptInterface
    public void showMsg(String msg){
    }

    @JavascriptInterface
    public void exitSdk(){
        // Finishing the activity closes the page that hosts this bridge.
        mContext.finish();
    }

    @JavascriptInterface
    public void getClientInfo(){
        String mClientId = CertStore.getClientId();

        JsResultBean result = new JsResultBean();
        result.setBusinessId(105);
        result.setStatus("0");
        result.setMessage("操作成功");
        result.setClientId(mClientId);

        presenter.getView().callBackJsCarryParams(result);
    }

    @JavascriptInterface
    public void getUserInfo(){
        String mClientId = CertStore.getClientId();

        JsResultBean resultObj = new JsResultBean();
        resultObj.setBusinessId(100);
        resultObj.setStatus("0");
        resultObj.setMessage("操作成功");

        CertModel certModel = presenter.getModel();
        // The certificate fields are added only when the model exists and holds a certificate;
        // otherwise the result carries just the status, the message and the client id. Envsn is
        // always "1" when present.
        if (certModel != null && certModel.hasCert()) {
            String msspId = PrefsStore.get("msspId");
            String appId = PrefsStore.get("appId");
            resultObj.setOpenId(certModel.getCurrentOpenId());
            resultObj.setMsspId(msspId);
            resultObj.setMsspAppId(appId);
            resultObj.setEnvsn("1");
        }

        resultObj.setClientId(mClientId);
        presenter.getView().callBackJsCarryParams(resultObj);
    }

    @JavascriptInterface
    public void saveCookie(String cookie){
        JsResultBean resultObj = new JsResultBean();
        resultObj.setBusinessId(108);

        // The cookie is written to PrefsStore under "cookie", and success is reported
        // unconditionally; getCookie reads it back through CertOperations.getCookie instead.
        PrefsStore.put("cookie", cookie);

        resultObj.setStatus("0");
        resultObj.setMessage("操作成功");
        presenter.getView().callBackJsCarryParams(resultObj);
    }

    @JavascriptInterface
    public void getCookie(){
        JsResultBean resultObj = new JsResultBean();
        resultObj.setBusinessId(109);

        String cookie = CertOperations.getCookie(mContext);

        resultObj.setStatus("0");
        resultObj.setData(cookie);
        resultObj.setMessage("操作成功");
        presenter.getView().callBackJsCarryParams(resultObj);
    }

    /**
     * Returns null when Gson throws JsonSyntaxException, after logging the input, and Gson also
     * yields null for null or empty input. The result goes to the presenter unchanged;
     * CertPresenter.saveHandSign answers a null bean with a failure result.
     */
    protected BusinessBean getJsParams(String params){
        Gson gson = new Gson();
        BusinessBean jsParams = null;
        try{
            jsParams = gson.fromJson(params, BusinessBean.class);
        }
        catch(JsonSyntaxException e){
            Logs.e("将json字符串转换成业务参数实体对象异常：" + params + "\n", e);
        }
        return jsParams;
    }

    @JavascriptInterface
    public String getHeadSync() {
        JsResultBean resultObj = new JsResultBean();
        resultObj.setBusinessId(110);
        // Unlike the other methods, the header map is returned to the page as a JSON string, as
        // this call's return value rather than through the view callback.
        return JsonUtils.getJsonFromMap(CertStore.getHeaders());
    }

}
