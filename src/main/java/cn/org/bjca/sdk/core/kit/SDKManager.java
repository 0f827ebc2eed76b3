/*
 * Front door of the SDK: most calls first set up PrefsStore and SdkConfig, then check runtime
 * permissions, the stored certificate and, for signing, the stamp before starting an SDK activity.
 * The checks chain as checkPermissions, then checkCanSign, then checkCanSignP7. They yield 1004
 * when permissions were requested, 1001 with no certificate, 1002 with no stamp, or 1005 meaning
 * ready. Signing entry points return 0 once an activity is started for result with request code
 * 2010, 2011 or 2012. They return 1003 for missing arguments and 1006 when a batch is too large.
 */
package cn.org.bjca.sdk.core.kit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.org.bjca.qrcode.sdk.QRUtils;
import cn.org.bjca.sdk.core.manage.CertStore;
import cn.org.bjca.sdk.core.manage.PrefsStore;
import cn.org.bjca.sdk.core.manage.StampChecker;
import cn.org.bjca.sdk.core.activity.CertMainActivity;
import cn.org.bjca.sdk.core.activity.QrOAuthActivity;
import cn.org.bjca.sdk.core.activity.QrSignActivity;
import cn.org.bjca.sdk.core.activity.SignDataActivity;
import cn.org.bjca.sdk.core.entity.UserBean;
import cn.org.bjca.sdk.core.inner.beans.NetBean;
import cn.org.bjca.sdk.core.inner.beans.RequestBean;
import cn.org.bjca.sdk.core.inner.model.CertModel;
import cn.org.bjca.sdk.core.inner.model.PinModel;
import cn.org.bjca.sdk.core.inner.values.ErrorMessages;
import cn.org.bjca.sdk.core.inner.values.SdkConfig;
import cn.org.bjca.sdk.core.permission.PermissionActivity;
import cn.org.bjca.sdk.core.permission.PermissionChecker;
import cn.org.bjca.sdk.core.utils.DeviceUtil;
import cn.org.bjca.sdk.core.utils.DialogUtils;
import cn.org.bjca.sdk.core.utils.JsonUtils;
import cn.org.bjca.sdk.core.utils.Logs;
import cn.org.bjca.sdk.core.utils.network.HttpResultListener;
import cn.org.bjca.sdk.core.utils.network.entity.HttpResultEntity;
import cn.org.bjca.sdk.core.values.ConstantParams;
import cn.org.bjca.sdk.core.values.ConstantValue;
import cn.org.bjca.sdk.core.values.DoctorUrl;
import cn.org.bjca.sdk.core.values.EnvCheck;
import cn.org.bjca.sdk.core.values.EnvType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>SDK管理主类</p>
 * @see SdkInterface
 */
public final class SDKManager implements SdkInterface{

    /**
     * Limit shared by signBatch and gainIntentForSignData: 100 ids pass, 101 gives 1006.
     */
    private static final int SIGN_BATCH_MAX_NUM = 100;
    
    @Override
    public void startDoctor(Context context, String account) {
        // The account is passed as the client id, and the index page 0 (PageNum.INDEX) is opened.
        startUrl(context, account, 0);
    }

    @Override
    public String setServerUrl(EnvType envType) {
        // The environment is stored in the config, and the returned URL is looked up from the same
        // env type.
        SdkConfig.getInstance().setEnvType(envType);
        return EnvCheck.getUrlByEnvType(envType);
    }

    /**
     * PrefsStore is set up before SdkConfig; this overload also hands the client id to the config.
     */
    private void init(Context context, String clientId){
        PrefsStore.init(context);
        SdkConfig.getInstance().init(context, clientId);
    }

    private void init(Context context){
        PrefsStore.init(context);
        SdkConfig.getInstance().init(context);
    }

    @Override
    public int qrDispose(Activity activity, String clientId, String qrData) {
        // This stays the result when the template id is empty, unreadable, or neither "b" nor "c".
        int returnInt = ConstantParams.QR_ANALYZE_ERROR;
        String type = null;
        try {
            type = QRUtils.getTemplateId(qrData);
        } catch (Exception e) {
            Logs.e("二维码解析失败", e);
        }
        if(TextUtils.isEmpty(type)){
            return returnInt;
        }
        // "b" goes to authorization and "c" goes to signing. Both methods parse the QR data again
        // themselves.
        switch (type){
            case "b":
                returnInt = qrOauth(activity, clientId, qrData);
                break;
            case "c":

                returnInt = qrSignRecipe(activity, clientId, qrData);
                break;
        }
        return returnInt;
    }

    @Override
    public boolean existsCert(Context context) {
        init(context);
        // The cast needs an Activity; any other Context throws ClassCastException.
        Activity activity = (Activity) context;
        // A true result is handled as missing permissions: the permission screen starts with
        // request code 101 and false is returned.
        if(checkPermissions(activity)){
            PermissionActivity.start(activity, 101, PermissionChecker.PERMISSIONS);
            return false;
        }
        CertModel result = CertStore.getCertModel(context);
        // A null model from the store counts as no certificate.
        if(result == null) return false;
        return result.isValid();
    }

    @Override
    public boolean existsStamp(Context context) {
        init(context);
        return StampChecker.isStampSet(context);
    }

    @Override
    public boolean isPinExempt(Context context) {
        init(context);
        return PinModel.getInstance().isExempt();
    }

    @Override
    public String getOpenId(Context context) {
        init(context);
        // Going through existsCert means this also needs an Activity and may start the permission
        // screen.
        if(existsCert(context)){
            return CertStore.getCertModel(context).getOpenId();
        }else{
            return null;
        }
    }

    @Override
    public UserBean getCertUser(Context context) {
        init(context);
        Activity activity = (Activity) context;
        if(checkPermissions(activity)){
            PermissionActivity.start(activity, 101, PermissionChecker.PERMISSIONS);
            return null;
        }
        // existsCert runs the permission check again after it has already passed here.
        if(!existsCert(context))return null;
        CertModel certModel = CertStore.getCertModel(context);
        return certModel.getUser(context);
    }

    @Override
    public String clearCert(Context context) {
        String returnStr = null;
        CertModel certModel = CertStore.getCertModel(context);
        init(context);
        // Without a valid certificate, null is returned and nothing is cleared. Otherwise the open
        // id is read before clearing, so the caller gets the id of the removed certificate even if
        // clear throws.
        if(!certModel.isValid()) return returnStr;
        returnStr = CertStore.getCertModel(context).getOpenId();
        try {
            certModel.clear(context);
        } catch (Exception e) {
            Logs.e("clearCert()", e);
        }
        return returnStr;
    }

    @Override
    public void startUrl(Context context, String clientId, int indexPage) {
        startUrl(context, clientId, indexPage, null);
    }

    @Override
    public void startUrl(Context context, String clientId, int pageNum, String phoneNum) {

        // init runs before the empty check, so the config is set up even when clientId is empty.
        init(context, clientId);
        if(TextUtils.isEmpty(clientId)){
            DialogUtils.showToast(context, ErrorMessages.CLIENT_ID_EMPTY);
            return;
        }
        
        // Out-of-range pages fall back to the index page. For example, 7 or -1 becomes 0.
        if(pageNum > PageNum.CERT_UPDATE || pageNum < PageNum.INDEX){
            pageNum = PageNum.INDEX;
        }
        // The stamp page (3) and the update page (4) need a valid certificate; otherwise a toast
        // is shown and nothing starts.
        if(pageNum == PageNum.CERT_UPDATE || pageNum == PageNum.SET_STAMP){

            if(!CertStore.getCertModel(context).isValid()){
                DialogUtils.showToast(context, ErrorMessages.NO_CERT);
                return;
            }
        }

        // The client id is stored before the main screen starts. phoneNum may be null, as passed
        // from the three-argument startUrl.
        CertStore.setClientId(clientId);
        Intent intent = new Intent(context, CertMainActivity.class);
        intent.putExtra("indexpage", pageNum);
        intent.putExtra("phoneNum", phoneNum);
        context.startActivity(intent);
    }

    @Override
    public int signRecipe(Activity activity, String clientId, String recipeId) {
        // Single-id signing, with the same return codes as signData.
        int errCode = signData(activity, clientId, recipeId);
        return errCode;
    }

    @Override
    public int qrSignRecipe(Activity activity, String clientId, String qrData) {
        init(activity, clientId);

        int returnInt = ConstantParams.QR_ANALYZE_ERROR;
        String type = null;
        try {
            type = QRUtils.getTemplateId(qrData);
        } catch (Exception e) {
            Logs.e("二维码解析失败", e);
        }
        if(TextUtils.isEmpty(type)){
            return returnInt;
        }
        // Signing needs both a certificate and a stamp. Here the readiness check runs before the
        // argument check, so a missing certificate gives 1001 even when the arguments are empty.
        returnInt = checkCanSignP7(activity);
        if(returnInt != 1005){
            return returnInt;
        }
        if(activity == null || TextUtils.isEmpty(qrData) || TextUtils.isEmpty(clientId)){
            return 1003;
        }
        Intent intent = new Intent();
        intent.setClass(activity, QrSignActivity.class);
        intent.putExtra("clientId", clientId);
        intent.putExtra("qrData", qrData);
        activity.startActivityForResult(intent, 2012);
        return 0;
    }

    @Override
    public int qrOauth(Activity activity, String clientId, String qrData) {
        // PrefsStore is not set up here, but checkCanSign reaches existsCert, which calls
        // init(context) before the certificate is read.
        SdkConfig.getInstance().init(activity, clientId);

        int returnInt = ConstantParams.QR_ANALYZE_ERROR;
        String type = null;
        try {
            type = QRUtils.getTemplateId(qrData);
        } catch (Exception e) {
            Logs.e("二维码解析失败", e);
        }
        if(TextUtils.isEmpty(type)){
            return returnInt;
        }
        // Unlike qrSignRecipe, arguments are checked before readiness, and only a certificate is
        // required, not a stamp.
        if(activity == null || TextUtils.isEmpty(qrData) || TextUtils.isEmpty(clientId)){
            return 1003;
        }
        returnInt = checkCanSign(activity);
        if(returnInt != 1005){
            return returnInt;
        }
        Intent intent = new Intent(activity, QrOAuthActivity.class);
        intent.putExtra("qrText", qrData);
        activity.startActivityForResult(intent, 2011);
        return 0;
    }

    @Override
    public int signBatch(Activity activity, String clientId, List<String> signIds) {
        init(activity, clientId);
        int errCode = checkCanSignP7(activity);
        if(errCode != 1005)
            return errCode;

        // Validation comes after the readiness check. An empty list gives 1003, and more than
        // SIGN_BATCH_MAX_NUM ids gives 1006.
        if(activity == null || signIds == null || signIds.size() <= 0 || TextUtils.isEmpty(clientId)){
            return 1003;
        }else if(signIds.size() > SIGN_BATCH_MAX_NUM){
            return 1006;
        }else{
            // The request carries the client id, the device id, the stored certificate's open id
            // and the ids to sign, and it is handed to SignDataActivity as an extra.
            RequestBean requestBean = new RequestBean();
            requestBean.setClientId(clientId);
            requestBean.setDeviceId(DeviceUtil.getDeviceId(activity));
            CertModel existUser = CertStore.getCertModel(activity);
            String openId = existUser.getOpenId();
            requestBean.setOpenId(openId);
            requestBean.setSignDataIdList(signIds);

            Intent intent = new Intent();
            intent.setClass(activity, SignDataActivity.class);
            intent.putExtra("clientId", clientId);
            intent.putExtra("batchRequstBean", requestBean);
            // Uses the same request code as single signing, so results from both arrive under
            // 2010.
            activity.startActivityForResult(intent, 2010);
            return 0;
        }
    }

    @Override
    public boolean clearPin(Context context) {
        init(context);
        CertModel certModel = CertStore.getCertModel(context);
        String openId = certModel.getOpenId();
        // With no open id there is no certificate owner, so false is returned and the stored PIN
        // is kept.
        if(TextUtils.isEmpty(openId))
            return false;
        // This is the same key PinRememberBean.pinValid removes when a remembered PIN expires.
        PrefsStore.remove("savePin");
        return true;
    }

    /**
     * Runs the same checks as signBatch but starts nothing. The caller gets an Intent whose
     * "state" extra holds the result code, and only with state 1005 does it also carry the
     * SignDataActivity class and the request extras.
     */
    public Intent gainIntentForSignData(Activity activity, String clientId, List<String> signIds) {
        init(activity, clientId);
        Intent intent = new Intent();
        int errCode = checkCanSignP7(activity);
        // The state written first is overwritten when the arguments fail (1003) or the list is too
        // long (1006).
        intent.putExtra("state", errCode);
        if(errCode != 1005){
            return intent;
        }else if(activity == null || signIds == null || signIds.size() <= 0 || TextUtils.isEmpty(clientId)){
            intent.putExtra("state", 1003);
            return intent;
        }else if(signIds.size() > SIGN_BATCH_MAX_NUM){
            intent.putExtra("state", 1006);
            return intent;
        }else{
            RequestBean requestBean = new RequestBean();
            requestBean.setClientId(clientId);
            requestBean.setDeviceId(DeviceUtil.getDeviceId(activity));
            CertModel existUser = CertStore.getCertModel(activity);
            String openId = existUser.getOpenId();
            requestBean.setOpenId(openId);
            requestBean.setSignDataIdList(signIds);
            intent.setClass(activity, SignDataActivity.class);
            intent.putExtra("clientId", clientId);
            intent.putExtra("batchRequstBean", requestBean);
            return intent;
        }
    }

    /**
     * 功能描述：单个签名
     */
    private int signData(Activity activity, String clientId, String signId){
        init(activity, clientId);
        int errCode = checkCanSignP7(activity);
        if(errCode != 1005)
            return errCode;

        if(activity == null || TextUtils.isEmpty(signId) || TextUtils.isEmpty(clientId)){
            return 1003;
        }else{
            RequestBean requestBean = new RequestBean();
            requestBean.setClientId(clientId);
            requestBean.setDeviceId(DeviceUtil.getDeviceId(activity));
            CertModel existUser = CertStore.getCertModel(activity);
            String openId = existUser.getOpenId();
            requestBean.setOpenId(openId);
            // A single id is wrapped in a one-element list so SignDataActivity receives the same
            // request shape as a batch.
            List<String> signIds = new ArrayList<>();
            signIds.add(signId);
            requestBean.setSignDataIdList(signIds);

            Intent intent = new Intent();
            intent.setClass(activity, SignDataActivity.class);
            intent.putExtra("clientId", clientId);
            intent.putExtra("batchRequstBean", requestBean);
            activity.startActivityForResult(intent, 2010);
            return 0;
        }
    }

    /**
     * 功能描述:检查是否可以签名（即秘钥证书），并检查是否已设置印章
     */
    private int checkCanSignP7(Activity activity){
        // The certificate is checked before the stamp, so a device with neither reports 1001, not
        // 1002.
        int errCode = checkCanSign(activity);
        if(errCode != 1005){
            return errCode;
        }
        if(!StampChecker.isStampSet(activity)){
            return 1002;
        }
        return 1005;
    }

    /**
     * 功能描述:检查是否可以签名（即秘钥证书）
     */
    private int checkCanSign(Activity activity){
        // Permissions come first; while the permission screen is up, 1004 is returned without
        // looking at the certificate.
        if(checkPermissions(activity)){
            PermissionActivity.start(activity, 101, PermissionChecker.PERMISSIONS);
            return 1004;
        }
        if(!existsCert(activity)){
            return 1001;
        }
        return 1005;
    }

    /**
     * 功能描述:检查是否有权限
     */
    private boolean checkPermissions(Activity activity){
        // A new checker is built on each call; nothing is cached between checks.
        PermissionChecker mPermissionChecker = new PermissionChecker(activity);
        return mPermissionChecker.check(PermissionChecker.PERMISSIONS);
    }

    @Override
    public void getUserInfo(Context context, String clientId, OperateListener operateListener) {
        init(context, clientId);
        CertModel certModel = CertStore.getCertModel(context);
        // Only a valid certificate triggers the network request. Otherwise the listener is called
        // right away with status "004x007".
        if(certModel.isValid()){
            //http请求获取医生信息
            String dtMsgUrl = DoctorUrl.getInstance(context).getUserInfo();
            // The user id comes from stored preferences, not from the caller.
            String account = PrefsStore.get("userId");
            HashMap params = new HashMap<>();
            params.put("userId", account);
            params.put("openId", certModel.getOpenId());
            params.put("clientId", clientId);
            // The result arrives later through this listener, not as a return value.
            certModel.request(dtMsgUrl, params, new HttpResultListener() {
                @Override
                public void onSuccess(HttpResultEntity result) {
                    NetBean netBean = null;
                    try {
                        netBean = JsonUtils.toBean(result.getContent(), NetBean.class);
                    } catch (Exception e) {
                        Logs.e("getUserInfo", e);
                    }
                    // An unparseable body is reported as status "007x001" with the parse-error
                    // message.
                    if(netBean == null){
                        netBean = new NetBean();
                        netBean.setStatus("007x001");
                        netBean.setMessage(ErrorMessages.PARSE_ERROR);
                    }
                    callbackUserBean(netBean, operateListener);
                }

                @Override
                public void onFailure(HttpResultEntity result) {
                    // The body is parsed if possible, but the status and message are then forced
                    // to "2001" and the network tip.
                    NetBean netBean = JsonUtils.toBean(result.getContent(), NetBean.class);
                    if(netBean == null){
                        netBean = new NetBean();
                    }
                    netBean.setStatus("2001");
                    netBean.setMessage(ConstantValue.ERROR_NET_TIP);
                    callbackUserBean(netBean, operateListener);
                }
            });

        }else{
            NetBean netBean = new NetBean();
            netBean.setStatus("004x007");
            netBean.setMessage(ErrorMessages.NO_CERT);
            callbackUserBean(netBean, operateListener);
        }
        return;
    }

    private void callbackUserBean(NetBean netBean, OperateListener operateListener){
        UserBean userBean = new UserBean();
        userBean.setStatus(netBean.getStatus());
        // Device fit is computed only for status "0", by comparing the current stored device id
        // with the one the server returned.
        if(TextUtils.equals(netBean.getStatus(), "0")){
            userBean.setDeviceFit(TextUtils.equals(CertStore.getCurrent().getDeviceId(), netBean.getData().getDeviceId()));
        }
        userBean.setValues(netBean);
        String resultStr = userBean.toJson();
        // The listener receives the UserBean as a JSON string; with a null listener the result is
        // dropped.
        if(operateListener != null)operateListener.callback(resultStr);
    }

    @Override
    public String getVersion() {
        // A fixed version string, not read from build data.
        return "2.2.1";
    }
}
