/*
 * Fragment that enters or edits one resident's personal archive: text fields, dictionary-backed
 * tag groups, a photo and a responsible doctor, all held in instance fields until saveArchive
 * sends them. onCreate runs initData. onCreateView binds the views, sets defaults, wires listeners
 * and calls loadArchive, which hands the fragment to archiveService as a DictView so dictionaries
 * arrive through showDictionary and showDictionarySelection. In edit mode parseBeanValues copies
 * the stored codes and fillForm shows the record. Listeners and pickers keep the codes current,
 * and saveArchive validates with checkInput, serializes with buildPersonJson and picks the family
 * or personal save call.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.ImagePicker;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.entity.DoctorBean;
import com.valretec.bskydoctor.entity.JsonBean;
import com.valretec.bskydoctor.main.DictionaryManager;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.ArchiveDialogHelper;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.ArchiveCache;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.ArchiveSubmitter;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.DictView;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.SexTextFormatter;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.ArchivePreference;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.DataDictionaryMode;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.DiseaseMode;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.FamilyArchiveBean;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.PersioalArchiveMode;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.PersionArchiveBean;
import com.valretec.bskydoctor.main.workplatform.followup.activity.ResponsibilityDoctorActivity;
import com.valretec.bskydoctor.view.ItemInputTextView;
import com.valretec.utilkit.lib.base.BaseFragment;
import com.valretec.utilkit.lib.common.FormatUtils;
import com.valretec.utilkit.lib.common.IdCardUtils;
import com.valretec.utilkit.lib.common.TagAdapter;
import com.valretec.utilkit.lib.common.mode.LabelItem2;
import com.valretec.utilkit.lib.helper.BitmapUtil;
import com.valretec.utilkit.lib.helper.DateFormatter;
import com.valretec.utilkit.lib.view.FlowTagLayout;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BaseInfoFragment extends BaseFragment implements DictView {

    /**
     * Request codes for the gallery pick, camera capture and crop steps of the photo flow.
     * onActivityResult chains a pick or a capture into a crop. The responsible-doctor picker uses
     * the literal 2001, so these three must stay different from it.
     */
    private static final int REQUEST_PICK_IMAGE = 1001;
    private static final int REQUEST_CAPTURE_IMAGE = 1002;
    private static final int REQUEST_CROP_IMAGE = 1003;
    //数据字典默认选项
    FlowTagLayout.OnTagSelectListener flowTagSelectListener = new FlowTagLayout.OnTagSelectListener() {
        // onTagSelect serves the thirteen single-choice groups. Each selected tag's value string
        // is parsed into the code field for its group, and because the loop overwrites, the last
        // index in selectedList decides. A value that is not an integer string makes
        // Integer.parseInt throw NumberFormatException out of the callback. An empty selection
        // returns early and keeps the previous code, so deselecting does not clear it.
        @Override
        public void onTagSelect(FlowTagLayout parent, List<Integer> selectedList) {
            if (selectedList == null || selectedList.size() <= 0)
                return;

            switch (parent.getId()) {
                // The pairing is not one-to-one by name: flow_tag_house_hole_name (bound to
                // gw_node_type) sets residentTypeCode, while flow_tag_resident_type (bound to
                // gw_resident_type) sets hukouCode.
                case R.id.flow_tag_house_hole_name:
                    if (selectedList == null || selectedList.size() <= 0)
                        break;
                    for (int index : selectedList) {
                        LabelItem2 item = (LabelItem2) parent.getAdapter().getItem(index);
                        residentTypeCode = Integer.parseInt(item.getValue());
                    }
                    break;

                case R.id.flow_tag_degree_education:
                    for (int index : selectedList) {
                        LabelItem2 item = (LabelItem2) parent.getAdapter().getItem(index);
                        educationCode = Integer.parseInt(item.getValue());
                    }
                    break;

                case R.id.flow_tag_occupation:
                    for (int index : selectedList) {
                        LabelItem2 item = (LabelItem2) parent.getAdapter().getItem(index);
                        occupationCode = Integer.parseInt(item.getValue());
                    }
                    break;

                case R.id.flow_tag_mariage:
                    for (int index : selectedList) {
                        LabelItem2 item = (LabelItem2) parent.getAdapter().getItem(index);
                        marriageStatus = Integer.parseInt(item.getValue());
                    }
                    break;


                case R.id.flow_tag_abo_blood_type:
                    for (int index : selectedList) {
                        LabelItem2 item = (LabelItem2) parent.getAdapter().getItem(index);
                        bloodTypeCode = Integer.parseInt(item.getValue());
                    }
                    break;

                case R.id.flow_tag_rh_blood_type:
                    for (int index : selectedList) {
                        LabelItem2 item = (LabelItem2) parent.getAdapter().getItem(index);
                        rhBloodCode = Integer.parseInt(item.getValue());
                    }
                    break;

                case R.id.flow_tag_resident_type:
                    for (int index : selectedList) {
                        LabelItem2 item = (LabelItem2) parent.getAdapter().getItem(index);
                        hukouCode = Integer.parseInt(item.getValue());
                    }
                    break;

                case R.id.flow_tag_float_popu:
                    for (int index : selectedList) {
                        LabelItem2 item = (LabelItem2) parent.getAdapter().getItem(index);
                        floatingTypeCode = Integer.parseInt(item.getValue());
                    }
                    break;

                case R.id.flow_tag_a_bird:
                    for (int index : selectedList) {
                        LabelItem2 item = (LabelItem2) parent.getAdapter().getItem(index);
                        livestockCode = Integer.parseInt(item.getValue());
                    }
                    break;

                case R.id.flow_tag_toilet:
                    for (int index : selectedList) {
                        LabelItem2 item = (LabelItem2) parent.getAdapter().getItem(index);
                        toiletCode = Integer.parseInt(item.getValue());
                    }
                    break;

                case R.id.flow_tag_drink_water:
                    for (int index : selectedList) {
                        LabelItem2 item = (LabelItem2) parent.getAdapter().getItem(index);
                        drinkingWaterCode = Integer.parseInt(item.getValue());
                    }
                    break;

                case R.id.flow_tag_fuel_type:
                    for (int index : selectedList) {
                        LabelItem2 item = (LabelItem2) parent.getAdapter().getItem(index);
                        fuelTypeCode = Integer.parseInt(item.getValue());
                    }
                    break;

                case R.id.flow_tag_cuisine:
                    for (int index : selectedList) {
                        LabelItem2 item = (LabelItem2) parent.getAdapter().getItem(index);
                        kitchenCode = Integer.parseInt(item.getValue());
                    }
                    break;

            }
        }

        // onItemSelect serves the four multi-choice groups. Each call rebuilds that group's list
        // from the full current selection instead of adding to the old list, then derives the
        // group code from the list.
        @Override
        public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList, int isselectedPosition) {
            // An empty selection clears the group's list, code and extra text field, then
            // returns.
            if (selectedList == null || selectedList.size() <= 0) {
                clearMultiSelect(parent.getId());
                return;
            }

            switch (parent.getId()) {
                case R.id.flow_tag_drug_allergy:
                    if (selectedList == null || selectedList.size() <= 0)
                        break;
                    drugAllergyList.clear();
                    for (int index : selectedList) {
                        LabelItem2 item = (LabelItem2) parent.getAdapter().getItem(index);
                        int value = Integer.parseInt(item.getValue());
                        drugAllergyList.add(value);
                        // The drug allergy free-text field is tied to value 16. Disability and
                        // payment tie their own free-text fields to 128, and fillForm checks the
                        // same numbers when it restores a record.
                        if (value == 16) {
                            //其他
                            et_other_drug_allery.setVisibility(View.VISIBLE);
                        } else {
                            et_other_drug_allery.setVisibility(View.GONE);
                            et_other_drug_allery.setText("");
                        }
                    }
                    // The code is the sum of the selected values. For example, values 2 and 8 give
                    // drugAllergyCode 10. fillForm later passes such a stored sum to
                    // decodeBitFlags to get the tag values back.
                    if (drugAllergyList.size() == 1 && drugAllergyList.get(0) == 1) {
                        drugAllergyCode = 1;
                    } else {
                        drugAllergyCode = 0;
                        for (int i = 0; i < drugAllergyList.size(); i++) {
                            drugAllergyCode += drugAllergyList.get(i);
                        }
                    }
                    break;

                case R.id.flow_tag_exposure_allergy:
                    if (selectedList == null || selectedList.size() <= 0)
                        break;
                    exposureList.clear();
                    for (int index : selectedList) {
                        LabelItem2 item = (LabelItem2) parent.getAdapter().getItem(index);
                        int value = Integer.parseInt(item.getValue());
                        exposureList.add(value);

                    }
                    // Exposure uses the same sum rule, e.g. values 2 and 4 give exposureCode 6.
                    // This group has no free-text field, so only the list and the code change.
                    if (exposureList.size() == 1 && exposureList.get(0) == 1) {
                        exposureCode = 1;
                    } else {
                        exposureCode = 0;
                        for (int i = 0; i < exposureList.size(); i++) {
                            exposureCode += exposureList.get(i);
                        }
                    }

                    break;

                case R.id.flow_tag_disability_allergy:
                    if (selectedList == null || selectedList.size() <= 0)
                        break;
                    disabilityList.clear();
                    for (int index : selectedList) {
                        LabelItem2 item = (LabelItem2) parent.getAdapter().getItem(index);
                        int value = Integer.parseInt(item.getValue());
                        disabilityList.add(value);
                        // Value 128 shows the extra disability text field. The code is again a
                        // sum: 4 together with 128 gives disabilityCode 132.
                        if (value == 128) {
                            et_other_disability_allergy.setVisibility(View.VISIBLE);
                        } else {
                            et_other_disability_allergy.setVisibility(View.GONE);
                            et_other_disability_allergy.setText("");
                        }
                    }
                    if (disabilityList.size() == 1 && disabilityList.get(0) == 1) {
                        disabilityCode = 1;
                    } else {
                        disabilityCode = 0;
                        for (int i = 0; i < disabilityList.size(); i++) {
                            disabilityCode += disabilityList.get(i);
                        }
                    }
                    break;

                case R.id.flow_tag_payment_method:
                    if (selectedList == null || selectedList.size() <= 0)
                        break;
                    paymentWayList.clear();
                    for (int index : selectedList) {
                        LabelItem2 item = (LabelItem2) parent.getAdapter().getItem(index);
                        int value = Integer.parseInt(item.getValue());
                        paymentWayList.add(value);
                        if (value == 128) {
                            et_input_other_payment_mathod.setVisibility(View.VISIBLE);
                        } else {
                            et_input_other_payment_mathod.setVisibility(View.GONE);
                            et_input_other_payment_mathod.setText("");
                        }
                    }
                    // Payment singles out 64 where the other groups single out 1. Either way the
                    // result equals the sum: 64 alone gives 64, and 2 with 128 gives 130.
                    if (paymentWayList.size() == 1 && paymentWayList.get(0) == 64) {
                        paymentWayCode = 64;
                    } else {
                        paymentWayCode = 0;
                        for (int i = 0; i < paymentWayList.size(); i++) {
                            paymentWayCode += paymentWayList.get(i);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Resets a multi-choice group after its last tag is deselected. The list is emptied, the code
     * becomes 0 rather than null so buildPersonJson still sends the field, and any free-text field
     * is hidden and emptied. Ids of single-choice groups match no case and change nothing.
     */
    private void clearMultiSelect(int tagLayoutId) {
        switch (tagLayoutId) {
            case R.id.flow_tag_drug_allergy:
                drugAllergyList.clear();
                drugAllergyCode = 0;
                et_other_drug_allery.setVisibility(View.GONE);
                et_other_drug_allery.setText("");
                break;
            case R.id.flow_tag_exposure_allergy:
                exposureList.clear();
                exposureCode = 0;
                break;
            case R.id.flow_tag_disability_allergy:
                disabilityList.clear();
                disabilityCode = 0;
                et_other_disability_allergy.setVisibility(View.GONE);
                et_other_disability_allergy.setText("");
                break;
            case R.id.flow_tag_payment_method:
                paymentWayList.clear();
                paymentWayCode = 0;
                et_input_other_payment_mathod.setVisibility(View.GONE);
                et_input_other_payment_mathod.setText("");
                break;
        }
    }
    /**
     * The responsible doctor defaults to the logged-in user in initViews. parseBeanValues replaces
     * it with the stored record's values, and the picker result for request 2001 replaces it
     * again. buildPersonJson encrypts the name and sends the ID as is.
     */
    private String responsibilityDoctorName;
    private String responsibilityDoctorId;
    //默认选项纯数字编码
    private Integer residentTypeCode;
    private Integer hukouCode;
    private Integer floatingTypeCode;
    private Integer educationCode;
    private Integer occupationCode;
    private Integer marriageStatus;
    /**
     * paymentWayCode, drugAllergyCode, exposureCode and disabilityCode hold sums of the selected
     * multi-choice values, not single codes; onItemSelect computes them.
     */
    private Integer paymentWayCode;
    private Integer drugAllergyCode;
    private Integer exposureCode;
    private Integer disabilityCode;
    private Integer bloodTypeCode;
    private Integer rhBloodCode;
    private Integer fuelTypeCode;
    private Integer drinkingWaterCode;
    private Integer toiletCode;
    private Integer livestockCode;
    /**
     * Holds the hosting activity, captured in initData and returned by getContext. It is null
     * before onCreate.
     */
    private Context context;
    private DictionaryManager dictionaryHelper;
    private ArchiveSubmitter archiveService;
    /**
     * Filled only by showDictionarySelection and passed to the dictionary picker. They stay null
     * until that callback arrives.
     */
    private List<String> nationList;
    private List<String> relationList;
    private List<DataDictionaryMode.DataBean.DictListBean> nationDictList;
    private List<DataDictionaryMode.DataBean.DictListBean> relationDictList;
    /**
     * nationCode is kept as the picked or stored string, while relationshipCode is parsed to an
     * Integer. checkInput rejects the save unless both are set.
     */
    private String nationCode;
    private Integer relationshipCode;
    private Integer kitchenCode;
    private ArchiveDialogHelper archiveDialogHelper;
    /**
     * Mirror the current selection of the four multi-choice groups and are rebuilt by
     * onItemSelect. fillForm restores tag states without filling these lists, so they stay empty
     * until the user touches a group.
     */
    private List<Integer> drugAllergyList;
    private List<Integer> exposureList;
    private List<Integer> disabilityList;
    private List<Integer> paymentWayList;
    /**
     * Holds the photo data string itself. fillForm decodes it as Base64 for display, a finished
     * crop replaces it with what loadResizedPhoto returns, and buildPersonJson sends it unchanged.
     */
    private String photoPath;
    /**
     * Set from a valid ID number by the focus listener or fillForm, and otherwise from the stored
     * record. When derived from an ID, birthDay is built as YYYY-MM-DD.
     */
    private Integer genderCode;
    private String birthDay;
    /**
     * Starts as the constructor value and is replaced by its decrypted form in initViews, where it
     * fills both address fields. saveArchive and buildPersonJson take their own regionId
     * parameters, which shadow this field.
     */
    private String regionId;
    /**
     * Chooses the record load in loadArchive and the edit branches of saveArchive and
     * buildPersonJson. Those branches read archiveBean, so it must be non-null by then.
     */
    private boolean isEditing;
    private String persionArchiveId;
    /**
     * Starts empty and is set only from the saveFamilyArchive response. The non-new
     * customer_default save sends whatever value it holds at that moment.
     */
    String familyArchiveId = "";
    private PersionArchiveBean.DataBean archiveBean;
    /**
     * The value "customer_default" fixes the relationship to self in bindListeners. saveArchive
     * runs its own test against its archiveType argument.
     */
    private String archiveType;
    @BindView(R.id.itv_make_archive_date)
    ItemInputTextView itv_make_archive_date;
    @BindView(R.id.itv_family_name)
    ItemInputTextView itv_family_name;
    @BindView(R.id.et_other_drug_allery)
    EditText et_other_drug_allery;
    @BindView(R.id.et_other_disability_allergy)
    EditText et_other_disability_allergy;
    @BindView(R.id.itv_organization)
    ItemInputTextView itv_organization;
    @BindView(R.id.itv_response_man)
    ItemInputTextView itv_response_man;
    @BindView(R.id.itv_relationship_with_host)
    ItemInputTextView itv_relationship_with_host;
    @BindView(R.id.itv_area_code)
    ItemInputTextView itv_area_code;
    @BindView(R.id.flow_tag_toilet)
    FlowTagLayout flow_tag_toilet;
    @BindView(R.id.flow_tag_a_bird)
    FlowTagLayout flow_tag_a_bird;
    @BindView(R.id.flow_tag_drink_water)
    FlowTagLayout flow_tag_drink_water;
    @BindView(R.id.flow_tag_fuel_type)
    FlowTagLayout flow_tag_fuel_type;
    @BindView(R.id.flow_tag_cuisine)
    FlowTagLayout flow_tag_cuisine;
    @BindView(R.id.itv_id_no)
    ItemInputTextView itv_id_no;
    @BindView(R.id.itv_current_address)
    ItemInputTextView itv_current_address;
    @BindView(R.id.itv_permanent_address)
    ItemInputTextView itv_permanent_address;
    @BindView(R.id.itv_sex)
    ItemInputTextView itv_sex;
    @BindView(R.id.iv_start_camera)
    ImageView iv_start_camera;
    @BindView(R.id.itv_name)
    ItemInputTextView itv_name;
    @BindView(R.id.itv_phone_number)
    ItemInputTextView itv_phone_number;
    @BindView(R.id.itv_birthday)
    ItemInputTextView itv_birthday;
    @BindView(R.id.itv_contact_name)
    ItemInputTextView itv_contact_name;
    @BindView(R.id.itv_contact_tel)
    ItemInputTextView itv_contact_tel;
    @BindView(R.id.flow_tag_house_hole_name)
    FlowTagLayout flow_tag_house_hole_name;
    @BindView(R.id.flow_tag_resident_type)
    FlowTagLayout flow_tag_resident_type;
    @BindView(R.id.flow_tag_degree_education)
    FlowTagLayout flow_tag_degree_education;
    @BindView(R.id.flow_tag_occupation)
    FlowTagLayout flow_tag_occupation;
    @BindView(R.id.flow_tag_mariage)
    FlowTagLayout flow_tag_mariage;
    @BindView(R.id.flow_tag_exposure_allergy)
    FlowTagLayout flow_tag_exposure_allergy;
    @BindView(R.id.flow_tag_drug_allergy)
    FlowTagLayout flow_tag_drug_allergy;
    @BindView(R.id.flow_tag_payment_method)
    FlowTagLayout flow_tag_payment_method;
    @BindView(R.id.flow_tag_abo_blood_type)
    FlowTagLayout flow_tag_abo_blood_type;
    @BindView(R.id.flow_tag_rh_blood_type)
    FlowTagLayout flow_tag_rh_blood_type;
    @BindView(R.id.flow_tag_disability_allergy)
    FlowTagLayout flow_tag_disability_allergy;
    @BindView(R.id.flow_tag_float_popu)
    FlowTagLayout flow_tag_float_popu;
    @BindView(R.id.et_input_other_payment_mathod)
    EditText et_input_other_payment_mathod;

    /**
     * Leaves archiveType, regionId, persionArchiveId and archiveBean null and isEditing false.
     * With these values loadArchive only requests dictionaries.
     */
    public BaseInfoFragment() {

    }

    /**
     * Supplies the values that drive loadArchive. In edit mode a non-null archiveBean is shown
     * directly, and otherwise the record for persionArchiveId is fetched. The values are kept only
     * in fields and are not put in an argument Bundle.
     */
    @SuppressLint("ValidFragment")
    public BaseInfoFragment(String archiveType, String regionId, boolean isEdit, String persionArchiveId, PersionArchiveBean.DataBean archiveBean) {
        this.archiveType = archiveType;
        this.regionId = regionId;
        this.isEditing = isEdit;
        this.persionArchiveId = persionArchiveId;
        this.archiveBean = archiveBean;
        Log.d("lcs", "isEditor = " + isEdit + "   persionArchiveId = " + persionArchiveId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // initData must run here, before onCreateView, because the views, listeners and
        // loadArchive all use the helpers and lists it creates.
        super.onCreate(savedInstanceState);
        initData();

    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with context, the activity stored by initData. ButterKnife.bind has to come
        // before initViews, bindListeners and loadArchive, which all use the bound fields.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_fast_base_info, container, false);
        ButterKnife.bind(this, view);
        // Defaults are set before loadArchive so that a loaded record overwrites them. For
        // example, the address fields first show the decrypted regionId and are then replaced by
        // the stored addresses.
        initViews();
        bindListeners();
        loadArchive();
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        // Creates the helpers and the four selection lists once per fragment. getActivity() is
        // non-null here because onCreate runs after the fragment is attached.
        context = getActivity();
        dictionaryHelper = new DictionaryManager();
        archiveService = new ArchiveSubmitter();
        drugAllergyList = new ArrayList<>();
        exposureList = new ArrayList<>();
        disabilityList = new ArrayList<>();
        paymentWayList = new ArrayList<>();
        archiveDialogHelper = new ArchiveDialogHelper(context);
    }

    private void loadArchive() {
        // Passes the fragment as the DictView that receives dictionaries. fillForm casts tag
        // adapters to TagAdapter, so the tag layouts must already have adapters bound through
        // showDictionary when it runs. Outside edit mode nothing else happens.
        archiveService.initPersonalArchivePage(this, dictionaryHelper);

        if (isEditing) {
            if (archiveBean == null) {
                // Without a passed-in bean, the full resident record is fetched. The response is a
                // JsonBean whose data string Gson turns into the bean. The bean is also kept in
                // archiveBean for the edit branches of saveArchive and buildPersonJson.
                archiveService.loadResidentAll(context, persionArchiveId, new DataCallback() {
                    @Override
                    public void getData(Object response) {
                        JsonBean jsonBean = (JsonBean) response;
                        archiveBean = new Gson().fromJson(jsonBean.getData(), PersionArchiveBean.DataBean.class);

                        // parseBeanValues must come first. fillForm overwrites genderCode and
                        // birthDay from a valid ID, and it restores multi-choice tags without
                        // recomputing codes, so those codes come only from here. A non-integer
                        // stored code makes parseBeanValues throw, and then fillForm never runs.
                        parseBeanValues(archiveBean);
                        fillForm(archiveBean);

                    }
                });
            } else {
                parseBeanValues(archiveBean);
                fillForm(archiveBean);
            }

        }
    }

    /**
     * One itemClickListener dispatches on view id, one flowTagSelectListener serves all seventeen
     * tag layouts, and three focus listeners check the ID and phone fields when they lose focus.
     */
    private void bindListeners() {
        itv_make_archive_date.setOnWholeItemClickListener(itemClickListener);
        itv_family_name.setOnWholeItemClickListener(itemClickListener);
        itv_relationship_with_host.setOnWholeItemClickListener(itemClickListener);
        itv_area_code.setOnWholeItemClickListener(itemClickListener);
        // For customer_default the relationship is fixed. The label is set to the self string,
        // relationshipCode becomes 1, and the arrow and click listener are removed, so the user
        // cannot change it and checkInput's relationship check passes. Other types keep the
        // picker.
        if (TextUtils.equals("customer_default", archiveType)) {
            itv_relationship_with_host.setContent(getResources().getString(R.string.self));
            relationshipCode = 1;
            itv_relationship_with_host.setArrowVisible(false);
            itv_relationship_with_host.setOnWholeItemClickListener(null);
        } else {
            itv_relationship_with_host.setOnWholeItemClickListener(itemClickListener);
        }
        itv_family_name.setOnWholeItemClickListener(itemClickListener);
        itv_response_man.setOnWholeItemClickListener(itemClickListener);

        flow_tag_house_hole_name.setOnTagSelectListener(flowTagSelectListener);
        flow_tag_resident_type.setOnTagSelectListener(flowTagSelectListener);
        flow_tag_abo_blood_type.setOnTagSelectListener(flowTagSelectListener);
        flow_tag_rh_blood_type.setOnTagSelectListener(flowTagSelectListener);
        flow_tag_degree_education.setOnTagSelectListener(flowTagSelectListener);
        flow_tag_occupation.setOnTagSelectListener(flowTagSelectListener);
        flow_tag_mariage.setOnTagSelectListener(flowTagSelectListener);
        flow_tag_payment_method.setOnTagSelectListener(flowTagSelectListener);
        flow_tag_drug_allergy.setOnTagSelectListener(flowTagSelectListener);
        flow_tag_exposure_allergy.setOnTagSelectListener(flowTagSelectListener);
        flow_tag_disability_allergy.setOnTagSelectListener(flowTagSelectListener);
        flow_tag_cuisine.setOnTagSelectListener(flowTagSelectListener);
        flow_tag_fuel_type.setOnTagSelectListener(flowTagSelectListener);
        flow_tag_drink_water.setOnTagSelectListener(flowTagSelectListener);
        flow_tag_toilet.setOnTagSelectListener(flowTagSelectListener);
        flow_tag_a_bird.setOnTagSelectListener(flowTagSelectListener);
        flow_tag_float_popu.setOnTagSelectListener(flowTagSelectListener);

        // The photo button asks for gallery or camera. The chosen image returns through
        // onActivityResult and is then cropped.
        iv_start_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAvatarPicker(context, REQUEST_PICK_IMAGE, REQUEST_CAPTURE_IMAGE);
            }
        });

        // When the field loses focus, sex and birthday are made read-only and are derived only
        // from an ID that passes isValid18 or isValid15. genderCode 1 shows the male label and any
        // other value the female one. checkIdExists runs only for a valid ID. An invalid ID
        // empties the ID, birthday and sex fields, while an empty one only shows a toast.
        itv_id_no.setViewOnFocusChangedListener(new ItemInputTextView.OnFocusChangedListener() {
            @Override
            public void onFocusChanged(View v, boolean hasFocus) {
                if (!hasFocus) {
                    itv_sex.setEnable(false);
                    itv_birthday.setEnable(false);
                    String id = itv_id_no.getContent();
                    if (!TextUtils.isEmpty(id)) {
                        if (IdCardUtils.isValid18(id) || IdCardUtils.isValid15(id)) {
                            genderCode = FormatUtils.getSexCode(id);
                            itv_sex.setContent(getString(genderCode == 1 ? R.string.sex_male : R.string.sex_female));

                            // Characters 6 to 14 are taken, and only the first eight are used as
                            // YYYYMMDD. For example, "110101199003071234" gives "199003071", which
                            // becomes "1990-03-07". A 15-digit ID has a two-digit year, so "19"
                            // is put before characters 6 to 11.
                            String birthday = id.length() == 15 ? "19" + id.substring(6, 12) : id.substring(6, 15);
                            birthDay = birthday.substring(0, 4) + "-" + birthday.substring(4, 6) + "-" + birthday.substring(6, 8);
                            itv_birthday.setContent(birthDay);

                            archiveService.checkIdExists(context, id);
                        } else {
                            archiveService.showToast(context, R.string.toast_error_idno);
                            itv_id_no.setContent("");
                            itv_birthday.setContent("");
                            itv_sex.setContent("");
                        }
                    } else {
                        Toast.makeText(context, getResources().getString(R.string.toast_empty_idno), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // The phone number is required. Losing focus while it is empty or invalid only shows a
        // toast and keeps the text. checkInput repeats both checks on save.
        itv_phone_number.setViewOnFocusChangedListener(new ItemInputTextView.OnFocusChangedListener() {
            @Override
            public void onFocusChanged(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (TextUtils.isEmpty(itv_phone_number.getContent())) {
                        Toast.makeText(context, getResources().getString(R.string.toast_empty_tel), Toast.LENGTH_SHORT).show();
                    } else if (!FormatUtils.isValidPhone(itv_phone_number.getContent())) {
                        Toast.makeText(context, getResources().getString(R.string.toast_error_tel), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // The contact phone is optional. It is validated only when non-empty, matching checkInput.
        itv_contact_tel.setViewOnFocusChangedListener(new ItemInputTextView.OnFocusChangedListener() {
            @Override
            public void onFocusChanged(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(itv_contact_tel.getContent())) {
                        if (!FormatUtils.isValidPhone(itv_contact_tel.getContent())) {
                            Toast.makeText(context, getResources().getString(R.string.toast_error_contact_tel), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

    }

    ItemInputTextView.OnWholeItemClickListener itemClickListener = new ItemInputTextView.OnWholeItemClickListener() {
        @Override
        public void onItemClick(View v) {
            // Relationship and nation open the dictionary picker with the lists from
            // showDictionarySelection, and the choice comes back through dictSelectCallback. The
            // responsible doctor is picked in ResponsibilityDoctorActivity under request code
            // 2001, handled in onActivityResult. The archive date opens showInputDialog on its own
            // field.
            switch (v.getId()) {
                case R.id.itv_relationship_with_host:
                    archiveDialogHelper.showDictPicker(
                            itv_relationship_with_host,
                            relationDictList,
                            relationList,
                            dictSelectCallback);
                    break;
                case R.id.itv_family_name:
                    archiveDialogHelper.showDictPicker(
                            itv_family_name,
                            nationDictList,
                            nationList,
                            dictSelectCallback);
                    break;
                case R.id.itv_response_man:
                    Intent intent = new Intent();
                    intent.setClass(context, ResponsibilityDoctorActivity.class);
                    startActivityForResult(intent, 2001);
                    break;

                case R.id.itv_make_archive_date:
                    archiveDialogHelper.showInputDialog(itv_make_archive_date);
                    break;
            }
        }
    };

    ArchiveDialogHelper.DictSelectListener dictSelectCallback = new ArchiveDialogHelper.DictSelectListener() {
        @Override
        public void onSelect(View view, String selectedText, String value, String dictName) {
            ((ItemInputTextView) view).setContent(selectedText);
            // Shows the chosen label on the clicked field and stores the picked code. Nation keeps
            // the raw string, while relationship is parsed with Integer.parseInt, which throws on
            // a non-numeric value. Any other view id gets only the label.
            switch (view.getId()) {
                case R.id.itv_family_name:
                    nationCode = value;
                    break;
                case R.id.itv_relationship_with_host:
                    relationshipCode = Integer.parseInt(value);
                    break;
            }
        }
    };

    private void initViews() {
        // The phone fields accept digits only. setInfilterType gives each field a filter type
        // number, shared by the two dates, the two names and the two addresses, and the ID field
        // gets its own.
        itv_phone_number.setInputType(InputType.TYPE_CLASS_NUMBER);
        itv_contact_tel.setInputType(InputType.TYPE_CLASS_NUMBER);

        itv_birthday.setInfilterType(1);
        itv_make_archive_date.setInfilterType(1);
        itv_name.setInfilterType(2);
        itv_contact_name.setInfilterType(2);
        itv_id_no.setInfilterType(4);
        itv_current_address.setInfilterType(3);
        itv_permanent_address.setInfilterType(3);


        try {
            // regionId is decrypted with the key from UserPrefs and becomes the starting text of
            // both addresses. If decryption throws, the addresses stay empty, but the setup after
            // the catch still runs.
            String aesKey = UserPrefs.getNewCek(context);
            regionId = AesUtil.getInstance().decryptIfEnabled(regionId, aesKey, context);

            itv_current_address.setContent(regionId);//初始化得时候赋默认值
            itv_permanent_address.setContent(regionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        itv_permanent_address.setLabelAndHint(R.string.permanent_address, R.string.pelease_intput_payment_address);
        itv_permanent_address.setArrowVisible(false);
        itv_permanent_address.setEnable(true);
        itv_current_address.setArrowVisible(false);
        itv_current_address.setEnable(true);

        // The archive date defaults to the current time through DateFormatter, and fillForm
        // overwrites it with the stored build date. The responsible doctor defaults to the
        // logged-in user and is also saved through ArchivePreference, the same way the picker
        // result is.
        String time = DateFormatter.formatTime(System.currentTimeMillis());
        itv_make_archive_date.setContent(time);

        itv_response_man.setContent(UserPrefs.getDoctorGWName(context));
        responsibilityDoctorId = UserPrefs.getUserGwId(context);
        responsibilityDoctorName = UserPrefs.getDoctorGWName(context);
        ArchivePreference.saveResponseDoctorId(context, responsibilityDoctorId);
        ArchivePreference.saveResponseDoctorName(context, responsibilityDoctorName);

    }


    private void fillForm(PersionArchiveBean.DataBean dataBean) {
        // Each decrypting block has its own try. A failure inside one block leaves that block's
        // later fields unset while the other blocks still run.
        Log.d("lcs", "设置个人档案数据:dataBean = " + dataBean.toString());
        SexTextFormatter formatter = new SexTextFormatter();
        // The stored photo string is kept for buildPersonJson and decoded as Base64 only when it
        // is non-empty.
        this.photoPath = dataBean.getPhoto();
        if (!TextUtils.isEmpty(photoPath)) {
            iv_start_camera.setImageBitmap(BitmapUtil.decodeBase64Bitmap(photoPath));
        }

        try {
            String aesKey = UserPrefs.getNewCek(context);
            itv_name.setContent(AesUtil.getInstance().decryptIfEnabled(dataBean.getName(), aesKey, context));

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String aesKey = UserPrefs.getNewCek(context);
            itv_id_no.setContent(AesUtil.getInstance().decryptIfEnabled(dataBean.getCardID(), aesKey, context));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Validity is tested on the decrypted ID now shown in itv_id_no. When it passes, the ID is
        // decrypted again, falling back to the stored value if decryption returns null, and sex
        // and birthday are derived from it as in the focus listener.
        if (dataBean.getCardID() != null && (IdCardUtils.isValid18(itv_id_no.getContent()) || IdCardUtils.isValid15(itv_id_no.getContent()))) {
            String id = null;
            try {
                String aesKey = UserPrefs.getNewCek(context);
                id = AesUtil.getInstance().decryptIfEnabled(dataBean.getCardID(), aesKey, context);
                if (id == null) {
                    id = dataBean.getCardID();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (id != null && !id.isEmpty()) {
                genderCode = FormatUtils.getSexCode(id);
                itv_sex.setContent(getString(genderCode == 1 ? R.string.sex_male : R.string.sex_female));
                String birthday = null;
                try {
                    // Uses the same slicing as the focus listener. A 15-character ID
                    // "110101900307123" gives "19" + "900307" = "19900307", which becomes
                    // "1990-03-07".
                    birthday = id.length() == 15 ? "19" + id.substring(6, 12) : id.substring(6, 15);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                birthDay = birthday.substring(0, 4) + "-" + birthday.substring(4, 6) + "-" + birthday.substring(6, 8);
                itv_birthday.setContent(birthDay);
            }

        } else {
            // Without a valid ID, sex and birthday become editable. They are filled from the
            // stored gender code, turned into text by SexTextFormatter, and from the first ten
            // characters of the stored birthday, which must be at least ten characters long.
            itv_sex.setEnable(true);
            itv_birthday.setEnable(true);

            if (dataBean.getGenderCode() != null) {
                String sex = formatter.getSexText(context, dataBean.getGenderCode());
                itv_sex.setContent(sex);
            }
            if (dataBean.getBirthDay() != null) {
                itv_birthday.setContent(dataBean.getBirthDay().substring(0, 10));
            }
        }
        // One try covers both addresses and the contact name, so an exception on an earlier field
        // leaves the later ones as they were.
        try {
            String aesKey = UserPrefs.getNewCek(context);
            itv_current_address.setContent(AesUtil.getInstance().decryptIfEnabled(dataBean.getCurrentAddress(), aesKey, context));
            itv_permanent_address.setContent(AesUtil.getInstance().decryptIfEnabled(dataBean.getResidenceAddress(), aesKey, context));
            itv_contact_name.setContent(AesUtil.getInstance().decryptIfEnabled(dataBean.getContactPerson(), aesKey, context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the first ten characters of the stored build date are shown, so the value must have
        // at least ten.
        if (dataBean.getBuildDate() != null) {
            itv_make_archive_date.setContent(dataBean.getBuildDate().substring(0, 10));
        }

        itv_response_man.setContent(dataBean.getResponsibilityDoctor());

        // Each free-text field is shown whenever its stored text is non-null, whether or not its
        // tag value is selected. The multi-choice blocks below set the same field again when the
        // value is present.
        if (dataBean.getOtherPaymentWaystring() != null) {
            et_input_other_payment_mathod.setVisibility(View.VISIBLE);
            et_input_other_payment_mathod.setText((String) dataBean.getOtherPaymentWaystring());
        }

        if (dataBean.getOtherDisability() != null) {
            et_other_disability_allergy.setVisibility(View.VISIBLE);
            et_other_disability_allergy.setText((String) dataBean.getOtherDisability());
        }

        if (dataBean.getOtherDrugAllergyHistory() != null) {
            et_other_drug_allery.setVisibility(View.VISIBLE);
            et_other_drug_allery.setText((String) dataBean.getOtherDrugAllergyHistory());
        }
        try {
            String aesKey = UserPrefs.getNewCek(context);
            // A phone is decrypted only when present, and a null phone shows as empty text.
            itv_phone_number.setContent(dataBean.getPersonTel() != null ? AesUtil.getInstance().decryptIfEnabled((String) dataBean.getPersonTel(), aesKey, context) : "");
            itv_contact_tel.setContent(dataBean.getContactTel() != null ? AesUtil.getInstance().decryptIfEnabled((String) dataBean.getContactTel(), aesKey, context) : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        itv_organization.setContent(dataBean.getWorkOrgName() != null ? (String) dataBean.getWorkOrgName() : "");

        // Nation and relationship show labels looked up by code. The codes themselves were set by
        // parseBeanValues, so checkInput sees them without any picker use.
        itv_family_name.setContent(dictionaryHelper.getDictionaryLabel("gw_nation", dataBean.getNationCode()));
        itv_relationship_with_host.setContent(dictionaryHelper.getDictionaryLabel("gw_relationship_with_holder", dataBean.getHouseholderRelationship()));

        //默认选项选中都是一个标签
        String personalArchive = ArchiveCache.getInstance().getPersonalArchive(context);
        // Each single-select tag layout is preselected by the dictionary index of the stored code.
        // The cast requires each adapter to be a TagAdapter by the time this runs.
        int houseHoldIndex = dictionaryHelper.indexOfDictionaryValue("gw_IsFlowing_type", personalArchive, dataBean.getIsFlowing());
        ((TagAdapter) flow_tag_float_popu.getAdapter()).setLabels(houseHoldIndex);

        int residentIndex = dictionaryHelper.indexOfDictionaryValue("gw_node_type", personalArchive, (String) dataBean.getResType());
        ((TagAdapter) flow_tag_house_hole_name.getAdapter()).setLabels(residentIndex);

        int hukouIndex = dictionaryHelper.indexOfDictionaryValue("gw_resident_type", personalArchive, (String) dataBean.getHukouInd());
        ((TagAdapter) flow_tag_resident_type.getAdapter()).setLabels(hukouIndex);

        int bloodIndex = dictionaryHelper.indexOfDictionaryValue("gw_abo_flood_type", personalArchive, dataBean.getBloodType());
        ((TagAdapter) flow_tag_abo_blood_type.getAdapter()).setLabels(bloodIndex);

        int rhBloodIndex = dictionaryHelper.indexOfDictionaryValue("gw_rh_flood_type", personalArchive, dataBean.getRhBlood());
        ((TagAdapter) flow_tag_rh_blood_type.getAdapter()).setLabels(rhBloodIndex);

        int educationIndex = dictionaryHelper.indexOfDictionaryValue("gw_education_degree", personalArchive, dataBean.getEducationCode());
        ((TagAdapter) flow_tag_degree_education.getAdapter()).setLabels(educationIndex);

        // Only the first character of the job code is used, e.g. stored "31" looks up "3".
        // parseBeanValues applies the same cut, so the code and the selected tag agree.
        if (dataBean.getJobCode() != null) {
            String jobId = dataBean.getJobCode();
            if (dataBean.getJobCode().length() > 1) {
                jobId = dataBean.getJobCode().substring(0, 1);
            }
            int occupationIndex = dictionaryHelper.indexOfDictionaryValue("gw_occupation", personalArchive, jobId);
            ((TagAdapter) flow_tag_occupation.getAdapter()).setLabels(occupationIndex);
        }

        int mariageIndex = dictionaryHelper.indexOfDictionaryValue("gw_marital_status", personalArchive, dataBean.getMarryStatus());
        ((TagAdapter) flow_tag_mariage.getAdapter()).setLabels(mariageIndex);

        int kitchenIndex = dictionaryHelper.indexOfDictionaryValue("gw_kitchen_facilities", personalArchive, dataBean.getKitchenExhaust());
        ((TagAdapter) flow_tag_cuisine.getAdapter()).setLabels(kitchenIndex);

        int fuelIndex = dictionaryHelper.indexOfDictionaryValue("gw_fuel_type", personalArchive, dataBean.getFuelType());
        ((TagAdapter) flow_tag_fuel_type.getAdapter()).setLabels(fuelIndex);

        int waterIndex = dictionaryHelper.indexOfDictionaryValue("gw_drinking_water", personalArchive, dataBean.getDrinkingwater());
        ((TagAdapter) flow_tag_drink_water.getAdapter()).setLabels(waterIndex);

        int toiletIndex = dictionaryHelper.indexOfDictionaryValue("gw_toilet", personalArchive, dataBean.getToilet());
        ((TagAdapter) flow_tag_toilet.getAdapter()).setLabels(toiletIndex);

        int aBirdIndex = dictionaryHelper.indexOfDictionaryValue("gw_a_bird", personalArchive, dataBean.getLivestockColumn());
        ((TagAdapter) flow_tag_a_bird.getAdapter()).setLabels(aBirdIndex);


        // decodeBitFlags turns the stored string into a list of values. Each value is mapped to
        // its tag index in the dictionary, and toSelectedStatus turns the indexes into a state for
        // every tag in the adapter. The code and list fields are not touched here, so the code
        // keeps what parseBeanValues set.
        if (dataBean.getPaymentWaystring() != null) {
            //多选
            String paymentMethod = (String) dataBean.getPaymentWaystring();
            List<Integer> list = dictionaryHelper.decodeBitFlags(paymentMethod);

            List<Integer> paymentIndexlist = new ArrayList<Integer>();
            Integer paymentIndex;
            for (int i = 0; i < list.size(); i++) {
                Integer value = list.get(i);
                paymentIndex = dictionaryHelper.indexOfDictionaryValue("gw_payment_method", personalArchive, "" + value);
                paymentIndexlist.add(paymentIndex);
            }

            flow_tag_payment_method.setSelectedStatus(flow_tag_payment_method.toSelectedStatus(paymentIndexlist, flow_tag_payment_method.getAdapter().getCount()));
            // Value 128 in the decoded payment list shows the extra payment text again when stored
            // text exists.
            if (list.contains(new Integer(128))) {
                if (dataBean.getOtherPaymentWaystring() != null) {
                    et_input_other_payment_mathod.setVisibility(View.VISIBLE);
                    et_input_other_payment_mathod.setText((String) dataBean.getOtherPaymentWaystring());
                }
            }

        }


        if (dataBean.getDrugAllergyHistory() != null) {
            String drugAllergyHistory = dataBean.getDrugAllergyHistory();
            List<Integer> list = dictionaryHelper.decodeBitFlags(drugAllergyHistory);

            List<Integer> drugAllergyHistoryIndexlist = new ArrayList<Integer>();

            Integer drugAllergyHistoryIndex;

            for (int i = 0; i < list.size(); i++) {
                Integer value = list.get(i);
                drugAllergyHistoryIndex = dictionaryHelper.indexOfDictionaryValue("gw_drup_allergy_history", personalArchive, "" + value);
                drugAllergyHistoryIndexlist.add(drugAllergyHistoryIndex);
            }
            flow_tag_drug_allergy.setSelectedStatus(flow_tag_drug_allergy.toSelectedStatus(drugAllergyHistoryIndexlist, flow_tag_drug_allergy.getAdapter().getCount()));

            // Value 16 in the decoded drug allergy list shows the extra drug allergy text when
            // stored text exists.
            if (list.contains(new Integer(16))) {
                if (dataBean.getOtherDrugAllergyHistory() != null) {
                    et_other_drug_allery.setVisibility(View.VISIBLE);
                    et_other_drug_allery.setText((String) dataBean.getOtherDrugAllergyHistory());
                }
            }
        }


        // Exposure is restored the same way as payment and drug allergy. It has no free-text field
        // to show.
        if (dataBean.getExposureHistory() != null) {
            String exposureHistory = dataBean.getExposureHistory();
            List<Integer> list = dictionaryHelper.decodeBitFlags(exposureHistory);

            List<Integer> exposureHistoryIndexlist = new ArrayList<Integer>();
            Integer value;
            Integer exposureHistoryIndex;

            for (int i = 0; i < list.size(); i++) {
                value = list.get(i);
                exposureHistoryIndex = dictionaryHelper.indexOfDictionaryValue("gw_exposure", personalArchive, "" + value);
                exposureHistoryIndexlist.add(exposureHistoryIndex);
            }
            flow_tag_exposure_allergy.setSelectedStatus(flow_tag_exposure_allergy.toSelectedStatus(exposureHistoryIndexlist, flow_tag_exposure_allergy.getAdapter().getCount()));
        }

        if (dataBean.getDisability() != null) {
            String disability = dataBean.getDisability();
            List<Integer> list = dictionaryHelper.decodeBitFlags(disability);

            List<Integer> disabilityIndexlist = new ArrayList<Integer>();
            Integer value;
            Integer disabilityIndex;

            for (int i = 0; i < list.size(); i++) {
                value = list.get(i);
                disabilityIndex = dictionaryHelper.indexOfDictionaryValue("gw_disability", personalArchive, "" + value);
                disabilityIndexlist.add(disabilityIndex);
            }
            flow_tag_disability_allergy.setSelectedStatus(flow_tag_disability_allergy.toSelectedStatus(disabilityIndexlist, flow_tag_disability_allergy.getAdapter().getCount()));
            // Value 128 in the decoded disability list shows the extra disability text when stored
            // text exists.
            if (list.contains(new Integer(128))) {
                if (dataBean.getOtherDisability() != null) {
                    et_other_disability_allergy.setVisibility(View.VISIBLE);
                    et_other_disability_allergy.setText((String) dataBean.getOtherDisability());
                }
            }
        }
    }


    private void parseBeanValues(PersionArchiveBean.DataBean beanValue) {
        // Copies each stored code into its field, and a null stored value leaves the field as it
        // was, which is null on a fresh fragment. Every present value except nationCode must be an
        // integer string: Integer.parseInt throws otherwise, and the fields after it are not
        // copied.
        nationCode = beanValue.getNationCode();
        responsibilityDoctorId = beanValue.getResponsibilityID();
        responsibilityDoctorName = beanValue.getResponsibilityDoctor();
        if (beanValue.getGenderCode() != null) {
            genderCode = Integer.parseInt(beanValue.getGenderCode());
        }
        if (beanValue.getBirthDay() != null) {
            // Takes the first ten characters, so a stored birthday shorter than ten makes
            // substring throw.
            birthDay = beanValue.getBirthDay().substring(0, 10);
        }
        if (beanValue.getResType() != null) {
            residentTypeCode = Integer.parseInt((String) beanValue.getResType());
        }
        if (beanValue.getHukouInd() != null) {
            hukouCode = Integer.parseInt((String) beanValue.getHukouInd());
        }
        // The multi-choice fields are parsed as whole sums, e.g. "130" becomes 130, the same
        // number onItemSelect would compute from the tags 2 and 128.
        if (beanValue.getPaymentWaystring() != null) {
            paymentWayCode = Integer.parseInt((String) beanValue.getPaymentWaystring());
        }
        if (beanValue.getIsFlowing() != null) {
            floatingTypeCode = Integer.parseInt(beanValue.getIsFlowing());
        }
        if (beanValue.getHouseholderRelationship() != null) {
            relationshipCode = Integer.parseInt(beanValue.getHouseholderRelationship());
        }
        if (beanValue.getBloodType() != null) {
            bloodTypeCode = Integer.parseInt(beanValue.getBloodType());
        }
        if (beanValue.getRhBlood() != null) {
            rhBloodCode = Integer.parseInt(beanValue.getRhBlood());
        }
        if (beanValue.getEducationCode() != null) {
            educationCode = Integer.parseInt(beanValue.getEducationCode());
        }
        if (beanValue.getJobCode() != null) {
            String jobId = beanValue.getJobCode();
            if (beanValue.getJobCode().length() > 1) {
                jobId = beanValue.getJobCode().substring(0, 1);
            }
            occupationCode = Integer.parseInt(jobId);
        }
        if (beanValue.getMarryStatus() != null) {
            marriageStatus = Integer.parseInt(beanValue.getMarryStatus());
        }
        if (beanValue.getDrugAllergyHistory() != null) {
            drugAllergyCode = Integer.parseInt(beanValue.getDrugAllergyHistory());
        }
        if (beanValue.getExposureHistory() != null) {
            exposureCode = Integer.parseInt(beanValue.getExposureHistory());
        }
        if (beanValue.getDisability() != null) {
            disabilityCode = Integer.parseInt(beanValue.getDisability());
        }
        if (beanValue.getKitchenExhaust() != null) {
            kitchenCode = Integer.parseInt(beanValue.getKitchenExhaust());
        }
        if (beanValue.getFuelType() != null) {
            fuelTypeCode = Integer.parseInt(beanValue.getFuelType());
        }
        if (beanValue.getDrinkingwater() != null) {
            drinkingWaterCode = Integer.parseInt(beanValue.getDrinkingwater());
        }
        if (beanValue.getToilet() != null) {
            toiletCode = Integer.parseInt(beanValue.getToilet());
        }
        if (beanValue.getLivestockColumn() != null) {
            livestockCode = Integer.parseInt(beanValue.getLivestockColumn());
        }


    }

    public void saveArchive(boolean isNew, final String persionId, String archiveType, String archiveId, final String archiveNO, String regionId, String familyParam, final DataCallback callback) {
        // checkInput returns true when a check fails. It has already shown a toast, so nothing is
        // sent. The archiveType and regionId parameters shadow the fields of the same names.
        if (checkInput()) {
            return;
        }
        // For customer_default with family data, the family record is filled from the form and the
        // current user first. The master name and card ID are encrypted with the same key as the
        // personal fields.
        if (!TextUtils.isEmpty(archiveType) && "customer_default".equals(archiveType) && !TextUtils.isEmpty(familyParam)) {

            FamilyArchiveBean familyArchiveBean = new Gson().fromJson(familyParam, FamilyArchiveBean.class);
            familyArchiveBean.setBuildDate(itv_make_archive_date.getContent());

            familyArchiveBean.setBuildEmployeeID(UserPrefs.getUserGwId(context));
            familyArchiveBean.setBuildOrgID(UserPrefs.getOrganizationGwId(context));
            try {
                String aesKey = UserPrefs.getNewCek(context);
                familyArchiveBean.setMasterName(AesUtil.getInstance().encryptIfEnabled(itv_name.getContent(), aesKey, context));
                familyArchiveBean.setMasterCardID(AesUtil.getInstance().encryptIfEnabled(itv_id_no.getContent(), aesKey, context));
            } catch (Exception e) {
                e.printStackTrace();
            }
            String familyJson = new Gson().toJson(familyArchiveBean);
            // An empty regionId argument falls back to the family record's region.
            if (TextUtils.isEmpty(regionId)) {
                regionId = familyArchiveBean.getRegionID();
            }
            Log.e("lcs", "保存家庭档参数:" + familyJson);
            final String finalRegionId = regionId;
            // Not new: no family save is made, and the personal JSON, built with the current
            // familyArchiveId field, goes to loadArchiveDetail. familyJson is not sent on this
            // path.
            if (!isNew) {
                archiveService.loadArchiveDetail(context, buildPersonJson(familyArchiveId, finalRegionId, archiveNO, persionId), callback);
                return;
            }
            // New: the family archive is saved first, and its response string becomes
            // familyArchiveId. The personal save runs only inside that callback, so the personal
            // record carries the new family ID and is not sent unless the callback fires.
            archiveService.saveFamilyArchive(context, familyJson, new DataCallback() {
                @Override
                public void getData(Object response) {
                    familyArchiveId = (String) response;
                    archiveService.savePersonalArchive(context, buildPersonJson(familyArchiveId, finalRegionId, archiveNO, persionId), callback);
                }
            });
        } else {
            // Other types: a new archive is saved with archiveId as its family ID. Editing takes
            // the family ID, region ID and region code from the loaded record, the region code
            // going in as archiveNO. Anything else uses the caller's arguments with
            // loadArchiveDetail.
            if (isNew) {
                archiveService.savePersonalArchive(context, buildPersonJson(archiveId, regionId, archiveNO, persionId), callback);
            } else if (isEditing) {
                Log.d("lcs", "编辑个人档");
                archiveService.loadArchiveDetail(context, buildPersonJson(archiveBean.getFamilyID(), archiveBean.getRegionID(), archiveBean.getRegionCode(), persionId), callback);
            } else {
                Log.d("lcs", "修改个人档");
                archiveService.loadArchiveDetail(context, buildPersonJson(archiveId, regionId, archiveNO, persionId), callback);
            }
        }
    }

    private boolean checkInput() {
        // Checks run in order and stop at the first failure, which shows a toast and returns true.
        // false means everything passed. Required are name, valid ID, valid phone, nation,
        // relationship, both addresses, responsible doctor, organization and archive date, while
        // the contact phone is checked only if filled in.
        if (TextUtils.isEmpty(itv_name.getContent())) {
            archiveService.showToast(context, R.string.toast_empty_name);
            return true;
        }
        if (TextUtils.isEmpty(itv_id_no.getContent())) {
            archiveService.showToast(context, R.string.toast_empty_idno);
            return true;
        }
        // An invalid ID empties the ID, birthday and sex fields, as the focus listener does.
        if (!IdCardUtils.isValid18(itv_id_no.getContent()) && !IdCardUtils.isValid15(itv_id_no.getContent())) {
            archiveService.showToast(context, R.string.toast_error_idno);
            itv_id_no.setContent("");
            itv_birthday.setContent("");
            itv_sex.setContent("");
            return true;
        }
        if (TextUtils.isEmpty(itv_phone_number.getContent())) {
            archiveService.showToast(context, R.string.toast_empty_tel);
            return true;
        }
        if (!FormatUtils.isValidPhone(itv_phone_number.getContent())) {
            archiveService.showToast(context, R.string.toast_error_tel);
            return true;
        }
        if (TextUtils.isEmpty(nationCode)) {
            archiveService.showToast(context, R.string.toast_empty_notion);
            return true;
        }
        if (relationshipCode == null) {
            archiveService.showToast(context, R.string.toast_empty_relative);
            return true;
        }
        if (TextUtils.isEmpty(itv_current_address.getContent())) {
            archiveService.showToast(context, R.string.toast_empty_current_address);
            return true;
        }
        if (TextUtils.isEmpty(itv_permanent_address.getContent())) {
            archiveService.showToast(context, R.string.toast_empty_perment_address);
            return true;
        }

        if (!TextUtils.isEmpty(itv_contact_tel.getContent())) {
            if (!FormatUtils.isValidPhone(itv_contact_tel.getContent())) {
                archiveService.showToast(context, R.string.toast_error_contact_tel);
                return true;
            }
        }
        if (TextUtils.isEmpty(itv_response_man.getContent())) {
            archiveService.showToast(context, R.string.toast_no_response_man);
            return true;
        }
        if (TextUtils.isEmpty(itv_organization.getContent())) {
            archiveService.showToast(context, R.string.toast_empty_organization);
            return true;
        }
        // Only the exact empty string counts as missing here, whereas the TextUtils.isEmpty checks
        // above also treat null as missing.
        if ("".equals(itv_make_archive_date.getContent())) {
            archiveService.showToast(context, R.string.toast_empty_date);
            return true;
        }

        return false;
    }

    public String buildPersonJson(String archiveId, String regionId, String archiveNO, String persionId) {
        // Maps the form state onto PersioalArchiveMode and returns it as Gson JSON. archiveId goes
        // to FamilyID, archiveNO to RegionCode and persionId to ID. Any exception is printed and
        // the partly filled object is still serialized, with Gson leaving out the fields still
        // null.
        PersioalArchiveMode pm = new PersioalArchiveMode();
        try {
            String aesKey = UserPrefs.getNewCek(context);
            UserPrefs.getDoctorGWName(context);
            // When editing, the record's creator, organization, user and custom number are kept
            // when present, and the current user from UserPrefs fills any that are missing. Names
            // are encrypted either way, and a missing custom number becomes the current time in
            // milliseconds as text.
            if (isEditing) {
                if (!TextUtils.isEmpty(archiveBean.getBuildEmployeeID()) && !TextUtils.isEmpty(archiveBean.getBuildEmployeeName())) {

                    pm.setBuildEmployeeID(archiveBean.getBuildEmployeeID());
                    pm.setBuildEmployeeName(AesUtil.getInstance().encryptIfEnabled(archiveBean.getBuildEmployeeName(), aesKey, context));
                } else {
                    pm.setBuildEmployeeID(UserPrefs.getUserGwId(context));
                    pm.setBuildEmployeeName(AesUtil.getInstance().encryptIfEnabled(UserPrefs.getDoctorGWName(context), aesKey, context));

                }
                if (!TextUtils.isEmpty(archiveBean.getBuildOrgID())) {
                    pm.setBuildOrgID(archiveBean.getBuildOrgID());
                } else {
                    pm.setBuildOrgID(UserPrefs.getOrganizationGwId(context));
                }
                if (!TextUtils.isEmpty(archiveBean.getPUserID()) && !TextUtils.isEmpty(archiveBean.getPUserName())) {

                    pm.setPUserID(archiveBean.getPUserID());
                    pm.setPUserName(AesUtil.getInstance().encryptIfEnabled(archiveBean.getPUserName(), aesKey, context));
                } else {
                    pm.setPUserID(UserPrefs.getUserGwId(context));
                    pm.setPUserName(AesUtil.getInstance().encryptIfEnabled(UserPrefs.getDoctorGWName(context), aesKey, context));

                }
                if (!TextUtils.isEmpty(archiveBean.getCustomNumber())) {
                    pm.setCustomNumber(archiveBean.getCustomNumber());
                } else {
                    pm.setCustomNumber(System.currentTimeMillis() + "");

                }
                // An empty income type is left unset. Integer.parseInt throws on a non-numeric
                // one, and the catch below then leaves the rest of pm unfilled.
                if (!TextUtils.isEmpty(archiveBean.getIncomeType())) {
                    pm.setIncomeType(Integer.parseInt(archiveBean.getIncomeType()));
                }
                pm.setPersonCode(archiveBean.getPersonCode());
            } else {
                // A new archive takes creator, organization and user from the logged-in user.
                // customNumber is the current time in milliseconds as text.
                pm.setBuildEmployeeID(UserPrefs.getUserGwId(context));
                pm.setBuildEmployeeName(AesUtil.getInstance().encryptIfEnabled(UserPrefs.getDoctorGWName(context), aesKey, context));

                pm.setBuildOrgID(UserPrefs.getOrganizationGwId(context));
                pm.setPUserID(UserPrefs.getUserGwId(context));
                pm.setPUserName(AesUtil.getInstance().encryptIfEnabled(UserPrefs.getDoctorGWName(context), aesKey, context));
                pm.setCustomNumber(System.currentTimeMillis() + "");

            }
            // From here both modes fill the same way. The codes come from the fields kept by the
            // listeners and parseBeanValues, and the personal text is encrypted with
            // encryptIfEnabled.
            pm.setID(persionId);
            pm.setFamilyID(archiveId);
            pm.setPhoto(photoPath);
            pm.setGenderCode(genderCode);
            pm.setBirthDay(birthDay);
            pm.setNationCode(nationCode);
            pm.setResType(residentTypeCode);
            pm.setHukouInd(hukouCode);
            pm.setIsFlowing(floatingTypeCode);
            pm.setHouseholderRelationship(relationshipCode);
            pm.setResponsibilityID(responsibilityDoctorId);
            pm.setResponsibilityDoctor(AesUtil.getInstance().encryptIfEnabled(responsibilityDoctorName, aesKey, context));
            pm.setBloodType(bloodTypeCode);
            pm.setRhBlood(rhBloodCode);
            pm.setEducationCode(educationCode);
            pm.setJobCode(occupationCode);
            pm.setMarryStatus(marriageStatus);
            pm.setPaymentWaystring(paymentWayCode);
            pm.setDrugAllergyHistory(drugAllergyCode);
            pm.setExposureHistory(exposureCode);
            pm.setDisability(disabilityCode);
            pm.setKitchenExhaust(kitchenCode);
            pm.setFuelType(fuelTypeCode);
            pm.setDrinkingwater(drinkingWaterCode);
            pm.setToilet(toiletCode);
            pm.setLivestockColumn(livestockCode);
            pm.setRegionCode(archiveNO);
            pm.setRegionID(regionId);
            pm.setBuildDate(itv_make_archive_date.getContent());

            pm.setName(AesUtil.getInstance().encryptIfEnabled(itv_name.getContent(), aesKey, context));
            pm.setCardID(AesUtil.getInstance().encryptIfEnabled(itv_id_no.getContent(), aesKey, context));
            pm.setPersonTel(AesUtil.getInstance().encryptIfEnabled(itv_phone_number.getContent(), aesKey, context));
            pm.setCurrentAddress(AesUtil.getInstance().encryptIfEnabled(itv_current_address.getContent(), aesKey, context));
            pm.setResidenceAddress(AesUtil.getInstance().encryptIfEnabled(itv_permanent_address.getContent(), aesKey, context));
            pm.setWorkOrgName(AesUtil.getInstance().encryptIfEnabled(itv_organization.getContent(), aesKey, context));
            pm.setContactPerson(AesUtil.getInstance().encryptIfEnabled(itv_contact_name.getContent(), aesKey, context));
            pm.setContactTel(AesUtil.getInstance().encryptIfEnabled(itv_contact_tel.getContent(), aesKey, context));
            // The three free-text fields are sent trimmed and unencrypted, even when hidden.
            // Hidden fields were emptied by the tag listeners, so they go out as empty strings.
            pm.setOtherPaymentWaystring(et_input_other_payment_mathod.getText().toString().trim());
            pm.setOtherDisability(et_other_disability_allergy.getText().toString().trim());
            pm.setOtherDrugAllergyHistory(et_other_drug_allery.getText().toString().trim());
            Log.e("lcs", "建档保存参数:" + pm.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String persionJson = new Gson().toJson(pm);
        return persionJson;
    }


    /**
     * The parameters shadow the class constants of the same names. Item 0 opens any image chooser
     * through ACTION_GET_CONTENT, item 1 opens the camera, and other items do nothing.
     */
    public void showAvatarPicker(Context context, final int REQUEST_PICK_IMAGE, final int REQUEST_CAPTURE_IMAGE) {

        new AlertDialog.Builder(context).setTitle("设置头像").setItems(ImagePicker.items,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent;
                        switch (which) {
                            case 0:

                                intent = new Intent();
                                intent.setType("image/*");
                                intent.setAction(Intent.ACTION_GET_CONTENT);

                                startActivityForResult(intent, REQUEST_PICK_IMAGE);

                                break;

                            case 1:

                                // If external storage is mounted, the photo is written to
                                // image.jpg in the bskyPhoto folder through FileProvider, with
                                // write permission granted to the camera app, and the folder is
                                // created when missing. Otherwise the intent has no output
                                // location. onActivityResult reads the same file.
                                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                    File file = new File(Environment.getExternalStorageDirectory() + "/bskyPhoto");
                                    if (!file.exists()) {
                                        file.mkdir();
                                    }
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(),
                                            "com.valretec.bskydoctor.provider", new File(file, "image.jpg")));
                                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                }

                                startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
                                break;

                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        }).show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_CANCELED is handled, including custom result codes.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case REQUEST_PICK_IMAGE:
                    // The picked image's Uri is cropped to 200 by 200 into RESIZE_IMAGE_PATH. data
                    // must be non-null here.
                    Intent intent = BitmapUtil.buildCropIntent(data.getData(), 200, 200, BitmapUtil.RESIZE_IMAGE_PATH);
                    startActivityForResult(intent, REQUEST_CROP_IMAGE);
                    break;

                case REQUEST_CAPTURE_IMAGE:

                    // The crop reads the image.jpg written by the camera, and read permission is
                    // granted for it. If storage is not mounted or the folder is missing, no crop
                    // starts and the capture is dropped.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File file = new File(Environment.getExternalStorageDirectory() + "/bskyPhoto");
                        if (file.exists()) {
                            File picture = new File(file, "image.jpg");

                            intent = BitmapUtil.buildCropIntent(FileProvider.getUriForFile(getActivity(),
                                    "com.valretec.bskydoctor.provider", picture), 200, 200,
                                    BitmapUtil.RESIZE_IMAGE_PATH);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivityForResult(intent, REQUEST_CROP_IMAGE);
                        }
                    }
                    break;

                case REQUEST_CROP_IMAGE:
                    // loadResizedPhoto shows the cropped picture in iv_start_camera, and its
                    // return value replaces photoPath for the next save.
                    photoPath = BitmapUtil.loadResizedPhoto(iv_start_camera);
                    break;
                case 2001:
                    // The doctor picker returns a DoctorBean in the extra
                    // "responsibilityDoctorEntity". Its name and ID update the fields, the
                    // displayed text and ArchivePreference together.
                    DoctorBean responsibilityDoctorEntity = (DoctorBean) data.getSerializableExtra("responsibilityDoctorEntity");
                    responsibilityDoctorName = responsibilityDoctorEntity.getEMPLOYEENAME();
                    responsibilityDoctorId = responsibilityDoctorEntity.getEMPLOYEEID();
                    itv_response_man.setContent(responsibilityDoctorEntity.getEMPLOYEENAME());
                    ArchivePreference.saveResponseDoctorId(context, this.responsibilityDoctorId);
                    ArchivePreference.saveResponseDoctorName(context, responsibilityDoctorEntity.getEMPLOYEENAME());
                    break;
            }
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void showDictionarySelection(String dictId, List<String> dictList, List<DataDictionaryMode.DataBean.DictListBean> dictListBean) {
        switch (dictId) {
            case "gw_nation":
                this.nationList = dictList;
                this.nationDictList = dictListBean;
                break;

            case "gw_relationship_with_holder":
                this.relationList = dictList;
                this.relationDictList = dictListBean;
                break;
        }
    }

    @Override
    public void showDictionary(String dictId, List<DataDictionaryMode.DataBean.DictListBean> items) {
        switch (dictId) {
            case "gw_IsFlowing_type":
                archiveService.bindTagLayout(context, flow_tag_float_popu, 1, items);
                break;


            case "gw_node_type":
                archiveService.bindTagLayout(context, flow_tag_house_hole_name, 1, items);
                break;

            case "gw_resident_type":
                archiveService.bindTagLayout(context, flow_tag_resident_type, 1, items);
                break;

            case "gw_abo_flood_type":
                archiveService.bindTagLayout(context, flow_tag_abo_blood_type, 1, items);
                break;

            case "gw_rh_flood_type":
                archiveService.bindTagLayout(context, flow_tag_rh_blood_type, 1, items);
                break;

            case "gw_education_degree":
                archiveService.bindTagLayout(context, flow_tag_degree_education, 1, items);
                break;

            case "gw_occupation":
                archiveService.bindTagLayout(context, flow_tag_occupation, 1, items);
                break;

            case "gw_marital_status":
                archiveService.bindTagLayout(context, flow_tag_mariage, 1, items);
                break;
            case "gw_payment_method":
                archiveService.bindTagLayout(context, flow_tag_payment_method, 2, items);
                break;

            case "gw_drup_allergy_history":
                archiveService.bindTagLayout(context, flow_tag_drug_allergy, 2, items);
                break;

            case "gw_exposure":
                archiveService.bindTagLayout(context, flow_tag_exposure_allergy, 2, items);
                break;
            case "gw_disability":
                archiveService.bindTagLayout(context, flow_tag_disability_allergy, 2, items);
                break;
            case "gw_kitchen_facilities":
                archiveService.bindTagLayout(context, flow_tag_cuisine, 1, items);
                break;
            case "gw_fuel_type":
                archiveService.bindTagLayout(context, flow_tag_fuel_type, 1, items);
                break;
            case "gw_drinking_water":
                archiveService.bindTagLayout(context, flow_tag_drink_water, 1, items);
                break;
            case "gw_toilet":
                archiveService.bindTagLayout(context, flow_tag_toilet, 1, items);
                break;
            case "gw_a_bird":
                archiveService.bindTagLayout(context, flow_tag_a_bird, 1, items);
                break;
        }

    }

    @Override
    public void showDiseases(List<String> diseaseList, List<DiseaseMode.DataBean> personalDisease) {

    }


}
