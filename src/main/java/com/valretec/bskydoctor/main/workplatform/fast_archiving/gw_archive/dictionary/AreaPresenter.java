/*
 * Backs the GW archive screens with area pickers and family-archive requests. Each request goes to
 * a new DoctorApi, and results go to an AreaView, a CardSaveView or the caller's DataCallback.
 * Area data arrives asynchronously: loadAreaList feeds fillAreaLists, which flattens the tree into
 * parallel name lists for showAreaTree. loadSichuanAreas fills zoomloinStore and selectedArea,
 * which showAreaPicker later reads to build a three-level picker. A picker selection starts
 * loadDistricts for the chosen district and notifies any AreaCallback set through setCallback.
 * uploadResidentCard encrypts scanned card data before posting it as JSON.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary;

import android.content.Context;
import android.util.Log;

import com.bigkoo.pickerview.OptionsPickerView;
import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.main.DictionaryManager;
import com.valretec.bskydoctor.main.login.mode.AreaBean;
import com.valretec.utilkit.lib.common.PickerHelper;
import com.valretec.bskydoctor.main.tool.ui.ResidentHealthyCardItem;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.AreaMode;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive.archive_api.CascadeAreaData;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.view.ItemInputTextView;
import com.valretec.utilkit.lib.base.BaseHelper;
import com.valretec.utilkit.lib.base.BaseView;
import com.valretec.utilkit.lib.common.StringUtil;
import com.valretec.utilkit.lib.common.mode.LabelItem2;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AreaPresenter extends BaseHelper {
    private List<String> areaNames;//一级区域名称集合
    /**
     * Kept parallel to areaNames: childNames.get(i) holds the second-level names of the area at
     * areaNames.get(i).
     */
    private List<List<String>> childNames;//二级区域
    /**
     * Wraps the list most recently passed to fillAreaLists; it is rebuilt on every call.
     */
    private AreaMode areaMode;
    /**
     * Replaced at the start of each loadSichuanAreas call and filled only when that request
     * answers; showAreaPicker reads it for the picker columns.
     */
    private CascadeAreaData zoomloinStore;
    /**
     * The whole response of loadSichuanAreas, not a user choice; the picker's city and district
     * indexes are mapped back to division ids through its data.
     */
    private AreaBean selectedArea;
    /**
     * May stay null; this class only ever invokes onAreaSelected on it.
     */
    AreaCallback callback;

    @Override
    public boolean matchesFirstKey(String firstKey) {
        // Only "scwjw" matches; "sczl" and any other key give false, and a null key throws
        // NullPointerException because the switch is on a String.
        switch (firstKey) {
            case "scwjw":
                return true;
            case "sczl":
                return false;
        }
        return false;
    }

    /**
     * 加载字典表
     *
     * @param view
     * @param dictionaryManager
     */
    public void loadDictionaries(BaseView view, DictionaryManager dictionaryManager) {
        // All six dictionary types go out in one call as a single comma-separated string, together
        // with the cached family archive value and the table name.
        String familyArchive = ArchiveCache.getInstance().getFamilyArchive(view.getContext());
        //需要查询的dictTypes
        dictionaryManager.fetchDictionary(view, familyArchive,
                "gw_house_type,family_location,gw_toilet_type,gw_family_fule_type,gw_family_drinking_water,gw_rescu_people",
                "gw_family_archive");

    }


    /**
     * 构建有无选项
     *
     * @param context
     * @return
     */
    public List<LabelItem2> buildYesNoOptions(Context context) {
        // Order matters for index-based pickers: position 0 is "have" with value 1, position 1 is
        // "havenot" with value 0.
        List<LabelItem2> yesNo = new ArrayList<>();
        yesNo.add(new LabelItem2(getString2(context, R.string.have), 1));
        yesNo.add(new LabelItem2(getString2(context, R.string.havenot), 0));
        return yesNo;
    }

    /**
     * 获取家庭档案省市县区域数据
     */
    public void loadAreaList(AreaView areaView) {

        // The stored region code scopes the area tree that the server returns.
        String regionCode = UserPrefs.getRegionCode(areaView.getContext());

        new DoctorApi(areaView.getContext()).fetchDivisionCodeArea(regionCode, new DataCallback() {
            @Override
            public void getData(Object data) {
                // The callback assumes the response is an AreaMode; any other type throws
                // ClassCastException.
                AreaMode areaMode = (AreaMode) data;
                List<AreaMode.DataBean> areaList = areaMode.getData();
                fillAreaLists(areaList, areaView);
            }
        });
    }

    /**
     * 填充区域-树形集合
     *
     * @param list 区域数据
     */
    public void fillAreaLists(List<AreaMode.DataBean> list, AreaView areaView) {
        // All three fields are rebuilt before the empty check, so an earlier tree is dropped even
        // when the new list is empty.
        areaMode = new AreaMode();//创建自定义的区域管理实体类
        areaMode.setData(list);
        areaNames = new ArrayList<>();
        childNames = new ArrayList<>();
        // On an empty list showAreaTree is never called, so the view keeps whatever it showed
        // before.
        if (list.size() == 0) {
            return;
        }

        // Example: two areas with three and two children give areaNames [A, B] and childNames
        // [[a1, a2, a3], [b1, b2]].
        for (int i = 0; i < list.size(); i++) {
            String firstName = list.get(i).getDivisionName();
            areaNames.add(firstName);//一级区域名称集合
            //遍历赋值二级区域数据
            List<AreaMode.DataBean.ChildrenBean> secondArea = list.get(i).getChildren();//需要展示的二级区域集合
            List<String> secondNames = new ArrayList<>();
            for (int j = 0; j < secondArea.size(); j++) {
                secondNames.add(secondArea.get(j).getDivisionName());
            }
            childNames.add(secondNames);

        }
        areaView.showAreaTree(areaMode, areaNames, childNames);
    }

    /**
     * 加载档案分页(我的档案)
     */
    public void loadArchivePage(Context context, String keyword, int pageIndex, int size, DataCallback dataCallback) {
        DoctorApi api = new DoctorApi(context);
        // The page index is logged before the request is forwarded unchanged.
        Log.d("lcs", "pageIndex= " + pageIndex);
        api.fetchFamilyArchiveList(keyword, pageIndex, size, dataCallback);
    }


    /**
     * 家庭档案记录
     *
     * @param context
     * @param keyword
     * @param dataCallback
     */
    public void loadFamilyRecords(Context context, String keyword, DataCallback dataCallback) {
        new DoctorApi(context).fetchFamilyMembers(keyword, dataCallback);
    }

    /**
     * 从家庭档案失效
     *
     * @param context
     * @param familyArchiveId
     * @param dataCallback
     */
    public void removeArchive(Context context, String familyArchiveId, DataCallback dataCallback) {
        // 从家庭档案失效接口
        new DoctorApi(context).fetchH5Url(familyArchiveId, dataCallback);


    }

    /**
     * 查询家庭档案详情
     *
     * @param context
     * @param familyArchiveId
     * @param dataCallback
     */
    public void loadArchiveDetail(Context context, String familyArchiveId, DataCallback dataCallback) {
        Log.d("lcs", "查询家庭档案详情:familyArchiveId = " + familyArchiveId);
        new DoctorApi(context).fetchFamilyArchivesAll(context, familyArchiveId, dataCallback);
    }

    /**
     * 修改家庭档案参数
     *
     * @param context
     * @param familyArchiveId
     * @param dataCallback
     */
    public void updateArchiveParams(Context context, String familyArchiveId, DataCallback dataCallback) {
        Log.d("lcs", "修改家庭档案参数:" + familyArchiveId);
        new DoctorApi(context).alterFamily(context, familyArchiveId, dataCallback);
    }


    /**
     * GW档案：加载四川省下属区域
     *
     * @param context
     */
    public void loadSichuanAreas(Context context) {

        // The parent division id is fixed; its children are later labelled with the single
        // province name passed to fillAreas.
        String cityId = "51";//上级区划id

        DoctorApi api = new DoctorApi(context);
        // The store is replaced before the request starts, so until the callback runs, a picker
        // reads a store that fillAreas has not yet populated.
        zoomloinStore = new CascadeAreaData();

        //通过上级区划id查询所属的下级区域
        api.fetchDivisionArea(cityId, new DataCallback() {
            @Override
            public void getData(Object data) {
                // The response is kept so that picker indexes can be mapped back to division ids.
                selectedArea = (AreaBean) data;
                List<AreaBean.DataBean> areaList = selectedArea.getData();
                for (int i = 0; i < areaList.size(); i++) {
                    List<AreaBean.DataBean.ChildrenBean> cityList1 = areaList.get(i).getChildren();
                }
                selectedArea.setData(areaList);
                // The same list is stored in selectedArea and in the store, so index i means the
                // same city in both.
                zoomloinStore.fillAreas(areaList, "四川省");
            }
        });

    }

    /**
     * 联动地址：通过市/县级的id来查找其所属(更低级)的区域，显示相应的区域选择列表
     *
     * @param areaView         显示区域
     * @param districtId       市/县级区域
     * @param districtTextView 点击的市/县级区域对应的控件
     */
    public void loadDistricts(AreaView areaView, ItemInputTextView districtTextView, String districtId) {

        // Builds the same parallel name lists as fillAreaLists, but from AreaBean and in fresh
        // locals, so no field is changed.
        new DoctorApi(areaView.getContext()).fetchDivisionArea(districtId, new DataCallback() {
            @Override
            public void getData(Object data) {
                List<String> names = new ArrayList<>();
                List<List<String>> districtNames = new ArrayList<>();
                AreaBean districtBody = (AreaBean) data;
                List<AreaBean.DataBean> districts = districtBody.getData();
                for (int i = 0; i < districts.size(); i++) {
                    String firstName = districts.get(i).getDivisionName();
                    names.add(firstName);//一级区域名称集合
                    //遍历赋值二级区域数据
                    List<AreaBean.DataBean.ChildrenBean> secondArea = districts.get(i).getChildren();//需要展示的二级区域集合
                    List<String> secondNames = new ArrayList<>();
                    for (int j = 0; j < secondArea.size(); j++) {
                        secondNames.add(secondArea.get(j).getDivisionName());
                    }
                    districtNames.add(secondNames);
                }
                // The raw response goes along with the names so that the view can look ids up by
                // picker index.
                areaView.showAreaDistricts(districtBody, districtTextView, names, districtNames);
            }
        });

    }


    /**
     * GW:选择区域名称地址弹框界面
     */
    public void showAreaPicker(AreaView areaView, ItemInputTextView districtTextView) {

        PickerHelper optionPicker = new PickerHelper();
        OptionsPickerView picker = optionPicker.createPicker(areaView.getContext());
        // The province index is not used, because the store holds only one province.
        optionPicker.setOnOptionsSelectListener(new PickerHelper.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int provinceIndex, int cityIndex, int districtIndex) {

                // 返回的分别是三个级别的选中位置，省级固定为第一项
                String cityName = "四川省"
                        + zoomloinStore.getCityNames().get(0).get(cityIndex)
                        + zoomloinStore.getDistrictNames().get(0).get(cityIndex)
                        .get(districtIndex);
                // 根据所选cityIndex获取相应的城市id
                String cityId = selectedArea.getData().get(cityIndex).getDivisionId();
                // 根据所选districtIndex获取相应的区id
                String districtId = selectedArea.getData().get(cityIndex).getChildren().get(districtIndex).getDivisionId();
                Log.d("lcs", "根据districtId选择下级区划" + districtId);
                // loadDistricts is asynchronous, so the callback below runs before the lower-level
                // districts arrive.
                loadDistricts(areaView, districtTextView, districtId);
                if (callback != null) {
                    callback.onAreaSelected(districtTextView, cityName, cityId, districtId);
                }
            }
        });
        // The columns are read when the picker opens, so loadSichuanAreas must have been called,
        // and must have answered, before this.
        picker.setPicker(zoomloinStore.getProvinceNames(), zoomloinStore.getCityNames(),
                zoomloinStore.getDistrictNames());
        picker.show();

    }

    public void setCallback(AreaCallback callback) {
        this.callback = callback;
    }

    /**
     * Both methods receive the field that started the pick, the joined name and the city and
     * district ids.
     */
    public interface AreaCallback {
        void onAreaSelected(ItemInputTextView textView, String cityName,
                            String cityId, String districtId);

        void onAreaConfirmed(ItemInputTextView textView, String cityName,
                             String cityId, String districtId);
    }

    /**
     * 健康档案录入界面：上传身份证信息
     *
     * @param data
     * @param path
     * @param view
     * @param context
     */
    public void uploadResidentCard(String data, String path, CardSaveView view, Context context) {
        // Empty or blank data is echoed straight back to the view, and no request is sent.
        if (StringUtil.isEmpty(data) || StringUtil.isBlank(data)) {
            view.showCardResult(data);
            return;
        }
        DoctorApi api = new DoctorApi(view.getContext());
        // If encryption throws, the stack trace is printed, item stays null, and the upload still
        // proceeds.
        ResidentHealthyCardItem item = null;
        try {
            // The card data is encrypted with the key from UserPrefs.getNewCek; path is carried
            // alongside unencrypted.
            item = new ResidentHealthyCardItem(AesUtil.getInstance().encryptIfEnabled(data, UserPrefs.getNewCek(context), context), path);
        } catch (
                Exception e) {
            e.printStackTrace();
        }
        String healthyCardJson = new Gson().toJson(item);
        api.scanHealthCard(healthyCardJson, new DataCallback() {
            @Override
            public void getData(Object data) {
                // The server result is expected to be a String and is passed to the view
                // unchanged.
                String result = (String) data;
                view.showCardResult(result);
            }
        });
    }
}
