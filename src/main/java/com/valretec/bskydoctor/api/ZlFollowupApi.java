/*
 * Sends the doctor-side requests for a follow-up service and turns each reply into the object the
 * caller expects. The calls cover registration and its check, resident search, diabetes and
 * hypertension follow-up forms, counts and histories, and medical staff lists. Each request method
 * builds its URL, attaches the header JSON from buildCommonParams and tags the call with a number
 * from 11001 to 11012. parseData switches on that same number to pick how the reply's data string
 * is decoded. The constructor copies the stored login mark and any saved alternative base address
 * into inherited fields, and buildCommonParams reads that login mark for every request.
 */
package com.valretec.bskydoctor.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.util.LogUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.entity.DoctorBean;
import com.valretec.utilkit.lib.common.mode.entity.JHeadMode;
import com.valretec.bskydoctor.entity.JsonBean;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLDBFollowupInVM;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLDBHistoryBean;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLDoctorBean;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLHYFollowupInVM;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLHYHistoryBean;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLPersonInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class ZlFollowupApi extends HttpRequester {
    /**
     * Shared by every request, toast and preference call in this class, and handed to JHeadMode
     * for the device values.
     */
    public Context context;

    public ZlFollowupApi(Context context) {
        this.context = context;
        // The login mark replaces userType only when a non-empty one is stored; otherwise the
        // inherited field keeps the value it already holds.
        if (!TextUtils.isEmpty(UserPrefs.getLoginMark(context))) {
            userType = UserPrefs.getLoginMark(context);
        }

        //如果cek地址不为空，使用该地址
        if (!TextUtils.isEmpty(UserPrefs.getCek(context))) {
            baseUrl2 = UserPrefs.getCek(context);
        }

        // Runs after userType and baseUrl2 are settled, so the dialog is set up on a fully
        // prepared requester.
        initLoadingDialog(context);
    }

    /**
     * 医生注册
     */
    public void registerDoctor(String registerInfo, DataCallback listener) {
        String url = "https://api.health-service.example/doctor-app/doctor/sczl/registry";
        // The registration text goes out unchanged with TEXT_TYPE, while the two submit methods
        // below send JSON_TYPE bodies; parseData answers 11001 with the fixed string "success".
        postWithHeadMode(url, RequestBody.create(HttpRequester.TEXT_TYPE, registerInfo), buildCommonParams(), 11001, listener, context);

    }

    /**
     * 注册信息校验
     */
    public void verifyRegistry(DataCallback listener, boolean flag) {
        String url = "https://api.health-service.example/doctor-app/doctor/sczl/registry/verify";
        // The loading flag is set on the requester before this GET is issued.
        setShowLoading(flag);
        getWithHeadMode(url, buildCommonParams(), 11002, listener, context);
    }

    /**
     * 查询居民信息
     */
    public void queryPersonInfo(int pageSize, int pageIndex, String personalParam, DataCallback listener) {
        // Only personalParam passes through encodeParam; the two ints are appended as they are, so
        // pageSize 20 and pageIndex 1 give "?pageSize=20&pageIndex=1&personalParam=" followed by
        // the encoded text.
        String url = "https://api.health-service.example/doctor-app/doctor/sczl/followUp/personalRcords" + "?pageSize=" + pageSize + "&pageIndex=" + pageIndex + "&personalParam=" + encodeParam(personalParam);
        // Logs the full URL, search text included.
        LogUtil.debug("ZL_QUERY_PERSON_INFO=" + url);
        getWithHeadMode(url, buildCommonParams(), 11003, listener, context);
    }

    /**
     * 糖尿病随访
     */
    public void queryDbFollowUp(String personId, String followupDate, DataCallback listener) {
        // A GET on this path reads one diabetes form for a person and date, while submitDbFollowUp
        // POSTs to the same path; personId and followupDate are appended without encoding.
        String url = "https://api.health-service.example/doctor-app/doctor/sczl/followUp/dbFollowUp" + "?personId=" + personId + "&followUpDate=" + followupDate;
        getWithHeadMode(url, buildCommonParams(), 11004, listener, context);
    }

    /**
     * 高血压随访
     */
    public void queryHyFollowUp(String personId, String followupDate, DataCallback listener) {
        String url = "https://api.health-service.example/doctor-app/doctor/sczl/followUp/hyFollowUp" + "?personId=" + personId + "&followUpDate=" + followupDate;
        getWithHeadMode(url, buildCommonParams(), 11005, listener, context);
    }

    /**
     * 查询用户糖尿病随访数量
     */
    public void queryDbFollowUpCount(String personId, DataCallback listener) {
        // parseData hands back the raw data string for 11006 and 11007, so callers parse the count
        // themselves.
        String url = "https://api.health-service.example/doctor-app/doctor/sczl/followUp/userDbFollowUpCount" + "?personId=" + personId;
        getWithHeadMode(url, buildCommonParams(), 11006, listener, context);
    }

    /**
     * 查询用户高血压随访数量
     */
    public void queryHyFollowUpCount(String personId, DataCallback listener) {
        String url = "https://api.health-service.example/doctor-app/doctor/sczl/followUp/userHyFollowUpCount" + "?personId=" + personId;
        getWithHeadMode(url, buildCommonParams(), 11007, listener, context);
    }

    /**
     * 查询医务人员列表
     */
    public void queryMedicalStaffList(String doctorInfo, int pageIndex, int pageSize, DataCallback listener) {
        // The signature takes pageIndex before pageSize, the reverse of queryPersonInfo, so
        // callers must mind the argument order even though the query string order does not matter.
        String url = "https://api.health-service.example/doctor-app/doctor/sczl/followUp/findMedicalStaffList" + "?doctorInfo=" + encodeParam(doctorInfo) + "&pageSize=" + pageSize + "&pageIndex=" + pageIndex;
        getWithHeadMode(url, buildCommonParams(), 11008, listener, context);
    }

    /**
     * 提交糖尿病随访表
     */
    public void submitDbFollowUp(String jsonStr, DataCallback listener) {
        String url = "https://api.health-service.example/doctor-app/doctor/sczl/followUp/dbFollowUp";
        // The form JSON is sent as given, with JSON_TYPE, and the reply is reduced to "success".
        postWithHeadMode(url, RequestBody.create(HttpRequester.JSON_TYPE, jsonStr), buildCommonParams(), 11009, listener, context);
    }

    /**
     * 提交高血压随访表
     */
    public void submitHyFollowUp(String jsonStr, DataCallback listener) {
        String url = "https://api.health-service.example/doctor-app/doctor/sczl/followUp/hyFollowUp";
        postWithHeadMode(url, RequestBody.create(HttpRequester.JSON_TYPE, jsonStr), buildCommonParams(), 11010, listener, context);
    }

    /**
     * 查询糖尿病随访记录
     */
    public void queryDiabFollowUp(String personId, int pageIndex, int pageSize, DataCallback listener) {
        // Same pageIndex-before-pageSize signature as queryMedicalStaffList; parseData returns an
        // empty list rather than null when no history comes back.
        String url = "https://api.health-service.example/doctor-app/doctor/sczl/followUp/diabFollowUp" + "?personId=" + personId + "&pageSize=" + pageSize + "&pageIndex=" + pageIndex;
        getWithHeadMode(url, buildCommonParams(), 11011, listener, context);
    }

    /**
     * 查询高血压随访记录
     */
    public void queryHyperbFollowUp(String personId, int pageIndex, int pageSize, DataCallback listener) {
        String url = "https://api.health-service.example/doctor-app/doctor/sczl/followUp/hyperbFollowUp" + "?personId=" + personId + "&pageSize=" + pageSize + "&pageIndex=" + pageIndex;
        getWithHeadMode(url, buildCommonParams(), 11012, listener, context);
    }


    @Override
    public Object parseData(String caseHistoryData, int cacheIndex) {
        LogUtil.info("methodCode=" + cacheIndex + "      handlerResponse.response=" + caseHistoryData);
        try {
            JsonBean jsonBean = this.parseResponse(caseHistoryData);
            // A null code throws here, the exception is caught below, and the method returns null.
            if (jsonBean.getCode().equals("200")) {

                //日期按时间戳解析
                GsonBuilder gsonBuilder = new GsonBuilder();
                // A new Gson with this Date adapter is built on every successful reply, even for
                // cases that never use gson.
                gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                    @Override
                    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                            throws JsonParseException {
                        return deserializeDate(json, typeOfT, context);
                    }
                    public Date deserializeDate(JsonElement json, Type typeOfT,
                                                JsonDeserializationContext context) throws JsonParseException {
                        // Reads the JSON value as epoch milliseconds, so 86400000 becomes one day
                        // after the epoch; a non-numeric date string throws inside getAsLong and
                        // ends in null through the outer catch.
                        return new Date(json.getAsJsonPrimitive().getAsLong());
                    }
                });
                Gson gson = gsonBuilder.create();
                switch (cacheIndex) {
                    // 医生注册
                    case 11001:
                        return "success";

                    // 注册信息校验
                    case 11002:
                        // The data string must be a JSON object. If a key is missing, getString
                        // throws and the method returns null, but any preferences written before
                        // that key keep their new values.
                        JSONObject jusonData = new JSONObject(jsonBean.getData());
                        UserPrefs.setDoctorGWAccount(context, jusonData.getString("account"));
                        UserPrefs.setUserGwId(context, jusonData.getString("employeeId"));
                        UserPrefs.setDoctorGWName(context, jusonData.getString("employeeName"));
                        UserPrefs.setOrganizationGwId(context, jusonData.getString("orgId"));
                        UserPrefs.setOrganizationGWName(context, jusonData.getString("orgName"));
                        // Returns the whole JsonBean rather than the parsed object, after the
                        // account, employee and organization values are stored in UserPrefs.
                        return jsonBean;

                    // 查询居民信息
                    case 11003:
                        String xqData = jsonBean.getData();
                        // An empty result shows the no-person toast and returns null, so callers
                        // see null both here and on errors.
                        if (TextUtils.isEmpty(xqData)) {
                            Toast.makeText(context, R.string.no_person, Toast.LENGTH_SHORT).show();
                            return null;
                        } else {
                            // The TypeToken keeps the element type, so Gson builds ZLPersonInfo
                            // objects rather than maps.
                            List<ZLPersonInfo> zlPersonInfoList = gson.fromJson(xqData, new TypeToken<List<ZLPersonInfo>>() {
                            }.getType());
                            return zlPersonInfoList;
                        }
                    case 11004:
                        ZLDBFollowupInVM followupInVM = gson.fromJson(jsonBean.getData(), ZLDBFollowupInVM.class);
                        return followupInVM;
                    case 11005:
                        ZLHYFollowupInVM hyFollowupInVM = gson.fromJson(jsonBean.getData(), ZLHYFollowupInVM.class);
                        return hyFollowupInVM;
                    case 11006:
                    case 11007:
                        return jsonBean.getData();
                    // 医务人员列表
                    case 11008:
                        // Null data makes Gson return null, dbl.size() then throws, and the catch
                        // turns the result into null.
                        List<ZLDoctorBean> dbl = gson.fromJson(jsonBean.getData(), new TypeToken<List<ZLDoctorBean>>() {
                        }.getType());
                        List<DoctorBean> resultlist = new ArrayList<>();
                        // Each ZLDoctorBean is converted in order through
                        // DoctorBean.exangeDoctorBean, so the result always has the same length as
                        // the decoded list.
                        for (int i = 0; i < dbl.size(); i++) {
                            resultlist.add(DoctorBean.exangeDoctorBean(dbl.get(i)));
                        }
                        return resultlist;
                    case 11010:
                    case 11009:
                        return "success";

                    // 糖尿病随访记录
                    case 11011:
                        String dbjson = jsonBean.getData();
                        // Unlike the resident search, empty history data gives an empty list, not
                        // null and not a toast.
                        if (TextUtils.isEmpty(dbjson)) return new ArrayList<>();
                        List<ZLDBHistoryBean> dbhl = gson.fromJson(dbjson, new TypeToken<List<ZLDBHistoryBean>>() {
                        }.getType());
                        return dbhl;
                    // 高血压随访记录
                    case 11012:
                        String hyjson = jsonBean.getData();
                        if (TextUtils.isEmpty(hyjson)) return new ArrayList<>();
                        List<ZLHYHistoryBean> hyhl = gson.fromJson(hyjson, new TypeToken<List<ZLHYHistoryBean>>() {
                        }.getType());
                        return hyhl;
                }
            } else {
                // The listener is told first, with the request number, code and message, before
                // the toast is shown.
                if (errorListener != null) {
                    errorListener.onError(cacheIndex, jsonBean.getCode(), jsonBean.getMsg());
                }
                Toast.makeText(context, jsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                return null;
            }

        } catch (Exception e) {
            // JSON, Gson and null-pointer failures from any case all end here and fall through to
            // return null.
            e.printStackTrace();

        }
        return null;
    }

    /**
     * 构建通用参数
     */
    private String buildCommonParams() {
        JHeadMode jh = new JHeadMode(context);
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("category", "1");
            requestParams.put("imei", jh.getDeviceId());// 手机imei号
            requestParams.put("imsi", jh.getSubscriberId());// 手机imsi号
            requestParams.put("phonetype", android.os.Build.MODEL);// 手机型号
            requestParams.put("reqDigest", jh.buildSignature());
            // The timestamp is always the constant "0", and category is always "1".
            requestParams.put("timestamp", "0");
            // Reflects whatever userType holds at call time, which the constructor may have
            // replaced with the stored login mark.
            requestParams.put("loginMark", userType);
            requestParams.put("version", jh.readAppVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestParams.toString();
    }

}
