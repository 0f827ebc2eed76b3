/*
 * Wraps the quick-archive network calls. The two dictionary loads go through DictionaryManager.
 * Search and list calls build GET query strings and pass the response to the caller's
 * DataCallback. Person creation posts a JSON body, and the existence check handles its own
 * response by showing a toast. Each request makes a new DoctorApi bound to the given Context, so
 * the calls share no request state. createHistoryBean sends nothing; it fills a history entry from
 * UserPrefs and its arguments.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive.archive_api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.api.HttpRequester;
import com.valretec.bskydoctor.entity.JsonBean;
import com.valretec.bskydoctor.main.DictionaryManager;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.ArchiveCache;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive.mode.ZlCheckMode;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive.mode.ZlPersionArchiveMode;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.utilkit.lib.base.BaseHelper;
import com.valretec.utilkit.lib.base.BaseView;
import com.google.gson.Gson;

import okhttp3.RequestBody;

/**
 * 快捷档案接口请求
 */

public class ArchiveApi extends BaseHelper {


    /**
     * 获取个人档案字典数据
     */
    public void loadPersonalDictionaries(BaseView baseView) {
        // The value read from ArchiveCache is passed to DictionaryManager as the organization id,
        // together with the type list and a fixed final key.
        String organizationId = ArchiveCache.getInstance().getPersonalDisease(baseView.getContext());
        DictionaryManager manager = new DictionaryManager();
        // Types are joined by commas with no spaces; adding one means appending a comma and its
        // name.
        String dictionaryTypes = "zl_nation_type,zl_node_type,zl_resident_type,zl_relationship_with_holder,zl_abo_flood_type,zl_rh_flood_type,zl_culture_type,zl_occupation_type,zl_marital_status_type,zl_medical_expense_payment_method,zl_history_of_drug_allergyd,zl_history_of_exposure,zl_disability,zl_kitchen_exhaust_facilities,zl_fuel_type,zl_drinking_water,zl_toilet,zl_bird,zl_family_history_disease,zl_relation_shape,zl_fload_type,zl_history_type,zl_history_of_drug_allergy_select,zl_household_relationship,zl_attention_degree";
        manager.fetchDictionary(baseView, organizationId, dictionaryTypes, "zl_persional_archive");
    }

    /**
     * 获取药物过敏史数据
     */
    public void loadDrugAllergyDictionaries(BaseView baseView) {
        String organizationId = ArchiveCache.getInstance().getOtherDrugAllergy(baseView.getContext());
        DictionaryManager manager = new DictionaryManager();
        String dictionaryTypes = "zl_history_of_drug_allergy_select";
        // Same flow as the personal load, but with a single type and a different final key.
        manager.fetchDictionary(baseView, organizationId, dictionaryTypes, "zl_other_drug_allergy");
    }


    /**
     * 查询疾病名称
     */
    public void searchDiseases(Context context,String allquery,
                               int pageIndex, int pageSize,
                               DataCallback dataCallback,
                               HttpRequester.OnErrorListener onErrorListener){
        Log.d("ArchiveApi","searchDisease");
        // allQuery is URL-encoded here, so the caller passes the plain search text.
        String url = "https://api.example/app/doctor/sczl/putonrecord/illnessList" + "?allQuery=" + HttpRequester.encodeParam(allquery)
                + "&pageSize=" + pageSize + "&pageIndex=" + pageIndex;

        // The error listener is set before getJson so it is in place when the request starts.
        DoctorApi api=new DoctorApi(context);
        api.setErrorListener(onErrorListener);
        api.getJson(context,url,dataCallback);
    }

    /**
     * 查询档案列表
     */
    public void listArchives(Context context,String masterParam,
                               int pageIndex, int pageSize,
                               DataCallback dataCallback,
                               HttpRequester.OnErrorListener onErrorListener){
        // masterParam is appended exactly as given, unlike the search text, so the caller must
        // encode it if it can contain spaces, "&" or non-ASCII text.
        String url = "https://api.example/app/doctor/sczl/putonrecord/archiveslist"
                + "?pageSize=" + pageSize
                + "&pageIndex=" + pageIndex
                + "&masterParam=" + masterParam;
        DoctorApi api=new DoctorApi(context);
        api.setErrorListener(onErrorListener);
        api.getJson(context,url,dataCallback);

    }

    /**
     * 查询成员列表
     */
    public void listFamilyMembers(Context context,String fakid,DataCallback dataCallback){
        // Always asks for page 1 with size 100, so at most 100 members come back. No error
        // listener is set here.
        String url = "https://api.example/app/doctor/sczl/putonrecord/memberslist" + "?familyId=" + fakid + "&pageIndex=1&pageSize=100";
        DoctorApi doctorApi =new DoctorApi(context);
        doctorApi.getJson(context,url,dataCallback);
    }

    /**
     * 添加个人
     */
    public void addPerson(Context context,String jsonString,DataCallback dataCallback){
        // jsonString is sent unchanged as the body with HttpRequester's JSON media type and is not
        // checked here.
        RequestBody body = RequestBody.create(HttpRequester.JSON_TYPE, jsonString);
        DoctorApi doctorApi=new DoctorApi(context);
        doctorApi.postJson(context,"https://api.example/app/doctor/sczl/putonrecord/addPersion",body,dataCallback);
    }

    /**
     * 校验档案是否存在
     */
    public void checkPersonArchive(Context context,final String cardId){
        // The response is handled here, not returned, and nothing is reported to the caller. Only
        // an existence flag of exactly "1" shows the toast; any other value is silent.
        String url="https://api.example/app/doctor/sczl/putonrecord/isPersonArchive"+"?cardId="+cardId;
        DoctorApi doctorApi=new DoctorApi(context);
        doctorApi.getJson(context, url, new DataCallback() {
            @Override
            public void getData(Object o) {
                // Assumes the callback object is a JsonBean whose data parses into
                // ZlCheckMode.DataBean; any other object makes the cast throw ClassCastException.
                JsonBean jsonBean=(JsonBean)o;
                ZlCheckMode.DataBean checkBean=new Gson().fromJson(jsonBean.getData(),ZlCheckMode.DataBean.class);
                if (TextUtils.equals(checkBean.getExistence(),"1")){
                    Log.d("ArchiveApi","该ID所对应的个人档案已存在");
                    showToast(context,R.string.toast_id_exist);
                }

            }
        });
    }

    /**
     * Builds one history entry without any request. orgId comes straight from UserPrefs, and the
     * organization name is decrypted with the stored key when decryption is enabled. If decryption
     * throws, the stack trace is printed, orgName stays unset and the other fields are still
     * filled. i becomes the saveNum string, so 3 gives "3".
     */
    public ZlPersionArchiveMode.HistoryBean createHistoryBean(Context context,
                                                              String projectName, String projectCode,
                                                              String valueName, String value,
                                                              String date, int i) {
        ZlPersionArchiveMode.HistoryBean historyBean=new ZlPersionArchiveMode.HistoryBean();
        historyBean.setOrgId(UserPrefs.getOrganizationGwId(context));
        try {
            historyBean.setOrgName(AesUtil.getInstance().decryptIfEnabled(UserPrefs.getOrganizationName(context), UserPrefs.getNewCek(context), context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        historyBean.setProjectName(projectName);
        historyBean.setProjectCode(projectCode);
        historyBean.setResultValue(valueName);
        historyBean.setResultCode(value);
        historyBean.setDateStart(date);
        historyBean.setSaveNum(""+i);
        return historyBean;
    }
}
