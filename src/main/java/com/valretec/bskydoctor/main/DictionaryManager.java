/*
 * Loads data dictionaries, which are value/label lists grouped by type, either from the server or
 * from a cached JSON string, and passes each list to the calling view. fetchDictionary is the
 * entry point. With cached JSON it first asks the server whether the dictionaries changed since
 * the saved update time, then either refetches them or parses the cache; without JSON it refetches
 * directly. Fresh lists are saved as JSON through ArchiveCache. Five value-to-label maps kept in
 * fields are filled along the way, so getDictionaryLabel only returns labels after a load has run
 * on this instance. The view must implement DictView, or MailView for mail types, because results
 * are cast to those.
 */
package com.valretec.bskydoctor.main;

import android.content.Context;
import android.text.TextUtils;

import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.ArchiveCache;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.AreaPresenter;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.DictView;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.DataDictionaryMode;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.DataDictionaryMode.DataBean;
import com.valretec.bskydoctor.main.workplatform.mail.presenter.MailView;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.utilkit.lib.base.BaseHelper;
import com.valretec.utilkit.lib.base.BaseView;
import com.valretec.utilkit.lib.helper.DateFormatter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * App字典管理类
 */
public class DictionaryManager extends BaseHelper {
    /**
     * The API client is created from the first view's context and reused for later requests. The
     * five label maps declared next stay null until their dictionary type arrives. Each arrival
     * replaces the map instead of merging into it.
     */
    private DoctorApi dictionaryApi;

    // 标签类型的字典数据缓存
    private android.support.v4.util.ArrayMap<String, String> nationLabels, relationLabels, relationShapeLabels, familyDiseaseLabels, crowdTagLabels;

    public DictionaryManager() {

    }

    /**
     * 初始化字典数据
     *
     * @param view     View基类
     * @param json     serve字典json数据
     * @param dictType serve指定更新字典type
     * @param dictKey  APP指定更新字典key
     */
    public void fetchDictionary(final BaseView view, final String json, final String dictType, final String dictKey) {
        // A null or empty json means nothing is cached. The version check is then skipped and the
        // full dictionary is fetched.
        if (!TextUtils.isEmpty(json)) {
            // 检查字典是否有更新
            checkDictionaryVersion(view.getContext(), new DataCallback() {
                @Override
                public void getData(Object data) {
                    // Only the exact string "true" triggers a refetch. Any other answer, including
                    // null, keeps the cached JSON, because TextUtils.equals accepts null.
                    if (TextUtils.equals("true", (String) data)) {
                        // 单项更新真正操作
                        fetchAndSaveDictionary(view, dictType, dictKey);
                    } else {
                        // 从缓存更新字典
                        parseDictionaryJson(view, json);
                    }
                }
            });
        } else {

            fetchAndSaveDictionary(view, dictType, dictKey);
        }
    }

    /**
     * 更新字典,方案1
     *
     * @param context
     * @param callback
     */
    private void checkDictionaryVersion(Context context, DataCallback callback) {

        if (dictionaryApi == null) {
            dictionaryApi = new DoctorApi(context);
        }
        // The last saved fetch time is formatted to minute precision as yyyy-MM-dd HH:mm. It is
        // sent to fetchTypeUpdate, whose result reaches the callback unchanged.
        String updateTime = DateFormatter.format(ArchiveCache.getInstance().getDirectoryUpdateTime(context), "yyyy-MM-dd HH:mm");
        dictionaryApi.fetchTypeUpdate(updateTime, callback);
    }


    /**
     * 更新字典，方案2
     *
     * @param view
     * @param dictType 指定更新字典的档案类型
     * @param dictKey  APP指定更新字典的档案类型标签
     */
    private void fetchAndSaveDictionary(final BaseView view, final String dictType, final String dictKey) {
        // The context is captured as final because the asynchronous callback below uses it after
        // this method returns.
        final Context context = view.getContext();
        if (dictionaryApi == null) {
            dictionaryApi = new DoctorApi(context);
        }

        dictionaryApi.fetchDictTypes(dictType, new DataCallback() {
            @Override
            public void getData(Object data) {
                List<DataBean> dataBeans = ((DataDictionaryMode) data).getData();
                // The update time is saved before the switch, for every dictKey. An unrecognised
                // key therefore still moves the saved time forward while storing and showing
                // nothing.
                ArchiveCache.getInstance().saveDirectoryUpdateTime(context, System.currentTimeMillis());
                // dictKey picks the ArchiveCache slot that stores the raw list as JSON, and the
                // route to the view. The gw personal, family-history and crowd-label keys go
                // through cacheDictionaryList, and the two zl keys through
                // cacheArchiveDictionaries. Family archive and mail types are shown directly.
                switch (dictKey) {
                    case "gw_persional_acrhive":
                        ArchiveCache.getInstance().savePersonalArchive(context, new Gson().toJson(dataBeans));
                        cacheDictionaryList(view, dataBeans);
                        break;
                    case "gw_family_history":
                        ArchiveCache.getInstance().saveFamilyHistory(context, new Gson().toJson(dataBeans));
                        cacheDictionaryList(view, dataBeans);
                        break;
                    case "gw_family_archive":
                        ArchiveCache.getInstance().saveFamilyArchive(context, new Gson().toJson(dataBeans));
                        // Every family archive type is shown as it is; no label map or selection
                        // list is built for it.
                        for (DataBean bean : dataBeans) {
                            String type = bean.getType();
                            ((DictView) view).showDictionary(type, bean.getDictList());
                        }
                        break;
                    case "zl_other_drug_allergy":
                        // These two keys are saved and shown as the cached path shows them.
                        ArchiveCache.getInstance().saveOtherDrugAllergy(context, new Gson().toJson(dataBeans));
                        cacheArchiveDictionaries((DictView) view, dataBeans);
                        break;
                    case "zl_persional_archive":
                        ArchiveCache.getInstance().savePersonalDisease(context, new Gson().toJson(dataBeans));
                        cacheArchiveDictionaries((DictView) view, dataBeans);
                        break;
                    case "gw_mail_message":
                        ArchiveCache.getInstance().saveMailMessage(context, new Gson().toJson(dataBeans));
                        for (DataBean b : dataBeans) {
                            // Only the news_title_type list reaches the view, which here must be a
                            // MailView. Other mail types are stored but not shown.
                            if (TextUtils.equals(b.getType(), "news_title_type")) {
                                ((MailView) view).showMessageTypes(b.getDictList());
                            }
                        }
                        break;
                    case "im_crowd_lable":
                        ArchiveCache.getInstance().saveCrowdLabel(context, new Gson().toJson(dataBeans));
                        cacheDictionaryList(view, dataBeans);
                        break;
                }
            }

        });
    }

    /**
     * 解析缓存的字典json
     *
     * @param view
     * @param json
     */
    private void parseDictionaryJson(BaseView view, String json) {
        // The anonymous TypeToken subclass keeps the generic List<DataBean> type. Gson needs it to
        // build DataBean elements rather than generic maps.
        Type type = new TypeToken<List<DataBean>>() {
        }.getType();
        List<DataBean> dataBeans = new Gson().fromJson(json, type);
        // 根据服务类型选择解析方式
        String serverType = UserPrefs.getServerSystemType(view.getContext());
        // The stored server system type chooses between two paths. The gw path fills label maps.
        // The zl path rebuilds crowdTagLabels from the same JSON first, because
        // cacheArchiveDictionaries fills no label map.
        if(new AreaPresenter().matchesFirstKey(serverType)){
            cacheDictionaryList(view, dataBeans);
        }else{
            cacheCrowdTags(json);
            cacheArchiveDictionaries((DictView) view, dataBeans);
        }
    }

    /**
     * 缓存DataBean数据
     *
     * @param view
     * @param dataBeans
     */
    private void cacheDictionaryList(BaseView view, List<DataBean> dataBeans) {
        // Null or empty input returns before any map is touched, so previously loaded labels stay
        // in place.
        if (dataBeans == null || dataBeans.size() == 0) {
            return;
        }

        for (DataBean b : dataBeans) {
            List<String> typeList = new ArrayList<>();
            List<DataBean.DictListBean> list = b.getDictList();
            String type = b.getType();
            // Types with no entries are skipped, so their label map keeps its old contents instead
            // of being emptied.
            if (list.size() == 0) {
                continue;
            }
            // Types not listed are ignored. Each label-map case allocates a new map first, so a
            // second load replaces labels rather than merging them.
            switch (type) {
                case "gw_nation":// 民族
                    nationLabels = new android.support.v4.util.ArrayMap<String, String>();
                    cacheDictionaryLabelMap(view, type, typeList, list, nationLabels);
                    break;
                case "gw_relationship_with_holder"://与户主关系
                    relationLabels = new android.support.v4.util.ArrayMap<String, String>();
                    cacheDictionaryLabelMap(view, type, typeList, list, relationLabels);
                    break;
                case "gw_relation_shape"://亲属关系
                    relationShapeLabels = new android.support.v4.util.ArrayMap<String, String>();
                    cacheDictionaryLabelMap(view, type, typeList, list, relationShapeLabels);
                    break;
                case "gw_family_disease"://家族病史
                    // Family diseases are shown and mapped but get no selection list, unlike the
                    // three label cases above.
                    familyDiseaseLabels = new android.support.v4.util.ArrayMap<String, String>();
                    ((DictView) view).showDictionary(type, list);
                    for (int i = 0; i < list.size(); i++) {
                        //添加类型映射
                        DataBean.DictListBean dic = list.get(i);
                        familyDiseaseLabels.put(dic.getValue(), dic.getLebel());
                    }
                    break;
                case "im_crowd_tags":// 人群标签
                    // The map is filled before the view receives the list, so a label lookup made
                    // while the view handles showDictionary already finds the crowd tags.
                    crowdTagLabels = new android.support.v4.util.ArrayMap<String, String>();
                    for (DataBean.DictListBean dic : list) {
                        crowdTagLabels.put(dic.getValue(), dic.getLebel());
                    }
                    ((DictView) view).showDictionary("im_crowd_tags", list);
                    break;
                // 平铺式数据字典
                case "gw_node_type":// 创建节点类型
                case "gw_resident_type":// 居民现居地类型
                case "gw_abo_flood_type":// 血型
                case "gw_rh_flood_type":// Rh血型
                case "gw_education_degree":// 文化程度
                case "gw_occupation":// 职业
                case "gw_IsFlowing_type":// 是否是流动人口
                case "gw_marital_status":// 婚姻状况
                case "gw_payment_method":// 医疗费用支付方式
                case "gw_drup_allergy_history":// 药物过敏史
                case "gw_exposure":// 暴露史
                case "gw_disability":// 残疾情况
                case "gw_kitchen_facilities":// 厨房排风设施
                case "gw_fuel_type":// 燃料种类
                case "gw_drinking_water":// 饮水
                case "gw_toilet":// 厕所
                case "gw_a_bird":// 禽畜栏
                case "gw_house_type":// 住房类型
                case "family_location":// 居住状况
                case "gw_toilet_type":// 厕所类型
                case "gw_family_fule_type":// 家庭燃料种类
                case "gw_family_drinking_water":// 家庭饮水来源
                case "gw_rescu_people":// 计划内救治人群
                    ((DictView) view).showDictionary(type, list);
                    break;
            }
        }
    }

    /**
     * 服务包档案数据字典缓存
     *
     * @param dictView
     * @param dataBeans
     */
    private void cacheArchiveDictionaries(DictView dictView, List<DataBean> dataBeans) {
        // Every type with a non-empty list is shown first. The switch then adds a selection list
        // for the label types or passes the list again for the item types. Other types stop after
        // the first showDictionary.
        for (DataBean b : dataBeans) {
            String type = b.getType();
            List<DataBean.DictListBean> list = b.getDictList();
            if (list.size() != 0) {
                dictView.showDictionary(type, list);
            }
            switch (type) {
                case "zl_nation_type":    //民族
                case "zl_relationship_with_holder":    //与户主关系
                case "zl_relation_shape":    //亲属关系
                case "zl_history_type":    //现病史
                case "zl_household_relationship":    //与户主关系
                case "zl_attention_degree":    //注意程度
                    cacheDictionaryLabels(dictView, type, b);
                    break;
                case "zl_node_type":    //公共卫生节点
                case "zl_resident_type":    //居民常住类型
                case "zl_abo_flood_type":    //ABO血型
                case "zl_rh_flood_type":    //Rh血型
                case "zl_culture_type":    //文化程度
                case "zl_occupation_type":    //职业
                case "zl_marital_status_type":    //婚姻状况
                case "zl_medical_expense_payment_method":    //费用支付方式
                case "zl_history_of_drug_allergyd":    //药物过敏史
                case "zl_history_of_exposure":    //暴露史
                case "zl_disability":    //残疾情况
                case "zl_kitchen_exhaust_facilities":    //厨房排气设施
                case "zl_fuel_type":    //燃料类型
                case "zl_drinking_water":    //饮水类型
                case "zl_toilet":    //厕所类型
                case "zl_bird":    //禽畜类型
                case "zl_family_history_disease":    //家族史
                case "zl_fload_type":    //家庭血型
                case "zl_history_of_drug_allergy_select":
                    cacheDictionaryItems(dictView, type, b);
                    break;
            }
        }
    }

    /**
     * 缓存Item字典
     *
     * @param dictView
     * @param b
     */
    private void cacheDictionaryItems(DictView dictView, String type, DataBean b) {
        List<DataBean.DictListBean> list = b.getDictList();
        // Only a null list is skipped; an empty list still reaches the view.
        if (list != null) {
            dictView.showDictionary(type, list);
        }
    }

    /**
     * 缓存服务包档案字典标签
     *
     * @param dictView
     * @param b
     */
    private void cacheDictionaryLabels(DictView dictView, String type, DataBean b) {
        // labels keeps the order of list, so position i in the selection matches dictionary entry
        // i.
        List<DataBean.DictListBean> list = b.getDictList();
        List<String> labels = new ArrayList<>();
        if (list != null) {
            for (DataBean.DictListBean dict : list) {
                labels.add(dict.getLebel());
            }
            // 缓存本地字典
            dictView.showDictionarySelection(type, labels, list);
        }
    }

    /**
     * 缓存入单一字典标签
     *
     * @param view
     * @param type
     * @param typeList
     * @param list
     */
    private void cacheDictionaryLabelMap(BaseView view, String type, List<String> typeList, List<DataBean.DictListBean> list, android.support.v4.util.ArrayMap<String, String> labelMap) {
        DictView dictView = (DictView) view;
        for (int i = 0; i < list.size(); i++) {
            //添加类型映射
            DataBean.DictListBean dic = list.get(i);
            // Labels enter typeList in dictionary order. If two entries share a value, the map
            // keeps the later label while typeList holds both.
            typeList.add(dic.getLebel());
            labelMap.put(dic.getValue(), dic.getLebel());
        }
        if (typeList != null) {
            // 缓存本地字典
            dictView.showDictionarySelection(type, typeList, list);
        }
    }

    /**
     * 获取缓存字典标签
     *
     * @param type  字典类型
     * @param value 字典值
     * @return 字典标签
     */
    public String getDictionaryLabel(String type, String value) {
        // Returns the label for value when that type's map has been filled. The map gives null for
        // an unknown value. An empty string comes back when the type is not one of these five or
        // its map is null or empty. Example: after gw_nation loads {"01" → "A"},
        // ("gw_nation","01") gives "A", ("gw_nation","99") gives null and ("gw_occupation","01")
        // gives "".
        switch (type) {
            case "gw_nation":// 民族
                if (nationLabels != null && !nationLabels.isEmpty()) {
                    return nationLabels.get(value);
                }
                break;
            case "gw_relationship_with_holder"://与户主关系
                if (relationLabels != null && !relationLabels.isEmpty()) {
                    return relationLabels.get(value);
                }
                break;
            case "gw_relation_shape"://亲属关系
                if (relationShapeLabels != null && !relationShapeLabels.isEmpty()) {
                    return relationShapeLabels.get(value);
                }
                break;
            case "gw_family_disease"://家族病史
                if (familyDiseaseLabels != null && !familyDiseaseLabels.isEmpty()) {
                    return familyDiseaseLabels.get(value);
                }
                break;
            case "im_crowd_tags":// 人群标签
                if (crowdTagLabels != null && !crowdTagLabels.isEmpty()) {
                    return crowdTagLabels.get(value);
                }
                break;
        }
        return "";
    }

    /**
     * 缓存人群标签
     *
     * @param json 人群标签json字典
     * @return 空字符串
     */
    public String cacheCrowdTags(String json) {
        // The map is replaced even when the parsed list is null or has no crowd tags, which leaves
        // it empty. getDictionaryLabel then returns "" for im_crowd_tags. Entries from several
        // beans of this type merge into the one map. The return value is always "".
        crowdTagLabels = new android.support.v4.util.ArrayMap<String, String>();
        Type type = new TypeToken<List<DataBean>>() {
        }.getType();
        List<DataBean> list = new Gson().fromJson(json, type);
        if (list != null) {
            for (DataBean b : list) {
                if (TextUtils.equals(b.getType(), "im_crowd_tags")) {
                    for (DataBean.DictListBean dic : b.getDictList()) {
                        crowdTagLabels.put(dic.getValue(), dic.getLebel());
                    }
                }
            }
        }
        return "";
    }

    /**
     * Parses dicGroup as a cached dictionary list and returns the position of dicValue inside the
     * dicType list, or -1 when the type or the value is absent. The break leaves only the inner
     * loop, so a later bean with the same type can overwrite the index. Example: values "1", "2",
     * "3" under dicType with dicValue "3" give 2.
     */
    public int indexOfDictionaryValue(String dicType, String dicGroup, String dicValue) {
        int index = -1;
        Type type = new TypeToken<List<DataBean>>() {
        }.getType();
        List<DataBean> list = new Gson().fromJson(dicGroup, type);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(dicType, list.get(i).getType())) {
                    List<DataBean.DictListBean> dics = list.get(i).getDictList();
                    for (int j = 0; j < dics.size(); j++) {
                        if (TextUtils.equals(dics.get(j).getValue(), dicValue)) {
                            index = j;
                            break;
                        }
                    }
                }
            }
        }
        return index;
    }


    /**
     * Turns a decimal string into the powers of two whose bits are set, and throws
     * NumberFormatException on non-numeric input. Reversing the binary string puts bit j at index
     * j. Example: "13" is 1101, reversed to 1011, giving [1, 4, 8]; "0" gives an empty list.
     */
    public List<Integer> decodeBitFlags(String s) {
        int i = Integer.parseInt(s);
        String bin = Integer.toBinaryString(i);
        bin = new StringBuffer(bin).reverse().toString();
        List<Integer> list = new ArrayList<>();
        for (int j = 0; j < bin.length(); j++) {
            String t = String.valueOf(bin.charAt(j));
            if (t.equals("1")) {
                list.add((int) Math.pow(2, j));
            }
        }
        return list;
    }
}
