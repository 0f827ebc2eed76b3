/*
 * Builds and sends the requests behind the resident archive screens: loading dictionaries and the
 * disease library, saving archives, checking an id card, and saving or editing personal diseases,
 * other past histories and family histories. Several save methods check input first, showing a
 * toast and returning before any request when a field is missing. They then build a JSON array
 * with Gson and pass it to a DoctorApi call together with the caller's callback. The update
 * builders take the list the screen already holds, drop the entry being edited from it (which
 * changes the caller's list), re-encode the rest and append the edited entry last. Wherever
 * personId is empty, the archive id from ArchivePreference is used instead.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.main.DictionaryManager;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.ArchivePreference;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.DataDictionaryMode;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.DiseaseHistoryItem;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.DiseaseMode;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.FamilyHistoryMode;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.OtherDiseaseHistoryMode;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.PersionArchiveBean;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.PersionDiseaseMode;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.utilkit.lib.base.BaseHelper;
import com.valretec.utilkit.lib.base.BaseView;
import com.valretec.utilkit.lib.common.TagAdapter;
import com.valretec.utilkit.lib.common.mode.LabelItem2;
import com.valretec.utilkit.lib.helper.DateFormatter;
import com.valretec.utilkit.lib.view.FlowTagLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * showToast and getString2, used below, are not declared here and are inherited through
 * BaseHelper.
 */
public class ArchiveSubmitter extends BaseHelper {

    /**
     * 初始化个人档案
     */
    public void initPersonalArchivePage(BaseView dictView, DictionaryManager cacheHelper) {
        // Comma-separated dictionary keys, all fetched in one fetchDictionary call.
        // gw_family_disease and gw_relation_shape are also the two keys that the family-history
        // page asks for.
        String allDictKeyNames = "gw_nation,gw_node_type,gw_resident_type,"
                + "gw_relationship_with_holder,gw_abo_flood_type,gw_rh_flood_type,"
                + "gw_education_degree,gw_occupation,gw_marital_status,"
                + "gw_payment_method,gw_drup_allergy_history,gw_exposure,"

                + "gw_disability,gw_kitchen_facilities,gw_fuel_type,"
                + "gw_drinking_water,gw_toilet,gw_a_bird,gw_family_disease,"
                + "gw_relation_shape," + "gw_IsFlowing_type";
        //通过cache.db缓存的档案。加载数据字典
        String residentCache = ArchiveCache.getInstance().getPersonalArchive(dictView.getContext());
        // The last argument is the same string as ArchiveCache.PERSONAL_ARCHIVE, which is the key
        // the cached JSON was just read from.
        cacheHelper.fetchDictionary(dictView, residentCache, allDictKeyNames,
                "gw_persional_acrhive");
    }

    /**
     * 初始化家族史
     */
    public void initFamilyHistoryPage(BaseView dictView, DictionaryManager cacheHelper) {
        String dictKeyNames = "gw_family_disease,gw_relation_shape";
        String familyCache = ArchiveCache.getInstance().getFamilyHistory(dictView.getContext());
        // gw_family_history is the same string as ArchiveCache.FAMILY_HISTORY, the key read on the
        // line above.
        cacheHelper.fetchDictionary(dictView, familyCache, dictKeyNames, "gw_family_history");
    }

    /**
     * 获取疾病库列表
     */
    public void loadDiseaseNames(final DictView dictView) {
        DoctorApi api = new DoctorApi(dictView.getContext());
        api.fetchDiseaseLibrary(new DataCallback() {

            @Override
            public void getData(Object obj) {
                // The result is cast to DiseaseMode. When its data list is null, nothing is shown
                // and the view is not called.
                DiseaseMode mode = (DiseaseMode) obj;
                List<DiseaseMode.DataBean> beans = mode.getData();
                if (beans != null) {
                    List<String> names = new ArrayList<String>();
                    // Names are collected in the same order as the beans, so index i in names
                    // belongs to bean i when both are passed to showDiseases.
                    for (DiseaseMode.DataBean bean : beans) {
                        names.add(bean.getDiseaseName());
                    }
                    if (names != null) {
                        dictView.showDiseases(names, beans);
                    }
                }
            }
        });
    }

    /**
     * 保存个人档案信息
     */
    public void savePersonalArchive(Context context, String json,
            final DataCallback tempDataCallback) {
        Log.d("lcs", "保存个人档案");
        DoctorApi api = new DoctorApi(context);
        // No checks are made here. The JSON is sent as given, and the outcome reaches
        // tempDataCallback.
        api.saveResident(json, tempDataCallback);
    }

    /**
     * 保存家庭档案信息
     */
    public void saveFamilyArchive(Context context, String json,
            final DataCallback tempDataCallback) {
        Log.d("lcs", "保存家庭档案");
        DoctorApi api = new DoctorApi(context);
        // Like savePersonalArchive, this forwards the JSON unchanged and leaves result handling to
        // the callback.
        api.saveFamilyArchive(json, tempDataCallback);
    }

    /**
     * 绑定TAG相关数据
     */
    public void bindTagLayout(Context context, FlowTagLayout flowTagLayout, int mode,
            List<DataDictionaryMode.DataBean.DictListBean> mBeanDictListBean) {
        // 添加tag
        TagAdapter<LabelItem2> labelNewAdapter = new TagAdapter<LabelItem2>(context);
        // The adapter is attached and the checked mode is set before any items are supplied.
        // notifyDataSetChanged is then called after setItems so the layout picks up the new items.
        flowTagLayout.setAdapter(labelNewAdapter);
        flowTagLayout.setTagCheckedMode(mode);
        labelNewAdapter.setItems(toTagItems(mBeanDictListBean));
        labelNewAdapter.notifyDataSetChanged();
    }

    /**
     * Maps each dictionary entry, in order, to a LabelItem2 built from its label, standard code
     * and value. An empty input gives an empty list; a null input makes the for-each throw
     * NullPointerException.
     */
    public List<LabelItem2> toTagItems(
            List<DataDictionaryMode.DataBean.DictListBean> dictListBean) {
        List<LabelItem2> labelItems = new ArrayList<LabelItem2>();
        for (DataDictionaryMode.DataBean.DictListBean bean : dictListBean) {
            LabelItem2 labelItem = new LabelItem2(bean.getLebel(), bean.getStandardCode(),
                    bean.getValue());
            labelItems.add(labelItem);
        }
        return labelItems;
    }

    /**
     * 检查该身份证是否已存在
     */
    public void checkIdExists(final Context context, String json) {
        DoctorApi api = new DoctorApi(context);
        api.checkCardExists(json, new DataCallback() {
            @Override
            public void getData(Object obj) {
                // The cast requires checkCardExists to deliver a String.
                String result = (String) obj;
                // Only the exact string "true" shows the toast. Any other result does nothing, so
                // no message appears when the card is not yet registered.
                if (result.equals("true")) {
                    Toast.makeText(context, getString2(context, R.string.toast_id_exist),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 保存新增个人疾病
     */
    public void savePersonalDisease(Context context, String personID, String diseaseKindID,
            String diagnosisDate, String remark, final DataCallback dataCallback) {
        // The disease kind is checked before the date, so when both are missing only the disease
        // prompt appears. Either gap returns without sending a request.
        if (TextUtils.isEmpty(diseaseKindID)) {
            showToast(context, R.string.please_select_disease);
            return;
        }
        if (TextUtils.isEmpty(diagnosisDate)) {
            showToast(context, R.string.please_select_time);
            return;
        }
        // Builds a one-element JSON array holding the new disease together with the current user
        // and doctor fields.
        String json = buildPersonalDiseaseJson(context, personID, diseaseKindID, diagnosisDate, remark);
        DoctorApi api = new DoctorApi(context);
        api.saveCmPerson(json, dataCallback);
    }

    /**
     * 修改个人疾病
     */
    public void updatePersonalDisease(Context context,
            List<PersionArchiveBean.DataBean.CmDataBean> cmData,
            List<DiseaseHistoryItem> diseaseHistoryItemList, int diseaseHistoryItemIndex,
            String personID, DiseaseHistoryItem diseaseHistoryItem,
            DiseaseHistoryItem diseaseHistoryItemNew, DataCallback callback) {
        // No field checks are made here. In the builder, diseaseHistoryItemIndex decides whether
        // the edited entry came from the server list cmData or from the in-memory list.
        String json = buildPersonalDiseaseUpdateJson(context, diseaseHistoryItemIndex, personID,
                cmData, diseaseHistoryItemList, diseaseHistoryItem, diseaseHistoryItemNew);
        DoctorApi api = new DoctorApi(context);
        api.alterCmPerson(json, callback);
    }

    /**
     * 保存新增其他既往史
     */
    public void saveOtherHistory(Context context, int type, String personID, String name,
            String occurrenceDate, final DataCallback dataCallback) {

        // Type 4 checks only the name. For other types, an empty name shows the prompt for type 1,
        // 2 or 3 and returns. The date is checked only when the name is present, so when both are
        // missing the name prompt wins.
        if (type == 4) {
            if (TextUtils.isEmpty(name)) {
                showToast(context, R.string.please_input_heredity_history);
                return;
            }
        } else if (TextUtils.isEmpty(name)) {
            if (type == 1) {
                showToast(context, R.string.please_input_surgery_desc);
                return;
            }
            if (type == 2) {
                showToast(context, R.string.please_input_traume_desc);
                return;
            }
            if (type == 3) {
                showToast(context, R.string.please_input_blood_trans_desc);
                return;
            }
        } else if (TextUtils.isEmpty(occurrenceDate)) {
            showToast(context, R.string.please_select_time);
            return;
        }
        // Reached once validation passes. The type is sent as its decimal string.
        String json = buildOtherHistoryJson(context, type, personID, name, occurrenceDate);
        DoctorApi api = new DoctorApi(context);
        api.savePersonHistory(json, dataCallback);
    }

    /**
     * 修改其他既往史
     */
    public void updateOtherHistory(Context context, int mType, String personID,
            List<PersionArchiveBean.DataBean.HealthyHistoryBean> cmData,
            DiseaseHistoryItem diseaseHistoryItem,
            DiseaseHistoryItem diseaseHistoryItemNew, DataCallback dataCallback) {
        // mType is turned into a string because the builder compares it with each stored record
        // type using TextUtils.equals.
        String json = buildOtherHistoryUpdateJson(context, personID, cmData, mType + "",
                diseaseHistoryItem, diseaseHistoryItemNew);
        DoctorApi api = new DoctorApi(context);
        api.alterPersonHistory(json, dataCallback);
    }

    /**
     * 保存新增家族史
     */
    public void saveFamilyRelative(final Context context, String json, List<String> relativeList,
            String relativeType, int mDiseaseCode, String remark, DataCallback callback) {
        if (TextUtils.isEmpty(relativeType)) {
            showToast(context, R.string.please_select_relative);
            return;
        }
        // A disease code of 0 is treated as no disease selected.
        if (mDiseaseCode == 0) {
            showToast(context, R.string.please_select_disease);
            return;
        }
        // Rejects a relative type that already appears in relativeList, using exact string
        // equality. This prevents adding a second family-history entry for the same relationship.
        for (int i = 0; i < relativeList.size(); i++) {
            String availableRelative = relativeList.get(i);
            if (TextUtils.equals(availableRelative, relativeType)) {
                showToast(context, R.string.toast_repeat_relative);
                return;
            }
        }

        DoctorApi api = new DoctorApi(context);
        // Here the json parameter carries the person id, which may be empty. It is replaced by the
        // built JSON array before being logged and sent.
        json = buildFamilyHistoryJson(context, json, relativeType, mDiseaseCode, remark);
        Log.d("lcs", "保存家族史参数:" + json);
        api.saveFamilyHistory(json, callback);
    }

    /**
     * 修改家族史
     */
    public void updateFamilyHistory(Context context, int position, String json,
            List<PersionArchiveBean.DataBean.FamilyHistoryBean> familyHistoryBeanList,
            List<DiseaseHistoryItem> diseaseHistoryItemList, DiseaseHistoryItem diseaseHistoryItem,
            DiseaseHistoryItem diseaseHistoryItemNew, DataCallback callback) {
        // Only the new item is validated, relative first and then disease. The old item and the
        // lists are used as they are.
        if (TextUtils.isEmpty(diseaseHistoryItemNew.getRelativeValue())) {
            showToast(context, R.string.please_select_relative);
            return;
        }
        if (TextUtils.isEmpty(diseaseHistoryItemNew.getLabelSelectedValue())) {
            showToast(context, R.string.please_select_disease);
            return;
        }
        DoctorApi api = new DoctorApi(context);
        // As in saveFamilyRelative, json enters the builder as the person id and comes back as the
        // request body.
        json = buildFamilyHistoryUpdateJson(context, position, json, familyHistoryBeanList,
                diseaseHistoryItemList, diseaseHistoryItem, diseaseHistoryItemNew);
        Log.d("lcs", "修改家族史参数:" + json);
        api.alterFamilyHistory(json, callback);
    }

    public void loadArchiveDetail(Context context, String personID, DataCallback dataCallback) {
        DoctorApi api = new DoctorApi(context);
        // Forwards the person id to alertResident; the archive detail arrives through
        // dataCallback.
        api.alertResident(personID, dataCallback);
    }

    public void loadResidentAll(Context context, String personId, DataCallback dataCallback) {
        DoctorApi api = new DoctorApi(context);
        api.fetchResidentAll(context, personId, dataCallback);
    }

    /**
     * 拼装家族遗传病参数
     */
    private String buildFamilyHistoryJson(Context context, String personId, String relativeType,
            int standdarCode, String remark) {
        // Even a single entry is wrapped in a list, so the body is a JSON array, the same shape
        // the update builder sends.
        List<FamilyHistoryMode> mFamilyBeanList = new ArrayList<>();
        FamilyHistoryMode itemBean = new FamilyHistoryMode();
        if (TextUtils.isEmpty(personId)) {
            itemBean.setPersonId(ArchivePreference.getArchiveId(context));
        } else {
            itemBean.setPersonId(personId);
        }
        // The int standard code is sent as its decimal string, for example 12 becomes "12".
        itemBean.setDisease(standdarCode + "");
        itemBean.setRelationshipType(relativeType);
        itemBean.setRemark(remark);
        mFamilyBeanList.add(itemBean);
        return new Gson().toJson(mFamilyBeanList);
    }

    /**
     * 拼装修改家族遗传病参数
     */
    private String buildFamilyHistoryUpdateJson(Context context, int position, String personId,
            List<PersionArchiveBean.DataBean.FamilyHistoryBean> familyHistoryBeanList,
            List<DiseaseHistoryItem> diseaseHistoryItemList, DiseaseHistoryItem diseaseHistoryItem,
            DiseaseHistoryItem diseaseHistoryItemNew) {
        List<FamilyHistoryMode> familyBeanList = new ArrayList<>();
        if (TextUtils.isEmpty(personId)) {
            personId = ArchivePreference.getArchiveId(context);
        }
        // There are three cases. If the server list is non-empty and position lies inside it (for
        // example position 1 of a 3-item list), a server entry is being edited. If position is at
        // or past its size, the edited entry was added in memory. If the server list is null or
        // empty, only in-memory entries exist.
        if (familyHistoryBeanList != null && familyHistoryBeanList.size() > 0) {
            if (position < familyHistoryBeanList.size()) {
                //证明修改的是来自服务器
                //首先，先删除原来历史
                for (int j = 0; j < familyHistoryBeanList.size(); j++) {
                    PersionArchiveBean.DataBean.FamilyHistoryBean bean =
                            familyHistoryBeanList.get(j);
                    // Entries are matched on the old item's relationship type. The removal changes
                    // the caller's familyHistoryBeanList as well.
                    if (TextUtils.equals(bean.getRelationshipType(),
                            diseaseHistoryItem.getRelativeValue())) {
                        familyHistoryBeanList.remove(bean);
                    }
                }
                //然后再添加其余的信息
                for (int j = 0; j < familyHistoryBeanList.size(); j++) {
                    FamilyHistoryMode mFamilyHistoryBean = new FamilyHistoryMode();
                    PersionArchiveBean.DataBean.FamilyHistoryBean dataBean =
                            familyHistoryBeanList.get(j);
                    mFamilyHistoryBean.setPersonId(personId);
                    mFamilyHistoryBean.setDisease(dataBean.getDisease());
                    mFamilyHistoryBean.setRelationshipType(dataBean.getRelationshipType());
                    // getRemark is cast to String, so the server remark must be a String or null.
                    mFamilyHistoryBean.setRemark((String) dataBean.getRemark());
                    familyBeanList.add(mFamilyHistoryBean);
                }
            } else {
                //证明修改的是来自内存的家族史信息
                //首先，先删除原来历史
                for (int j = 0; j < diseaseHistoryItemList.size(); j++) {
                    DiseaseHistoryItem diseaseHistoryItem1 = diseaseHistoryItemList.get(j);
                    // In-memory items are matched on relative value, and the removal changes the
                    // caller's diseaseHistoryItemList.
                    if (TextUtils.equals(diseaseHistoryItem1.getRelativeValue(),
                            diseaseHistoryItem.getRelativeValue())) {
                        diseaseHistoryItemList.remove(diseaseHistoryItem1);
                    }
                }
                //然后再添加其余的信息
                for (int j = 0; j < diseaseHistoryItemList.size(); j++) {
                    FamilyHistoryMode mFamilyHistoryBean = new FamilyHistoryMode();
                    DiseaseHistoryItem diseaseHistoryItem1 = diseaseHistoryItemList.get(j);
                    mFamilyHistoryBean.setPersonId(personId);
                    // In-memory items hold the disease as the selected label value and the remark
                    // as their other info.
                    mFamilyHistoryBean.setDisease(diseaseHistoryItem1.getLabelSelectedValue());
                    mFamilyHistoryBean.setRelationshipType(diseaseHistoryItem1.getRelativeValue());
                    mFamilyHistoryBean.setRemark(diseaseHistoryItem1.getOtherInfo());
                    familyBeanList.add(mFamilyHistoryBean);
                }
            }
        } else {
            //证明是新添加的家族史(之前不存在此种家族史)
            //首先，先删除原来历史
            for (int j = 0; j < diseaseHistoryItemList.size(); j++) {
                DiseaseHistoryItem diseaseHistoryItem1 = diseaseHistoryItemList.get(j);
                if (TextUtils.equals(diseaseHistoryItem1.getRelativeValue(),
                        diseaseHistoryItem.getRelativeValue())) {
                    diseaseHistoryItemList.remove(diseaseHistoryItem1);
                }
            }
            //然后再添加其余的信息
            for (int j = 0; j < diseaseHistoryItemList.size(); j++) {
                FamilyHistoryMode mFamilyHistoryBean = new FamilyHistoryMode();
                DiseaseHistoryItem diseaseHistoryItem1 = diseaseHistoryItemList.get(j);
                mFamilyHistoryBean.setPersonId(personId);
                mFamilyHistoryBean.setDisease(diseaseHistoryItem1.getLabelSelectedValue());
                mFamilyHistoryBean.setRelationshipType(diseaseHistoryItem1.getRelativeValue());
                mFamilyHistoryBean.setRemark(diseaseHistoryItem1.getOtherInfo());
                familyBeanList.add(mFamilyHistoryBean);
            }
        }
        // The edited entry goes last in every case, after the kept entries. It carries the new
        // item's disease, relative and remark.
        FamilyHistoryMode mFamilyHistoryBean = new FamilyHistoryMode();
        mFamilyHistoryBean.setPersonId(personId);
        mFamilyHistoryBean.setDisease(diseaseHistoryItemNew.getLabelSelectedValue());
        mFamilyHistoryBean.setRelationshipType(diseaseHistoryItemNew.getRelativeValue());
        mFamilyHistoryBean.setRemark(diseaseHistoryItemNew.getOtherInfo());
        familyBeanList.add(mFamilyHistoryBean);
        return new Gson().toJson(familyBeanList);
    }

    /**
     * 拼装其他既往史参数
     */

    private String buildOtherHistoryJson(Context context, int type, String personId, String name,
            String occurrenceDate) {
        List<OtherDiseaseHistoryMode> mHealthyHistoryBeen = new ArrayList<>();
        OtherDiseaseHistoryMode mHealthyHistoryBean = new OtherDiseaseHistoryMode();
        // The record type is the numeric type as a string, for example 2 becomes "2".
        mHealthyHistoryBean.setRecordType(type + "");
        mHealthyHistoryBean.setName(name);
        mHealthyHistoryBean.setOccurrenceDate(occurrenceDate);

        // An empty personId falls back to the archive id from ArchivePreference, as in the other
        // builders.
        if (TextUtils.isEmpty(personId)) {
            mHealthyHistoryBean.setPersonId(ArchivePreference.getArchiveId(context));
        } else {
            mHealthyHistoryBean.setPersonId(personId);
        }
        Log.d("lcs", "保存其他既往史参数:" + mHealthyHistoryBean.toString());
        mHealthyHistoryBeen.add(mHealthyHistoryBean);
        return new Gson().toJson(mHealthyHistoryBeen);
    }

    /**
     * 拼装个人疾病史参数
     */
    private String buildPersonalDiseaseJson(Context context, String personId, String diseaseKindId,
            String diagnosisDate, String remark) {
        List<PersionDiseaseMode> mPersonCmBeanList = new ArrayList<>();
        PersionDiseaseMode personCmBean = new PersionDiseaseMode();
        if (TextUtils.isEmpty(personId)) {
            personCmBean.setPersonId(ArchivePreference.getArchiveId(context));
        } else {
            personCmBean.setPersonId(personId);
        }
        // Organization and user ids come from the logged-in user's prefs. The user name is the
        // stored doctor name passed through AesUtil.decryptIfEnabled with the stored key; if that
        // throws, the trace is printed and setUserName is skipped.
        personCmBean.setOrgId(UserPrefs.getOrganizationGwId(context));
        personCmBean.setUserId(UserPrefs.getUserGwId(context));
        try {
            personCmBean.setUserName(AesUtil.getInstance().decryptIfEnabled(UserPrefs.getDoctorName(context), UserPrefs.getNewCek(context), context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Doctor id and name come from ArchivePreference, which is separate from the user fields
        // above.
        personCmBean.setDoctorId(ArchivePreference.getResponseDoctorId(context));
        personCmBean.setDoctorName(ArchivePreference.getResponseDoctorName(context));
        personCmBean.setRemark(remark);
        personCmBean.setDiagnosisDate(diagnosisDate);
        personCmBean.setDiseaseKindId(diseaseKindId);
        mPersonCmBeanList.add(personCmBean);
        Log.d("lcs", "保存疾病史参数:" + mPersonCmBeanList.toString());
        return new Gson().toJson(mPersonCmBeanList);
    }

    /**
     * 拼装修改个人疾病史参数
     */
    private String buildPersonalDiseaseUpdateJson(Context context, int diseaseHistoryItemIndex,
            String personId, List<PersionArchiveBean.DataBean.CmDataBean> cmData,
            List<DiseaseHistoryItem> diseaseHistoryItemList,
            DiseaseHistoryItem diseaseHistoryItem, DiseaseHistoryItem diseaseHistoryItemNew) {
        List<PersionDiseaseMode> diseaseModeList = new ArrayList<>();
        PersionDiseaseMode personCmBean;
        // These start empty and are reassigned in whichever branch runs before they are used.
        String orgId = "";
        String userId = "";
        String userName = "";
        String doctorId = "";
        String doctorName = "";
        if (TextUtils.isEmpty(personId)) {
            personId = ArchivePreference.getArchiveId(context);
        }

        if (cmData != null && cmData.size() > 0) {
            // The same three cases as in the family-history builder: a server entry being edited,
            // an in-memory entry added after the server ones, or no server history at all.
            if (diseaseHistoryItemIndex < cmData.size()) {
                //修改的是来自服务器中的疾病史
                //首先，先删除原来历史
                for (int j = 0; j < cmData.size(); j++) {
                    PersionArchiveBean.DataBean.CmDataBean bean = cmData.get(j);
                    // Server entries are matched on disease kind id against the old item's disease
                    // id. The removal changes the caller's cmData.
                    if (TextUtils.equals(bean.getDiseaseKindID(), diseaseHistoryItem.getDiseaseId())) {
                        cmData.remove(bean);
                    }
                }
                //再添加其余的疾病史
                for (int j = 0; j < cmData.size(); j++) {
                    PersionArchiveBean.DataBean.CmDataBean cmDataBean = cmData.get(j);
                    // Each field keeps the server value and falls back to the current login or
                    // doctor value only when it is empty, so kept entries retain their original
                    // organization, user and doctor.
                    orgId = cmDataBean.getOrgID();
                    if (TextUtils.isEmpty(orgId)) {
                        orgId = UserPrefs.getOrganizationGwId(context);
                    }
                    doctorId = cmDataBean.getDoctorID();
                    if (TextUtils.isEmpty(doctorId)) {
                        doctorId = ArchivePreference.getResponseDoctorId(context);
                    }
                    doctorName = (String) cmDataBean.getDoctorName();
                    if (TextUtils.isEmpty(doctorName)) {
                        doctorName = ArchivePreference.getResponseDoctorName(context);
                    }
                    userId = cmDataBean.getUserID();
                    if (TextUtils.isEmpty(userId)) {
                        userId = UserPrefs.getUserGwId(context);
                    }
                    userName = (String) cmDataBean.getUserName();
                    if (TextUtils.isEmpty(userName)) {
                        try {
                            // If decryption throws, userName keeps the empty or null value read
                            // from the server entry.
                            userName = AesUtil.getInstance().decryptIfEnabled(UserPrefs.getDoctorName(context), UserPrefs.getNewCek(context), context);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    personCmBean = new PersionDiseaseMode();
                    personCmBean.setPersonId(personId);
                    personCmBean.setOrgId(orgId);
                    personCmBean.setUserId(userId);
                    personCmBean.setUserName(userName);
                    personCmBean.setDoctorId(doctorId);
                    personCmBean.setDoctorName(doctorName);
                    String remark = null;
                    // A null remark becomes an empty string, whereas in-memory entries pass their
                    // other info through unchanged.
                    if (cmDataBean.getRemark() != null) {
                        remark = (String) cmDataBean.getRemark();
                    } else {
                        remark = "";
                    }
                    personCmBean.setRemark(remark);
                    // The server date must be a numeric string or missing, or parseLong throws
                    // NumberFormatException. It is re-sent in DateFormatter's form (a missing one
                    // stays missing), while the edited entry's date is sent as entered.
                    Long time = cmDataBean.getDiagnosisDate() != null ? Long.parseLong(cmDataBean.getDiagnosisDate()) : null;
                    personCmBean.setDiagnosisDate(time != null ? DateFormatter.formatDate(time) : null);
                    personCmBean.setDiseaseKindId(cmDataBean.getDiseaseKindID());
                    diseaseModeList.add(personCmBean);
                }
            } else {
                //修改的是来自缓存中的疾病史
                orgId = UserPrefs.getOrganizationGwId(context);
                doctorId = ArchivePreference.getResponseDoctorId(context);
                doctorName = ArchivePreference.getResponseDoctorName(context);
                userId = UserPrefs.getUserGwId(context);

                try {
                    userName = AesUtil.getInstance().decryptIfEnabled(UserPrefs.getDoctorName(context), UserPrefs.getNewCek(context), context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The freshly built list replaces the empty diseaseModeList.
                diseaseModeList = buildPersonalDiseaseList(diseaseHistoryItemList,
                        diseaseHistoryItem, personId, orgId, userId, userName, doctorId, doctorName);
            }
        } else {
            //为空的情况下表示之前没有该疾病史
            orgId = UserPrefs.getOrganizationGwId(context);
            doctorId = ArchivePreference.getResponseDoctorId(context);
            doctorName = ArchivePreference.getResponseDoctorName(context);
            userId = UserPrefs.getUserGwId(context);
            try {
                userName = AesUtil.getInstance().decryptIfEnabled(UserPrefs.getDoctorName(context), UserPrefs.getNewCek(context), context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            List<PersionDiseaseMode> list = buildPersonalDiseaseList(diseaseHistoryItemList,
                    diseaseHistoryItem, personId, orgId, userId, userName, doctorId, doctorName);
            diseaseModeList.addAll(list);
        }

        // The edited entry carries the current login and doctor values, as a new entry does.
        orgId = UserPrefs.getOrganizationGwId(context);
        userId = UserPrefs.getUserGwId(context);
        doctorId = ArchivePreference.getResponseDoctorId(context);
        doctorName = ArchivePreference.getResponseDoctorName(context);
        try {
            userName = AesUtil.getInstance().decryptIfEnabled(UserPrefs.getDoctorName(context), UserPrefs.getNewCek(context), context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        personCmBean = new PersionDiseaseMode();
        String remark = diseaseHistoryItemNew.getOtherInfo();
        personCmBean.setRemark(remark);
        // The edited entry's diagnosis time is taken from the new item.
        String time = diseaseHistoryItemNew.getDignoseTime();
        personCmBean.setDiagnosisDate(time);
        personCmBean.setDiseaseKindId(diseaseHistoryItemNew.getDiseaseId());
        personCmBean.setPersonId(personId);
        personCmBean.setOrgId(orgId);
        personCmBean.setUserId(userId);
        personCmBean.setUserName(userName);
        personCmBean.setDoctorId(doctorId);
        personCmBean.setDoctorName(doctorName);
        // Appended last, so the edited entry follows all kept entries in the request.
        diseaseModeList.add(personCmBean);
        Log.d("lcs", "修改疾病史参数:" + diseaseModeList.toString());
        return new Gson().toJson(diseaseModeList);
    }

    /**
     * Removes in-memory items whose disease name equals the old item's name, which changes the
     * caller's list. It then turns the remaining items into request beans that share the given
     * organization, user and doctor values. Matching here is by name, while server entries are
     * matched by disease kind id.
     */
    private List<PersionDiseaseMode> buildPersonalDiseaseList(
            List<DiseaseHistoryItem> diseaseHistoryItemList,
            DiseaseHistoryItem diseaseHistoryItem, String personId, String orgId, String userId,
            String userName, String doctorId, String doctorName) {
        //从缓存中删除该项疾病
        PersionDiseaseMode personCmBean;
        List<PersionDiseaseMode> result = new ArrayList<>();
        for (int j = 0; j < diseaseHistoryItemList.size(); j++) {
            DiseaseHistoryItem diseaseHistoryItem1 = diseaseHistoryItemList.get(j);
            if (TextUtils.equals(diseaseHistoryItem1.getDiseaseName(),
                    diseaseHistoryItem.getDiseaseName())) {
                diseaseHistoryItemList.remove(diseaseHistoryItem1);
            }
        }
        //再添加其余的疾病史
        for (int j = 0; j < diseaseHistoryItemList.size(); j++) {
            DiseaseHistoryItem diseaseHistoryItem1 = diseaseHistoryItemList.get(j);
            personCmBean = new PersionDiseaseMode();
            String remark = diseaseHistoryItem1.getOtherInfo();
            personCmBean.setRemark(remark);
            String time = diseaseHistoryItem1.getDignoseTime();
            personCmBean.setDiagnosisDate(time);
            personCmBean.setDiseaseKindId(diseaseHistoryItem1.getDiseaseId());
            personCmBean.setPersonId(personId);
            personCmBean.setOrgId(orgId);
            personCmBean.setUserId(userId);
            personCmBean.setUserName(userName);
            personCmBean.setDoctorId(doctorId);
            personCmBean.setDoctorName(doctorName);
            result.add(personCmBean);
        }
        return result;
    }

    /**
     * 拼装修改其他既往史参数
     */
    private String buildOtherHistoryUpdateJson(Context context, String personId,
            List<PersionArchiveBean.DataBean.HealthyHistoryBean> healthyHistoryBeanList,
            String type, DiseaseHistoryItem diseaseHistoryItem,
            DiseaseHistoryItem diseaseHistoryItemNew) {
        // Only server records are examined and there is no in-memory branch, so with a null or
        // empty list the request holds just the edited record.
        List<OtherDiseaseHistoryMode> diseaseModeList = new ArrayList<>();
        if (TextUtils.isEmpty(personId)) {
            personId = ArchivePreference.getArchiveId(context);
        }
        if (healthyHistoryBeanList != null && healthyHistoryBeanList.size() > 0) {
            //首先，先删除原来历史
            for (int j = 0; j < healthyHistoryBeanList.size(); j++) {
                PersionArchiveBean.DataBean.HealthyHistoryBean bean =
                        healthyHistoryBeanList.get(j);
                // A record is dropped only when both its type and its name match the old item. For
                // example, a type "1" record with the same name as an edited type "2" record is
                // kept.
                if (TextUtils.equals(bean.getRecordType(), type) && TextUtils.equals(
                        bean.getName(),
                        diseaseHistoryItem.getDiseaseName())) {
                    healthyHistoryBeanList.remove(bean);
                }
            }
            //然后再添加其余的信息
            for (int j = 0; j < healthyHistoryBeanList.size(); j++) {
                OtherDiseaseHistoryMode personCmBean = new OtherDiseaseHistoryMode();
                PersionArchiveBean.DataBean.HealthyHistoryBean bean =
                        healthyHistoryBeanList.get(j);
                personCmBean.setPersonId(personId);
                personCmBean.setRecordType(bean.getRecordType());
                String occurrenceDate1 = bean.getOccurrenceDate();
                // A null date stays null. A numeric string is formatted through DateFormatter, and
                // a non-numeric one makes parseLong throw NumberFormatException.
                if (occurrenceDate1 != null) {
                    occurrenceDate1 = DateFormatter.formatDate(Long.parseLong(occurrenceDate1));
                }
                personCmBean.setOccurrenceDate(occurrenceDate1);
                personCmBean.setName(bean.getName());
                diseaseModeList.add(personCmBean);
            }
        }
        // The edited record is appended last, with the new name and date as entered and the
        // caller's type.
        OtherDiseaseHistoryMode personCmBean = new OtherDiseaseHistoryMode();
        personCmBean.setName(diseaseHistoryItemNew.getDiseaseName());
        personCmBean.setOccurrenceDate(diseaseHistoryItemNew.getDignoseTime());
        personCmBean.setRecordType(type);
        personCmBean.setPersonId(personId);
        diseaseModeList.add(personCmBean);
        Log.d("lcs", "修改其他疾病史参数:" + diseaseModeList.toString());
        return new Gson().toJson(diseaseModeList);
    }

}
