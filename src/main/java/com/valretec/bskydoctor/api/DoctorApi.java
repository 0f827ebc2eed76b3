/*
 * Wraps the doctor-side backend endpoints as one-call methods that each build a URL or a form or
 * JSON body, attach the JSON head from buildRequestHeaders and pass everything to the inherited
 * get and post helpers along with a numeric request code. When a reply arrives, parseData checks
 * the envelope code and shows the server message for anything other than "200". Otherwise it uses
 * the same request code to decide whether the payload becomes a typed object, a list, a raw string
 * or the marker "success" for the caller's callback. The login replies (10003/10004) write the
 * session into UserPrefs and, for the default system type, chain a license fetch and a
 * verification-status check. The license reply (10001) decrypts a cek with a key derived from the
 * regCode kept by that login, and a verification status of "3" chains a registration request
 * (10020). Several inputs first pass through AesUtil.encryptIfEnabled with the stored new cek, so
 * UserPrefs must already hold that key when those methods run.
 */
package com.valretec.bskydoctor.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.FollowUpConverter;
import com.valretec.bskydoctor.util.LogUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.entity.DbFollowUpOutVM;
import com.valretec.bskydoctor.entity.DiabFollowUpOutVM;
import com.valretec.bskydoctor.entity.DoctorBean;
import com.valretec.bskydoctor.entity.FollowUpPlan;
import com.valretec.bskydoctor.entity.FollowUserInfo;
import com.valretec.bskydoctor.entity.GWVerifyStatusBean;
import com.valretec.bskydoctor.entity.HyFollowUpOutVM;
import com.valretec.bskydoctor.entity.HyperFollowUpOutVM;
import com.valretec.utilkit.lib.common.mode.entity.JHeadMode;
import com.valretec.bskydoctor.entity.JsonBean;
import com.valretec.bskydoctor.entity.ServiceLogVO;
import com.valretec.bskydoctor.entity.ToBeTrackInterviewItem;
import com.valretec.bskydoctor.entity.VersionInfo;
import com.valretec.bskydoctor.main.login.mode.AccountBean;
import com.valretec.bskydoctor.main.login.mode.AreaBean;
import com.valretec.bskydoctor.main.login.mode.MedicalInstrumentBean;
import com.valretec.bskydoctor.main.login.mode.StreetBean;
import com.valretec.bskydoctor.main.mine.model.IncomeModel;
import com.valretec.bskydoctor.main.mine.model.MyBlankCardModel;
import com.valretec.bskydoctor.main.mine.model.TransactionDetailsModel;
import com.valretec.bskydoctor.main.tool.ui.ScanCardResultBean;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ConDoctorTeamVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ConFamilyArchiveVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ConFamilyMemberVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ConTeamMemberVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.DictVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.IsSignVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.PackVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ResidentInfoVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ServicePackContentVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.SignFormReVo;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.bean.DiagnosisTreatmentRecordBean;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.bean.MedicalRecordsBean;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.bean.RecordsInfoBean;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.bean.VisitHistoryBean;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.ArchivePreference;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.AreaMode;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.DataDictionaryMode;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.DiseaseMode;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.FamilyArchiveSaveMode;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.FamilyArchiveSearchResultBean;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.FamilyMemberBean;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.PersioalArchiveMode;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.EducationModleBean;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.FolloUpSuccesId;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.HyDbFollowUpOutVM;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.HyDbPersonsOutVM;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.PersonEducationBean;
import com.valretec.bskydoctor.main.workplatform.mail.bean.MailBean;
import com.valretec.bskydoctor.main.workplatform.mail.bean.MessageInfoBean;
import com.valretec.bskydoctor.main.workplatform.ncdfile.bean.LentivirusBean;
import com.valretec.bskydoctor.main.workplatform.ncdfile.bean.ResBean;
import com.valretec.bskydoctor.main.workplatform.papersigin.bean.PersonInfoListBean;
import com.valretec.bskydoctor.main.workplatform.papersigin.bean.SignChannelBean;
import com.valretec.bskydoctor.main.workplatform.papersigin.bean.SignTagsBean;
import com.valretec.bskydoctor.main.workplatform.residentmanage.entity.QueryResidentEntity;
import com.valretec.bskydoctor.main.workplatform.residentmanage.entity.ResidentInfo;
import com.valretec.bskydoctor.main.workplatform.residentmanage.entity.SignInfoEntity;
import com.valretec.bskydoctor.main.workplatform.residentmanage.entity.TcHealthEntity;
import com.valretec.utilkit.lib.crypto.CryptoUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * A single instance both sends requests and interprets their replies. The inherited userType and
 * baseUrl2 fields are seeded from preferences in the constructor and updated by the login, license
 * and password-reset paths, so later requests on the same instance see those changes.
 */
public class DoctorApi extends HttpRequester {
    /**
     * Used for every UserPrefs read and write, every toast and as the context handed to each
     * request. alterFamily and the two getJson methods are the exceptions and use a context passed
     * by their caller.
     */
    public Context context;

    /**
     * regCode of the last login, kept for deriving the key of the 10001 license response.
     */
    public String defaultMessage;

    /**
     * Restores the login mark and cek saved by earlier sessions, so requests built right after
     * construction already carry the login mark in their head. When a preference is empty, the
     * inherited field keeps whatever value it already had.
     */
    public DoctorApi(Context context) {
        this.context = context;
        if (!TextUtils.isEmpty(UserPrefs.getLoginMark(context))) {
            this.userType = UserPrefs.getLoginMark(context);
        }
        if (!TextUtils.isEmpty(UserPrefs.getCek(context))) {
            this.baseUrl2 = UserPrefs.getCek(context);
        }
        initLoadingDialog(context);
    }

    /**
     * Posts an empty form with loading turned off and a null callback, so the only effect comes
     * from the 10001 branch of parseData, which decrypts and stores the cek. The login branch
     * calls it after it has set defaultMessage, because the key derivation needs that regCode.
     */
    public void fetchLicense() {
        setShowLoading(false);
        postWithHeadMode("https://api.health.example/bsky-app/auth/license", new FormBody.Builder().build(),
                buildRequestHeaders(), 10001, null, this.context);
    }

    /**
     * The phone number and type go into the query as given, without encryption or URL encoding,
     * unlike checkPhoneEncrypted. The 10002 reply shows the server message as a toast and is
     * parsed into an AccountBean.
     */
    public void checkPhone(String phone, int type, DataCallback dataCallback) {
        getWithHeadMode("https://api.health.example/bsky-app/user/v1/cmsCode/checkPhone?phone=" + phone + "&type=" + type,
                buildRequestHeaders(), 10002, dataCallback, this.context);
    }

    /**
     * Phone and SMS code are both encrypted with the same new cek, and the randomCek from
     * preferences is sent alongside them as a plain form field. If any step throws, the stack
     * trace is printed and no request is sent, so the callback is never invoked. The 10003 reply
     * goes through the same login branch as the password login.
     */
    public void loginBySmsCode(String phone, String smsCode, DataCallback dataCallback) {
        try {
            String newCek = UserPrefs.getNewCek(this.context);
            String randomCek = UserPrefs.getRandomCek(this.context);
            String encryptedPhone = AesUtil.getInstance().encryptIfEnabled(phone, newCek, this.context);
            String encryptedCode = AesUtil.getInstance().encryptIfEnabled(smsCode, newCek, this.context);
            postWithHeadMode("https://api.health.example/bsky-app/doctor/v1/doctorCmsLogin",
                    new FormBody.Builder().add("phone", encryptedPhone).add("cmsCode", encryptedCode)
                            .add("randomCek", randomCek).build(),
                    buildRequestHeaders(), 10003, dataCallback, this.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the SMS login, but with the password field and request code 10004. Here an
     * exception also shows a short toast (duration 0 is Toast.LENGTH_SHORT), so the user learns
     * that nothing was sent.
     */
    public void loginByPassword(String phone, String password, DataCallback dataCallback) {
        try {
            String newCek = UserPrefs.getNewCek(this.context);
            String randomCek = UserPrefs.getRandomCek(this.context);
            String encryptedPhone = AesUtil.getInstance().encryptIfEnabled(phone, newCek, this.context);
            String encryptedPassword = AesUtil.getInstance().encryptIfEnabled(password, newCek, this.context);
            postWithHeadMode("https://api.health.example/bsky-app/doctor/v1/doctorPwdLogin",
                    new FormBody.Builder().add("phone", encryptedPhone).add("password", encryptedPassword)
                            .add("randomCek", randomCek).build(),
                    buildRequestHeaders(), 10004, dataCallback, this.context);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.context, "加密失败", 0).show();
        }
    }

    /**
     * The date becomes the last path segment. The 10005 reply breaks out of the switch in
     * parseData, so its data is parsed by the shared step at the end of that method as a list of
     * ToBeTrackInterviewItem.
     */
    public void fetchFollowUpMonthPlanCount(String date, DataCallback dataCallback) {
        String url = "https://api.health.example/bsky-app/doctor/followup/count/" + date;
        LogUtil.info("getFollowUpMonthPlanCount=" + url);
        getWithHeadMode(url, buildRequestHeaders(), 10005, dataCallback, this.context);
    }

    public void fetchFollowUpPlanList(String date, String pageSize, String pageNo, DataCallback dataCallback) {
        String baseUrl = "https://api.health.example/bsky-app/doctor/followup/list/" + date;
        // Paging is added only when a date is present. For example, date "d" with pageSize "20"
        // and pageNo "1" gives ".../list/d?pageSize=20&pageNo=1", while an empty date leaves the
        // URL ending in "/list/" with no query.
        String url = !TextUtils.isEmpty(date) ? baseUrl + "?pageSize=" + pageSize + "&pageNo=" + pageNo : baseUrl;
        LogUtil.debug("requestUrl=" + url);
        getWithHeadMode(url, buildRequestHeaders(), 10006, dataCallback, this.context);
    }

    /**
     * planId and content are joined into the path unencoded, so content must not contain "/" or
     * "?" or the server would see a different path. The 10007 reply yields "success".
     */
    public void updateFollowUp(String content, String planId, DataCallback dataCallback) {
        postWithHeadMode("https://api.health.example/bsky-app/doctor/followup/update/" + planId + "/" + content,
                new FormBody.Builder().build(), buildRequestHeaders(), 10007, dataCallback, this.context);
    }

    /**
     * Sends no body, only the plan id in the path. The 10008 reply yields "success", and a non-200
     * reply shows the server message instead.
     */
    public void updateFollowUpStatus(String planId, DataCallback dataCallback) {
        postWithHeadMode("https://api.health.example/bsky-app/doctor/followup/updatestatus/" + planId,
                new FormBody.Builder().build(), buildRequestHeaders(), 10008, dataCallback, this.context);
    }

    /**
     * Marks every unfinished plan of the day (yyyy-MM-dd) as finished; the POST body is empty.
     */
    public void editFollowUpStatusByDate(String date, DataCallback dataCallback) {
        // The date is the last path segment and is not encoded. Request code 10064 yields
        // "success" in parseData.
        postWithHeadMode("https://api.health.example/bsky-app/doctor/followup/updatestatusbydate/" + date,
                new FormBody.Builder().build(), buildRequestHeaders(), 10064, dataCallback, this.context);
    }

    /**
     * The search text is a plain form field here, whereas fetchFollowUpPage encrypts its keyword.
     * For the 10009 reply, empty data shows the no_person toast and returns null; otherwise the
     * data becomes a list of FollowUserInfo.
     */
    public void searchFollowUpUser(String search, DataCallback dataCallback) {
        postWithHeadMode("https://api.health.example/bsky-app/doctor/followup/user",
                new FormBody.Builder().add("search", search).build(), buildRequestHeaders(), 10009, dataCallback,
                this.context);
    }

    /**
     * needToken=true is always appended. The 10010 reply hands back the data string unparsed, so
     * the caller receives whatever the server placed there.
     */
    public void fetchH5Url(String type, DataCallback dataCallback) {
        LogUtil.debug("type=" + type);
        getWithHeadMode("https://api.health.example/bsky-app/user/v1/toH5?type=" + type + "&needToken=true",
                buildRequestHeaders(), 10010, dataCallback, this.context);
    }

    /**
     * The JSON string is sent as the request body unchanged. The 10011 reply is parsed as
     * FolloUpSuccesId and only its id is returned; empty data shows the no_person toast and
     * returns null.
     */
    public void saveFollowUpPlan(String json, DataCallback dataCallback) {
        postWithHeadMode("https://api.health.example/bsky-app/doctor/followup/planV2", RequestBody.create(JSON_TYPE, json),
                buildRequestHeaders(), 10011, dataCallback, this.context);
    }

    /**
     * Plan id and new date are path segments in that order. The 10012 reply yields "success".
     */
    public void updateFollowUpDate(String date, String planId, DataCallback dataCallback) {
        postWithHeadMode("https://api.health.example/bsky-app/doctor/followup/updatedate/" + planId + "/" + date,
                new FormBody.Builder().build(), buildRequestHeaders(), 10012, dataCallback, this.context);
    }

    /**
     * Runs without a loading dialog and without a callback, because it is fired from inside the
     * login branch of parseData, not from a screen. The 10013 reply only logs and returns null.
     */
    public void pushGetuiClientId(String clientId) {
        LogUtil.debug("pushGetuiClientIdToServer=" + clientId);
        setShowLoading(false);
        try {
            // The encrypted client id is placed in the query, and the request body is an empty form.
            String url = "https://api.health.example/bsky-app/user/v1/getui?clientid="
                    + AesUtil.getInstance().encryptIfEnabled(clientId, UserPrefs.getNewCek(this.context), this.context);
            RequestBody body = new FormBody.Builder().build();
            postWithHeadMode(url, body, buildRequestHeaders(), 10013, null, this.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The 10014 reply shows the server message and returns the envelope code. Non-200 replies
     * return earlier in parseData, so that code is "200" whenever it reaches the callback.
     */
    public void logout(DataCallback dataCallback) {
        getWithHeadMode("https://api.health.example/bsky-app/user/v1/logout", buildRequestHeaders(), 10014, dataCallback,
                this.context);
    }

    /**
     * Each of the three values is encrypted with the new cek, which is read again from preferences
     * for every call. Only the phone is always included, and it is appended without URL encoding,
     * while the password and randomCek are encoded. Any exception prints its trace and sends
     * nothing.
     */
    public void resetPassword(String accountName, String mathCode, String newPassword, DataCallback dataCallback) {
        try {
            String phone = AesUtil.getInstance().encryptIfEnabled(accountName, UserPrefs.getNewCek(this.context), this.context);
            String code = AesUtil.getInstance().encryptIfEnabled(mathCode, UserPrefs.getNewCek(this.context), this.context);
            String password = AesUtil.getInstance().encryptIfEnabled(newPassword, UserPrefs.getNewCek(this.context), this.context);
            String url = "https://api.health.example/bsky-app//user/v1/userResetPassword?phone=" + phone;
            // cmsCode is added only when encryption produced a non-empty value, so an empty code
            // leaves the parameter out entirely.
            if (!TextUtils.isEmpty(code)) {
                url = url + "&cmsCode=" + code;
            }
            if (!TextUtils.isEmpty(password)) {
                // When a password is sent, the URL-encoded randomCek is kept in baseUrl2 and then
                // appended to the query. The 10015 reply shows the message as a toast and returns
                // it.
                this.baseUrl2 = URLEncoder.encode(UserPrefs.getRandomCek(this.context), "UTF-8");
                url = url + "&password=" + URLEncoder.encode(password, "UTF-8") + "&randomCek=" + this.baseUrl2;
            }
            getWithHeadMode(url, buildRequestHeaders(), 10015, dataCallback, this.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both ids are path segments. For the 10016 reply, the data is parsed as DbFollowUpOutVM and
     * converted by FollowUpConverter. If parsing yields null, the error listener is called with
     * the envelope code, which is "200" at that point, and null is returned.
     */
    public void fetchLastDiabetesFollowUp(String followId, String followUpId, DataCallback callback) {
        String url = "https://api.health.example/bsky-app//doctor/followup/dbFollowUpInfoAll/" + followId + "/" + followUpId;
        LogUtil.debug("getLastDiabetesFollowUp=" + url);
        getWithHeadMode(url, buildRequestHeaders(), 10016, callback, context);
    }

    /**
     * Same flow as the diabetes lookup, but using the hy endpoint, request code 10017,
     * HyFollowUpOutVM and FollowUpConverter.convertHyFollowUp.
     */
    public void fetchLastHyFollowUp(String followId, String followUpId, DataCallback dataCallback) {
        getWithHeadMode("https://api.health.example/bsky-app/doctor/followup/hyFollowUpInfoAll/" + followId + "/" + followUpId,
                buildRequestHeaders(), 10017, dataCallback, this.context);
    }

    /**
     * The 10018 reply is read as a JSONObject and returned as a list of three integers in this
     * fixed order: signedCount, followUpCount, putOnRecordCount. optInt turns a missing key into 0
     * rather than an error.
     */
    public void fetchStatistics(DataCallback dataCallback) {
        postWithHeadMode("https://api.health.example/bsky-app/doctor/v1/statistics", new FormBody.Builder().build(),
                buildRequestHeaders(), 10018, dataCallback, this.context);
    }

    /**
     * pageSize comes before pageIndex in the query. The 10019 reply is parsed as a list of
     * DoctorBean.
     */
    public void fetchResponsibilityDoctors(int pageIndex, int pageSize, DataCallback dataCallback) {
        getWithHeadMode("https://api.health.example/bsky-app/doctor/followup/responsibilitydoctor?pageSize=" + pageSize
                + "&pageIndex=" + pageIndex, buildRequestHeaders(), 10019, dataCallback, this.context);
    }

    /**
     * Called with loading off and no callback from the 10001 and 10024 branches when the
     * verification status is "3". Its 10020 reply stores the GW employee id, org id and names that
     * later URLs such as fetchDbFollowUpCount and checkIsWork read from preferences.
     */
    public void requestPhisRegister() {
        setShowLoading(false);
        getWithHeadMode("https://api.health.example/bsky-app/phis/register", buildRequestHeaders(), 10020, null, this.context);
    }

    /**
     * The registry payload travels as the form field registryInVM. The 10021 reply yields
     * "success", and exceptions while building the request are only printed.
     */
    public void submitRegistry(String registryInVM, DataCallback dataCallback) {
        String registryParam = "registryInVM=" + registryInVM;
        try {
            postWithHeadMode("https://api.health.example/bsky-app/phis/registry",
                    new FormBody.Builder().add("registryInVM", registryInVM).build(), buildRequestHeaders(), 10021,
                    dataCallback, this.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The second path segment is the GW user id stored by the 10020 reply. Until that reply has
     * been handled, the URL carries whatever UserPrefs returns for it. The 10022 reply hands back
     * the raw data string.
     */
    public void fetchDbFollowUpCount(String followId, DataCallback callback) {
        String url = "https://api.health.example/bsky-app/doctor/followup/userYearDbFollowUpCount/" + followId + "/"
                + UserPrefs.getUserGwId(this.context);
        LogUtil.debug("getDBFollowUpCount=" + url);
        getWithHeadMode(url, buildRequestHeaders(), 10022, callback, this.context);
    }

    /**
     * Same as the diabetes count, but for the hy endpoint with request code 10023, which parseData
     * handles in the same branch as 10022.
     */
    public void fetchHyFollowUpCount(String followId, DataCallback callback) {
        String url = "https://api.health.example/bsky-app/doctor/followup/userYearHyFollowUpCount/" + followId + "/"
                + UserPrefs.getUserGwId(this.context);
        LogUtil.debug("getHYFollowUpCount=" + url);
        getWithHeadMode(url, buildRequestHeaders(), 10023, callback, this.context);
    }

    /**
     * The login branch calls this with a null callback and loading off. The 10024 reply copies
     * status, names and account into preferences. Status "3" chains requestPhisRegister, status
     * "2" shows the verify message as a long toast (1 is Toast.LENGTH_LONG), and the bean is
     * returned in every case.
     */
    public void fetchVerifyStatus(DataCallback dataCallback, boolean showLoading) {
        setShowLoading(showLoading);
        postWithHeadMode("https://api.health.example/bsky-app/phis/verify/status", new FormBody.Builder().build(),
                buildRequestHeaders(), 10024, dataCallback, this.context);
    }

    /**
     * The id card and real name are each encrypted with the new cek and posted as form fields. The
     * 10025 reply returns the data as a JSONObject, and an exception while encrypting prints its
     * trace and sends nothing.
     */
    public void verifyRealName(String idCard, String realName, DataCallback dataCallback) {
        try {
            String queryUrl = "https://api.health.example/bsky-app/user/v1/verify/realname/auth?idcard="
                    + AesUtil.getInstance().encryptIfEnabled(idCard, UserPrefs.getNewCek(this.context), this.context)
                    + "&realname="
                    + AesUtil.getInstance().encryptIfEnabled(realName, UserPrefs.getNewCek(this.context), this.context);
            postWithHeadMode("https://api.health.example/bsky-app/user/v1/verify/realname/auth",
                    new FormBody.Builder()
                            .add("idcard", AesUtil.getInstance().encryptIfEnabled(idCard, UserPrefs.getNewCek(this.context), this.context))
                            .add("realname", AesUtil.getInstance().encryptIfEnabled(realName, UserPrefs.getNewCek(this.context), this.context))
                            .build(),
                    buildRequestHeaders(), 10025, dataCallback, this.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Paging values are passed as strings and appended as given. The 10026 reply becomes a list of
     * ServiceLogVO.
     */
    public void fetchServiceLogs(String pageSize, String pageNo, DataCallback dataCallback) {
        String url = "https://api.health.example/bsky-app/doctor/servicelog/list?pageSize=" + pageSize + "&pageNo=" + pageNo;
        LogUtil.debug("getServiceLogList=" + url);
        getWithHeadMode(url, buildRequestHeaders(), 10026, dataCallback, this.context);
    }

    /**
     * The client type is fixed at 1 in the query. The 10027 reply is parsed into a VersionInfo.
     */
    public void fetchAppVersion(DataCallback dataCallback) {
        getWithHeadMode("https://api.health.example/bsky-app/user/v1/appversion/v20171207?clientType=1",
                buildRequestHeaders(), 10027, dataCallback, this.context);
    }

    /**
     * The plan id is the only input and forms the last path segment. The 10028 reply yields
     * "success".
     */
    public void deleteFollowUp(String planId, DataCallback dataCallback) {
        postWithHeadMode("https://api.health.example/bsky-app/doctor/followup/delete/" + planId,
                new FormBody.Builder().build(), buildRequestHeaders(), 10028, dataCallback, this.context);
    }

    /**
     * Sends the same form field as submitRegistry to a different endpoint. The 10029 reply yields
     * "success".
     */
    public void reRegistry(String registryInVM, DataCallback dataCallback) {
        String registryParam = "registryInVM=" + registryInVM;
        postWithHeadMode("https://api.health.example/bsky-app/phis/agin",
                new FormBody.Builder().add("registryInVM", registryInVM).build(), buildRequestHeaders(), 10029,
                dataCallback, this.context);
    }

    /**
     * The 10030 reply returns an empty list instead of null when data is empty, so callers can
     * iterate the result without a null check. Otherwise the data becomes a list of
     * DiabFollowUpOutVM.
     */
    public void fetchDiabFollowUps(String followId, int pageIndex, int pageSize, DataCallback callback) {
        String url = "https://api.health.example/bsky-app/doctor/followup/diabFollowUp?personId=" + followId
                + "&pageSize=" + pageSize + "&pageIndex=" + pageIndex;
        LogUtil.debug("getDBFollowUpCount=" + url);
        getWithHeadMode(url, buildRequestHeaders(), 10030, callback, this.context);
    }

    /**
     * Mirrors fetchDiabFollowUps with request code 10031, which gives an empty list on empty data
     * and otherwise a list of HyperFollowUpOutVM.
     */
    public void fetchHyperFollowUps(String followId, int pageIndex, int pageSize, DataCallback callback) {
        String url = "https://api.health.example/bsky-app/doctor/followup/hyperFollowUp?personId=" + followId
                + "&pageSize=" + pageSize + "&pageIndex=" + pageIndex;
        LogUtil.debug("getDBFollowUpCount=" + url);
        getWithHeadMode(url, buildRequestHeaders(), 10031, callback, this.context);
    }

    /**
     * The password is posted as the form field "password". The 10032 reply yields "success".
     */
    public void changePhisPassword(String phisPassword, DataCallback dataCallback) {
        postWithHeadMode("https://api.health.example/bsky-app/phis/phis/pswd",
                new FormBody.Builder().add("password", phisPassword).build(), buildRequestHeaders(), 10032,
                dataCallback, this.context);
    }

    /**
     * The 10033 branch parses the whole response, envelope included, into AreaBean rather than
     * only its data part.
     */
    public void fetchDivisionArea(String divisionCode, DataCallback dataCallback) {
        getWithHeadMode("https://api.health.example/bsky-app/allreq/administrative/divisioncode/" + divisionCode,
                buildRequestHeaders(), 10033, dataCallback, this.context);
    }

    /**
     * Like fetchDivisionArea, the 10034 branch maps the whole response, here into StreetBean.
     */
    public void fetchParentArea(String parentCode, DataCallback dataCallback) {
        getWithHeadMode("https://api.health.example/bsky-app/allreq/administrative/parent/" + parentCode,
                buildRequestHeaders(), 10034, dataCallback, this.context);
    }

    /**
     * All three values are appended unencoded. The 10035 branch maps the whole response into
     * MedicalInstrumentBean.
     */
    public void fetchOrganizations(String organizationArea, int pageSize, int pageNo, DataCallback dataCallback) {
        getWithHeadMode("https://api.health.example/bsky-app/allreq/administrative/organizationList/?organizationArea="
                + organizationArea + "&pageSize=" + pageSize + "&pageNo=" + pageNo, buildRequestHeaders(), 10035,
                dataCallback, this.context);
    }

    /**
     * randomCek is URL-encoded before it is added to the form, and an encoding failure prints its
     * trace and sends nothing. The 10036 reply returns the raw data string.
     */
    public void registerDoctor(String userInfoForm, String randomCek, DataCallback dataCallback, OnErrorListener onErrorListener) {
        LogUtil.debug("userInfoForm=" + userInfoForm);
        try {
            String encodedCek = URLEncoder.encode(randomCek, "UTF-8");
            postWithHeadMode("https://api.health.example/bsky-app/doctor/v1/registerDoctor",
                    new FormBody.Builder().add("userInfoFormString", userInfoForm).add("randomCek", encodedCek).build(),
                    buildRequestHeaders(), 10036, dataCallback, this.context);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * The 10037 branch parses the whole response as ScanCardResultBean and returns only the zjhm
     * field of its data. If that data is missing, the resulting exception is caught in parseData
     * and the callback receives null.
     */
    public void scanHealthCard(String json, DataCallback callback) {
        try {
            postWithHeadMode("https://api.health.example/bsky-app/doctor/healthcard/scannV2",
                    RequestBody.create(JSON_TYPE, json), buildRequestHeaders(), 10037, callback, this.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The person id is appended to the query as given. The 10038 reply is parsed into a
     * HyDbFollowUpOutVM.
     */
    public void fetchLastHyDbFollowUp(String personId, DataCallback dataCallback) {
        String url = "https://api.health.example/bsky-app/doctor/hydbfollowup/hyDbFollowUpInfo?personId=" + personId;
        LogUtil.debug("getLastHYDBFollowUp=" + url);
        getWithHeadMode(url, buildRequestHeaders(), 10038, dataCallback, this.context);
    }

    /**
     * Both strings are sent as separate form fields. The 10039 reply yields "success".
     */
    public void submitHyDbPlan(String followUp, String followUpPlan, DataCallback dataCallback) {
        postWithHeadMode("https://api.health.example/bsky-app/doctor/hydbfollowup/hyDbPlan",
                new FormBody.Builder().add("followUp", followUp).add("followUpPlan", followUpPlan).build(),
                buildRequestHeaders(), 10039, dataCallback, this.context);
    }

    /**
     * The 10040 reply returns an empty list on empty data and otherwise a list of
     * HyDbPersonsOutVM.
     */
    public void fetchHyDbHistory(String personId, int pageIndex, int pageSize, DataCallback dataCallback) {
        String url = "https://api.health.example/bsky-app/doctor/hydbfollowup/personList?personId=" + personId
                + "&pageSize=" + pageSize + "&pageIndex=" + pageIndex;
        LogUtil.debug("getHYDBFollowUpHistory=" + url);
        getWithHeadMode(url, buildRequestHeaders(), 10040, dataCallback, this.context);
    }

    /**
     * Unlike checkPhone, the phone is encrypted and then URL-encoded, and randomCek is URL-encoded
     * too, so the ciphertext survives the query string intact. The 10041 reply shows the server
     * message and returns "success".
     */
    public void checkPhoneEncrypted(String phone, int type, DataCallback dataCallback) {
        try {
            String cek = UserPrefs.getNewCek(context);
            String randomCek = UserPrefs.getRandomCek(context);
            String encryptedPhone = AesUtil.getInstance().encryptIfEnabled(phone, cek, context);
            String plainUrl = "https://api.health.example/bsky-app/user/v1/cmsCode/checkPhone?phone=" + encryptedPhone
                    + "&type=" + type + "&randomCek=" + randomCek;
            String encodedCek = URLEncoder.encode(randomCek, "UTF-8");
            getWithHeadMode("https://api.health.example/bsky-app/user/v1/cmsCode/checkPhone?phone="
                    + URLEncoder.encode(encryptedPhone, "UTF-8") + "&type=" + type + "&randomCek=" + encodedCek,
                    buildRequestHeaders(), 10041, dataCallback, this.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchFollowUpPage(String regionId, String buildType, String keyValue, int pageIndex, int pageSize, DataCallback callback) {
        // The keyword is encrypted first and then URL-encoded; the request is only sent when both steps succeed.
        try {
            keyValue = AesUtil.getInstance().encryptIfEnabled(keyValue, UserPrefs.getNewCek(this.context), this.context);
            keyValue = URLEncoder.encode(keyValue, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        String url;
        // The two literal build types select the personalrecords endpoint, which also takes region
        // and type. Any other value, including null, falls back to the userplus search that uses
        // only the keyword and paging. For example, buildType null with pageSize 20 and pageIndex
        // 1 gives ".../userplus?search=<encoded>&pageSize=20&pageIndex=1".
        if ("高血压".equals(buildType) || "糖尿病".equals(buildType)) {
            url = "https://api.health.example/bsky-app/doctor/followup/personalrecords?regionID=" + regionId
                    + "&buildType=" + buildType + "&keyValue=" + keyValue + "&pageSize=" + pageSize
                    + "&pageIndex=" + pageIndex;
        } else {
            url = "https://api.health.example/bsky-app/doctor/followup/userplus?search=" + keyValue + "&pageSize="
                    + pageSize + "&pageIndex=" + pageIndex;
        }
        LogUtil.debug("requestUrl=" + url);
        // Both endpoint variants share request code 10042. In that branch, empty data shows the
        // no_person toast and returns an empty list, unlike 10009, which returns null.
        getWithHeadMode(url, buildRequestHeaders(), 10042, callback, this.context);
    }

    /**
     * The authorization JSON is logged and then sent as the request body. The 10043 reply yields
     * "success".
     */
    public void judgeAuthorizationCode(String authorizationJson, DataCallback dataCallback) {
        LogUtil.info("authorizationJson=" + authorizationJson);
        postWithHeadMode("https://api.health.example/bsky-app/doctor/v1/judgeAuthorizationCode/",
                RequestBody.create(JSON_TYPE, authorizationJson), buildRequestHeaders(), 10043, dataCallback,
                this.context);
    }

    /**
     * The name is appended without URL encoding. In the 10044 branch, a null parse result is
     * replaced by an empty list.
     */
    public void fetchOrgInDoctors(String medWorkerName, int pageIndex, int pageSize, DataCallback dataCallback) {
        String url = "https://api.health.example/bsky-app/doctor/putonrecord/orgInDoctor?medWorkerName=" + medWorkerName
                + "&pageSize=" + pageSize + "&pageIndex=" + pageIndex;
        LogUtil.debug("requestUrl=" + url);
        getWithHeadMode(url, buildRequestHeaders(), 10044, dataCallback, this.context);
    }

    /**
     * This URL is identical to the one in fetchDictByTypes. Request code 10070 maps the whole
     * response into DataDictionaryMode, whereas 10052 turns only the data into a list of DictVo.
     */
    public void fetchDictTypes(String typeNames, DataCallback dataCallback) {
        getWithHeadMode("https://api.health.example/bsky-app/allreq/dict/typeDict?dictTypes=" + typeNames,
                buildRequestHeaders(), 10070, dataCallback, this.context);
    }

    /**
     * The key is sent as the "time" parameter. Request code 100001 returns the data string
     * unparsed.
     */
    public void fetchTypeUpdate(String key, DataCallback dataCallback) {
        getWithHeadMode("https://api.health.example/bsky-app/user/v1/typeUpdate?time=" + key, buildRequestHeaders(),
                100001, dataCallback, this.context);
    }

    /**
     * The 10071 branch maps the whole response into DiseaseMode.
     */
    public void fetchDiseaseLibrary(DataCallback dataCallback) {
        getWithHeadMode("https://api.health.example/bsky-app/doctor/putonrecord/diseaseLibrary", buildRequestHeaders(),
                10071, dataCallback, this.context);
    }

    /**
     * The 10045 reply gives a list of ConDoctorTeamVo; empty data shows the no_person toast and
     * returns null.
     */
    public void fetchSignTeams(DataCallback dataCallback) {
        getWithHeadMode("https://api.health.example/bsky-app/doctor/sign/signTeams", buildRequestHeaders(), 10045,
                dataCallback, this.context);
    }

    /**
     * The 10046 reply gives a list of ConTeamMemberVo; empty data shows the no_person toast and
     * returns null.
     */
    public void fetchTeamMembers(String teamId, DataCallback dataCallback) {
        getWithHeadMode("https://api.health.example/bsky-app/doctor/sign/teamMembers?teamId=" + teamId,
                buildRequestHeaders(), 10046, dataCallback, this.context);
    }

    public void fetchResidentInfo(String nameOrIdCard, Integer pageSize, Integer pageIndex, DataCallback dataCallback) {
        try {
            // Only UnsupportedEncodingException is caught, and in that case the unencoded value is
            // used. A null argument throws from URLEncoder.encode and escapes this method.
            nameOrIdCard = URLEncoder.encode(nameOrIdCard, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The 10047 reply gives a list of ResidentInfoVo; empty data shows the empty_data toast
        // and returns null.
        getWithHeadMode("https://api.health.example/bsky-app/doctor/sign/residentInfo?nameOrIdcard=" + nameOrIdCard
                + "&pageSize=" + pageSize + "&pageIndex=" + pageIndex, buildRequestHeaders(), 10047, dataCallback,
                this.context);
    }

    /**
     * The 10049 reply gives a list of ConFamilyMemberVo; empty data shows the empty_data toast and
     * returns null.
     */
    public void fetchSignFamilyMember(String familyId, DataCallback callback) {
        getWithHeadMode("https://api.health.example/bsky-app/doctor/sign/familyMember?familyId=" + familyId,
                buildRequestHeaders(), 10049, callback, context);
    }

    public void fetchFamilyArchive(String familyCodeOrName, Integer pageSize, Integer pageIndex, DataCallback callback) {
        try {
            // The search text is URL-encoded here, but fetchFamilyArchiveList appends the same
            // kind of value unencoded.
            familyCodeOrName = URLEncoder.encode(familyCodeOrName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The 10048 reply gives a list of ConFamilyArchiveVo; empty data shows the no_person toast
        // and returns null.
        getWithHeadMode("https://api.health.example/bsky-app/doctor/sign/familyArchive?familyCodeOrName=" + familyCodeOrName
                + "&pageSize=" + pageSize + "&pageIndex=" + pageIndex, buildRequestHeaders(), 10048, callback, context);
    }

    /**
     * In the 10072 branch, the saved archive's ID is stored through
     * ArchivePreference.saveArchiveId and then returned to the callback.
     */
    public void saveResident(String body, DataCallback cb) {
        postWithHeadMode("https://api.health.example/bsky-app/doctor/putonrecord/resident",
                RequestBody.create(JSON_TYPE, body),
                buildRequestHeaders(),
                10072,
                cb,
                context);
    }

    public void checkCardExists(String cardCode, DataCallback cb) {
        try {
            // Encryption and encoding form one expression, so cardCode is reassigned only when
            // both succeed. If either throws, the value passed in is sent as is.
            cardCode = URLEncoder.encode(
                    AesUtil.getInstance().encryptIfEnabled(cardCode, UserPrefs.getNewCek(context), context), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The 10073 reply returns the raw data string.
        getWithHeadMode("https://api.health.example/bsky-app/doctor/putonrecord/isCard?card=" + cardCode,
                buildRequestHeaders(),
                10073,
                cb,
                context);
    }

    /**
     * The 10050 reply gives a list of PackVo; empty data shows the empty_data toast and returns
     * null.
     */
    public void fetchServerPacks(DataCallback callBack) {
        getWithHeadMode("https://api.health.example/bsky-app/doctor/sign/serverPacks",
                buildRequestHeaders(),
                10050,
                callBack,
                context);
    }

    /**
     * The pack id and paging are appended as given. The 10051 reply gives a list of
     * ServicePackContentVo; empty data shows the no_person toast and returns null.
     */
    public void fetchServicePackContent(String packId, Integer pageSize, Integer pageIndex, DataCallback cb) {
        getWithHeadMode("https://api.health.example/bsky-app/doctor/sign/servicePackContent?servicePackId=" + packId
                        + "&pageSize=" + pageSize + "&pageIndex=" + pageIndex,
                buildRequestHeaders(),
                10051,
                cb,
                context);
    }

    /**
     * Shares request code 10074 with alterCmPerson, so both replies yield "success" and a caller
     * cannot tell them apart by the result.
     */
    public void saveCmPerson(String jsonBody, DataCallback cb) {
        postWithHeadMode("https://api.health.example/bsky-app/doctor/putonrecord/cmPerson",
                RequestBody.create(JSON_TYPE, jsonBody),
                buildRequestHeaders(),
                10074,
                cb,
                context);
    }

    public void alterCmPerson(String jsonBody, DataCallback cb) {
        postWithHeadMode("https://api.health.example/bsky-app/doctor/putonrecord/alterCmPerson",
                RequestBody.create(JSON_TYPE, jsonBody),
                buildRequestHeaders(),
                10074,
                cb,
                context);
    }

    /**
     * Shares request code 10076 with alterPersonHistory; either reply yields "success".
     */
    public void savePersonHistory(String uploadJson, DataCallback cb) {
        postWithHeadMode(
                "https://api.health.example/bsky-app/doctor/putonrecord/personHistory",
                RequestBody.create(JSON_TYPE, uploadJson),
                buildRequestHeaders(),
                10076,
                cb,
                context);
    }

    public void alterPersonHistory(String uploadJson, DataCallback cb) {
        postWithHeadMode(
                "https://api.health.example/bsky-app/doctor/putonrecord/alterPersonHistory",
                RequestBody.create(JSON_TYPE, uploadJson),
                buildRequestHeaders(),
                10076,
                cb,
                context);
    }

    /**
     * The 10078 reply yields "success"; the alter variant below uses 10079, which also yields
     * "success".
     */
    public void saveFamilyHistory(String uploadJson, DataCallback cb) {
        postWithHeadMode(
                "https://api.health.example/bsky-app/doctor/putonrecord/familyHistory",
                RequestBody.create(JSON_TYPE, uploadJson),
                buildRequestHeaders(),
                10078,
                cb,
                context);
    }

    public void alterFamilyHistory(String uploadJson, DataCallback cb) {
        postWithHeadMode(
                "https://api.health.example/bsky-app/doctor/putonrecord/alterFamilyHistory",
                RequestBody.create(JSON_TYPE, uploadJson),
                buildRequestHeaders(),
                10079,
                cb,
                context);
    }

    /**
     * The 10052 reply gives a list of DictVo; empty data shows the empty_data toast and returns
     * null.
     */
    public void fetchDictByTypes(String typeNames, DataCallback callback) {
        getWithHeadMode("https://api.health.example/bsky-app/allreq/dict/typeDict?dictTypes=" + typeNames,
                buildRequestHeaders(), 10052, callback, context);
    }

    /**
     * The request URL has no query parameters. The 10159 reply gives a list of SignTagsBean, or
     * null with a toast when data is empty.
     */
    public void fetchCrowdTags(String type, DataCallback dataCallback) {
        getWithHeadMode("https://api.health.example/bsky-app/allreq/archives/crowdTags", buildRequestHeaders(), 10159,
                dataCallback, this.context);
    }

    /**
     * The 10160 reply gives a list of SignChannelBean, or null with a toast when data is empty.
     */
    public void fetchSignChannels(DataCallback dataCallback) {
        getWithHeadMode("https://api.health.example/bsky-app/allreq/archives/signChannel", buildRequestHeaders(), 10160,
                dataCallback, this.context);
    }

    /**
     * The URL is the same as in fetchDivisionArea, but request code 10080 maps the whole response
     * into AreaMode instead of AreaBean.
     */
    public void fetchDivisionCodeArea(String divisionCode, DataCallback callback) {
        getWithHeadMode("https://api.health.example/bsky-app/allreq/administrative/divisioncode/" + divisionCode,
                buildRequestHeaders(), 10080, callback, context);
    }

    /**
     * In the 10081 branch, the returned family archive ID is stored through
     * ArchivePreference.saveFamilyArchiveId and then passed to the callback.
     */
    public void saveFamilyArchive(String json, DataCallback dataCallback) {
        postWithHeadMode("https://api.health.example/bsky-app/doctor/putonrecord/familyAchive",
                RequestBody.create(JSON_TYPE, json), buildRequestHeaders(), 10081, dataCallback, this.context);
    }

    public void fetchResidentList(QueryResidentEntity queryEntity, DataCallback cb) {
        // Every getter result is concatenated unencoded, and Java string concatenation turns a
        // null into the text "null". For example, an unset gender would be sent as "&gender=null".
        String url = "https://api.health.example/bsky-app/doctor/putonrecord/personColligationList?cmKind="
                + queryEntity.getCmkind() +
                "&gender=" + queryEntity.getGender() +
                "&isStatus=" + queryEntity.getIsStatus() +
                "&itemPerfect=" + queryEntity.getItemPerfect() +
                "&keyCode=" + queryEntity.getKeyCode() +
                "&keyValue=" + queryEntity.getKeyValue() +
                "&isPoor=" + queryEntity.getIsPoor() +
                "&isFlowing=" + queryEntity.getIsFlowing() +
                "&pageIndex=" + queryEntity.getPageIndex() +
                "&pageSize=" + queryEntity.getPageSize() +
                "&isSign=" + queryEntity.getIsSign();

        LogUtil.info("queryResidentList=" + url);

        // In the 10053 branch, a null parse result is replaced by an empty list of ResidentInfo.
        getWithHeadMode(url,
                buildRequestHeaders(),
                10053,
                cb,
                context);
    }

    public void fetchResidentAvatar(String personId, DataCallback callback) {
        String url = "https://api.health.example/bsky-app/doctor/putonrecord/photo?personId=" + personId;
        LogUtil.info("getResidentAvatar=" + url);

        // The 10058 reply returns the raw data string.
        getWithHeadMode(url, buildRequestHeaders(), 10058, callback, context);
    }

    public void fetchFamilyArchiveList(String familyCodeOrName, int pageIndex, int pageSize, DataCallback cb) {
        // familyCodeOrName is not URL-encoded here. The 10082 branch parses the whole response as
        // FamilyArchiveSearchResultBean and returns only its data.
        getWithHeadMode("https://api.health.example/bsky-app/doctor/putonrecord/familyAchive?familyCodeOrName="
                        + familyCodeOrName + "&pageSize=" + pageSize + "&pageIndex=" + pageIndex,
                buildRequestHeaders(),
                10082,
                cb,
                context);
    }

    public void fetchContractSignExist(String cardIds, String doctorId, Integer pageSize, Integer pageIndex, DataCallback dataCallback) {
        // The 10056 reply gives a list of IsSignVo, or null with the empty_data toast when data is
        // empty.
        getWithHeadMode("https://api.health.example/bsky-app/doctor/sign/isExistContractSignInfo?cardIds=" + cardIds
                + "&doctorId=" + doctorId + "&pageSize=" + pageSize + "&pageIndex=" + pageIndex,
                buildRequestHeaders(), 10056, dataCallback, this.context);
    }

    public void submitFaceSignInfo(String json, DataCallback dataCallback) {
        // The 10054 reply gives a list of SignFormReVo, or null with a toast when data is empty.
        postWithHeadMode("https://api.health.example/bsky-app/face/sign/info", RequestBody.create(JSON_TYPE, json),
                buildRequestHeaders(), 10054, dataCallback, this.context);
    }

    public void deleteFaceSignInfo(String json, DataCallback dataCallback) {
        // The body is sent with TEXT_TYPE instead of JSON_TYPE. The 10055 reply returns the data
        // string itself, or null with a toast when it is empty.
        postWithHeadMode("https://api.health.example/bsky-app/face/sign/delinfo", RequestBody.create(TEXT_TYPE, json),
                buildRequestHeaders(), 10055, dataCallback, this.context);
    }

    public void fetchFamilyMembers(String familyId, DataCallback cb) {
        // The 10083 branch parses the whole response as FamilyMemberBean and returns only its
        // data.
        getWithHeadMode("https://api.health.example/bsky-app/doctor/putonrecord/familyMember?familyId=" + familyId,
                buildRequestHeaders(),
                10083,
                cb,
                context);
    }

    public void fetchLastZhongYi(String personId, DataCallback callBack) {
        // The 10057 branch never returns null: when the data parses to null, a new empty
        // TcHealthEntity is returned instead.
        getWithHeadMode("https://api.health.example/bsky-app/doctor/zy/findLastZhongYiFollowUp?personId=" + personId,
                buildRequestHeaders(),
                10057,
                callBack,
                context);
    }

    public void alertResident(String json, DataCallback cb) {
        // The 10084 branch stores the archive ID and returns the whole PersioalArchiveMode, not
        // just its ID.
        postWithHeadMode(
                "https://api.health.example/bsky-app/doctor/putonrecord/alertResident",
                RequestBody.create(JSON_TYPE, json),
                buildRequestHeaders(),
                10084,
                cb,
                context);
    }

    public void fetchMailCount(DataCallback cb) {
        LogUtil.debug("getMailCount=" + "https://api.health.example/bsky-app/doctor/news/titleTotal");

        // The 10090 reply gives a list of MailBean, or null with the empty_data toast when data is
        // empty.
        getWithHeadMode("https://api.health.example/bsky-app/doctor/news/titleTotal",
                buildRequestHeaders(),
                10090,
                cb,
                context);
    }

    public void fetchNewsTitles(String type, Integer pageSize, Integer pageIndex, DataCallback callback) {
        // The pageIndex argument is sent as the server's pageNo parameter. The 10091 reply gives a
        // list of MessageInfoBean.
        String url = "https://api.health.example/bsky-app/doctor/news/listTitle?type=" + type + "&pageSize=" + pageSize
                + "&pageNo=" + pageIndex;
        LogUtil.debug("getMailCount=" + url);

        getWithHeadMode(url, buildRequestHeaders(), 10091, callback, context);
    }

    public void updateNews(String type, DataCallback dataCallback) {
        // The type is sent as a form field. The 10092 reply returns the raw data string.
        postWithHeadMode("https://api.health.example/bsky-app/doctor/news/update",
                new FormBody.Builder().add("type", type).build(), buildRequestHeaders(), 10092, dataCallback,
                this.context);
    }

    public void deleteNews(String type, DataCallback dataCallback) {
        // Same form as updateNews but on the delete endpoint. The 10097 reply returns the raw data
        // string.
        postWithHeadMode("https://api.health.example/bsky-app/doctor/news/delete",
                new FormBody.Builder().add("type", type).build(), buildRequestHeaders(), 10097, dataCallback,
                this.context);
    }

    public void fetchResidentAll(Context context, String personId, DataCallback callback) {
        // Goes through the inherited getJson with the caller's context instead of the head-mode
        // helpers, and passes no request code or head string.
        getJson(context,
                "https://api.health.example/bsky-app/doctor/putonrecord/residentAll?personId=" + personId,
                callback);
    }

    public void fetchFamilyArchivesAll(Context context, String familyId, DataCallback callback) {
        // Same route as fetchResidentAll, through getJson, for a whole family archive.
        getJson(context,
                "https://api.health.example/bsky-app/doctor/putonrecord/findFamilyArchivesAll?familyId=" + familyId,
                callback);
    }

    public void alterFamily(Context context, String json, DataCallback callback) {
        // Uses the context parameter, which shadows the field, for the request. The 10087 reply
        // yields "success".
        postWithHeadMode(
                "https://api.health.example/bsky-app/doctor/putonrecord/alterFamily",
                RequestBody.create(JSON_TYPE, json),
                buildRequestHeaders(),
                10087,
                callback,
                context);
    }

    public void fetchContractSignInfo(String cardIdOrName, String familyIds, DataCallback callback) {
        // Paging is fixed at 50 items on page 1, so any results beyond the first 50 are not
        // fetched. In the 10059 branch, a null parse result becomes an empty list.
        String url = "https://api.health.example/bsky-app/doctor/sign/contractSignInfo?cardIdOrName=" + cardIdOrName
                + "&pageSize=50&pageIndex=1";
        LogUtil.debug("getSignList = " + url);
        getWithHeadMode(url, buildRequestHeaders(), 10059, callback, context);
    }

    public void fetchBankTradeList(String userId, Integer pageSize, Integer pageIndex, DataCallback dataCallback) {
        // The pageIndex argument is sent as pageNo. The 10093 reply gives a list of
        // TransactionDetailsModel, or null with a toast when data is empty.
        getWithHeadMode("https://api.health.example/bsky-app/doctor/bank/findBankTradeList?userId=" + userId
                + "&pageSize=" + pageSize + "&pageNo=" + pageIndex, buildRequestHeaders(), 10093, dataCallback,
                this.context);
    }

    public void fetchBankList(String userId, DataCallback dataCallback) {
        // The 10094 reply returns an empty String on empty data and a MyBlankCardModel otherwise,
        // so the callback has to check the type of what it receives.
        getWithHeadMode("https://api.health.example/bsky-app/doctor/bank/findBankList?userId=" + userId,
                buildRequestHeaders(), 10094, dataCallback, this.context);
    }

    public void saveBankInfo(String json, DataCallback dataCallback) {
        // The whole JSON body is written to the error log before sending. The 10095 reply returns
        // the raw data string.
        Log.e("参数", json);
        postWithHeadMode("https://api.health.example/bsky-app/doctor/bank/saveBankInfo", RequestBody.create(JSON_TYPE, json),
                buildRequestHeaders(), 10095, dataCallback, this.context);
    }

    public void fetchBankCardSum(String userId, DataCallback dataCallback) {
        // The 10096 reply gives an IncomeModel, or null with the empty_data toast when data is
        // empty.
        getWithHeadMode("https://api.health.example/bsky-app/doctor/bank/findBankCardSum?userId=" + userId,
                buildRequestHeaders(), 10096, dataCallback, this.context);
    }

    public void applyHealthCard(String json, DataCallback dataCallback) {
        LogUtil.info("healthCardFrom=" + json);
        // The JSON form is logged and sent unchanged. The 10086 reply returns the raw data string.
        postWithHeadMode("https://api.health.example/bsky-app/doctor/healthcard/applyV2 ", RequestBody.create(JSON_TYPE, json),
                buildRequestHeaders(), 10086, dataCallback, this.context);
    }

    public void saveFamilyFromArchive(String json, DataCallback dataCallback) {
        // The 10060 reply yields "success"; a rejection surfaces through the non-200 toast and the
        // error listener instead.
        Log.e("json:=", "" + json);
        postWithHeadMode("https://api.health.example/bsky-app/allreq/archives/family", RequestBody.create(JSON_TYPE, json),
                buildRequestHeaders(), 10060, dataCallback, this.context);
    }

    public void verifyServicePack(String personId, String teamId, String servicesId, String startTime, String endTime, DataCallback dataCallback) {
        // All five values are appended unencoded. The 10061 reply yields "success", so the outcome
        // of the verification is conveyed only by the envelope code.
        getWithHeadMode("https://api.health.example/bsky-app/doctor/sign/verificationServicePack?personId=" + personId
                + "&teamId=" + teamId + "&servicesId=" + servicesId + "&startTime=" + startTime + "&endTime=" + endTime,
                buildRequestHeaders(), 10061, dataCallback, this.context);
    }

    public void verifyTags(String personId, String tags, DataCallback dataCallback) {
        // Tags are appended unencoded. The 10062 reply yields "success".
        getWithHeadMode("https://api.health.example/bsky-app/doctor/sign/verificationTags?personId=" + personId
                + "&tags=" + tags, buildRequestHeaders(), 10062, dataCallback, this.context);
    }

    public void fetchPersonColligation(String idCard, String phoneNumber, DataCallback dataCallback) {
        // Reuses the personColligationList endpoint with the id card as keyCode and the phone as
        // keyValue, limited to one result on page 1. The 10063 reply gives a list of
        // PersonInfoListBean.
        getWithHeadMode("https://api.health.example/bsky-app/doctor/putonrecord/personColligationList?keyCode=" + idCard
                + "&keyValue=" + phoneNumber + "&pageIndex=1&pageSize=1", buildRequestHeaders(), 10063, dataCallback,
                this.context);
    }

    public void refreshAccessToken(DataCallback dataCallback) {
        // The 10098 reply returns the raw data string.
        getWithHeadMode("https://api.health.example/bsky-app/user/v1/refreshAccToken", buildRequestHeaders(), 10098,
                dataCallback, this.context);
    }

    public void fetchTemplateList(Integer pageSize, Integer pageIndex, String title, DataCallback dataCallback) {
        // The title is appended unencoded. Request code 100002 gives a list of EducationModleBean,
        // or null with a toast when data is empty.
        getWithHeadMode("https://api.health.example/bsky-app/doctor/education/templatelist?pageSize=" + pageSize
                + "&pageIndex=" + pageIndex + "&title=" + title, buildRequestHeaders(), 100002, dataCallback,
                this.context);
    }

    public void addEducationPerson(String json, DataCallback callBack) {
        // The JSON is logged and sent as the body. Request code 100003 yields "success".
        Log.e("json:=", "" + json);
        postWithHeadMode("https://api.health.example/bsky-app/doctor/education/addeduperson",
                RequestBody.create(JSON_TYPE, json),
                buildRequestHeaders(),
                100003,
                callBack,
                context);
    }

    public void fetchEducationList(Integer pageSize, Integer pageIndex, String searchParam, String regionCode, DataCallback cb) {
        // All query values are appended unencoded. Request code 100004 gives a list of
        // PersonEducationBean.
        getWithHeadMode("https://api.health.example/bsky-app/doctor/education/educationlist?pageSize=" + pageSize
                        + "&pageIndex=" + pageIndex + "&searchParam=" + searchParam + "&regionCode=" + regionCode,
                buildRequestHeaders(),
                100004,
                cb,
                context);
    }

    public void checkFaceSign(DataCallback dataCallback) {
        // Request code 100005 yields "success"; any other outcome arrives through the non-200
        // path.
        getWithHeadMode("https://api.health.example/bsky-app/face/sign/check",
                buildRequestHeaders(),
                100005,
                dataCallback,
                this.context);
    }

    public void fetchPublicKey(DataCallback cb) {
        // Request code 100006 returns the data string unparsed.
        getWithHeadMode("https://api.health.example/bsky-app/auth/publicKey", buildRequestHeaders(), 100006, cb, context);
    }

    public void fetchLentivirusList(String followId, String followUpId, String name,
                                    String phone, String isExit, String flag, String hasFollowup,
                                    String pageSize, String pageIndex, DataCallback dataCallback) {
        try {
            // The arguments are mapped onto differently named server parameters: followId becomes
            // regionID, followUpId becomes buildType, isExit becomes isClose and flag becomes
            // isPoor. Only the name is encrypted and encoded, and any exception means no request
            // is sent. Request code 100007 returns an empty String on empty data, not null.
            getWithHeadMode("https://api.health.example/bsky-app/doctor/lentivirus/lentiviruslist?regionID=" + followId
                    + "&buildType=" + followUpId
                    + "&keyValue=" + URLEncoder.encode(
                            AesUtil.getInstance().encryptIfEnabled(name, UserPrefs.getNewCek(this.context), this.context), "UTF-8")
                    + "&phoneTel=" + phone + "&isClose=" + isExit + "&isPoor=" + flag + "&hasFollowup=" + hasFollowup
                    + "&pageSize=" + pageSize + "&pageIndex=" + pageIndex,
                    buildRequestHeaders(), 100007, dataCallback, this.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkIsWork(DataCallback dataCallback) {
        // The name is empty, tipsType is -1, and the org and doctor ids come from the GW values
        // stored by the 10020 reply; paging is fixed at 20 on page 1. Request code 100008 returns
        // the raw data string.
        getWithHeadMode("https://api.health.example/bsky-app/doctor/work/isWork?name=&tipsType=-1&orgID="
                + UserPrefs.getOrganizationGwId(this.context) + "&doctorId=" + UserPrefs.getUserGwId(this.context)
                + "&pageSize=20&pageIndex=1", buildRequestHeaders(), 100008, dataCallback, this.context);
    }

    public void needEncryption(DataCallback dataCallback) {
        // Request code 100009 returns the raw data string.
        getWithHeadMode("https://api.health.example/bsky-app/auth/needEncryption", buildRequestHeaders(), 100009,
                dataCallback, this.context);
    }

    public void fetchConsultingList(String pageIndex, String pageSize, DataCallback dataCallback) {
        // Request code 100010 gives a list of DiagnosisTreatmentRecordBean, or an empty String
        // with a toast when data is empty.
        getWithHeadMode("https://api.health.example/bsky-app/doctor/visit/consultinglist?pageIndex=" + pageIndex
                + "&pageSize=" + pageSize, buildRequestHeaders(), 100010, dataCallback, this.context);
    }

    public void fetchPatientList(String pageIndex, String pageSize, String key, DataCallback dataCallback) {
        // The key is appended unencoded. Request code 100011 gives a list of MedicalRecordsBean,
        // or an empty String on empty data.
        getWithHeadMode("https://api.health.example/bsky-app/doctor/visit/patientlist?pageIndex=" + pageIndex
                + "&pageSize=" + pageSize + "&key=" + key, buildRequestHeaders(), 100011, dataCallback, this.context);
    }

    public void fetchVisitHistory(String personId, DataCallback dataCallback) {
        // Request code 100012 gives a list of VisitHistoryBean, or an empty String on empty data.
        getWithHeadMode("https://api.health.example/bsky-app/doctor/visit/visithistorylist?personId=" + personId,
                buildRequestHeaders(), 100012, dataCallback, this.context);
    }

    public void fetchVisitDetails(String mzId, DataCallback dataCallback) {
        // Request code 100013 gives a single RecordsInfoBean, or an empty String on empty data.
        getWithHeadMode("https://api.health.example/bsky-app/doctor/visit/visitdetails?mzId=" + mzId,
                buildRequestHeaders(), 100013, dataCallback, this.context);
    }

    public void saveChronicDisease(String json, DataCallback dataCallback) {
        // Request code 100014 gives a ResBean, or an empty String on empty data.
        postWithHeadMode("https://api.health.example/bsky-app/doctor/lentivirus/chronicdisease",
                RequestBody.create(JSON_TYPE, json), buildRequestHeaders(), 100014, dataCallback, this.context);
    }

    /*
     * Turns the raw response of the request identified by methodCode into the object handed to its callback.
     */
    @Override
    public Object parseData(String response, int methodCode) {
        LogUtil.verbose("methodCode=" + methodCode + "      handlerResponse.response=" + response);
        try {
            // A null code in the envelope makes the equals call throw; that exception is caught at
            // the bottom of this method and results in null.
            JsonBean parseResponse = parseResponse(response);
            if (!parseResponse.getCode().equals("200")) {
                // The error listener hears about the failure before the toast is shown. The
                // callback then receives null, so callers must treat null as failure.
                if (this.errorListener != null) {
                    this.errorListener.onError(methodCode, parseResponse.getCode(), parseResponse.getMsg());
                }
                Toast.makeText(this.context, parseResponse.getMsg(), 0).show();
                return null;
            }
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Gson reads every Date field as a JSON number of epoch milliseconds, so 1000 becomes
            // a Date one second after the epoch. A string value makes getAsLong throw, and the
            // whole parse then returns null through the catch.
            gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer() {
                @Override
                public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
                    return deserializeDate(jsonElement, type, jsonDeserializationContext);
                }

                public Date deserializeDate(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
                    return new Date(jsonElement.getAsJsonPrimitive().getAsLong());
                }
            });
            Gson create = gsonBuilder.create();
            // Almost every branch returns directly. Only 10005 and one login case break out of the
            // switch into the shared list parse that follows it.
            switch (methodCode) {
                case 10001:
                    // The key is derived from defaultMessage and userType, both of which the login
                    // branch of this same instance sets before it calls fetchLicense. The
                    // decrypted cek is kept in baseUrl2 and in preferences.
                    this.baseUrl2 = AesUtil.getInstance().decryptEcb(parseResponse.getData(),
                            CryptoUtil.deriveKey(this.defaultMessage, "1234567890123456", this.userType));
                    UserPrefs.setCek(this.context, this.baseUrl2);
                    // A stored status of "3" chains the registration lookup; any other status just
                    // returns "success".
                    if (UserPrefs.getVerifyRegistriesStatus(this.context).equals("3")) {
                        requestPhisRegister();
                    }
                    return "success";
                case 10002:
                    Toast.makeText(this.context, parseResponse.getMsg().toString(), 0).show();
                    return create.fromJson(parseResponse.getData(), AccountBean.class);
                case 10003:
                case 10004: {
                    // optString returns an empty string for any missing key, so absent fields are
                    // stored as empty preferences rather than causing an error.
                    JSONObject json = new JSONObject(parseResponse.getData());
                    this.defaultMessage = json.optString("regCode");
                    UserPrefs.setRegCode(this.context, this.defaultMessage);
                    UserPrefs.setProfessionType(this.context, json.optString("professionType"));
                    UserPrefs.setToken(this.context, json.optString("token"));
                    UserPrefs.setUserId(this.context, json.optString("userId"));
                    UserPrefs.setDoctorName(this.context, json.optString("realName"));
                    UserPrefs.setOrganizationId(this.context, json.optString("organizationId"));
                    UserPrefs.setOrganizationName(this.context, json.optString("organizationName"));
                    String divisionCode = json.optString("divisionCode");
                    LogUtil.debug("divisionCode=" + divisionCode);
                    UserPrefs.setRegionCode(this.context, divisionCode);
                    UserPrefs.setVerifyRegistriesStatus(this.context, json.optString("verifyRegistriesStatus"));
                    String sysType = json.optString("sysType");
                    LogUtil.debug("sysType=" + sysType);
                    // An empty sysType is stored as "scwjw", and the later branch sends that case
                    // along the license path as well.
                    if (TextUtils.isEmpty(sysType)) {
                        UserPrefs.setServerSystemType(this.context, "scwjw");
                    } else {
                        UserPrefs.setServerSystemType(this.context, sysType);
                    }
                    this.userType = json.optString("loginMark");
                    // The stored login mark is checked here, before setLoginMark overwrites it
                    // below. This means the push client id is sent only when a client id exists
                    // and no mark has been saved yet. Swapping these two steps would stop the push
                    // from ever being sent.
                    if (!TextUtils.isEmpty(UserPrefs.getClientId(this.context)) && TextUtils.isEmpty(UserPrefs.getLoginMark(this.context))) {
                        pushGetuiClientId(UserPrefs.getClientId(this.context));
                    }
                    UserPrefs.setLoginMark(this.context, this.userType);
                    // "sczl" starts a registry check through ZlFollowupApi and returns "success".
                    // Any other non-default type breaks out of the switch, so its data goes
                    // through the shared list parse.
                    if (!TextUtils.isEmpty(sysType) && !sysType.equals("scwjw")) {
                        if (sysType.equals("sczl")) {
                            new ZlFollowupApi(this.context).verifyRegistry(null, false);
                            return "success";
                        }
                        break;
                    }
                    // The default system type chains the license fetch and a silent status check,
                    // then returns accToken as the login result.
                    fetchLicense();
                    fetchVerifyStatus(null, false);
                    return json.optString("accToken");
                }
                case 10005:
                    // Deliberately falls through to the shared list parse after the switch, which
                    // returns ToBeTrackInterviewItem entries for the monthly count request.
                    break;
                case 10006:
                    return create.fromJson(parseResponse.getData(), new TypeToken<List<FollowUpPlan>>() {
                    }.getType());
                case 10007:
                    return "success";
                case 10008:
                    return "success";
                case 10064:
                    return "success";
                case 10009: {
                    String data = parseResponse.getData();
                    if (TextUtils.isEmpty(data)) {
                        Toast.makeText(this.context, R.string.no_person, 0).show();
                        return null;
                    }
                    return create.fromJson(data, new TypeToken<List<FollowUserInfo>>() {
                    }.getType());
                }
                case 10010:
                    return parseResponse.getData();
                case 10011: {
                    String data = parseResponse.getData();
                    if (TextUtils.isEmpty(data)) {
                        Toast.makeText(this.context, R.string.no_person, 0).show();
                        return null;
                    }
                    // The cast is needed because fromJson with a Type returns an unchecked result;
                    // only the id of the parsed object is passed on.
                    return ((FolloUpSuccesId) create.fromJson(data, new TypeToken<FolloUpSuccesId>() {
                    }.getType())).getId();
                }
                case 10012:
                    return "success";
                case 10013:
                    LogUtil.info("send GeTuiId success!");
                    return null;
                case 10014: {
                    String msg = parseResponse.getMsg();
                    String code = parseResponse.getCode();
                    Toast.makeText(this.context, "" + msg, 0).show();
                    return code;
                }
                case 10015: {
                    String msg = parseResponse.getMsg();
                    Toast.makeText(this.context, "" + msg, 0).show();
                    return msg;
                }
                case 10016: {
                    // A null parse result, for example from empty data, is reported through the
                    // error listener rather than as an exception.
                    DbFollowUpOutVM dbFollowUpOutVM = create.fromJson(parseResponse.getData(), DbFollowUpOutVM.class);
                    if (dbFollowUpOutVM != null) {
                        return FollowUpConverter.convertDbFollowUp(dbFollowUpOutVM);
                    }
                    if (this.errorListener != null) {
                        this.errorListener.onError(methodCode, parseResponse.getCode(), parseResponse.getMsg());
                    }
                    return null;
                }
                case 10017: {
                    HyFollowUpOutVM hyFollowUpOutVM = create.fromJson(parseResponse.getData(), HyFollowUpOutVM.class);
                    if (hyFollowUpOutVM != null) {
                        return FollowUpConverter.convertHyFollowUp(hyFollowUpOutVM);
                    }
                    if (this.errorListener != null) {
                        this.errorListener.onError(methodCode, parseResponse.getCode(), parseResponse.getMsg());
                    }
                    return null;
                }
                case 10018: {
                    JSONObject json = new JSONObject(parseResponse.getData());
                    // The list order is fixed, so index 0 is the signed count, 1 the follow-up
                    // count and 2 the put-on-record count.
                    List<Integer> arrayList = new ArrayList<>();
                    arrayList.add(Integer.valueOf(json.optInt("signedCount")));
                    arrayList.add(Integer.valueOf(json.optInt("followUpCount")));
                    arrayList.add(Integer.valueOf(json.optInt("putOnRecordCount")));
                    return arrayList;
                }
                case 10019:
                    return create.fromJson(parseResponse.getData(), new TypeToken<List<DoctorBean>>() {
                    }.getType());
                case 10020: {
                    JSONObject json = new JSONObject(parseResponse.getData());
                    // The key names follow the server's capitalisation and must match it exactly.
                    // A mismatch stores empty strings through optString without any error.
                    UserPrefs.setUserGwId(this.context, json.optString("EmployeeID"));
                    UserPrefs.setOrganizationGwId(this.context, json.optString("OrgId"));
                    UserPrefs.setDoctorGWName(this.context, json.optString("UserName"));
                    UserPrefs.setOrganizationGWName(this.context, json.optString("OrgName"));
                    UserPrefs.setDoctorGWAccount(this.context, json.optString("account"));
                    return "success";
                }
                case 10021:
                    return "success";
                case 10022:
                case 10023:
                    return parseResponse.getData();
                case 10024: {
                    GWVerifyStatusBean gWVerifyStatusBean = create.fromJson(parseResponse.getData(), GWVerifyStatusBean.class);
                    // A null bean or a null status makes these calls throw; the catch below then
                    // turns the whole reply into null.
                    UserPrefs.setVerifyRegistriesStatus(this.context, gWVerifyStatusBean.getVerifyStatus());
                    UserPrefs.setDoctorGWName(this.context, gWVerifyStatusBean.getPhisUserName());
                    UserPrefs.setDoctorGWAccount(this.context, gWVerifyStatusBean.getAccount());
                    UserPrefs.setOrganizationGWName(this.context, gWVerifyStatusBean.getOrgName());
                    if (gWVerifyStatusBean.getVerifyStatus().equals("3")) {
                        requestPhisRegister();
                    } else if (gWVerifyStatusBean.getVerifyStatus().equals("2")) {
                        Toast.makeText(this.context, gWVerifyStatusBean.getVerifyMessage(), 1).show();
                    }
                    return gWVerifyStatusBean;
                }
                case 10025:
                    return new JSONObject(parseResponse.getData());
                case 10026:
                    return create.fromJson(parseResponse.getData(), new TypeToken<List<ServiceLogVO>>() {
                    }.getType());
                case 10027:
                    return create.fromJson(parseResponse.getData(), VersionInfo.class);
                case 10028:
                    return "success";
                case 10029:
                    return "success";
                case 10030: {
                    String data = parseResponse.getData();
                    if (TextUtils.isEmpty(data)) {
                        // Empty data yields an empty list so list screens can render "no items"
                        // without a null check.
                        return new ArrayList<>();
                    }
                    return create.fromJson(data, new TypeToken<List<DiabFollowUpOutVM>>() {
                    }.getType());
                }
                case 10031: {
                    String data = parseResponse.getData();
                    if (TextUtils.isEmpty(data)) {
                        return new ArrayList<>();
                    }
                    return create.fromJson(data, new TypeToken<List<HyperFollowUpOutVM>>() {
                    }.getType());
                }
                case 10032:
                    return "success";
                case 10033:
                    // Unlike most branches, this one parses the full response text rather than
                    // parseResponse.getData().
                    return create.fromJson(response, AreaBean.class);
                case 10034:
                    return create.fromJson(response, StreetBean.class);
                case 10035:
                    return create.fromJson(response, MedicalInstrumentBean.class);
                case 10036:
                    return parseResponse.getData();
                case 10037:
                    // The chain fails when the data part is missing, and the exception ends in the
                    // catch with null.
                    return create.fromJson(response, ScanCardResultBean.class).getData().getZjhm();
                case 10038:
                    return create.fromJson(parseResponse.getData(), HyDbFollowUpOutVM.class);
                case 10039:
                    return "success";
                case 10040: {
                    String data = parseResponse.getData();
                    if (TextUtils.isEmpty(data)) {
                        return new ArrayList<>();
                    }
                    return create.fromJson(data, new TypeToken<List<HyDbPersonsOutVM>>() {
                    }.getType());
                }
                case 10041:
                    Toast.makeText(this.context, parseResponse.getMsg().toString(), 0).show();
                    return "success";
                case 10042: {
                    String data = parseResponse.getData();
                    if (TextUtils.isEmpty(data)) {
                        // Shows the no_person toast but returns an empty list, so callers still
                        // receive a list.
                        Toast.makeText(this.context, R.string.no_person, 0).show();
                        return new ArrayList<>();
                    }
                    return create.fromJson(data, new TypeToken<List<FollowUserInfo>>() {
                    }.getType());
                }
                case 10043:
                    return "success";
                case 10044: {
                    List<DoctorBean> list = create.fromJson(parseResponse.getData(), new TypeToken<List<DoctorBean>>() {
                    }.getType());
                    // fromJson returns null for empty input, so this check turns that case into an
                    // empty list.
                    if (list == null) {
                        return new ArrayList<>();
                    }
                    return list;
                }
                case 10045: {
                    // Like most list branches below, empty data shows a toast and returns null.
                    // The branches differ only in the toast text and the element type.
                    String data = parseResponse.getData();
                    if (TextUtils.isEmpty(data)) {
                        Toast.makeText(this.context, R.string.no_person, 0).show();
                        return null;
                    }
                    return create.fromJson(data, new TypeToken<List<ConDoctorTeamVo>>() {
                    }.getType());
                }
                case 10046: {
                    String data = parseResponse.getData();
                    if (TextUtils.isEmpty(data)) {
                        Toast.makeText(this.context, R.string.no_person, 0).show();
                        return null;
                    }
                    return create.fromJson(data, new TypeToken<List<ConTeamMemberVo>>() {
                    }.getType());
                }
                case 10047: {
                    String data = parseResponse.getData();
                    if (TextUtils.isEmpty(data)) {
                        Toast.makeText(this.context, R.string.empty_data, 0).show();
                        return null;
                    }
                    return create.fromJson(data, new TypeToken<List<ResidentInfoVo>>() {
                    }.getType());
                }
                case 10048: {
                    String data = parseResponse.getData();
                    if (TextUtils.isEmpty(data)) {
                        Toast.makeText(this.context, R.string.no_person, 0).show();
                        return null;
                    }
                    return create.fromJson(data, new TypeToken<List<ConFamilyArchiveVo>>() {
                    }.getType());
                }
                case 10049: {
                    String data = parseResponse.getData();
                    if (TextUtils.isEmpty(data)) {
                        Toast.makeText(this.context, R.string.empty_data, 0).show();
                        return null;
                    }
                    return create.fromJson(data, new TypeToken<List<ConFamilyMemberVo>>() {
                    }.getType());
                }
                case 10050: {
                    String data = parseResponse.getData();
                    if (TextUtils.isEmpty(data)) {
                        Toast.makeText(this.context, R.string.empty_data, 0).show();
                        return null;
                    }
                    return create.fromJson(data, new TypeToken<List<PackVo>>() {
                    }.getType());
                }
                case 10051: {
                    String data = parseResponse.getData();
                    if (TextUtils.isEmpty(data)) {
                        Toast.makeText(this.context, R.string.no_person, 0).show();
                        return null;
                    }
                    return create.fromJson(data, new TypeToken<List<ServicePackContentVo>>() {
                    }.getType());
                }
                case 10052: {
                    String data = parseResponse.getData();
                    if (TextUtils.isEmpty(data)) {
                        Toast.makeText(this.context, R.string.empty_data, 0).show();
                        return null;
                    }
                    return create.fromJson(data, new TypeToken<List<DictVo>>() {
                    }.getType());
                }
                case 10053: {
                    List<ResidentInfo> list = create.fromJson(parseResponse.getData(), new TypeToken<List<ResidentInfo>>() {
                    }.getType());
                    if (list == null) {
                        return new ArrayList<>();
                    }
                    return list;
                }
                case 10054: {
                    String data = parseResponse.getData();
                    if (TextUtils.isEmpty(data)) {
                        Toast.makeText(this.context, R.string.empty_data, 0).show();
                        return null;
                    }
                    return create.fromJson(data, new TypeToken<List<SignFormReVo>>() {
                    }.getType());
                }
                case 10055: {
                    String data = parseResponse.getData();
                    if (TextUtils.isEmpty(data)) {
                        Toast.makeText(this.context, R.string.empty_data, 0).show();
                        return null;
                    }
                    return data;
                }
                case 10056: {
                    String data = parseResponse.getData();
                    if (TextUtils.isEmpty(data)) {
                        Toast.makeText(this.context, R.string.empty_data, 0).show();
                        return null;
                    }
                    return create.fromJson(data, new TypeToken<List<IsSignVo>>() {
                    }.getType());
                }
                case 10057: {
                    String data = parseResponse.getData();
                    // The data is parsed twice, once for the null check and once for the value
                    // that is returned.
                    if (create.fromJson(data, TcHealthEntity.class) == null) {
                        return new TcHealthEntity();
                    }
                    return create.fromJson(data, TcHealthEntity.class);
                }
                case 10058:
                    return parseResponse.getData();
                case 10059: {
                    List<SignInfoEntity> list = create.fromJson(parseResponse.getData(), new TypeToken<List<SignInfoEntity>>() {
                    }.getType());
                    if (list == null) {
                        return new ArrayList<>();
                    }
                    return list;
                }
                case 10060:
                    return "success";
                case 10061:
                    return "success";
                case 10062:
                    return "success";
                case 10063: {
                    String data = parseResponse.getData();
                    if (TextUtils.isEmpty(data)) {
                        Toast.makeText(this.context, R.string.empty_data, 0).show();
                        return null;
                    }
                    return create.fromJson(data, new TypeToken<List<PersonInfoListBean>>() {
                    }.getType());
                }
                case 10070:
                    return create.fromJson(response, DataDictionaryMode.class);
                case 10071:
                    return create.fromJson(response, DiseaseMode.class);
                case 10072: {
                    // The ID is saved in ArchivePreference before it is returned, so later screens
                    // can read it even if the callback ignores it.
                    String id = create.fromJson(parseResponse.getData(), PersioalArchiveMode.class).getID();
                    ArchivePreference.saveArchiveId(this.context, id);
                    return id;
                }
                case 10073:
                    return parseResponse.getData();
                case 10074:
                    return "success";
                case 10075:
                    return "success";
                case 10076:
                    return "success";
                case 10077:
                    return "success";
                case 10078:
                    return "success";
                case 10079:
                    return "success";
                case 10080:
                    return create.fromJson(response, AreaMode.class);
                case 10081: {
                    // Works like the 10072 branch, but stores the ID with saveFamilyArchiveId.
                    String id = create.fromJson(parseResponse.getData(), FamilyArchiveSaveMode.class).getID();
                    ArchivePreference.saveFamilyArchiveId(this.context, id);
                    return id;
                }
                case 10082:
                    // Returns only the data list of the fully parsed response.
                    return create.fromJson(response, FamilyArchiveSearchResultBean.class).getData();
                case 10083:
                    return create.fromJson(response, FamilyMemberBean.class).getData();
                case 10084: {
                    // Both the ID is stored and the full parsed object is returned to the caller.
                    PersioalArchiveMode persioalArchiveMode = create.fromJson(parseResponse.getData(), PersioalArchiveMode.class);
                    String id = persioalArchiveMode.getID();
                    ArchivePreference.saveArchiveId(this.context, id);
                    return persioalArchiveMode;
                }
                case 10086:
                    return parseResponse.getData();
                case 10087:
                    return "success";
                case 10090: {
                    String data = parseResponse.getData();
                    if (TextUtils.isEmpty(data)) {
                        Toast.makeText(this.context, R.string.empty_data, 0).show();
                        return null;
                    }
                    return create.fromJson(data, new TypeToken<List<MailBean>>() {
                    }.getType());
                }
                case 10091: {
                    String data = parseResponse.getData();
                    if (TextUtils.isEmpty(data)) {
                        Toast.makeText(this.context, R.string.empty_data, 0).show();
                        return null;
                    }
                    return create.fromJson(data, new TypeToken<List<MessageInfoBean>>() {
                    }.getType());
                }
                case 10092:
                    return parseResponse.getData();
                case 10093: {
                    String data = parseResponse.getData();
                    if (TextUtils.isEmpty(data)) {
                        Toast.makeText(this.context, R.string.empty_data, 0).show();
                        return null;
                    }
                    return create.fromJson(data, new TypeToken<List<TransactionDetailsModel>>() {
                    }.getType());
                }
                case 10094: {
                    String data = parseResponse.getData();
                    if (TextUtils.isEmpty(data)) {
                        // Empty data gives an empty String, not null, so the callback can receive
                        // either a String or a model.
                        return "";
                    }
                    return (MyBlankCardModel) create.fromJson(data, new TypeToken<MyBlankCardModel>() {
                    }.getType());
                }
                case 10095:
                    return parseResponse.getData();
                case 10096: {
                    String data = parseResponse.getData();
                    if (TextUtils.isEmpty(data)) {
                        Toast.makeText(this.context, R.string.empty_data, 0).show();
                        return null;
                    }
                    return (IncomeModel) create.fromJson(data, new TypeToken<IncomeModel>() {
                    }.getType());
                }
                case 10097:
                    return parseResponse.getData();
                case 10098:
                    return parseResponse.getData();
                case 10159: {
                    String data = parseResponse.getData();
                    if (TextUtils.isEmpty(data)) {
                        Toast.makeText(this.context, R.string.empty_data, 0).show();
                        return null;
                    }
                    return create.fromJson(data, new TypeToken<List<SignTagsBean>>() {
                    }.getType());
                }
                case 10160: {
                    String data = parseResponse.getData();
                    if (TextUtils.isEmpty(data)) {
                        Toast.makeText(this.context, R.string.empty_data, 0).show();
                        return null;
                    }
                    return create.fromJson(data, new TypeToken<List<SignChannelBean>>() {
                    }.getType());
                }
                case 100001:
                    return parseResponse.getData();
                case 100002: {
                    String data = parseResponse.getData();
                    if (TextUtils.isEmpty(data)) {
                        Toast.makeText(this.context, R.string.empty_data, 0).show();
                        return null;
                    }
                    return create.fromJson(data, new TypeToken<List<EducationModleBean>>() {
                    }.getType());
                }
                case 100003:
                    return "success";
                case 100004: {
                    String data = parseResponse.getData();
                    if (TextUtils.isEmpty(data)) {
                        Toast.makeText(this.context, R.string.empty_data, 0).show();
                        return null;
                    }
                    return create.fromJson(data, new TypeToken<List<PersonEducationBean>>() {
                    }.getType());
                }
                case 100005:
                    return "success";
                case 100006:
                    return parseResponse.getData();
                case 100007: {
                    String data = parseResponse.getData();
                    if (TextUtils.isEmpty(data)) {
                        Toast.makeText(this.context, R.string.empty_data, 0).show();
                        // This and the following visit-record branches return an empty String on
                        // empty data, in contrast to the null returned by the older list branches.
                        return "";
                    }
                    return create.fromJson(data, new TypeToken<List<LentivirusBean>>() {
                    }.getType());
                }
                case 100008:
                    return parseResponse.getData();
                case 100009:
                    return parseResponse.getData();
                case 100010: {
                    String data = parseResponse.getData();
                    if (TextUtils.isEmpty(data)) {
                        Toast.makeText(this.context, R.string.empty_data, 0).show();
                        return "";
                    }
                    return create.fromJson(data, new TypeToken<List<DiagnosisTreatmentRecordBean>>() {
                    }.getType());
                }
                case 100011: {
                    String data = parseResponse.getData();
                    if (TextUtils.isEmpty(data)) {
                        Toast.makeText(this.context, R.string.empty_data, 0).show();
                        return "";
                    }
                    return create.fromJson(data, new TypeToken<List<MedicalRecordsBean>>() {
                    }.getType());
                }
                case 100012: {
                    String data = parseResponse.getData();
                    if (TextUtils.isEmpty(data)) {
                        Toast.makeText(this.context, R.string.empty_data, 0).show();
                        return "";
                    }
                    return create.fromJson(data, new TypeToken<List<VisitHistoryBean>>() {
                    }.getType());
                }
                case 100013: {
                    String data = parseResponse.getData();
                    if (TextUtils.isEmpty(data)) {
                        Toast.makeText(this.context, R.string.empty_data, 0).show();
                        return "";
                    }
                    return (RecordsInfoBean) create.fromJson(data, new TypeToken<RecordsInfoBean>() {
                    }.getType());
                }
                case 100014: {
                    String data = parseResponse.getData();
                    if (TextUtils.isEmpty(data)) {
                        Toast.makeText(this.context, R.string.empty_data, 0).show();
                        return "";
                    }
                    return (ResBean) create.fromJson(data, new TypeToken<ResBean>() {
                    }.getType());
                }
                default:
                    // An unknown request code produces null without a toast.
                    return null;
            }
            // Reached only after a break: for 10005 and for a login whose sysType is neither
            // empty, "scwjw" nor "sczl".
            return create.fromJson(parseResponse.getData(), new TypeToken<List<ToBeTrackInterviewItem>>() {
            }.getType());
        } catch (Exception e) {
            // Any exception from JSON parsing, Gson or a null value ends here. Only the stack
            // trace is printed, and the caller receives null with no toast.
            e.printStackTrace();
        }
        return null;
    }

    /*
     * Builds the JSON head sent along with every request.
     */
    public String buildRequestHeaders() {
        JHeadMode mode = new JHeadMode(this.context);
        // A new JHeadMode is created on every call, so device id, subscriber id, signature and app
        // version are read fresh for each request.
        JSONObject json = new JSONObject();
        try {
            json.put("category", "1");
            json.put("imei", mode.getDeviceId());
            json.put("imsi", mode.getSubscriberId());
            json.put("phonetype", Build.MODEL);
            json.put("reqDigest", mode.buildSignature());
            json.put("timestamp", "0");
            // loginMark comes from userType, so a login reply changes the head of every request
            // this instance sends afterwards.
            json.put("loginMark", this.userType);
            json.put("version", mode.readAppVersion());
        } catch (Exception e) {
            // If any put throws, the fields added so far are still returned as a partial JSON
            // head.
            e.printStackTrace();
        }
        return json.toString();
    }
}
