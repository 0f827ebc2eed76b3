/*
 * Creates a family archive or shows and edits an existing one, depending on the isEditor extra. In
 * both modes onCreate starts loading the dictionary groups and the area tree, which come back
 * through the DictView and AreaView callbacks and fill the tag groups and the region picker. In
 * edit mode it also loads the family record and, on every resume, its member list. submit gathers
 * the form into familyBean. In create mode the bean goes as JSON to PersionArchiveActivity; in
 * edit mode it goes to an update call. Because the tag groups and the loaded family can arrive in
 * either order, showFamilyValues runs after each of them.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.entity.JsonBean;
import com.valretec.bskydoctor.main.DictionaryManager;
import com.valretec.bskydoctor.main.login.mode.AreaBean;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.adapter.FamilyMemberAdapter;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.ArchiveSubmitter;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.AreaPresenter;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.AreaView;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.DictView;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.AreaMode;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.ArchivePreference;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.DataDictionaryConstants;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.DataDictionaryMode;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.DiseaseMode;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.FamilyArchiveBean;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.FamilyArchiveQueryBean;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.FamilyMemberBean;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.FamilyMemberItem;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.view.ItemInputTextView;
import com.valretec.utilkit.lib.base.BaseActivity;
import com.valretec.utilkit.lib.common.PickerHelper;
import com.valretec.utilkit.lib.common.TagAdapter;
import com.valretec.utilkit.lib.common.mode.LabelItem2;
import com.valretec.utilkit.lib.view.ActionTitleBar;
import com.valretec.utilkit.lib.view.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭档案: creates a family (its form goes as FamilyArchiveBean JSON to PersionArchiveActivity,
 * which saves the family and then the householder), or shows and edits an existing family and
 * its members.
 */
public class FamilyArchiveActivity extends BaseActivity implements DictView, AreaView {

    /**
     * Form input views for the family fields, looked up once in initViews.
     */
    private ItemInputTextView itvRegion;
    private ItemInputTextView itvAddress;
    private ItemInputTextView itvTel;
    private ItemInputTextView itvMemberCount;
    private ItemInputTextView itvHouseArea;
    private ItemInputTextView itvIncome;
    /**
     * Single-choice tag groups. Each stays without an adapter until its dictionary arrives, except
     * the icebox group, which is bound in onCreate.
     */
    private FlowTagLayout houseTypeTags;
    private FlowTagLayout locationTags;
    private FlowTagLayout toiletTags;
    private FlowTagLayout fuelTags;
    private FlowTagLayout waterTags;
    private FlowTagLayout rescueTags;
    private FlowTagLayout iceboxTags;
    /**
     * Member section, shown only in edit mode.
     */
    private View membersLayout;

    /**
     * True to show and update the family named by familyId; false to create a new family.
     */
    private boolean isEditor;
    private String familyId;
    private AreaPresenter areaPresenter;
    private ArchiveSubmitter archiveSubmitter;
    /**
     * Built up by submit and kept between submits. The values it already holds serve as fallbacks
     * when a tag group has nothing selected.
     */
    private FamilyArchiveBean familyBean = new FamilyArchiveBean();
    /**
     * Set by loadFamily's callback and null until then. submit copies the householder and build
     * fields from it, and showFamilyValues uses it to preselect tags.
     */
    private FamilyArchiveQueryBean.DataBean loadedFamily;
    private AreaMode areaMode;
    /**
     * Filled by showAreaTree. childNames entry i holds the child names of areaNames entry i,
     * matching areaMode.getData() entry i.
     */
    private List<String> areaNames;
    private List<List<String>> childNames;
    /**
     * The chosen division id. It is set by the picker or from the loaded family, and submit
     * refuses to proceed while it is empty.
     */
    private String regionId;
    /**
     * The same list instance backs memberAdapter, so loadMembers changes it in place and then
     * notifies.
     */
    private List<FamilyMemberItem> members = new ArrayList<>();
    private FamilyMemberAdapter memberAdapter;

    /**
     * Starts the screen; pass isEditor true with the id of an existing family, or false to create
     * one.
     */
    public static void start(Context context, boolean isEditor, String familyId) {
        Intent intent = new Intent(context, FamilyArchiveActivity.class);
        intent.putExtra("isEditor", isEditor);
        intent.putExtra("familyId", familyId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_archive);
        isEditor = getIntent().getBooleanExtra("isEditor", false);
        familyId = getIntent().getStringExtra("familyId");
        areaPresenter = new AreaPresenter();
        archiveSubmitter = new ArchiveSubmitter();
        initViews();
        // Both loads report back through showDictionary and showAreaTree rather than returning
        // values here.
        areaPresenter.loadDictionaries(this, new DictionaryManager());
        areaPresenter.loadAreaList(this);
        // The icebox group uses fixed yes/no options instead of a dictionary. Its values are read
        // with getDictionary, not getValue.
        bindTags(iceboxTags, areaPresenter.buildYesNoOptions(this));
        if (isEditor) {
            // The family record is loaded once here, while members reload in onResume.
            loadFamily();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isEditor) {
            // Runs on every return to this screen, so a member added or edited in
            // PersionArchiveActivity shows up when the user comes back.
            loadMembers();
        }
    }

    private void initViews() {
        setTitleBarTitle(R.string.family_archive);
        // The title bar action reads "save" when editing and "next step" when creating, and runs
        // submit either way.
        setTitleFun(isEditor ? R.string.save : R.string.next_step);
        itvRegion = (ItemInputTextView) findViewById(R.id.itv_family_region);
        itvAddress = (ItemInputTextView) findViewById(R.id.itv_family_address);
        itvTel = (ItemInputTextView) findViewById(R.id.itv_family_tel);
        itvMemberCount = (ItemInputTextView) findViewById(R.id.itv_member_count);
        itvHouseArea = (ItemInputTextView) findViewById(R.id.itv_house_area);
        itvIncome = (ItemInputTextView) findViewById(R.id.itv_month_income);
        houseTypeTags = (FlowTagLayout) findViewById(R.id.flow_tag_house_type);
        locationTags = (FlowTagLayout) findViewById(R.id.flow_tag_location);
        toiletTags = (FlowTagLayout) findViewById(R.id.flow_tag_toilet_type);
        fuelTags = (FlowTagLayout) findViewById(R.id.flow_tag_fuel_type);
        waterTags = (FlowTagLayout) findViewById(R.id.flow_tag_water_type);
        rescueTags = (FlowTagLayout) findViewById(R.id.flow_tag_rescue);
        iceboxTags = (FlowTagLayout) findViewById(R.id.flow_tag_icebox);
        membersLayout = findViewById(R.id.ll_family_members);
        membersLayout.setVisibility(isEditor ? View.VISIBLE : View.GONE);
        // Numeric input keeps these fields parseable by number().
        itvTel.setInputType(InputType.TYPE_CLASS_NUMBER);
        itvMemberCount.setInputType(InputType.TYPE_CLASS_NUMBER);
        itvHouseArea.setInputType(InputType.TYPE_CLASS_NUMBER);
        itvIncome.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Tapping anywhere on the region row opens the picker instead of accepting typed text.
        itvRegion.setOnWholeItemClickListener(new ItemInputTextView.OnWholeItemClickListener() {
            @Override
            public void onItemClick(View view) {
                showRegionPicker();
            }
        });

        RecyclerView memberList = (RecyclerView) findViewById(R.id.rv_family_members);
        memberList.setLayoutManager(new LinearLayoutManager(this));
        memberAdapter = new FamilyMemberAdapter(R.layout.item_family_member_layout, members);
        // Any child click in a member row opens that member's personal archive in edit mode,
        // looked up by position in members.
        memberAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PersionArchiveActivity.startForResult(FamilyArchiveActivity.this, true, members.get(position).getPersionArchiveId());
                return true;
            }
        });
        memberList.setAdapter(memberAdapter);
        findViewById(R.id.tv_add_member).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a new personal archive as a member of this family, using the family's
                // region for both region arguments and the current address, with an empty family
                // JSON.
                PersionArchiveActivity.launchForEdit(FamilyArchiveActivity.this, false, "family_member", familyId,
                        regionId, regionId, itvAddress.getContent(), "");
            }
        });

        stFuncTvClickListener(new ActionTitleBar.FunctionClickListener() {
            @Override
            public void onFunctionClick() {
                submit();
            }
        });
    }

    /**
     * Binds fixed items to a group in single-choice mode (mode 1) and refreshes it at once.
     */
    private void bindTags(FlowTagLayout layout, List<LabelItem2> items) {
        TagAdapter<LabelItem2> adapter = new TagAdapter<LabelItem2>(this);
        layout.setAdapter(adapter);
        layout.setTagCheckedMode(1);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /** The value of the tag the user checked in a single-choice group, or current. */
    private int selectedValue(FlowTagLayout layout, int current) {
        TagAdapter adapter = (TagAdapter) layout.getAdapter();
        if (adapter == null) {
            return current;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // Child view i is taken to show adapter item i.
            if (layout.getChildAt(i).isSelected()) {
                LabelItem2 item = (LabelItem2) adapter.getItem(i);
                // Identity check: only the icebox group reads the dictionary int.
                return layout == iceboxTags ? item.getDictionary() : Integer.parseInt(item.getValue());
            }
        }
        return current;
    }

    /** Pre-selects the tag whose value equals the given one. */
    private void selectValue(FlowTagLayout layout, String value) {
        TagAdapter adapter = (TagAdapter) layout.getAdapter();
        if (adapter == null || value == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            LabelItem2 item = (LabelItem2) adapter.getItem(i);
            String v = layout == iceboxTags ? String.valueOf(item.getDictionary()) : item.getValue();
            if (value.equals(v)) {
                adapter.setLabels(i);
                return;
            }
        }
    }

    /**
     * Empty text counts as 0, so "" gives 0 and "85" gives 85. Text that is not an int throws
     * NumberFormatException.
     */
    private int number(ItemInputTextView view) {
        String text = view.getContent();
        return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
    }

    private void submit() {
        // Region is checked before address, so only the first missing one is reported.
        if (TextUtils.isEmpty(regionId)) {
            Toast.makeText(this, R.string.toast_empty_family_region, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(itvAddress.getContent())) {
            Toast.makeText(this, R.string.toast_empty_current_address, Toast.LENGTH_SHORT).show();
            return;
        }
        familyBean.setRegionID(regionId);
        // Each group falls back to what familyBean already holds, so a repeat submit keeps earlier
        // choices. Position and icebox fall back to -1 and are stored as text.
        familyBean.setHouseType(selectedValue(houseTypeTags, familyBean.getHouseType()));
        familyBean.setPosition(String.valueOf(selectedValue(locationTags, -1)));
        familyBean.setToiletType(selectedValue(toiletTags, familyBean.getToiletType()));
        familyBean.setFuelType(selectedValue(fuelTags, familyBean.getFuelType()));
        familyBean.setWaterType(selectedValue(waterTags, familyBean.getWaterType()));
        familyBean.setSalcro(selectedValue(rescueTags, familyBean.getSalcro()));
        familyBean.setHaveIcebox(String.valueOf(selectedValue(iceboxTags, -1)));
        familyBean.setMemberCount(number(itvMemberCount));
        familyBean.setHouseArea(number(itvHouseArea));
        familyBean.setMonthAverageIncome(number(itvIncome));
        // Address and phone are passed through encryptIfEnabled with the key from UserPrefs. If
        // that throws, the stack trace is printed and both bean fields keep their previous values.
        try {
            String aesKey = UserPrefs.getNewCek(this);
            familyBean.setFamilyAddress(AesUtil.getInstance().encryptIfEnabled(itvAddress.getContent(), aesKey, this));
            familyBean.setFamilyTel(AesUtil.getInstance().encryptIfEnabled(itvTel.getContent(), aesKey, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isEditor) {
            // The family is saved together with its householder on the personal archive screen.
            ArchivePreference.saveReginCode(this, regionId);
            // The family form travels as JSON in the launch, and this screen closes so going back
            // does not return to the half-built form.
            PersionArchiveActivity.launchForEdit(this, false, "customer_default", "", regionId, regionId,
                    itvAddress.getContent(), new Gson().toJson(familyBean));
            finish();
            return;
        }
        // Edit path: the update needs the family id.
        familyBean.setID(familyId);
        // Copies the householder and build fields from the loaded record. Otherwise those fields
        // of this bean would go out unset. They are skipped if the record never loaded.
        if (loadedFamily != null) {
            familyBean.setMasterName(loadedFamily.getMasterName());
            familyBean.setMasterCardID(loadedFamily.getMasterCardID());
            familyBean.setBuildDate(loadedFamily.getBuildDate());
            familyBean.setBuildOrgID(loadedFamily.getBuildOrgID());
            familyBean.setBuildEmployeeID(loadedFamily.getBuildEmployeeID());
        }
        // The success toast appears only from the callback, after the update reports back.
        areaPresenter.updateArchiveParams(this, new Gson().toJson(familyBean), new DataCallback() {
            @Override
            public void getData(Object o) {
                Toast.makeText(FamilyArchiveActivity.this, R.string.modify_success, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Parses the response's data into a DataBean. If that yields null, the form is left untouched.
     */
    private void loadFamily() {
        areaPresenter.loadArchiveDetail(this, familyId, new DataCallback() {
            @Override
            public void getData(Object o) {
                loadedFamily = new Gson().fromJson(((JsonBean) o).getData(), FamilyArchiveQueryBean.DataBean.class);
                if (loadedFamily == null) {
                    return;
                }
                // Taking regionId from the record lets submit pass its region check without
                // opening the picker.
                regionId = loadedFamily.getRegionID();
                itvRegion.setContent(loadedFamily.getRegionName());
                try {
                    String aesKey = UserPrefs.getNewCek(FamilyArchiveActivity.this);
                    // Address and phone are stored encrypted when enabled, so they pass through
                    // decryptIfEnabled before display. If that throws, both fields stay as they
                    // were.
                    itvAddress.setContent(AesUtil.getInstance().decryptIfEnabled(loadedFamily.getFamilyAddress(), aesKey, FamilyArchiveActivity.this));
                    itvTel.setContent(AesUtil.getInstance().decryptIfEnabled(loadedFamily.getFamilyTel(), aesKey, FamilyArchiveActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                itvMemberCount.setContent(loadedFamily.getMemberCount());
                itvHouseArea.setContent(loadedFamily.getHouseArea());
                itvIncome.setContent(loadedFamily.getMontyAverageIncome());
                // Preselects any tag groups whose dictionaries have already arrived. Groups still
                // without an adapter are handled when showDictionary calls this again.
                showFamilyValues();
            }
        });
    }

    /** Selects the loaded family's values in the tag groups that are already filled. */
    private void showFamilyValues() {
        // Does nothing until the family has loaded. This covers dictionaries that arrive first.
        if (loadedFamily == null) {
            return;
        }
        selectValue(houseTypeTags, loadedFamily.getHouseType());
        selectValue(locationTags, loadedFamily.getPosition());
        selectValue(toiletTags, loadedFamily.getToiletType());
        selectValue(fuelTags, loadedFamily.getFuelType());
        selectValue(waterTags, loadedFamily.getWaterType());
        selectValue(rescueTags, loadedFamily.getSalcro());
        selectValue(iceboxTags, loadedFamily.getHaveIcebox());
    }

    /**
     * Replaces the member list with the server's records and refreshes the adapter.
     */
    private void loadMembers() {
        areaPresenter.loadFamilyRecords(this, familyId, new DataCallback() {
            @Override
            public void getData(Object o) {
                members.clear();
                // The callback result is cast to a list of member DataBeans. Each becomes an item
                // with name, person id, card id and phone.
                for (FamilyMemberBean.DataBean bean : (List<FamilyMemberBean.DataBean>) o) {
                    members.add(new FamilyMemberItem(bean.getName(), bean.getPersonId(), bean.getCardID(), bean.getTelphone()));
                }
                memberAdapter.notifyDataSetChanged();
            }
        });
    }

    private void showRegionPicker() {
        // Does nothing until showAreaTree has supplied names.
        if (areaNames == null || areaNames.isEmpty()) {
            return;
        }
        PickerHelper pickerHelper = new PickerHelper();
        OptionsPickerView picker = pickerHelper.createPicker(this);
        pickerHelper.setOnOptionsSelectListener(new PickerHelper.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 picks a top-level entry. If that entry has children and option2 is in
                // range, the child's id is used and the label joins both names with no separator.
                // Otherwise the entry's own id and name are used. For example, entry 0 with three
                // children and option2 = 2 picks child 2; the same entry with no children picks
                // entry 0 itself.
                AreaMode.DataBean street = areaMode.getData().get(options1);
                if (street.getChildren() != null && option2 < street.getChildren().size()) {
                    regionId = street.getChildren().get(option2).getDivisionId();
                    itvRegion.setContent(areaNames.get(options1) + childNames.get(options1).get(option2));
                } else {
                    regionId = street.getDivisionId();
                    itvRegion.setContent(areaNames.get(options1));
                }
            }
        });
        // Two-level picker: areaNames first, then the matching childNames list.
        picker.setPicker(areaNames, childNames);
        picker.show();
    }

    @Override
    public void showAreaTree(AreaMode mode, List<String> names, List<List<String>> districtNames) {
        this.areaMode = mode;
        this.areaNames = names;
        this.childNames = districtNames;
    }

    @Override
    public void showAreaDistricts(AreaBean districtBody, ItemInputTextView districtTextView, List<String> names, List<List<String>> districtNames) {
    }

    @Override
    public void showDictionary(String kind, List<DataDictionaryMode.DataBean.DictListBean> dictList) {
        switch (kind) {
            case DataDictionaryConstants.GwCategory.FAMILY_HOUSE_TYPE:
                archiveSubmitter.bindTagLayout(this, houseTypeTags, 1, dictList);
                break;
            case DataDictionaryConstants.GwCategory.FAMILY_LOCATION:
                archiveSubmitter.bindTagLayout(this, locationTags, 1, dictList);
                break;
            case DataDictionaryConstants.GwCategory.FAMILY_TOILET_TYPE:
                archiveSubmitter.bindTagLayout(this, toiletTags, 1, dictList);
                break;
            case DataDictionaryConstants.GwCategory.FAMILY_FUEL_TYPE:
                archiveSubmitter.bindTagLayout(this, fuelTags, 1, dictList);
                break;
            case DataDictionaryConstants.GwCategory.FAMILY_SOURCE_WATER_TYPE:
                archiveSubmitter.bindTagLayout(this, waterTags, 1, dictList);
                break;
            case DataDictionaryConstants.GwCategory.FAMILY_RESCU_PEOPLE:
                archiveSubmitter.bindTagLayout(this, rescueTags, 1, dictList);
                break;
        }
        showFamilyValues();
    }

    @Override
    public void showDictionarySelection(String kind, List<String> selections, List<DataDictionaryMode.DataBean.DictListBean> list) {
    }

    @Override
    public void showDiseases(List<String> names, List<DiseaseMode.DataBean> diseaseList) {
    }
}
