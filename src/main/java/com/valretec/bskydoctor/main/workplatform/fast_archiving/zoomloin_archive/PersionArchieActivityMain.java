/*
 * Drives a long form that creates one person's health archive and submits it as JSON. onCreate
 * binds the views, builds empty model beans, adapters and helpers, and wires the listeners. It
 * then asks for dictionaries and area data, which arrive later through the DictView and AreaView
 * callbacks; these either fill tag layouts or cache name and code lists for pickers. Pickers, tag
 * selections, input dialogs and sub-activity results write straight into shared person, other-info
 * and environment beans and into history bean lists kept beside the display rows. Saving checks
 * required rows, assembles everything in buildArchiveJson and posts it, while a horizontal anchor
 * bar follows the scroll position of seven section layouts.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bigkoo.pickerview.OptionsPickerView;
import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.util.ImagePicker;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.entity.DoctorBean;
import com.valretec.bskydoctor.entity.PageAnchorItem;
import com.valretec.bskydoctor.main.DictionaryManager;
import com.valretec.bskydoctor.main.login.mode.AreaBean;
import com.valretec.utilkit.lib.common.PickerHelper;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.ArchiveDialogHelper;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.AreaPresenter;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.AreaView;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.ArchiveSubmitter;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.DictView;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.ArchivePreference;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.AreaMode;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.DataDictionaryMode;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.DiseaseHistoryItem;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.DiseaseMode;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive.adapter.DiseaseHistoryAdapter;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive.archive_api.ArchiveApi;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive.mode.ZlDiseaseItem;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive.mode.ZlPersionArchiveMode;
import com.valretec.bskydoctor.main.workplatform.followup.adapter.PageAnchorAdapter;
import com.valretec.bskydoctor.main.workplatform.followup.activity.ResponsibilityDoctorActivity;
import com.valretec.bskydoctor.view.InputDialog;
import com.valretec.bskydoctor.view.ItemInputTextView;
import com.valretec.bskydoctor.view.ScrollChangeScrollView;
import com.valretec.utilkit.lib.base.BaseActivity;
import com.valretec.utilkit.lib.common.FormatUtils;
import com.valretec.utilkit.lib.common.IdCardUtils;
import com.valretec.utilkit.lib.common.TagAdapter;
import com.valretec.utilkit.lib.common.mode.LabelItem2;
import com.valretec.utilkit.lib.helper.BitmapUtil;
import com.valretec.utilkit.lib.helper.DateFormatter;
import com.valretec.utilkit.lib.view.ActionTitleBar;
import com.valretec.utilkit.lib.view.AddItemView;
import com.valretec.utilkit.lib.view.FlowTagLayout;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the area and dictionary callback interfaces so AreaPresenter and ArchiveApi can hand
 * results back to this screen. Results arrive asynchronously, so a picker opened early receives
 * whatever list has arrived by then, possibly null.
 */
public class PersionArchieActivityMain extends BaseActivity implements
        AreaPresenter.AreaCallback, AreaView, DictView {

    /**
     * Request codes for the photo flow: a gallery pick or camera capture result starts a crop
     * under CROP_IMAGE_REQUEST, and only the crop result sets photoPath.
     */
    private static final int PICK_IMAGE_REQUEST = 101;
    private static final int TAKE_PHOTO_REQUEST = 102;
    private static final int CROP_IMAGE_REQUEST = 103;
    /**
     * Request code for the multi-choice disease search opened from the family-history dialog when
     * its "other" label is chosen; onActivityResult appends those results to the three parallel
     * disease lists.
     */
    public static final int DISEASE_OTHER_REQUEST = 8613;
    //基本信息
    @BindView(R.id.itv_name)
    ItemInputTextView itv_name;
    @BindView(R.id.itv_id_type)
    ItemInputTextView itv_id_type;
    @BindView(R.id.itv_id_no)
    ItemInputTextView itv_id_no;
    @BindView(R.id.itv_family_name)
    ItemInputTextView itv_family_name;
    @BindView(R.id.itv_phone_number)
    ItemInputTextView itv_phone_number;
    @BindView(R.id.itv_contact_name)
    ItemInputTextView itv_contact_name;
    @BindView(R.id.itv_contact_tel)
    ItemInputTextView itv_contact_tel;
    @BindView(R.id.itv_make_archive_date)
    ItemInputTextView itv_make_archive_date;
    @BindView(R.id.itv_organization)
    ItemInputTextView itv_organization;
    @BindView(R.id.itv_healthy_card_no)
    ItemInputTextView itv_healthy_card_no;
    @BindView(R.id.itv_area_code)
    ItemInputTextView itv_area_code;
    @BindView(R.id.itv_current_address_area_code)
    ItemInputTextView itv_current_address_area_code;
    @BindView(R.id.itv_current_address)
    ItemInputTextView itv_current_address;
    @BindView(R.id.itv_current_address_supplement)
    ItemInputTextView itv_current_address_supplement;
    @BindView(R.id.itv_permanent_address_area_code)
    ItemInputTextView itv_permanent_address_area_code;
    @BindView(R.id.itv_permanent_address)
    ItemInputTextView itv_permanent_address;
    @BindView(R.id.itv_permanent_address_supplement)
    ItemInputTextView itv_permanent_address_supplement;
    @BindView(R.id.itv_sex)
    ItemInputTextView itv_sex;
    @BindView(R.id.itv_birthday)
    ItemInputTextView itv_birthday;
    @BindView(R.id.itv_relationship_householder)
    ItemInputTextView itv_relationship_householder;
    @BindView(R.id.itv_relationship_with_host)
    ItemInputTextView itv_relationship_with_host;
    @BindView(R.id.itv_attention_degree)
    ItemInputTextView itv_attention_degree;
    @BindView(R.id.itv_response_man)
    ItemInputTextView itv_response_man;
    @BindView(R.id.itv_make_archive_man)
    ItemInputTextView itv_make_archive_man;
    @BindView(R.id.itv_relationship_with_social)
    ItemInputTextView itv_relationship_with_social;
    @BindView(R.id.flow_tag_house_hole_name)
    FlowTagLayout flow_tag_house_hole_name;
    @BindView(R.id.tv_house_hole_name_type)
    TextView tv_house_hole_name_type;
    @BindView(R.id.flow_tag_resident_type)
    FlowTagLayout flow_tag_resident_type;
    @BindView(R.id.flow_tag_abo_blood_type)
    FlowTagLayout flow_tag_abo_blood_type;
    @BindView(R.id.flow_tag_rh_blood_type)
    FlowTagLayout flow_tag_rh_blood_type;
    @BindView(R.id.flow_tag_degree_education)
    FlowTagLayout flow_tag_degree_education;
    @BindView(R.id.flow_tag_occupation)
    FlowTagLayout flow_tag_occupation;
    @BindView(R.id.flow_tag_mariage)
    FlowTagLayout flow_tag_mariage;
    @BindView(R.id.flow_tag_payment_method)
    FlowTagLayout flow_tag_payment_method;
    /**
     * Shown only while the "other" payment label is selected; its trimmed text is sent separately
     * as medicalPaymentOther in buildArchiveJson.
     */
    @BindView(R.id.et_input_other_payment_mathod)
    EditText et_input_other_payment_mathod;
    //其他信息
    @BindView(R.id.itv_wechat_no)
    ItemInputTextView itv_wechat_no;
    @BindView(R.id.itv_qq_no)
    ItemInputTextView itv_qq_no;
    @BindView(R.id.itv_email)
    ItemInputTextView itv_email;
    @BindView(R.id.itv_zip_code)
    ItemInputTextView itv_zip_code;
    @BindView(R.id.flow_tag_drug_allergy)
    FlowTagLayout flow_tag_drug_allergy;
    /**
     * Shown once OtherDrugAlleryActivity returns names; it displays those names, while the
     * matching ids are what go into otherInfo.
     */
    @BindView(R.id.et_other_drug_allery)
    EditText et_other_drug_allery;            //其他药物过敏史
    @BindView(R.id.flow_tag_disability_allergy)
    FlowTagLayout flow_tag_disability_allergy; //残疾
    /**
     * Free text for the "other disability" label; fillDisabilityHistory reads it at save time as
     * the description of that bean.
     */
    @BindView(R.id.et_other_disability_allergy)
    EditText et_other_disability_allergy;
    @BindView(R.id.flow_tag_exposure_allergy)
    FlowTagLayout flow_tag_exposure_allergy;   //接触史
    //历史信息
    @BindView(R.id.adv_disease_history)
    AddItemView adv_disease_history;
    @BindView(R.id.adv_surgery_history)
    AddItemView adv_surgery_history;
    @BindView(R.id.adv_traume_history)
    AddItemView adv_traume_history;
    @BindView(R.id.adv_blood_trans_history)
    AddItemView adv_blood_trans_history;
    @BindView(R.id.recycler_view_family_history)
    RecyclerView recycler_view_family_history;
    @BindView(R.id.iv_add_family_history)
    ImageView iv_add_family_history;
    @BindView(R.id.iv_add_heredity_history)
    ImageView iv_add_heredity_history;
    /**
     * Filled from search results in showHereditaryTags; each new result set replaces the previous
     * tags rather than adding to them.
     */
    @BindView(R.id.flowtag_heredity)
    FlowTagLayout flowtag_heredity;
    //环境
    @BindView(R.id.flow_tag_cuisine)      //厨房
            FlowTagLayout flow_tag_cuisine;
    @BindView(R.id.flow_tag_fuel_type)    //燃料种类
            FlowTagLayout flow_tag_fuel_type;
    @BindView(R.id.flow_tag_drink_water)  //饮用水类型
            FlowTagLayout flow_tag_drink_water;
    @BindView(R.id.flow_tag_toilet)       //厕所
            FlowTagLayout flow_tag_toilet;
    @BindView(R.id.flow_tag_a_bird)       //禽畜
            FlowTagLayout flow_tag_a_bird;
    @BindView(R.id.flow_tag_float_popu)   //流动人口
            FlowTagLayout flow_tag_float_popu;
    /**
     * Tapping opens the image picker, and after a crop the resized photo is loaded into this view.
     */
    @BindView(R.id.iv_start_camera)
    ImageView iv_start_camera;
    //dialog
    @BindView(R.id.input_dialog)
    InputDialog input_dialog;
    /**
     * input_dialog is the one dialog reused by every history section, switched by a mode number
     * and reset after each confirm; rl_input_dialog is its container, made visible when a dialog
     * opens and hidden on cancel or confirm.
     */
    @BindView(R.id.rl_input_dialog)
    RelativeLayout rl_input_dialog;

    /**
     * Provides the network-side calls used here: dictionary loading, checkPersonArchive after a
     * valid ID, history bean creation and the final addPerson upload.
     */
    private ArchiveApi archiveRepository;
    /**
     * Binds dictionary entries to FlowTagLayouts with a selection mode and turns dictionary lists
     * into tag items for the family dialog.
     */
    private ArchiveSubmitter dictionaryHelper;
    private DictionaryManager appSession;
    /**
     * Loads the area tree and shows the area-code pickers; its answers come back through
     * onAreaSelected and showAreaDistricts.
     */
    private AreaPresenter areaSelector;

    /**
     * Its scroll events drive the anchor highlight, and anchor taps scroll it to a section top.
     */
    @BindView(R.id.scroll_view_root)
    ScrollChangeScrollView scroll_view_root;
    /**
     * Built empty in initData and filled only at save time, when buildArchiveJson attaches the
     * three beans below and a freshly assembled history list.
     */
    private ZlPersionArchiveMode archiveMode;
    /**
     * These three beans are written piecemeal by listeners and activity results as the user fills
     * the form, so at save time each field holds the last value its control wrote; nothing resets
     * them between edits.
     */
    private ZlPersionArchiveMode.PersonInfoBean personInfo;
    private ZlPersionArchiveMode.EnvironmentBean environment;
    private ZlPersionArchiveMode.OtherInfoBean otherInfo;
    /**
     * Replaced with a new list on every save, then filled from the per-category history lists in a
     * fixed order.
     */
    private List<ZlPersionArchiveMode.HistoryBean> historyList;
    @BindView(R.id.recycler_view_horizental)
    RecyclerView recycler_view_horizental;
    /**
     * One anchor per section title; a position in this list is also the index into sectionTops.
     */
    private List<PageAnchorItem> anchorItems;
    private PageAnchorAdapter anchorAdapter;
    LinearLayout baseInfoLayout, aboutInfoLayout, diseaseHistoryLayout, pastHistoryLayout,
            familyHistoryLayout, heredityHistoryLayout, liveEnvironmentLayout;
    /**
     * Top offsets of the seven section layouts, recorded lazily by recordSectionTops; empty until
     * the first scroll or anchor tap.
     */
    private List<Integer> sectionTops = new ArrayList<>();
    /**
     * Space-joined text of the labels processed in the family dialog's tag selection, for example
     * "A B " for two labels; it is shown as the time column of the family row.
     */
    private String familyChoice = ""; // 家族史选择

    /**
     * Display rows for the history adapters. For disease, surgery, blood transfusion and family,
     * the row at a position pairs with the bean, or bean group, at the same position in the
     * matching history list, so deletes and edits touch both.
     */
    private List<DiseaseHistoryItem> diseaseItems, surgeryItems, traumeItems, bloodTransItems, familyItems;
    private DiseaseHistoryAdapter diseaseAdapter, surgeryAdapter, traumeAdapter, bloodTransAdapter,
            familyAdapter;
    private ArchiveDialogHelper archiveHelper;
    /**
     * False until addPerson reports success; while false, back press shows the save confirmation
     * dialog instead of leaving.
     */
    boolean isSaved;
    /**
     * Picker lists for the dictionary-backed rows; each pair stays null until
     * showDictionarySelection delivers its type.
     */
    private List<String> nationNames; // 民族名称
    private List<DataDictionaryMode.DataBean.DictListBean> nationDicts; // 民族
    /**
     * Set from the ID number in handleIdNumber and null until a valid ID has been entered.
     */
    private Integer gender;
    /**
     * yyyy-MM-dd date cut from the ID number, for example "1990-01-15".
     */
    private String birthday;
    private List<String> socialRelationNames; // 与户主关系
    private List<DataDictionaryMode.DataBean.DictListBean> socialRelationDicts;
    private List<String> householdNames; // 家庭关系
    private List<DataDictionaryMode.DataBean.DictListBean> householdDicts;
    private List<String> attentionNames; // 关注程度
    private List<DataDictionaryMode.DataBean.DictListBean> attentionDicts;
    /**
     * Area tree cached by showAreaDistricts; the indices chosen in showAreaPicker read division
     * ids from it, so it has to come from the same callback as currentAreaNames and
     * areaChildNames.
     */
    private AreaBean areaBean; // 省市区联动
    private AreaBean areaData;
    /**
     * First and second picker columns for both address rows; null until an area-code row has been
     * picked.
     */
    private List<String> currentAreaNames;
    private List<List<String>> areaChildNames;
    /**
     * Disease-type dictionary for the disease dialogs' first row; codes from it are parsed as
     * integers when picked.
     */
    private List<DataDictionaryMode.DataBean.DictListBean> historyTypeDicts;// 病种名称
    private List<String> historyTypeNames; // 病种名称
    /**
     * Filled by the disease-type picker in the disease dialogs and read on confirm; the values
     * persist between dialogs until a type is picked again.
     */
    private String selectedDiseaseName = "";
    /**
     * Code of the disease chosen in the single-choice search started with request 8614; it is kept
     * after the dialog closes and reused by later disease confirms that have a description.
     */
    private String diseaseCode;
    /**
     * Parallel lists: index i of names, ids and codes describes one disease for the family
     * history, and each index becomes one HistoryBean when the family dialog is confirmed.
     */
    private List<String> diseaseNames;
    private List<Integer> diseaseIds;
    private List<String> diseaseCodes;
    /**
     * Parsed from the picked dictionary code with Integer.parseInt and used as the sequence of a
     * disease bean entered without a description.
     */
    private int selectedDiseaseCode;
    /**
     * Relation dictionary for the family dialog's picker row, separate from familyRelativeDicts,
     * which supplies the dialog's disease tags.
     */
    private List<DataDictionaryMode.DataBean.DictListBean> relativeDicts;// 关系字典数据
    private List<String> relativeNames;  // 关系
    private List<DataDictionaryMode.DataBean.DictListBean> familyRelativeDicts;
    /**
     * Name and code of the relative picked in the family dialog; the name is appended to the
     * bean's type text on confirm.
     */
    private String familyRelativeName;
    private String familyRelativeCode;
    private String selectedDiseaseOther = "";
    /**
     * Comma-separated results from OtherDrugAlleryActivity with their trailing character removed.
     */
    private String otherDrugAllergyIds;   //其他药物过敏 ID集合
    private String otherDrugAllergyText;   //其他药物 字符串拼接
    /**
     * First sequence value for "other disability" beans. fillDisabilityHistory increments only its
     * own parameter, so every save starts numbering from this value again.
     */
    private int sectionStartSeq = 8;
    /**
     * Per-category bean lists, each appended to historyList in buildArchiveJson; disabilityHistory
     * alone is rebuilt at every save.
     */
    private List<ZlPersionArchiveMode.HistoryBean> disabilityHistory; //残疾
    /**
     * Running sequence for disease beans entered with a description; each such confirm takes the
     * current value and then increments it, so the first gets 12 and the next 13. Deleting a row
     * does not lower it.
     */
    private int diseaseSeq = 12;
    private List<ZlPersionArchiveMode.HistoryBean> bloodTransHistory;  // 输血史
    private List<ZlPersionArchiveMode.HistoryBean> surgeryHistory;  // 手术史
    private List<ZlPersionArchiveMode.HistoryBean> familyHistory;   // 家庭史
    /**
     * Number of beans each family row added to familyHistory, in row order; prefix sums locate a
     * row's beans. For counts [2, 3] the second row's beans start at index 2.
     */
    private List<Integer> familyBeanCounts = new ArrayList<>();
    private List<ZlPersionArchiveMode.HistoryBean> diseaseHistory; // 既往史
    private String familyId, entryType;
    /**
     * Request codes handled in onActivityResult: drugAllergyRequest carries the "other" drug
     * allergy picks and diseaseRequest the hereditary disease search.
     */
    private final int drugAllergyRequest = 8611; //其他药物
    private final int diseaseRequest = 8612; //在线查询
    /**
     * Path returned after cropping; null until a crop finishes, and sent as the archive photo.
     */
    private String photoPath;
    private List<DataDictionaryMode.DataBean.DictListBean> drugAllergyDicts; // 药物过敏
    private List<String> drugAllergyNames; // 药物过敏
    /**
     * Working lists rebuilt from the full tag selection in onItemSelect on every change.
     */
    private List<String> exposureNames, paymentNames;
    private List<String> disabilityNames;
    private List<Integer> disabilityCodes;

    /**
     * Launches the form. A type of "house_holder" locks the social relationship row in
     * bindListeners, and familyId is copied into personInfo at save time.
     */
    public static void start(Context context, String type, String familyId) {
        Intent intent = new Intent();
        intent.setClass(context, PersionArchieActivityMain.class);
        intent.putExtra("type", type);
        intent.putExtra("familyId", familyId);
        context.startActivity(intent);
    }

    /**
     * Order matters here: ButterKnife must bind before any view is touched, initData must run
     * before setupInputTypes because that method attaches the adapters initData creates, and
     * bindListeners must set the area callback before loadSichuanAreas can answer.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_persion_archive);
        setTitleBarTitle(R.string.fast_archiving);
        setTitleFun(R.string.save);
        // Extras are read before bindListeners, which checks entryType to decide whether the
        // social relationship row is editable.
        entryType = getIntent().getStringExtra("type");
        familyId = getIntent().getStringExtra("familyId");
        ButterKnife.bind(this);
        initAnchorBar();
        bindViews();
        initData();
        setupInputTypes();
        bindListeners();
        // Answers arrive through showDictionary and showDictionarySelection, one call per
        // dictionary type.
        archiveRepository.loadPersonalDictionaries(this);
        // 加载地区数据
        areaSelector.loadSichuanAreas(this);
    }

    /**
     * Caches names and entries for the picker-backed rows and for the disease and relative
     * pickers, keyed by dictionary type. An unknown type is ignored, and a later call for the same
     * type replaces the earlier lists.
     */
    @Override
    public void showDictionarySelection(String type, List<String> names, List<DataDictionaryMode.DataBean.DictListBean> dataBeanList) {
        switch (type) {
            case "zl_nation_type":
                nationNames = names;
                nationDicts = dataBeanList;
                break;
            case "zl_relationship_with_holder":
                socialRelationNames = names;
                socialRelationDicts = dataBeanList;
                break;
            case "zl_household_relationship":
                householdNames = names;
                householdDicts = dataBeanList;
                break;
            case "zl_attention_degree":
                attentionNames = names;
                attentionDicts = dataBeanList;
                break;
            case "zl_history_type":
                historyTypeDicts = dataBeanList;
                historyTypeNames = names;
                break;
            case "zl_relation_shape":
                relativeNames = names;
                relativeDicts = dataBeanList;
                break;
        }
    }

    /**
     * Layouts bound with 1 are handled in onTagSelect and those bound with 2 in
     * onItemSelect. The value must match the layout's case in the tag listener.
     */
    @Override
    public void showDictionary(String type, List<DataDictionaryMode.DataBean.DictListBean> dataBeanList) {
        // Tag layouts are filled as soon as their dictionary arrives. The last two cases only keep
        // the list, because the family relative tags are built each time the family dialog opens.
        switch (type) {
            case "zl_node_type":  //户口性质
                dictionaryHelper.bindTagLayout(this, flow_tag_house_hole_name, 1, dataBeanList);
                break;
            case "zl_resident_type": // 居住类型
                dictionaryHelper.bindTagLayout(this, flow_tag_resident_type, 1, dataBeanList);
                break;
            case "zl_abo_flood_type": //ABO血型
                dictionaryHelper.bindTagLayout(this, flow_tag_abo_blood_type, 1, dataBeanList);
                break;
            case "zl_rh_flood_type": //RH血型
                dictionaryHelper.bindTagLayout(this, flow_tag_rh_blood_type, 1, dataBeanList);
                break;
            case "zl_culture_type": //文化程度
                dictionaryHelper.bindTagLayout(this, flow_tag_degree_education, 1, dataBeanList);
                break;
            case "zl_occupation_type": //职业
                dictionaryHelper.bindTagLayout(this, flow_tag_occupation, 1, dataBeanList);
                break;
            case "zl_marital_status_type": //婚姻状况
                dictionaryHelper.bindTagLayout(this, flow_tag_mariage, 1, dataBeanList);
                break;
            case "zl_medical_expense_payment_method": //医疗费用支付方式
                dictionaryHelper.bindTagLayout(this, flow_tag_payment_method, 2, dataBeanList);
                break;
            case "zl_history_of_drug_allergyd": //药物过敏史
                dictionaryHelper.bindTagLayout(this, flow_tag_drug_allergy, 2, dataBeanList);
                break;
            case "zl_history_of_exposure": //暴露史
                dictionaryHelper.bindTagLayout(this, flow_tag_exposure_allergy, 2, dataBeanList);
                break;
            case "zl_disability": //残疾情况
                dictionaryHelper.bindTagLayout(this, flow_tag_disability_allergy, 2, dataBeanList);
                break;
            case "zl_kitchen_exhaust_facilities"://厨房排风设施
                dictionaryHelper.bindTagLayout(this, flow_tag_cuisine, 1, dataBeanList);
                break;
            case "zl_fuel_type": //燃料类型
                dictionaryHelper.bindTagLayout(this, flow_tag_fuel_type, 1, dataBeanList);
                break;
            case "zl_drinking_water": //饮用水类型
                dictionaryHelper.bindTagLayout(this, flow_tag_drink_water, 1, dataBeanList);
                break;
            case "zl_toilet": //厕所类型
                dictionaryHelper.bindTagLayout(this, flow_tag_toilet, 1, dataBeanList);
                break;
            case "zl_bird": //禽畜
                dictionaryHelper.bindTagLayout(this, flow_tag_a_bird, 1, dataBeanList);
                break;
            case "zl_fload_type": //流动人口
                dictionaryHelper.bindTagLayout(this, flow_tag_float_popu, 1, dataBeanList);
                break;
            case "zl_history_of_drug_allergy_select":
                drugAllergyDicts = dataBeanList;
                break;
            case "zl_family_history_disease": //家族史
                familyRelativeDicts = dataBeanList;
                break;
            default:
                break;
        }
    }

    /**
     * Each non-cancelled result is dispatched by request code, and each branch reads its own
     * extras; super is called afterwards for every result, cancelled ones included.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case PICK_IMAGE_REQUEST:
                    // The gallery URI is handed to a 200 by 200 crop writing to
                    // BitmapUtil.RESIZE_IMAGE_PATH, whose result then arrives under
                    // CROP_IMAGE_REQUEST.
                    Uri uri = data.getData();
                    startActivityForResult(BitmapUtil.buildCropIntent(
                            uri, 200, 200, BitmapUtil.RESIZE_IMAGE_PATH), CROP_IMAGE_REQUEST);
                    break;
                case TAKE_PHOTO_REQUEST:
                    // The camera result is read back from DCIM/image.jpg through the FileProvider
                    // authority; if external storage is not mounted, no crop starts and the photo
                    // stays unchanged.
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        File externalPicPath = Environment
                                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                        File file = new File(externalPicPath, "image.jpg");
                        Uri uri1 = FileProvider.getUriForFile(this, "com.valretec.bskydoctor.provider", file);
                        startActivityForResult(BitmapUtil.buildCropIntent(
                                uri1, 200, 200, BitmapUtil.RESIZE_IMAGE_PATH), CROP_IMAGE_REQUEST);
                    }
                    break;
                case CROP_IMAGE_REQUEST:
                    // The returned path is what buildArchiveJson sends as the photo.
                    photoPath = BitmapUtil.loadResizedPhoto(iv_start_camera);
                    break;
                // The responsible doctor is stored in the bean, shown in the row and also saved
                // through ArchivePreference; the archive-maker branch below reads the same extra
                // but saves nothing to preferences.
                case RESPONSEDOCTOR_REQUEST: {
                    DoctorBean responsibilityDoctorEntity = (DoctorBean) data.getSerializableExtra("responsibilityDoctorEntity");
                    String EMPLOYEENAME = responsibilityDoctorEntity.getEMPLOYEENAME();
                    String EMPLOYEEID = responsibilityDoctorEntity.getEMPLOYEEID();
                    ArchivePreference.saveResponseDoctorId(this, EMPLOYEEID);
                    ArchivePreference.saveResponseDoctorName(this, responsibilityDoctorEntity.getEMPLOYEENAME());
                    personInfo.setResponsibleDoctor(EMPLOYEENAME);
                    personInfo.setResponsibleDoctorId(EMPLOYEEID);
                    itv_response_man.setContent(EMPLOYEENAME);
                    break;
                }
                case HOKEEPING_REQUEST: {
                    DoctorBean responsibilityDoctorEntity = (DoctorBean) data.getSerializableExtra("responsibilityDoctorEntity");
                    String EMPLOYEENAME = responsibilityDoctorEntity.getEMPLOYEENAME();
                    String EMPLOYEEID = responsibilityDoctorEntity.getEMPLOYEEID();
                    personInfo.setBuildDoctor(EMPLOYEENAME);
                    personInfo.setBuildDoctorId(EMPLOYEEID);
                    itv_make_archive_man.setContent(EMPLOYEENAME);
                    break;
                }
                case drugAllergyRequest: {
                    otherDrugAllergyIds = data.getStringExtra("drugAllergyOtherValue");
                    otherDrugAllergyText = data.getStringExtra("drugAllergyOtherStr");
                    // Both extras end with one separator character that is cut off, so "A,B,"
                    // becomes "A,B"; the text box is shown only when names came back.
                    if (!TextUtils.isEmpty(otherDrugAllergyText) && otherDrugAllergyText.length() > 0) {
                        otherDrugAllergyText = otherDrugAllergyText.substring(0, otherDrugAllergyText.length() - 1);
                        et_other_drug_allery.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(otherDrugAllergyIds) && otherDrugAllergyIds.length() > 0) {
                        otherDrugAllergyIds = otherDrugAllergyIds.substring(0, otherDrugAllergyIds.length() - 1);
                    }
                    // Only the trimmed ids reach otherInfo; the names are just displayed.
                    et_other_drug_allery.setText(otherDrugAllergyText);
                    otherInfo.setDrugAllergyOther(otherDrugAllergyIds);
                    break;
                }
                // A search result replaces the hereditary tags shown, while a null intent leaves
                // them as they were.
                case diseaseRequest: {  //遗传病史
                    if (data != null) {
                        List<ZlDiseaseItem> drugAllery = (List<ZlDiseaseItem>) data.getSerializableExtra("diseaseValue");
                        showHereditaryTags(drugAllery);
                    }
                    break;
                }
                case DISEASE_OTHER_REQUEST: {  //家族史 点击其他
                    if (data != null) {
                        String diseaseStr = "";
                        List<ZlDiseaseItem> listName = (List<ZlDiseaseItem>) data.getSerializableExtra("diseaseValue");
                        // Each returned disease is appended after the diseases picked as tags,
                        // with ids counting from 11; two results get ids 11 and 12 and names
                        // prefixed with the "other" string.
                        for (int i = 0; i < listName.size(); i++) {
                            String name = listName.get(i).getName();
                            diseaseNames.add(getResources().getString(R.string.other) + name);
                            diseaseIds.add(11 + i);
                            diseaseCodes.add(listName.get(i).getCode());
                            diseaseStr += name + ",";
                        }
                        // Drops the trailing comma, so "A,B," becomes "A,B" before it is shown in
                        // dialog item 3; an empty result skips the cut.
                        if (!TextUtils.isEmpty(diseaseStr) || diseaseStr.length() > 0) {
                            diseaseStr = diseaseStr.substring(0, diseaseStr.length() - 1);
                        }
                        input_dialog.setItemVisibleWithContent(3, true, diseaseStr);
                    }
                    break;
                }
                // Result of the single-choice search started from the disease dialog's input row.
                // Only the first item is read: its name fills dialog item 1 and its code is kept
                // in diseaseCode.
                case 8614: {
                    if (data != null) {
                        List<ZlDiseaseItem> diseaseValue = (List<ZlDiseaseItem>) data.getSerializableExtra("diseaseValue");
                        String name = diseaseValue.get(0).getName();
                        diseaseCode = diseaseValue.get(0).getCode();
                        input_dialog.setItemVisibleWithContent(1, true, name);
                    }
                    break;
                }
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called when an area-code picker finishes; the row id decides whether the two values go to
     * the current-address fields or the registered-address fields of personInfo.
     */
    @Override
    public void onAreaSelected(ItemInputTextView itemInputTextView, String area, String province, String city) {
        int i = itemInputTextView.getId();
        switch (i) {
            case R.id.itv_current_address_area_code:
                itv_current_address_area_code.setContent(area);
                personInfo.setCity(province);
                personInfo.setDistrict(city);
                break;
            case R.id.itv_permanent_address_area_code:
                itv_permanent_address_area_code.setContent(area);
                personInfo.setRegisterCity(province);
                personInfo.setRegisterDistrict(city);
                break;
        }
    }

    /**
     * Caches the sub-division tree and its names for showAreaPicker. The row argument is not
     * consulted, so both address rows read whichever tree was loaded last.
     */
    @Override
    public void showAreaDistricts(AreaBean areaBean, ItemInputTextView itemInputTextView, List<String> provinces, List<List<String>> cities) {
        this.areaBean = areaBean;
        currentAreaNames = provinces;
        areaChildNames = cities;
    }

    @Override
    public void showDiseases(List<String> dieaseNames, List<DiseaseMode.DataBean> diseaseData) {

    }

    @Override
    public void onAreaConfirmed(ItemInputTextView itemInputTextView, String area, String province, String city) {

    }

    /**
     * While unsaved, the activity is not finished here; the confirmation dialog is shown instead,
     * and super runs only once isSaved is true.
     */
    @Override
    public void onBackPressed() {
        if (!isSaved) {
            FormatUtils.showConfirmDialog(this, R.string.ti_save_data, R.string.ti_save_data_tip, R.string.confirm, R.string.cancel);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Both codes open ResponsibilityDoctorActivity; the code alone tells onActivityResult whether
     * the pick is the responsible doctor or the archive maker.
     */
    private static final int HOKEEPING_REQUEST = 2002;
    private static final int RESPONSEDOCTOR_REQUEST = 2001;

    /**
     * Shared whole-row click handler, dispatched by view id. It is also attached to the disease
     * dialog's input row, so that row opens the disease search.
     */
    ItemInputTextView.OnWholeItemClickListener itemClickListener = new ItemInputTextView.OnWholeItemClickListener() {
        @Override
        public void onItemClick(View view) {
            switch (view.getId()) {
                case R.id.itv_make_archive_date: //建档日期
                    archiveHelper.showInputDialog(itv_make_archive_date);
                    break;
                case R.id.itv_family_name: //民族
                    archiveHelper.showDictPicker(itv_family_name, nationDicts, nationNames, areaSelectListener);
                    break;
                case R.id.itv_relationship_with_social:
                    archiveHelper.showDictPicker(itv_relationship_with_social, socialRelationDicts, socialRelationNames, areaSelectListener);
                    break;
                case R.id.itv_relationship_householder:
                    archiveHelper.showDictPicker(itv_relationship_householder, householdDicts, householdNames, areaSelectListener);
                    break;
                case R.id.itv_attention_degree:
                    archiveHelper.showDictPicker(itv_attention_degree, attentionDicts, attentionNames, areaSelectListener);
                    break;
                case R.id.itv_current_address: //现住地址
                    // The address rows need the sub-division lists loaded by an earlier area-code
                    // pick. Both rows check the same currentAreaNames: null means no pick yet, and
                    // an empty list means nothing was found.
                    if (currentAreaNames == null) {
                        showToast("", "请先选择现住地区划");
                        return;
                    }
                    if (currentAreaNames.size() == 0) {
                        showToast("", "暂未查询到下级区划");
                        return;
                    }
                    showAreaPicker(PersionArchieActivityMain.this, itv_current_address);
                    break;
                case R.id.itv_permanent_address://常住地址
                    if (currentAreaNames == null) {
                        showToast("", "请先选择现住地区划");
                        return;
                    }
                    if (currentAreaNames.size() == 0) {
                        showToast("", "暂未查询到下级区划");
                        return;
                    }
                    showAreaPicker(PersionArchieActivityMain.this, itv_permanent_address);
                    break;
                case R.id.itv_response_man:    //责任医生
                    Intent intent = new Intent();
                    intent.setClass(PersionArchieActivityMain.this, ResponsibilityDoctorActivity.class);
                    startActivityForResult(intent, RESPONSEDOCTOR_REQUEST);
                    break;
                case R.id.itv_make_archive_man://建档医生
                    Intent intent1 = new Intent();
                    intent1.setClass(PersionArchieActivityMain.this, ResponsibilityDoctorActivity.class);
                    startActivityForResult(intent1, HOKEEPING_REQUEST);
                    break;
                case R.id.itv_current_address_area_code:        //现住地址区划
                    areaSelector.showAreaPicker(PersionArchieActivityMain.this, itv_current_address_area_code);
                    break;
                case R.id.itv_permanent_address_area_code://常住地址 区划
                    areaSelector.showAreaPicker(PersionArchieActivityMain.this, itv_permanent_address_area_code);
                    break;
                // Opens a single-choice disease search whose result comes back under 8614 and
                // fills dialog item 1.
                case R.id.itv_input:
                    Intent intent2 = new Intent();
                    intent2.setClass(PersionArchieActivityMain.this, DiseaseSearchActivity.class);
                    intent2.putExtra("isSingleChoice", true);
                    intent2.putExtra("requestCode", 8614);
                    startActivityForResult(intent2, 8614);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Checks run when a row loses focus. A bad email or phone only shows a toast and leaves the
     * text in place, while the ID number goes to handleIdNumber.
     */
    ItemInputTextView.OnFocusChangedListener focusChangeListener = new ItemInputTextView.OnFocusChangedListener() {
        @Override
        public void onFocusChanged(View view, boolean hasFocus) {
            if (!hasFocus) {
                switch (view.getId()) {
                    case R.id.itv_email:
                        if (!TextUtils.isEmpty(itv_email.getContent())
                                && !FormatUtils.isEmail(itv_email.getContent())) {
                            showToast(R.string.toast_error_email);
                        }
                        break;
                    case R.id.itv_contact_tel:
                        if (!TextUtils.isEmpty(itv_contact_tel.getContent())
                                && !FormatUtils.isMobile(itv_contact_tel.getContent())) {
                            Toast.makeText(PersionArchieActivityMain.this, getResources().getString(R.string.toast_error_contact_tel), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.itv_phone_number:
                        if (!TextUtils.isEmpty(itv_phone_number.getContent()) &&
                                !FormatUtils.isMobile(itv_phone_number.getContent())) {
                            Toast.makeText(PersionArchieActivityMain.this, getResources().getString(R.string.toast_error_tel), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.itv_id_no:
                        handleIdNumber();
                        break;
                }
            }
        }
    };
    /**
     * Single-choice layouts land in onTagSelect. Each case writes the label of every selected
     * index, so with several indices the last one wins, and a null or empty selection leaves the
     * bean value unchanged.
     */
    FlowTagLayout.OnTagSelectListener tagSelectListener = new FlowTagLayout.OnTagSelectListener() {
        @Override
        public void onTagSelect(FlowTagLayout parent, List<Integer> selectedList) {
            if (selectedList != null && selectedList.size() > 0) {
                switch (parent.getId()) {
                    case R.id.flow_tag_float_popu: //流动人口
                        for (int index : selectedList) {
                            LabelItem2 floatItem = (LabelItem2) parent.getAdapter().getItem(index);
                            personInfo.setFloatingPopulation(floatItem.getLabelId() + "");
                        }
                        break;
                    // Environment fields store the label text, while personInfo and otherInfo
                    // fields store the label id turned into a string.
                    case R.id.flow_tag_a_bird: //禽畜
                        for (int index : selectedList) {
                            LabelItem2 birdItem = (LabelItem2) parent.getAdapter().getItem(index);
                            environment.setLivestock(birdItem.getText());
                        }
                        break;
                    case R.id.flow_tag_toilet: //厕所
                        for (int index : selectedList) {
                            LabelItem2 toiletItem = (LabelItem2) parent.getAdapter().getItem(index);
                            environment.setToilet(toiletItem.getText());
                        }
                        break;
                    case R.id.flow_tag_drink_water: //饮用水
                        for (int index : selectedList) {
                            LabelItem2 drinkItem = (LabelItem2) parent.getAdapter().getItem(index);
                            environment.setWater(drinkItem.getText());
                        }
                        break;
                    case R.id.flow_tag_fuel_type: //燃料种类
                        for (int index : selectedList) {
                            LabelItem2 fuelItem = (LabelItem2) parent.getAdapter().getItem(index);
                            environment.setFuel(fuelItem.getText());
                        }
                        break;
                    case R.id.flow_tag_cuisine: //厨房
                        for (int index : selectedList) {
                            LabelItem2 cuisineItem = (LabelItem2) parent.getAdapter().getItem(index);
                            environment.setVentilatingEquipment(cuisineItem.getText());
                        }
                        break;
                    case R.id.flow_tag_mariage: //婚姻状况
                        for (int index : selectedList) {
                            LabelItem2 mariageItem = (LabelItem2) parent.getAdapter().getItem(index);
                            otherInfo.setMaritalStatus(mariageItem.getLabelId() + "");
                        }
                        break;
                    case R.id.flow_tag_occupation: //职业
                        for (int index : selectedList) {
                            LabelItem2 occupationItem = (LabelItem2) parent.getAdapter().getItem(index);
                            otherInfo.setOccupation(occupationItem.getLabelId() + "");
                        }
                        break;
                    case R.id.flow_tag_degree_education: //文化程度
                        for (int index : selectedList) {
                            LabelItem2 degreeItem = (LabelItem2) parent.getAdapter().getItem(index);
                            otherInfo.setDegreeOfEducation(degreeItem.getLabelId() + "");
                        }
                        break;
                    case R.id.flow_tag_rh_blood_type: //RH血型
                        for (int index : selectedList) {
                            LabelItem2 rhItem = (LabelItem2) parent.getAdapter().getItem(index);
                            otherInfo.setBloodRHType(rhItem.getLabelId() + "");
                        }
                        break;
                    case R.id.flow_tag_abo_blood_type: //ABO血型
                        for (int index : selectedList) {
                            LabelItem2 aboItem = (LabelItem2) parent.getAdapter().getItem(index);
                            otherInfo.setBloodType(aboItem.getLabelId() + "");
                        }
                        break;
                    case R.id.flow_tag_resident_type: //居住类型
                        for (int index : selectedList) {
                            LabelItem2 houseItem = (LabelItem2) parent.getAdapter().getItem(index);
                            personInfo.setHukouInd(houseItem.getLabelId() + "");
                        }
                        break;
                    case R.id.flow_tag_house_hole_name: //户口名称登记
                        for (int index : selectedList) {
                            LabelItem2 registItem = (LabelItem2) parent.getAdapter().getItem(index);
                            otherInfo.setRegisteredNature(registItem.getLabelId() + "");
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // Multi-choice layouts land here. Every call rebuilds the name lists from the full current
        // selection, so an empty list clears them.
        @Override
        public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList, int type) {
            if (selectedList != null) {
                switch (parent.getId()) {
                    // The "other" label is not added to the names; it opens
                    // OtherDrugAlleryActivity, whose result fills drugAllergyOther separately. Any
                    // non-other label processed after it hides the "other" text box.
                    case R.id.flow_tag_drug_allergy: //药物过敏史
                        drugAllergyNames.clear();
                        if (selectedList.size() == 0) {
                            et_other_drug_allery.setVisibility(View.GONE);
                            et_other_drug_allery.setText("");
                        }
                        for (int index : selectedList) {
                            LabelItem2 drugItem = (LabelItem2) parent.getAdapter().getItem(index);
                            String getText = drugItem.getText();
                            if (!TextUtils.equals(getText, getResources().getString(R.string.other))) {
                                et_other_drug_allery.setVisibility(View.GONE);
                                drugAllergyNames.add(getText);
                            } else {  // 其他
                                //跳转到其他药物
                                Intent intent = new Intent(PersionArchieActivityMain.this, OtherDrugAlleryActivity.class);
                                startActivityForResult(intent, drugAllergyRequest);
                            }
                        }
                        String selectItem = "";
                        for (int i = 0; i < drugAllergyNames.size(); i++) {
                            selectItem += drugAllergyNames.get(i) + ",";
                        }
                        // Cuts the trailing comma, so names "A" and "B" give "A,B"; an empty
                        // selection fails both tests and "" is stored.
                        if (!TextUtils.isEmpty(selectItem) || selectItem.length() > 0) {
                            selectItem = selectItem.substring(0, selectItem.length() - 1);
                        }
                        otherInfo.setDrugAllergy(selectItem);
                        break;
                    // Names and codes are kept for fillDisabilityHistory at save time. A label
                    // with an empty id clears and hides the "other" box and returns at once, so
                    // labels after it are not read and only those before it are kept.
                    case R.id.flow_tag_disability_allergy: //残疾
                        disabilityNames.clear();
                        disabilityCodes.clear();
                        if (selectedList.size() == 0) {
                            et_other_disability_allergy.setText("");
                            et_other_disability_allergy.setVisibility(View.GONE);
                        }
                        for (int index : selectedList) {
                            LabelItem2 disabilityItem = (LabelItem2) parent.getAdapter().getItem(index);
                            String labelId = disabilityItem.getLabelId();
                            String getText = disabilityItem.getText();
                            if (!TextUtils.isEmpty(labelId)) {
                                if (TextUtils.equals(getText, getResources().getString(R.string.other_disability))) {
                                    et_other_disability_allergy.setVisibility(View.VISIBLE);
                                } else {
                                    et_other_disability_allergy.setVisibility(View.GONE);
                                }
                                disabilityNames.add(getText);
                                // Integer.parseInt requires a numeric label id; the code later
                                // serves as the bean's sequence.
                                disabilityCodes.add(Integer.parseInt(labelId));
                            } else {
                                et_other_disability_allergy.setText("");
                                et_other_disability_allergy.setVisibility(View.GONE);
                                return;
                            }
                        }
                        // The text is wiped whenever the box ends up hidden, because
                        // fillDisabilityHistory reads it for each "other disability" name.
                        if (et_other_disability_allergy.getVisibility() == View.GONE) {
                            et_other_disability_allergy.setText("");
                        }
                        break;
                    // Keeps every selected label text, comma-joined the same way as the drug
                    // allergy names.
                    case R.id.flow_tag_exposure_allergy: //暴露史
                        exposureNames.clear();
                        for (int index : selectedList) {
                            LabelItem2 exposureItem = (LabelItem2) parent.getAdapter().getItem(index);
                            String getText = exposureItem.getText();
                            exposureNames.add(getText);
                        }
                        String selectItem1 = "";
                        for (int i = 0; i < exposureNames.size(); i++) {
                            selectItem1 += exposureNames.get(i) + ",";
                        }
                        if (!TextUtils.isEmpty(selectItem1) || selectItem1.length() > 0) {
                            selectItem1 = selectItem1.substring(0, selectItem1.length() - 1);
                        }
                        otherInfo.setExposure(selectItem1);
                        break;
                    // "Other" shows a free-text box instead of adding a name; that text is sent
                    // separately as medicalPaymentOther in buildArchiveJson.
                    case R.id.flow_tag_payment_method: //医疗费用支付方式
                        paymentNames.clear();
                        if (selectedList.size() == 0) {
                            et_input_other_payment_mathod.setVisibility(View.GONE);
                            et_input_other_payment_mathod.setText("");
                        }
                        for (int index : selectedList) {
                            LabelItem2 paymentItem = (LabelItem2) parent.getAdapter().getItem(index);
                            String getText = paymentItem.getText();
                            if (TextUtils.equals(getText, getResources().getString(R.string.other))) {
                                et_input_other_payment_mathod.setVisibility(View.VISIBLE);
                            } else {
                                et_input_other_payment_mathod.setVisibility(View.GONE);
                                paymentNames.add(getText);
                            }
                        }
                        if (et_input_other_payment_mathod.getVisibility() == View.GONE) {
                            et_input_other_payment_mathod.setText("");
                        }
                        String selectItem2 = "";
                        for (int i = 0; i < paymentNames.size(); i++) {
                            selectItem2 += paymentNames.get(i) + ",";
                        }
                        if (!TextUtils.isEmpty(selectItem2) || selectItem2.length() > 0) {
                            selectItem2 = selectItem2.substring(0, selectItem2.length() - 1);
                        }
                        otherInfo.setMedicalPayment(selectItem2);
                        break;
                }
            }
        }
    };

    /**
     * Each add button on the history sections opens its own input dialog; the trauma section is
     * hidden in setupInputTypes.
     */
    AddItemView.ItemClickListener addItemListener = new AddItemView.ItemClickListener() {
        @Override
        public void onItemClick(View view) {
            switch (view.getId()) {
                // 重症疾病
                case R.id.adv_disease_history:
                    showDiseaseDialog();
                    break;
                // 重症手术
                case R.id.adv_surgery_history:
                    showSurgeryDialog();
                    break;
                // 重症创伤
                case R.id.adv_traume_history:
                    showTraumeDialog();
                    break;
                // 重症输血
                case R.id.adv_blood_trans_history:
                    showBloodTransDialog();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Receives the result of the dictionary pickers opened from itemClickListener; the row gets
     * the display name and the bean gets the code.
     */
    ArchiveDialogHelper.DictSelectListener areaSelectListener = new ArchiveDialogHelper.DictSelectListener() {
        @Override
        public void onSelect(View view, String name, String code, String disiplay) {
            switch (view.getId()) {
                case R.id.itv_family_name: //民族
                    itv_family_name.setContent(name);
                    otherInfo.setNation(code);
                    break;
                case R.id.itv_relationship_with_social://与社会关系
                    itv_relationship_with_social.setContent(name);
                    personInfo.setSocialRelation(code);
                    break;
                case R.id.itv_relationship_householder://与户主关系
                    itv_relationship_householder.setContent(name);
                    personInfo.setHouseholdRelationship(code);
                    break;
                case R.id.itv_attention_degree://关注程度
                    itv_attention_degree.setContent(name);
                    personInfo.setConcern(code);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds a fresh disability bean list from the current selection, one bean per name, all with
     * type code "14". An "other disability" entry takes the typed text and the next value from
     * startSeq, while the others use their own code as sequence. With names [X, other], codes [3,
     * 9] and startSeq 8, the beans get 3 and 8.
     */
    private void fillDisabilityHistory(int startSeq) {
        disabilityHistory = new ArrayList<>();
        for (int i = 0; i < disabilityNames.size(); i++) {
            ZlPersionArchiveMode.HistoryBean bean;
            if (TextUtils.equals(disabilityNames.get(i), getResources().getString(R.string.other_disability))) {
                bean = archiveRepository.createHistoryBean(this, getResources().getString(R.string.no_disability), "14",
                        et_other_disability_allergy.getText().toString().trim(), "", "", startSeq);
                startSeq++;
            } else {
                bean = archiveRepository.createHistoryBean(this, getResources().getString(R.string.no_disability),
                        "14", disabilityNames.get(i), "", "", disabilityCodes.get(i));
            }
            disabilityHistory.add(bean);
        }
    }

    //顶部标题栏
    private void initAnchorBar() {
        // One anchor per entry of the string array, with the first marked checked. A tapped
        // position is used directly as an index into sectionTops, which holds seven tops.
        String[] stringArray = getResources().getStringArray(R.array.zoom_archive_items);
        anchorItems = new ArrayList<>();
        for (int i = 0; i < stringArray.length; i++) {
            PageAnchorItem anchorItem = new PageAnchorItem();
            anchorItem.setItemName(stringArray[i]);
            if (i == 0) {
                anchorItem.setIsCheckInt(1);
            } else {
                anchorItem.setIsCheckInt(0);
            }
            anchorItems.add(anchorItem);
        }
        anchorAdapter = new PageAnchorAdapter(this, anchorItems);
        recycler_view_horizental.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_horizental.setAdapter(anchorAdapter);
    }


    /**
     * Section containers whose tops drive anchor syncing; their order in recordSectionTops must
     * match the order of the anchor titles.
     */
    private void bindViews() {
        baseInfoLayout = (LinearLayout) findViewById(R.id.base_info_layout);
        aboutInfoLayout = (LinearLayout) findViewById(R.id.about_info_layout);
        diseaseHistoryLayout = (LinearLayout) findViewById(R.id.disease_history_layout);
        pastHistoryLayout = (LinearLayout) findViewById(R.id.past_history_layout);
        familyHistoryLayout = (LinearLayout) findViewById(R.id.family_history_layout);
        heredityHistoryLayout = (LinearLayout) findViewById(R.id.heredity_history_layout);
        liveEnvironmentLayout = (LinearLayout) findViewById(R.id.live_envirment_layout);

    }

    /**
     * Numeric keyboards for the phone, QQ, zip and card rows; the infilter values are codes
     * understood by ItemInputTextView.
     */
    private void setupInputTypes() {
        itv_phone_number.setInputType(InputType.TYPE_CLASS_NUMBER);  //联系电话
        itv_contact_tel.setInputType(InputType.TYPE_CLASS_NUMBER);   //联系人电话
        itv_qq_no.setInputType(InputType.TYPE_CLASS_NUMBER);         //QQ号码
        itv_zip_code.setInputType(InputType.TYPE_CLASS_NUMBER);      //邮政编码
        itv_healthy_card_no.setInputType(InputType.TYPE_CLASS_NUMBER); //健康卡号码
        itv_birthday.setInfilterType(1);
        itv_make_archive_date.setInfilterType(1);
        itv_name.setInfilterType(2);
        itv_contact_name.setInfilterType(2);
        itv_wechat_no.setInfilterType(3);
        itv_id_no.setInfilterType(4);
        itv_current_address.setInfilterType(3);       //现住地址
        itv_permanent_address.setInfilterType(3);     //常住地址

        // Sets which optional rows this form shows; the trauma section, the generic area-code row
        // and the host relationship row are hidden.
        itv_relationship_with_social.setVisibility(View.VISIBLE);     //与社会关系
        itv_id_type.setVisibility(View.VISIBLE);                      //证件类型 身份证
        itv_relationship_householder.setVisibility(View.VISIBLE);     //与户主关系
        itv_current_address_supplement.setVisibility(View.VISIBLE);   //现住地址 补充
        itv_permanent_address_supplement.setVisibility(View.VISIBLE); //常住地址 补充
        itv_make_archive_man.setVisibility(View.VISIBLE);             //建档人
        itv_relationship_with_host.setVisibility(View.GONE);          //与户主关系
        itv_healthy_card_no.setVisibility(View.VISIBLE);              //健康卡号
        itv_qq_no.setVisibility(View.VISIBLE);                        //qq号码
        itv_wechat_no.setVisibility(View.VISIBLE); //微信号
        itv_email.setVisibility(View.VISIBLE);                        //邮箱
        itv_zip_code.setVisibility(View.VISIBLE);                      //邮政编码
        itv_attention_degree.setVisibility(View.VISIBLE);             //关注程度
        adv_traume_history.setVisibility(View.GONE);                 //重症创伤
        itv_area_code.setVisibility(View.GONE);
        itv_current_address_area_code.setVisibility(View.VISIBLE);    //现住地址
        itv_permanent_address_area_code.setVisibility(View.VISIBLE);  //常住地址
        itv_id_type.setContent(getResources().getString(R.string.id_card));
        itv_id_no.setLabelName(R.string.card_no);
        tv_house_hole_name_type.setText(getResources().getString(R.string.house_hole_name_registra));
        // The archive date defaults to today, formatted by DateFormatter.
        String currentDate = DateFormatter.formatDate(System.currentTimeMillis());
        itv_make_archive_date.setContent(currentDate);
        // Attaching the adapters here depends on initData having created them first.
        adv_disease_history.setHistoryRecyclerViewAdapter(diseaseAdapter);
        adv_surgery_history.setHistoryRecyclerViewAdapter(surgeryAdapter);
        adv_traume_history.setHistoryRecyclerViewAdapter(traumeAdapter);
        adv_blood_trans_history.setHistoryRecyclerViewAdapter(bloodTransAdapter);
        recycler_view_family_history.setLayoutManager(new LinearLayoutManager(this));
        recycler_view_family_history.setAdapter(familyAdapter);
    }

    /**
     * Creates the helpers, the empty model beans and every list field before any listener can
     * write to them, and gives each history adapter its own backing list and tag string.
     */
    private void initData() {
        archiveHelper = new ArchiveDialogHelper(this);
        archiveMode = new ZlPersionArchiveMode();
        personInfo = new ZlPersionArchiveMode.PersonInfoBean();
        environment = new ZlPersionArchiveMode.EnvironmentBean();
        otherInfo = new ZlPersionArchiveMode.OtherInfoBean();
        historyList = new ArrayList<>();
        areaSelector = new AreaPresenter();
        appSession = new DictionaryManager();
        archiveRepository = new ArchiveApi();
        dictionaryHelper = new ArchiveSubmitter();
        drugAllergyNames = new ArrayList<>();
        disabilityNames = new ArrayList<>();
        disabilityCodes = new ArrayList<>();
        exposureNames = new ArrayList<>();
        paymentNames = new ArrayList<>();

        diseaseItems = new ArrayList<>();
        surgeryItems = new ArrayList<>();
        traumeItems = new ArrayList<>();
        bloodTransItems = new ArrayList<>();
        familyItems = new ArrayList<>();

        diseaseCodes = new ArrayList<>();
        diseaseIds = new ArrayList<>();
        diseaseNames = new ArrayList<>();


        bloodTransHistory = new ArrayList<>();
        familyHistory = new ArrayList<>();
        surgeryHistory = new ArrayList<>();
        diseaseHistory = new ArrayList<>();

        diseaseAdapter = new DiseaseHistoryAdapter(R.layout.item_zl_disease_history, diseaseItems, "1001");
        surgeryAdapter = new DiseaseHistoryAdapter(R.layout.item_zl_disease_history, surgeryItems, "1002");
        traumeAdapter = new DiseaseHistoryAdapter(R.layout.item_zl_disease_history, traumeItems, "1003");
        bloodTransAdapter = new DiseaseHistoryAdapter(R.layout.item_zl_disease_history, bloodTransItems, "1004");
        familyAdapter = new DiseaseHistoryAdapter(R.layout.item_zl_disease_history, familyItems, "1005");


        areaData = new AreaBean();
        // Both doctor rows default to the signed-in user from UserPrefs; picking a doctor in
        // ResponsibilityDoctorActivity later overwrites the matching name and id pair.
        String UserID = UserPrefs.getUserGwId(this);
        String DoctorName = UserPrefs.getDoctorGWName(this);
        itv_response_man.setContent(DoctorName);
        itv_make_archive_man.setContent(DoctorName);
        personInfo.setResponsibleDoctor(DoctorName);
        personInfo.setResponsibleDoctorId(UserID);
        personInfo.setBuildDoctor(DoctorName);
        personInfo.setBuildDoctorId(UserID);
    }

    private void bindListeners() {
        // On an anchor tap, the tops are refreshed before jumping because sectionTops may still be
        // empty or stale; the jump uses scrollTo, without animation.
        anchorAdapter.setOnItemClickListener(new PageAnchorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                updateAnchorSelection(position);
                recordSectionTops();
                scroll_view_root.scrollTo(0, sectionTops.get(position));
                anchorAdapter.notifyDataSetChanged();
            }
        });
        // Each scroll recomputes the visible section and moves the anchor highlight;
        // smoothScrollToPosition keeps that anchor visible in the horizontal bar.
        scroll_view_root.setOnScrollListener(new ScrollChangeScrollView.ScrollListener() {
            @Override
            public void onScrolled(int scrollY) {
                recordSectionTops();
                int sectionIndex = findSectionIndex(scrollY);
                updateAnchorSelection(sectionIndex);
                anchorAdapter.notifyDataSetChanged();
                recycler_view_horizental.smoothScrollToPosition(sectionIndex);
            }
        });

        stFuncTvClickListener(new ActionTitleBar.FunctionClickListener() {
            @Override
            public void onFunctionClick() {
                final Context context = PersionArchieActivityMain.this;
                // validateRequiredFields returns true when something is missing, so a true result
                // stops the save.
                if (validateRequiredFields(context)) {
                    return;
                }
                String data = buildArchiveJson();
                // isSaved becomes true only inside this success callback, right before finish.
                archiveRepository.addPerson(PersionArchieActivityMain.this, data, new DataCallback() {
                    @Override
                    public void getData(Object object) {
                        archiveRepository.showToast(PersionArchieActivityMain.this, R.string.ti_save_success);
                        isSaved = true;
                        finish();
                    }
                });
            }
        });

        setBackTvClickListener(new ActionTitleBar.BackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        itv_make_archive_date.setOnWholeItemClickListener(itemClickListener);
        itv_family_name.setOnWholeItemClickListener(itemClickListener);
        // Entering as "house_holder" fixes the social relationship to code "0", hides the arrow
        // and removes the click listener so the row cannot be changed. It also satisfies the
        // required check on that row.
        if(TextUtils.equals(entryType,"house_holder")){
            itv_relationship_with_social.setContent(getResources().getString(R.string.house_holder_relation_ship));
            itv_relationship_with_social.setArrowVisible(false);
            personInfo.setSocialRelation("0");
            itv_relationship_with_social.setOnWholeItemClickListener(null);
        }else {
            itv_relationship_with_social.setOnWholeItemClickListener(itemClickListener);  //与社会关系
        }

        itv_attention_degree.setOnWholeItemClickListener(itemClickListener);
        itv_relationship_householder.setOnWholeItemClickListener(itemClickListener);
        itv_family_name.setOnWholeItemClickListener(itemClickListener);
        itv_response_man.setOnWholeItemClickListener(itemClickListener);
        itv_make_archive_man.setOnWholeItemClickListener(itemClickListener);
        itv_current_address_area_code.setOnWholeItemClickListener(itemClickListener);
        itv_current_address.setOnWholeItemClickListener(itemClickListener);
        itv_permanent_address_area_code.setOnWholeItemClickListener(itemClickListener);
        itv_permanent_address.setOnWholeItemClickListener(itemClickListener);

        // Every tag layout shares tagSelectListener, which dispatches on the layout id.
        flow_tag_house_hole_name.setOnTagSelectListener(tagSelectListener);
        flow_tag_resident_type.setOnTagSelectListener(tagSelectListener);
        flow_tag_abo_blood_type.setOnTagSelectListener(tagSelectListener);
        flow_tag_rh_blood_type.setOnTagSelectListener(tagSelectListener);
        flow_tag_degree_education.setOnTagSelectListener(tagSelectListener);
        flow_tag_occupation.setOnTagSelectListener(tagSelectListener);
        flow_tag_mariage.setOnTagSelectListener(tagSelectListener);
        flow_tag_payment_method.setOnTagSelectListener(tagSelectListener);
        flow_tag_drug_allergy.setOnTagSelectListener(tagSelectListener);
        flow_tag_exposure_allergy.setOnTagSelectListener(tagSelectListener);
        flow_tag_disability_allergy.setOnTagSelectListener(tagSelectListener);
        flow_tag_cuisine.setOnTagSelectListener(tagSelectListener);
        flow_tag_fuel_type.setOnTagSelectListener(tagSelectListener);
        flow_tag_drink_water.setOnTagSelectListener(tagSelectListener);
        flow_tag_toilet.setOnTagSelectListener(tagSelectListener);
        flow_tag_a_bird.setOnTagSelectListener(tagSelectListener);
        flow_tag_float_popu.setOnTagSelectListener(tagSelectListener);
        adv_disease_history.setOnAddItemClickListener(addItemListener);
        adv_surgery_history.setOnAddItemClickListener(addItemListener);
        adv_traume_history.setOnAddItemClickListener(addItemListener);
        adv_blood_trans_history.setOnAddItemClickListener(addItemListener);
        iv_start_camera.setOnClickListener(imageClickListener);
        iv_add_heredity_history.setOnClickListener(imageClickListener);
        iv_add_family_history.setOnClickListener(imageClickListener);
        // Must be set before onCreate calls loadSichuanAreas, which answers through this callback.
        areaSelector.setCallback(this);
        // Format checks are tied to focus loss on these four rows only.
        itv_email.setViewOnFocusChangedListener(focusChangeListener);   //电子邮箱
        itv_id_no.setViewOnFocusChangedListener(focusChangeListener);   //身份证号码
        itv_phone_number.setViewOnFocusChangedListener(focusChangeListener); //联系电话
        itv_contact_tel.setViewOnFocusChangedListener(focusChangeListener);  //联系人电话
        //疾病
        diseaseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Delete removes the same position from the bean list and the display list. Edits
                // move both to the end, so the two stay aligned by position.
                switch (view.getId()) {
                    case R.id.iv_item_delete:
                        diseaseHistory.remove(position);
                        diseaseItems.remove(position);
                        diseaseAdapter.notifyDataSetChanged();
                        break;
                    case R.id.rl_item_root:
                        editDiseaseHistory(position);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        //手术
        surgeryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Same pairing as the disease rows, using surgeryHistory and editSurgeryHistory.
                switch (view.getId()) {
                    case R.id.iv_item_delete:
                        surgeryHistory.remove(position);
                        surgeryItems.remove(position);
                        surgeryAdapter.notifyDataSetChanged();
                        break;
                    case R.id.rl_item_root:
                        editSurgeryHistory(position);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        //外伤 重症创伤
        traumeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_item_delete:
                        traumeItems.remove(position);
                        traumeItems.remove(position);
                        traumeAdapter.notifyDataSetChanged();
                        break;
                    case R.id.rl_item_root:
                        editTraumeHistory(position);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // 输血史
        bloodTransAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Same pairing as the disease rows, using bloodTransHistory and
                // editBloodTransHistory.
                switch (view.getId()) {
                    case R.id.iv_item_delete:
                        bloodTransHistory.remove(position);
                        bloodTransItems.remove(position);
                        bloodTransAdapter.notifyDataSetChanged();
                        break;
                    case R.id.rl_item_root:
                        editBloodTransHistory(position);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        //家族史
        familyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_item_delete:
                        // Each confirmed family row adds one bean per selected disease, so the
                        // row's beans are removed using the count recorded for it.
                        removeFamilyBeans(position);
                        familyItems.remove(position);
                        familyAdapter.notifyDataSetChanged();
                        break;
                    case R.id.rl_item_root:
                        editFamilyHistory(position);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });


        // Handles tag selection in the family dialog. Each non-empty selection clears and rebuilds
        // familyChoice and the three parallel disease lists, while an empty selection leaves them
        // as they were.
        input_dialog.setOnDialogLabelSlectListener(new InputDialog.OnTagSelectListener() {
            @Override
            public void onTagSelected(FlowTagLayout parent, List<Integer> selectedList, int type) {
                if (selectedList.size() > 0) {
                    familyChoice = "";
                    diseaseCodes.clear();
                    diseaseNames.clear();
                    diseaseIds.clear();
                    for (int i : selectedList) {
                        LabelItem2 diseaseItem = (LabelItem2) parent.getAdapter().getItem(i);
                        // "Other" opens a multi-choice search whose results are appended in
                        // onActivityResult. A label equal to the "havenot" string ends the loop,
                        // keeping only the labels before it.
                        if (TextUtils.equals(diseaseItem.getText(), getResources().getString(R.string.other))) {
                            //跳转到 医学搜索界面
                            Intent intent = new Intent();
                            intent.setClass(PersionArchieActivityMain.this, DiseaseSearchActivity.class);
                            intent.putExtra("isSingleChoice", false);
                            startActivityForResult(intent, DISEASE_OTHER_REQUEST);
                        } else if (TextUtils.equals(diseaseItem.getText(), getResources().getString(R.string.havenot))) {
                            return;
                        } else {
                            // The label id must parse as an integer, since it becomes the bean's
                            // sequence.
                            diseaseIds.add(Integer.parseInt(diseaseItem.getLabelId()));
                            diseaseCodes.add(diseaseItem.getCode());
                            diseaseNames.add(diseaseItem.getText());
                        }
                        familyChoice += diseaseItem.getText() + " ";
                    }
                }
            }
        });
    }

    /**
     * Sex and birthday are locked because they are derived from the ID. A valid 18- or 15-digit
     * number sets gender (1 shows male, anything else female) and birthday, then starts
     * checkPersonArchive. Otherwise the three rows are cleared while the gender and birthday
     * fields keep their last values.
     */
    private void handleIdNumber() {
        itv_sex.setEnable(false);
        itv_birthday.setEnable(false);
        String idNumbers = itv_id_no.getContent();
        if (IdCardUtils.isValid18(idNumbers) || IdCardUtils.isValid15(idNumbers)) {
            gender = (FormatUtils.getGenderFromIdCard(idNumbers));
            itv_sex.setContent(getString(gender == 1 ? R.string.sex_male : R.string.sex_female));
            // Birth date is cut from the ID number: for 18 digits characters 6 to 14 are taken,
            // and only the first eight are used as yyyyMMdd. For example "19900115" at offset 6
            // becomes "1990-01-15". A 15-digit number holds yyMMdd at offset 6, prefixed with "19".
            String date = idNumbers.length() == 15 ? "19" + idNumbers.substring(6, 12) : idNumbers.substring(6, 15);
            birthday = date.substring(0, 4) + "-"
                    + date.substring(4, 6) + "-"
                    + date.substring(6, 8);
            itv_birthday.setContent(birthday);
            archiveRepository.checkPersonArchive(this, idNumbers);
        } else {
            showToast(R.string.toast_error_idno);
            itv_id_no.setContent("");
            itv_birthday.setContent("");
            itv_sex.setContent("");
        }
    }

    /**
     * 必填项校验
     */
    private boolean validateRequiredFields(Context context) {
        // Checks only that each row is non-empty, in form order, stopping at the first missing one
        // with its own toast; formats were checked earlier on focus loss.
        if (TextUtils.isEmpty(itv_name.getContent())) {
            showToast(R.string.toast_empty_name);
            return true;
        }
        if (TextUtils.isEmpty(itv_id_no.getContent())) {
            showToast(R.string.toast_empty_idno);
            return true;
        }
        if (TextUtils.isEmpty(itv_phone_number.getContent())) {
            showToast(R.string.toast_empty_tel);
            return true;
        }
        if (TextUtils.isEmpty(itv_current_address_area_code.getContent())) {
            showToast(R.string.toast_empty_current_address_area_code);
            return true;
        }
        if (TextUtils.isEmpty(itv_current_address.getContent())) {
            showToast(R.string.toast_empty_current_address);
            return true;
        }
        if (TextUtils.isEmpty(itv_permanent_address_area_code.getContent())) {
            showToast(R.string.toast_empty_perment_address_area_code);
            return true;
        }
        if (TextUtils.isEmpty(itv_permanent_address.getContent())) {
            showToast(R.string.toast_empty_perment_address);
            return true;
        }
        if (TextUtils.isEmpty(itv_response_man.getContent())) {
            showToast(R.string.toast_no_response_man);
            return true;
        }
        if (TextUtils.isEmpty(itv_make_archive_man.getContent())) {
            showToast(R.string.toast_no_make_man);
            return true;
        }
        if (TextUtils.isEmpty(itv_relationship_with_social.getContent())) {
            showToast(R.string.toast_empty_social_with_holder);
            return true;
        }
        return false;
    }

    /**
     * Clears every checkmark before setting one; an index past the last anchor leaves none
     * checked.
     */
    private void updateAnchorSelection(int sectionIndex) {
        for (int i = 0; i < anchorItems.size(); i++) {
            anchorItems.get(i).setIsCheckInt(0);
        }
        if (sectionIndex >= anchorItems.size()) {
            return;
        }
        anchorItems.get(sectionIndex).setIsCheckInt(1);
    }

    /**
     * Skips the rebuild while the last section's top still equals the stored one, so repeated
     * scroll events cost one getTop call. A layout change that moves that section, such as an
     * added history row, triggers a full refresh.
     */
    private void recordSectionTops() {
        int liveEnvTop = liveEnvironmentLayout.getTop();
        if (sectionTops.size() != 0 && sectionTops.get(sectionTops.size() - 1) == liveEnvTop) {
            return;
        }
        sectionTops.clear();
        sectionTops.add(baseInfoLayout.getTop());
        sectionTops.add(aboutInfoLayout.getTop());
        sectionTops.add(diseaseHistoryLayout.getTop());
        sectionTops.add(pastHistoryLayout.getTop());
        sectionTops.add(familyHistoryLayout.getTop());
        sectionTops.add(heredityHistoryLayout.getTop());
        sectionTops.add(liveEnvironmentLayout.getTop());
    }

    /**
     * Returns the section whose top is the last one at or above scrollY. For tops [0, 500, 1200],
     * scrollY 700 stops at i = 2 and returns 1, scrollY 1300 falls through to the last index 2,
     * and an empty list gives 0.
     */
    private int findSectionIndex(int scrollY) {
        if (sectionTops.size() > 0) {
            for (int i = 0; i < sectionTops.size(); i++) {
                if (scrollY < sectionTops.get(i)) {
                    int index = i - 1;
                    if (index < 0) {
                        index = 0;
                    }
                    return index;
                }
            }
            return sectionTops.size() - 1;
        }
        return 0;
    }

    /**
     * Two-column picker over the cached area names; the third index is not used.
     */
    private void showAreaPicker(Context context, final ItemInputTextView itemView) {
        PickerHelper optionPicker = new PickerHelper();
        OptionsPickerView pvOptions = optionPicker.createPicker(context);
        optionPicker.setOnOptionsSelectListener(new PickerHelper.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int province, int city, int district) {
                // The text is the first name followed by the second, and the same two indices read
                // the division ids from areaBean, so the cached lists and the tree must come from
                // one callback.
                String area = currentAreaNames.get(province) + areaChildNames.get(province).get(city);
                switch (itemView.getId()) {
                    case R.id.itv_current_address:
                        itv_current_address.setContent(area);
                        personInfo.setTownship(areaBean.getData().get(province).getDivisionId());  //乡镇ID
                        personInfo.setCommittee(areaBean.getData().get(province).getChildren().get(city).getDivisionId());  //现住地址 居
                        break;
                    case R.id.itv_permanent_address:
                        itv_permanent_address.setContent(area);
                        personInfo.setRegisterTownship(areaBean.getData().get(province).getDivisionId());  //常住地址 乡镇
                        personInfo.setRegisterCommittee(areaBean.getData().get(province).getChildren().get(city).getDivisionId());           //居
                        break;
                    default:
                        break;
                }

            }
        });
        // The picker is shown only when both columns have entries.
        if (currentAreaNames.size() != 0 && areaChildNames.size() != 0) {
            pvOptions.setPicker(currentAreaNames, areaChildNames);
            pvOptions.show();
        }
    }

    /**
     * 遗传病史
     */
    private void showHereditaryTags(List<ZlDiseaseItem> listName) {
        // Replaces the hereditary tags with the returned diseases. Each item sets the
        // has-hereditary flag to "2" and overwrites hereditaryDisease, so the bean keeps the last
        // item's text; an empty list shows an empty layout and leaves the bean unchanged.
        List<LabelItem2> hereditaryList = new ArrayList<>();
        for (int i = 0; i < listName.size(); i++) {
            ZlDiseaseItem zlDiseaseItem = listName.get(i);
            LabelItem2 labelItem = new LabelItem2(zlDiseaseItem.getName(), zlDiseaseItem.getCode(), zlDiseaseItem.getId());
            hereditaryList.add(labelItem);
            otherInfo.setHasHereditaryDisease("2");
            otherInfo.setHereditaryDisease(labelItem.getText());
        }
        TagAdapter tagAdapter = new TagAdapter<>(this);
        flowtag_heredity.setVisibility(View.VISIBLE);
        flowtag_heredity.setTagCheckedMode(0);
        flowtag_heredity.setAdapter(tagAdapter);
        tagAdapter.setItems(hereditaryList);
        tagAdapter.notifyDataSetChanged();
    }


    /**
     * 输血
     */
    private void showBloodTransDialog() {
        // Mode 2 dialog taking a summary and a time, both required.
        rl_input_dialog.setVisibility(View.VISIBLE);
        input_dialog.showWithList(2, R.string.blood_trans, R.string.blood_trans_history,
                R.string.please_input_blood_trans_desc, null,
                null, new InputDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onConfirm(View view, String summary, String time, String description) {
                        if (TextUtils.isEmpty(summary)) {
                            showToast(R.string.please_input_blood_trans_desc);
                            return;
                        }
                        if (TextUtils.isEmpty(time)) {
                            showToast(R.string.please_select_time);
                            return;
                        }
                        addHistoryItem(bloodTransAdapter, bloodTransItems, null, summary, time, description);
                        // The bean's sequence is the list size plus one, so the first entry gets 1
                        // and the second gets 2; type code "07".
                        ZlPersionArchiveMode.HistoryBean traumaHistory = archiveRepository.createHistoryBean(PersionArchieActivityMain.this, getResources().getString(R.string.blood_trans_history), "07",
                                summary, "", time, bloodTransHistory.size() + 1);
                        bloodTransHistory.add(traumaHistory);
                    }

                    @Override
                    public void onCancel(View view) {
                        rl_input_dialog.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 外伤史
     */
    private void showTraumeDialog() {
        // Same dialog as blood transfusion but with the trauma labels; on confirm a row is added
        // and createHistoryBean is called with type "16" and sequence 0.
        rl_input_dialog.setVisibility(View.VISIBLE);
        input_dialog.showWithList(2, R.string.traume, R.string.traume_history,
                R.string.please_input_traume_desc, null,
                null, new InputDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onConfirm(View view, String summary, String time, String description) {
                        if (TextUtils.isEmpty(summary)) {
                            showToast(R.string.please_input_traume_desc);
                            return;
                        }
                        if (TextUtils.isEmpty(time)) {
                            showToast(R.string.please_select_time);
                            return;
                        }
                        addHistoryItem(traumeAdapter, traumeItems, null, summary, time, description);
                        archiveRepository.createHistoryBean(PersionArchieActivityMain.this, getResources().getString(R.string.traume_history), "16",
                                summary, "", time, 0);

                    }

                    @Override
                    public void onCancel(View view) {
                        rl_input_dialog.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 手术史
     */
    private void showSurgeryDialog() {
        // Same pattern as blood transfusion with type "06"; the sequence is surgeryHistory's size
        // plus one.
        rl_input_dialog.setVisibility(View.VISIBLE);
        input_dialog.showWithList(2, R.string.surgery, R.string.surgery_history,
                R.string.please_input_surgery_desc, null,
                null, new InputDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onConfirm(View view, String summary, String time, String description) {
                        if (TextUtils.isEmpty(summary)) {
                            showToast(R.string.please_input_surgery_desc);
                            return;
                        }
                        if (TextUtils.isEmpty(time)) {
                            showToast(R.string.please_select_time);
                            return;
                        }
                        addHistoryItem(surgeryAdapter, surgeryItems, null, summary, time, description);
                        ZlPersionArchiveMode.HistoryBean surgeryHistoryBean = archiveRepository.createHistoryBean(PersionArchieActivityMain.this, getResources().getString(R.string.surgery_history), "06",
                                summary, "", time, surgeryHistory.size() + 1);
                        surgeryHistory.add(surgeryHistoryBean);
                    }

                    @Override
                    public void onCancel(View view) {
                        rl_input_dialog.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 疾病史
     */
    private void showDiseaseDialog() {
        // Mode 1 dialog whose first row opens the disease-type picker. The picked code decides how
        // input row 1 behaves: "13013011" makes it a read-only row that opens the disease search,
        // "5" or "11" make it free text, and any other code leaves it unchanged.
        rl_input_dialog.setVisibility(View.VISIBLE);
        input_dialog.showWithList(1, R.string.disease, R.string.disease_history, R.string.please_select_disease, null, new ItemInputTextView.OnWholeItemClickListener() {
            @Override
            public void onItemClick(View view) {
                archiveHelper.showDictPicker(view, historyTypeDicts, historyTypeNames, new ArchiveDialogHelper.DictSelectListener() {
                    @Override
                    public void onSelect(View view, String name, String code, String disiplay) {
                        ((ItemInputTextView) view).setContent(name);
                        selectedDiseaseName = name;
                        selectedDiseaseCode = Integer.parseInt(code);
                        selectedDiseaseOther = disiplay;
                        ItemInputTextView itemInputTextView = (ItemInputTextView) input_dialog.findViewById(R.id.itv_input);
                        switch (code) {
                            case "13013011":   //疾病
                                input_dialog.setItemVisible(1, true);
                                itemInputTextView.setArrowVisible(true);
                                itemInputTextView.setEnable(false);
                                // Routing through itemClickListener means the search is started
                                // with request code 8614 and handled in onActivityResult.
                                itemInputTextView.setOnWholeItemClickListener(itemClickListener);
                                break;
                            case "5":  //其他
                            case "11":  //其他
                                input_dialog.setItemVisible(1, true);
                                itemInputTextView.setArrowVisible(false);
                                itemInputTextView.setEnable(true);
                                itemInputTextView.setOnWholeItemClickListener(null);
                                break;
                        }
                    }
                });
            }
        }, new InputDialog.OnDialogButtonClickListener() {
            @Override
            public void onConfirm(View view, String summary, String time, String description) {
                if (TextUtils.isEmpty(summary)) {
                    showToast(R.string.please_select_disease);
                    return;
                }
                if (TextUtils.isEmpty(time)) {
                    showToast(R.string.please_select_time);
                    return;
                }
                // Three bean shapes follow. With a description and the "other" type, the
                // description becomes the name and the sequence is diseaseSeq++. With a
                // description and another type, the name becomes "type:description", for example
                // "X:note". Without a description, the type name, selectedDiseaseOther and
                // selectedDiseaseCode are used.
                addHistoryItem(diseaseAdapter, diseaseItems, null, summary, time, description);
                ZlPersionArchiveMode.HistoryBean diseaseHistoryBean;
                String historyName;
                if (!TextUtils.isEmpty(description)) {
                    if (TextUtils.equals(selectedDiseaseName, getResources().getString(R.string.other))) {
                        historyName = selectedDiseaseName;
                        // diseaseCode is whatever the last 8614 search returned, which may come
                        // from an earlier dialog.
                        diseaseHistoryBean = archiveRepository.createHistoryBean(PersionArchieActivityMain.this, getResources().getString(R.string.disease_history), "05",
                                description, diseaseCode, time, diseaseSeq++);
                    } else {
                        historyName = selectedDiseaseName + ":" + description;
                        diseaseHistoryBean = archiveRepository.createHistoryBean(PersionArchieActivityMain.this, getResources().getString(R.string.disease_history), "05",
                                historyName, diseaseCode, time, diseaseSeq++);
                    }
                } else {
                    diseaseHistoryBean = archiveRepository.createHistoryBean(PersionArchieActivityMain.this, getResources().getString(R.string.disease_history), "05",
                            selectedDiseaseName, selectedDiseaseOther, time, selectedDiseaseCode);
                }
                diseaseHistory.add(diseaseHistoryBean);
            }

            @Override
            public void onCancel(View view) {
                rl_input_dialog.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 家族史
     */
    private void showFamilyDialog() {
        // Mode 3 dialog listing disease tags built from familyRelativeDicts, with a first row that
        // opens the relation picker. Confirm needs a relative and at least one disease; it adds
        // one display row and then one bean per disease index.
        rl_input_dialog.setVisibility(View.VISIBLE);
        input_dialog.showWithList(3, R.string.relative, R.string.family, R.string.please_select_relative, dictionaryHelper.toTagItems(familyRelativeDicts), new ItemInputTextView.OnWholeItemClickListener() {
            @Override
            public void onItemClick(View view) {
                archiveHelper.showDictPicker(view, relativeDicts, relativeNames, new ArchiveDialogHelper.DictSelectListener() {
                    @Override
                    public void onSelect(View view, String name, String code, String disiplay) {
                        ((ItemInputTextView) view).setContent(name);
                        familyRelativeName = name;
                        familyRelativeCode = code;
                    }
                });
            }
        }, new InputDialog.OnDialogButtonClickListener() {
            @Override
            public void onConfirm(View view, String summary, String time, String description) {
                if (TextUtils.isEmpty(summary)) {
                    showToast(R.string.please_select_relative);
                    return;
                }
                if (diseaseNames.size() == 0) {
                    showToast(R.string.please_select_disease);
                    return;
                }
                // familyChoice fills the time column, so the row shows the chosen labels rather
                // than a date.
                addHistoryItem(familyAdapter, familyItems, null, summary, familyChoice, description);
                for (int i = 0; i < diseaseNames.size(); i++) {
                    ZlPersionArchiveMode.HistoryBean familyHistoryBean = archiveRepository.createHistoryBean(PersionArchieActivityMain.this, getResources().getString(R.string.family_disease_history) + familyRelativeName, familyRelativeCode, diseaseNames.get(i), diseaseCodes.get(i), "", diseaseIds.get(i));
                    familyHistory.add(familyHistoryBean);
                }
                // This count is what removeFamilyBeans uses to find and drop the row's beans
                // later.
                familyBeanCounts.add(diseaseNames.size());
                Log.d("lcs","familyHistoryBeanList = "+String.valueOf(familyHistory));
            }

            @Override
            public void onCancel(View view) {
                rl_input_dialog.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Handles the photo button and the add buttons for family and hereditary history.
     */
    private View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_start_camera://选取相册
                    // ImagePicker receives both request codes; whichever path the user takes, the
                    // result reaches onActivityResult and leads to a crop.
                    ImagePicker.getInstance().pickImage(PersionArchieActivityMain.this, PICK_IMAGE_REQUEST, TAKE_PHOTO_REQUEST);
                    break;
                case R.id.iv_add_family_history: //添加家族史
                    showFamilyDialog();
                    break;
                case R.id.iv_add_heredity_history: //添加遗传病史
                    Intent intent = new Intent();
                    intent.setClass(PersionArchieActivityMain.this, DiseaseSearchActivity.class);
                    intent.putExtra("isSingleChoice", true);
                    // Single-choice search whose result returns under diseaseRequest and replaces
                    // the hereditary tags.
                    intent.putExtra("requestCode", diseaseRequest);
                    startActivityForResult(intent, diseaseRequest);
                    break;
            }
        }
    };

    /**
     * Opens the disease dialog prefilled from the row. Confirm requires only a time. The bean uses
     * the selected* fields, which keep the last picked values from any disease dialog if the type
     * is not picked again, and both the row and the bean move to the end.
     */
    private void editDiseaseHistory(final int position) {
        final DiseaseHistoryItem oldItem = diseaseItems.get(position);
        rl_input_dialog.setVisibility(View.VISIBLE);
        input_dialog.showWithSelection(1, R.string.disease, R.string.disease_history, R.string.please_select_disease,
                oldItem.getDiseaseName(), oldItem.getDignoseTime(), oldItem.getOtherInfo(), null, null, new ItemInputTextView.OnWholeItemClickListener() {
                    @Override
                    public void onItemClick(View view) {
                        archiveHelper.showDictPicker(view, historyTypeDicts, historyTypeNames, new ArchiveDialogHelper.DictSelectListener() {
                            @Override
                            public void onSelect(View view, String name, String code, String disiplay) {
                                ((ItemInputTextView) view).setContent(name);
                                selectedDiseaseName = name;
                                selectedDiseaseCode = Integer.parseInt(code);
                                selectedDiseaseOther = disiplay;
                            }
                        });
                    }
                }, new InputDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onConfirm(View view, String summary, String time, String description) {
                        if (TextUtils.isEmpty(time)) {
                            showToast(R.string.please_select_time);
                            return;
                        }
                        addHistoryItem(diseaseAdapter, diseaseItems, oldItem, summary, time, description);
                        diseaseHistory.remove(position);
                        ZlPersionArchiveMode.HistoryBean diseaseHistoryBean = archiveRepository.createHistoryBean(PersionArchieActivityMain.this, getResources().getString(R.string.disease_history), "05",
                                selectedDiseaseName, selectedDiseaseOther, time, selectedDiseaseCode);
                        diseaseHistory.add(diseaseHistoryBean);
                    }

                    @Override
                    public void onCancel(View view) {
                        rl_input_dialog.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Prefilled trauma dialog; on confirm the row is replaced at the end and historyList gets a
     * bean whose sequence is the position plus one.
     */
    private void editTraumeHistory(final int position) {
        final DiseaseHistoryItem oldItem = traumeItems.get(position);
        rl_input_dialog.setVisibility(View.VISIBLE);
        input_dialog.showWithSelection(2, R.string.traume, R.string.traume_history, R.string.please_input_traume_desc,
                oldItem.getDiseaseName(), oldItem.getDignoseTime(), oldItem.getOtherInfo(), null, null, null, new InputDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onConfirm(View view, String summary, String time, String description) {
                        if (TextUtils.isEmpty(summary)) {
                            showToast(R.string.please_input_traume_desc);
                            return;
                        }
                        if (TextUtils.isEmpty(time)) {
                            showToast(R.string.please_select_time);
                            return;
                        }
                        addHistoryItem(traumeAdapter, traumeItems, oldItem, summary, time, description);
                        historyList.remove(position);
                        ZlPersionArchiveMode.HistoryBean traumaHistory = archiveRepository.createHistoryBean(PersionArchieActivityMain.this, getResources().getString(R.string.traume_history), "16",
                                summary, "", time, position + 1);
                        historyList.add(traumaHistory);
                    }

                    @Override
                    public void onCancel(View view) {
                        rl_input_dialog.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Prefilled blood transfusion dialog. The bean at the row's position is removed, and a new one
     * with sequence position plus one (1 for row 0) is appended, staying aligned with the row that
     * also moves to the end.
     */
    private void editBloodTransHistory(final int position) {
        final DiseaseHistoryItem oldItem = bloodTransItems.get(position);
        rl_input_dialog.setVisibility(View.VISIBLE);
        input_dialog.showWithSelection(2, R.string.blood_trans, R.string.blood_trans_history, R.string.please_input_blood_trans_desc,
                oldItem.getDiseaseName(), oldItem.getDignoseTime(), oldItem.getOtherInfo(), null, null, new ItemInputTextView.OnWholeItemClickListener() {
                    @Override
                    public void onItemClick(View view) {

                    }
                }, new InputDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onConfirm(View view, String summary, String time, String description) {
                        if (TextUtils.isEmpty(summary)) {
                            showToast(R.string.please_input_blood_trans_desc);
                            return;
                        }
                        if (TextUtils.isEmpty(time)) {
                            showToast(R.string.please_select_time);
                            return;
                        }
                        addHistoryItem(bloodTransAdapter, bloodTransItems, oldItem, summary, time, description);
                        bloodTransHistory.remove(position);
                        ZlPersionArchiveMode.HistoryBean traumaHistory = archiveRepository.createHistoryBean(PersionArchieActivityMain.this, getResources().getString(R.string.blood_trans_history), "07",
                                summary, "", time, position + 1);
                        bloodTransHistory.add(traumaHistory);
                    }

                    @Override
                    public void onCancel(View view) {
                        rl_input_dialog.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Same flow as editBloodTransHistory for surgery rows, with type "06" and sequence position
     * plus one.
     */
    private void editSurgeryHistory(final int position) {
        final DiseaseHistoryItem oldItem = surgeryItems.get(position);
        rl_input_dialog.setVisibility(View.VISIBLE);
        input_dialog.showWithSelection(2, R.string.surgery, R.string.surgery_history, R.string.please_input_surgery_desc,
                oldItem.getDiseaseName(), oldItem.getDignoseTime(), oldItem.getOtherInfo(), null, null, new ItemInputTextView.OnWholeItemClickListener() {
                    @Override
                    public void onItemClick(View view) {
                    }
                }, new InputDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onConfirm(View view, String summary, String time, String description) {
                        if (TextUtils.isEmpty(summary)) {
                            showToast(R.string.please_input_surgery_desc);
                            return;
                        }
                        if (TextUtils.isEmpty(time)) {
                            showToast(R.string.please_select_time);
                            return;
                        }
                        addHistoryItem(surgeryAdapter, surgeryItems, oldItem, summary, time, description);
                        surgeryHistory.remove(position);
                        ZlPersionArchiveMode.HistoryBean surgeryHistoryBean = archiveRepository.createHistoryBean(PersionArchieActivityMain.this, getResources().getString(R.string.surgery_history), "06",
                                summary, "", time, position + 1);
                        surgeryHistory.add(surgeryHistoryBean);
                    }

                    @Override
                    public void onCancel(View view) {
                        rl_input_dialog.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Prefilled family dialog. On confirm the row's old bean group and count are removed and the
     * new group is appended with its count; the display row also moves to the end, so the counts
     * stay in row order.
     */
    private void editFamilyHistory(final int position) {
        rl_input_dialog.setVisibility(View.VISIBLE);
        final DiseaseHistoryItem oldItem = familyItems.get(position);
        input_dialog.showWithSelection(3, R.string.relative, R.string.family, R.string.please_select_relative,
                oldItem.getDiseaseName(), oldItem.getDignoseTime(), oldItem.getOtherInfo(), dictionaryHelper.toTagItems(familyRelativeDicts), null,
                new ItemInputTextView.OnWholeItemClickListener() {
                    @Override
                    public void onItemClick(View view) {
                        archiveHelper.showDictPicker(view, relativeDicts, relativeNames, new ArchiveDialogHelper.DictSelectListener() {
                            @Override
                            public void onSelect(View view, String name, String code, String disiplay) {
                                ((ItemInputTextView) view).setContent(name);
                                familyRelativeName = name;
                            }
                        });
                    }
                }, new InputDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onConfirm(View view, String summary, String time, String description) {
                        if (TextUtils.isEmpty(summary)) {
                            showToast(R.string.please_select_relative);
                            return;
                        }
                        // diseaseNames holds the tags from the last family tag selection; if the
                        // user changes no tags here, those earlier lists are reused.
                        if (diseaseNames.size() == 0) {
                            showToast(R.string.please_select_disease);
                            return;
                        }
                        addHistoryItem(familyAdapter, familyItems, oldItem, summary, familyChoice, description);
                        removeFamilyBeans(position);
                        for (int i = 0; i < diseaseNames.size(); i++) {
                            // Uses familyRelativeName as last picked and passes "09" as the code
                            // for each bean.
                            ZlPersionArchiveMode.HistoryBean familyHistoryBean = archiveRepository.createHistoryBean(PersionArchieActivityMain.this, getResources().getString(R.string.family_disease_history) + familyRelativeName, "09", diseaseNames.get(i), diseaseCodes.get(i), "", diseaseIds.get(i));
                            familyHistory.add(familyHistoryBean);
                        }
                        familyBeanCounts.add(diseaseNames.size());
                        Log.d("lcs","familyHistoryBeanList.size = "+familyHistory.size()+String.valueOf(familyHistory));
                    }

                    @Override
                    public void onCancel(View view) {
                        rl_input_dialog.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Finds the row's first bean by summing the earlier counts, then removes that many at the same
     * index. For counts [2, 3, 1] and position 1, start is 2 and indices 2 to 4 are removed,
     * leaving counts [2, 1].
     */
    private void removeFamilyBeans(int position) {
        int start = 0;
        for (int i = 0; i < position; i++) {
            start += familyBeanCounts.get(i);
        }
        int count = familyBeanCounts.remove(position);
        for (int i = 0; i < count; i++) {
            familyHistory.remove(start);
        }
    }

    /**
     * Closes and resets the dialog, then for an edit removes the old row by object and appends the
     * new one, so editing row 0 of [A, B] gives [B, A']. The second column of each row is always
     * "".
     */
    private void addHistoryItem(DiseaseHistoryAdapter adapter, List<DiseaseHistoryItem> items, DiseaseHistoryItem oldItem, String summary, String time, String description) {
        rl_input_dialog.setVisibility(View.GONE);
        input_dialog.reset();
        if (oldItem != null) {
            items.remove(oldItem);
        }
        items.add(new DiseaseHistoryItem(summary, "", time, description));
        adapter.notifyDataSetChanged();
    }

    /**
     * Copies the form state into the beans at save time; organization values come from UserPrefs,
     * and the card type and both province codes are fixed literals.
     */
    private String buildArchiveJson() {
        personInfo.setBuildOrgId(UserPrefs.getOrganizationGwId(this));
        personInfo.setBuildOrg(UserPrefs.getOrganizationGWName(this));
        personInfo.setManageOrgId(UserPrefs.getOrganizationGwId(this));
        personInfo.setManageOrg(UserPrefs.getOrganizationGWName(this));
        personInfo.setCardType("C1");
        personInfo.setFamilyId(familyId);
        personInfo.setName(itv_name.getContent());   //姓名
        personInfo.setCardId(itv_id_no.getContent()); //证件号码
        // gender + "" turns a null gender into the text "null" when no valid ID was parsed.
        personInfo.setGender(gender + ""); //性别 1,2
        personInfo.setDateOfBirth(birthday);  //生日
        personInfo.setTelPhone(itv_phone_number.getContent());  //联系电话
        personInfo.setContactName(itv_contact_name.getContent());   //联系人姓名
        personInfo.setContactTelPhone(itv_contact_tel.getContent()); //联系人电话
        personInfo.setRegistrationDate(itv_make_archive_date.getContent()); //建档日期
        personInfo.setWorkUnit(itv_organization.getContent()); //工作单位
        personInfo.setHealthCardId(itv_healthy_card_no.getContent());  //健康卡ID
        personInfo.setProvince("51");//现住地址 省
        personInfo.setRegisterProvince("51");//户籍地址 省
        // Each address is the area-code row text followed by the address row text.
        personInfo.setAddress(itv_current_address_area_code.getContent() + itv_current_address.getContent()); //现在地址
        personInfo.setAddressSupplement(itv_current_address_supplement.getContent());//现住地址 补充
        personInfo.setRegisterAddress(itv_permanent_address_area_code.getContent() + itv_permanent_address.getContent());//常住地址
        personInfo.setRegisterAddressSupplement(itv_permanent_address_supplement.getContent());  //常住地址 补充

        otherInfo.setQq(itv_qq_no.getContent());
        otherInfo.setWeChat(itv_wechat_no.getContent());
        otherInfo.setMail(itv_email.getContent());
        otherInfo.setZipCode(itv_zip_code.getContent());
        otherInfo.setMedicalPaymentOther(et_input_other_payment_mathod.getText().toString().trim());

        archiveMode.setPersonInfo(personInfo);

        // Disability beans are regenerated from the current tag selection on every save, numbering
        // "other" entries from sectionStartSeq.
        fillDisabilityHistory(sectionStartSeq);

        historyList = new ArrayList<>();
        if (disabilityHistory != null) {
            historyList.addAll(disabilityHistory);
        }

        // Histories are appended in a fixed order: disability, surgery, disease, blood
        // transfusion, family. historyList is rebuilt on every save.
        historyList.addAll(surgeryHistory);
        historyList.addAll(diseaseHistory);
        historyList.addAll(bloodTransHistory);
        historyList.addAll(familyHistory);
        archiveMode.setHistory(historyList);
        archiveMode.setEnvironment(environment);
        archiveMode.setOtherInfo(otherInfo);
        // photoPath is null if no crop has finished.
        archiveMode.setPhoto(photoPath);
        Log.d("lcs", "个人档保存参数:" + archiveMode.toString());
        // Gson serializes the whole model, every history list included, into the string handed to
        // addPerson.
        return new Gson().toJson(archiveMode);
    }

    @Override
    public void showAreaTree(AreaMode areaResponse, List<String> provinces, List<List<String>> cities) {
    }

}
