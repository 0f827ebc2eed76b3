/*
 * Builds and submits a hypertension chronic-disease record for one resident. The form collects the
 * resident, phone, blood pressure, hypertension grade, three multi-select factor groups, the
 * responsible doctor and two dates. Resident and doctor come back through onActivityResult, dates
 * through the encodeValue callback steered by the date field, blood pressure through
 * HealthPickerPopup, and the grade through a bottom PopupWindow list. Each multi-select group
 * keeps its selected indices in a field updated by its FlowTagLayout listener, and the calculate
 * methods turn those indices into scores. The save button runs validateForm, which also computes
 * the scores, then saveNcBuildFile packs everything into an NcBuildFileBean, serializes it with
 * Gson and sends it through DoctorApi.saveChronicDisease.
 */
package com.valretec.bskydoctor.main.workplatform.ncdfile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.entity.DbFollowUpInVM;
import com.valretec.bskydoctor.entity.DoctorBean;
import com.valretec.bskydoctor.entity.HyFollowUpInVM;
import com.valretec.bskydoctor.main.workplatform.callback.FollowUpView;
import com.valretec.bskydoctor.main.workplatform.callback.HealthPickerPopup;
import com.valretec.bskydoctor.main.workplatform.casign.ResidentChoiceActivity;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ResidentInfoVo;
import com.valretec.bskydoctor.main.workplatform.followup.activity.ResponsibilityDoctorActivity;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemDoubleTextView;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemTextView;
import com.valretec.bskydoctor.main.workplatform.ncdfile.adapter.SignTeamPersonAdapter;
import com.valretec.bskydoctor.main.workplatform.ncdfile.adapter.TagAdapter;
import com.valretec.bskydoctor.main.workplatform.ncdfile.bean.HLBean;
import com.valretec.bskydoctor.main.workplatform.ncdfile.bean.NcBuildFileBean;
import com.valretec.bskydoctor.main.workplatform.ncdfile.bean.ResBean;
import com.valretec.bskydoctor.view.ScrollChangeScrollView;
import com.valretec.utilkit.lib.base.BaseActivity;
import com.valretec.utilkit.lib.common.FormatUtils;
import com.valretec.utilkit.lib.common.IdCardUtils;
import com.valretec.utilkit.lib.view.FlowTagLayout;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Of the FollowUpView methods only encodeValue does work here; the others return null or have
 * empty bodies.
 */
public class NcBuildFileActivity extends BaseActivity implements View.OnClickListener, FollowUpView, TIItemTextView.OnWholeItemClickListener {

    @BindView(R.id.nc_file_name_tv)
    TIItemTextView mNcFileNameTv;
    @BindView(R.id.nc_file_idcard_tv)
    TIItemTextView mNcFileIdcardTv;
    @BindView(R.id.nc_file_hbpl_tv)
    TIItemTextView mNcFileHbplTv;
    @BindView(R.id.target_organ_damage_flow)
    FlowTagLayout mTargetOrganDamageFlow;
    @BindView(R.id.nc_file_build_date_tv)
    TIItemTextView mNcFileBuildDateTv;
    @BindView(R.id.nc_sv)
    ScrollChangeScrollView mNcSv;
    @BindView(R.id.nc_file_diagnose_date_tv)
    TIItemTextView mNcFileDiagnoseDateTv;
    @BindView(R.id.clinical_complications_flow)
    FlowTagLayout mClinicalComplicationsFlow;
    @BindView(R.id.other_risk_factors_flow)
    FlowTagLayout mOtherRiskFactorsFlow;
    @BindView(R.id.nc_blood_pressure_itv)
    TIItemDoubleTextView mNcBloodPressureItv;
    @BindView(R.id.nc_file_sex_tv)
    TIItemTextView mNcFileSexTv;
    @BindView(R.id.nc_file_tel_tv)
    TIItemTextView mNcFileTelTv;
    @BindView(R.id.nc_file_responsible_doctor_tv)
    TIItemTextView mNcFileResponsibleDoctorTv;

    @BindView(R.id.function_tv)
    TextView mFunctionTv;

    /**
     * Set only when ResidentChoiceActivity returns result code 3; saveNcBuildFile reads its id,
     * and validateForm guards this only through the name field, which is filled in the same
     * branch.
     */
    private ResidentInfoVo residentInfo;

    private List<HLBean> hyLevelList = new ArrayList<>();       //高血压分级
    private List<HLBean> otherRiskFactorList = new ArrayList<>();    //其他危险因素
    private List<HLBean> targetOrganDamageList = new ArrayList<>();      //靶器官损害
    private List<HLBean> clinicalComplicationsList = new ArrayList<>();      //临床并发症
    /**
     * Recomputed only inside validateForm; each starts at 0 and keeps its previous value when its
     * group's selection is empty, a case validateForm then rejects.
     */
    private Integer otherRiskFactorsScore = 0;          //其他危险因素得分
    private Integer targetOrganDamageScore = 0;         //靶器官损害得分
    private Integer clinicalComplicationsScore = 0;     //临床并发症得分

    /**
     * Hold indices into the matching option list, not option numbers; each starts as [0] to match
     * the preselected first tag and is replaced by the list that FlowTagLayout passes to
     * onItemSelect.
     */
    private List<Integer> otherRiskFactorsSelected = new ArrayList<>();          //其他危险因素选择的项
    private List<Integer> targetOrganDamageSelected = new ArrayList<>();     //靶器官损害选择的项
    private List<Integer> clinicalComplicationsSelected = new ArrayList<>();    //临床并发症选择的项
    /**
     * Each gets a single true at position 0, so only the first tag shows as checked when the
     * screen opens.
     */
    private List<Boolean> otherRiskFactorsStatus = new ArrayList<>();      //其他危险因素选择状态
    private List<Boolean> targetOrganDamageStatus = new ArrayList<>();      //靶器官损害选择状态
    private List<Boolean> clinicalComplicationsStatus = new ArrayList<>();      //临床并发症选择状态

    /**
     * Tells encodeValue which date field the next picked date belongs to: "diagnose_date" or
     * "build_date".
     */
    private String date;

    /**
     * Start with the logged-in user's values from UserPrefs; doctorName and doctorId are replaced
     * when ResponsibilityDoctorActivity returns result code 2001.
     */
    private String doctorName;
    private String doctorId;
    private String orgId;

    /**
     * Stays null until a row in the grade popup is tapped; that same tap sets the grade field's
     * text, which validateForm requires before saving.
     */
    private Integer hyLevel;        //血压等级得分

    /**
     * Holds the decryptIfEnabled form of the chosen resident's ID card number.
     */
    private String idCard;

    /**
     * Both come from the launching Intent's extras; diseaseName is saved as buildType and
     * diseaseId as diseaseKindID, and getStringExtra yields null when an extra is absent.
     */
    private String diseaseName;     //公卫档案类型
    private String diseaseId;       //疾病项目ID
    /**
     * Rebuilt from ncBuildFile on each save attempt.
     */
    private String jsonContent;     //保存传发的信息

    private TagAdapter otherRiskFactorsAdapter;                 //其他危险因素的适配器
    private TagAdapter targetOrganDamageAdapter;                //靶器官损害的适配器
    private TagAdapter clinicalComplicationsAdapter;            //临床并发症的适配器
    private SignTeamPersonAdapter signTeamAdapter;              //高血压分级列表的适配器
    private LinearLayoutManager layoutManager;                  //RecyclerView展示的管理器

    private Intent intent;
    private HealthPickerPopup pickerDialog;
    /**
     * Created lazily on the first save and reused on later saves.
     */
    private DoctorApi httpHelper;

    /**
     * All four objects are created fresh on each save call, so values from an earlier attempt are
     * not carried over.
     */
    private NcBuildFileBean ncBuildFile;
    private NcBuildFileBean.CmHyLevelForm cmHyLevelForm;    //高血压信息
    private NcBuildFileBean.CmPersonForm cmPersonForm;      //公卫档案信息
    private NcBuildFileBean.ExamBodyForm examBodyForm;      //体检信息

    //高血压分级选择弹窗
    private RecyclerView signTeamRecycler;
    private TextView signTeamCancelTv;       //取消
    /**
     * Replaced by a new window each time showSignTeamPopup runs; the cancel button and a row tap
     * both dismiss the current one.
     */
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, and bind before the init methods,
        // because they all use the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nc_build_file);
        ButterKnife.bind(this);

        /**
         *
         * initViews                        初始化组件
         * initOtherRiskFactors             初始化其他危险因素
         * initTargetOrganDamage            初始化靶器官损害
         * initClinicalComplications        初始化临床并发症
         *
         */
        initViews();
        // Besides the risk-factor tags, this also fills hyLevelList, which the grade popup reads.
        initOtherRiskFactors();
        initTargetOrganDamage();
        initClinicalComplications();
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        // The title-bar function view serves as the save button; its click reaches onClick, not
        // OnWholeItemClick.
        mFunctionTv.setVisibility(View.VISIBLE);
        setTitleBarTitle(R.string.fast_archiving);
        setTitleFun(R.string.save);

        // One picker instance is shared by the blood-pressure field and both date fields.
        pickerDialog = new HealthPickerPopup(this);

        //联系电话只能输入数字
        mNcFileTelTv.setInputType(InputType.TYPE_CLASS_NUMBER);

        //血压的颜色
        mNcBloodPressureItv.setContentColor(R.color.basecolor);

        mNcBloodPressureItv.initContent();

        //获得标签和ID
        diseaseName = getIntent().getStringExtra("diseaseName");
        // Read once here; both values are later copied into the saved bean unchanged.
        diseaseId = getIntent().getStringExtra("diseaseId");

        //获得医生的姓名，ID等
        doctorId = UserPrefs.getUserGwId(this);
        doctorName = UserPrefs.getDoctorGWName(this);
        orgId = UserPrefs.getOrganizationGwId(this);

        // The responsible doctor field starts with the logged-in doctor's name, so it passes
        // validateForm unless that name is empty.
        mNcFileResponsibleDoctorTv.setContent(doctorName);

        //按钮的监听
        mNcFileNameTv.setOnWholeItemClickListener(this);
        // These six views all route to OnWholeItemClick, which tells them apart by view id; the
        // phone field is typed, so it has no listener.
        mNcBloodPressureItv.setOnWholeItemClickListener(this);
        mNcFileDiagnoseDateTv.setOnWholeItemClickListener(this);
        mNcFileBuildDateTv.setOnWholeItemClickListener(this);
        mNcFileHbplTv.setOnWholeItemClickListener(this);
        mNcFileResponsibleDoctorTv.setOnWholeItemClickListener(this);
        mFunctionTv.setOnClickListener(this);
    }

    /**
     * 初始化其他危险因素
     */
    private void initOtherRiskFactors() {
        //高血压的分级和其他危险因素的名称和得分
        hyLevelList.add(new HLBean(0, "不详"));
        // The grade is single choice, so hyLevel takes one of these numbers directly, e.g. 4 for
        // the third-grade row.
        hyLevelList.add(new HLBean(1, "1级高血压（轻度）"));
        hyLevelList.add(new HLBean(2, "2级高血压（中度）"));
        hyLevelList.add(new HLBean(4, "3级高血压（重度）"));
        hyLevelList.add(new HLBean(8, "单纯收缩期高血压"));
        hyLevelList.add(new HLBean(16, "正常高值"));
        hyLevelList.add(new HLBean(32, "正常血压"));
        // Numbers are distinct powers of two, so summing those of distinct selected indices gives
        // a bit mask; selecting nothing but the first tag yields 1.
        otherRiskFactorList.add(new HLBean(1, "无"));
        otherRiskFactorList.add(new HLBean(2, "收缩压和舒张压水平（1-3级）"));
        otherRiskFactorList.add(new HLBean(4, "男性>55岁，女性>65岁"));
        otherRiskFactorList.add(new HLBean(8, "烟"));
        otherRiskFactorList.add(new HLBean(16, "血脂异常"));
        otherRiskFactorList.add(new HLBean(32, "早发性心血管家族史"));
        otherRiskFactorList.add(new HLBean(64, "腹型肥胖"));
        otherRiskFactorList.add(new HLBean(128, "C反应蛋白"));
        otherRiskFactorList.add(new HLBean(256, "糖尿病"));
        otherRiskFactorList.add(new HLBean(512, "缺乏体力活动"));

        //设置适配器
        otherRiskFactorsAdapter = new TagAdapter<>(this);
        // The adapter is attached before replaceTags, so the notify call redraws tags that are
        // already bound to the layout.
        mOtherRiskFactorsFlow.setAdapter(otherRiskFactorsAdapter);

        //设置标签可以多选
        mOtherRiskFactorsFlow.setTagCheckedMode(2);

        //添加标签
        otherRiskFactorsAdapter.replaceTags(otherRiskFactorList);
        otherRiskFactorsAdapter.notifyDataSetChanged();

        //设置第一个标签的选中状态
        otherRiskFactorsStatus.add(0, true);
        mOtherRiskFactorsFlow.setSelectedStatus(otherRiskFactorsStatus);

        // Index 0 matches the preselected first tag, so an untouched group passes validation with
        // a score of 1.
        otherRiskFactorsSelected.add(0);

        //标签选择的监听
        mOtherRiskFactorsFlow.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            // Only onItemSelect is used; this whole-list callback does nothing here.
            @Override
            public void onTagSelect(FlowTagLayout parent, List<Integer> selectedList) {

            }

            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList, int changeIndex) {
                // Debug logging only; changeIndex indexes otherRiskFactorList to print the tag's
                // name.
                Log.e("tag", "" + selectedList);
                Log.e("tag", otherRiskFactorList.get(changeIndex).getName());

                // Replaces the initial [0] with the layout's list; calculateOtherRiskScore reads
                // whatever this holds at save time.
                otherRiskFactorsSelected = selectedList;
            }
        });
    }

    /**
     * 计算其他危险因素的分数
     */
    private void calculateOtherRiskScore() {
        // An empty selection leaves the previous score untouched; validateForm rejects that case
        // right after this call.
        if (otherRiskFactorsSelected.size() != 0) {
            otherRiskFactorsScore = 0;

            for (int i = 0; i < otherRiskFactorsSelected.size(); i++) {
                // Each selected index is looked up in the option list and its number added, e.g.
                // indices [3, 4] give 8 + 16 = 24.
                otherRiskFactorsScore += otherRiskFactorList.get(otherRiskFactorsSelected.get(i)).getNumber();
            }

            Log.e("tag", "" + otherRiskFactorsScore);
        }
    }

    /**
     * 初始化靶器官损害
     */
    private void initTargetOrganDamage() {
        //靶器官损害的名称和得分
        targetOrganDamageList.add(new HLBean(1, "无"));
        // Numbers 1 to 8 are powers of two, e.g. selecting the heart and kidney tags gives 2 + 8 =
        // 10.
        targetOrganDamageList.add(new HLBean(2, "心"));
        targetOrganDamageList.add(new HLBean(4, "脑"));
        targetOrganDamageList.add(new HLBean(8, "肾"));

        //设置适配器
        targetOrganDamageAdapter = new TagAdapter<>(this);
        mTargetOrganDamageFlow.setAdapter(targetOrganDamageAdapter);

        //设置标签可以多选
        mTargetOrganDamageFlow.setTagCheckedMode(2);

        //添加标签
        targetOrganDamageAdapter.replaceTags(targetOrganDamageList);
        targetOrganDamageAdapter.notifyDataSetChanged();

        //设置第一个标签的选中状态
        targetOrganDamageStatus.add(0, true);
        mTargetOrganDamageFlow.setSelectedStatus(targetOrganDamageStatus);

        // Matches the preselected first tag, so an untouched group scores 1.
        targetOrganDamageSelected.add(0);

        //标签选择的监听
        mTargetOrganDamageFlow.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onTagSelect(FlowTagLayout parent, List<Integer> selectedList) {

            }

            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList, int changeIndex) {
                Log.e("tag", "" + selectedList);
                Log.e("tag", targetOrganDamageList.get(changeIndex).getName());

                // Replaces the initial [0]; calculateTargetOrganDamageScore reads this at save
                // time.
                targetOrganDamageSelected = selectedList;
            }
        });
    }

    /**
     * 计算靶器官损害的分数
     */
    private void calculateTargetOrganDamageScore() {
        // Empty selection keeps the old score; validateForm reports it immediately after.
        if (targetOrganDamageSelected.size() != 0) {
            targetOrganDamageScore = 0;

            for (int i = 0; i < targetOrganDamageSelected.size(); i++) {
                // Indices [1, 2] give 2 + 4 = 6.
                targetOrganDamageScore += targetOrganDamageList.get(targetOrganDamageSelected.get(i)).getNumber();
            }

            Log.e("TargetOrganDamage", "" + targetOrganDamageScore);
        }
    }

    /**
     * 初始化临床并发症
     */
    private void initClinicalComplications() {
        //临床并发症的名称
        clinicalComplicationsList.add(new HLBean(1, "无"));
        // Numbers run 1 to 64 as powers of two, e.g. coronary disease plus cerebrovascular disease
        // gives 4 + 16 = 20.
        clinicalComplicationsList.add(new HLBean(2, "高血压心脏病"));
        clinicalComplicationsList.add(new HLBean(4, "冠心病"));
        clinicalComplicationsList.add(new HLBean(8, "高血压脑病"));
        clinicalComplicationsList.add(new HLBean(16, "脑血管病"));
        clinicalComplicationsList.add(new HLBean(32, "高血压危象"));
        clinicalComplicationsList.add(new HLBean(64, "慢性肾功能衰竭"));

        //设置适配器
        clinicalComplicationsAdapter = new TagAdapter<>(this);
        mClinicalComplicationsFlow.setAdapter(clinicalComplicationsAdapter);

        //设置标签可以多选
        mClinicalComplicationsFlow.setTagCheckedMode(2);

        //添加标签
        clinicalComplicationsAdapter.replaceTags(clinicalComplicationsList);
        clinicalComplicationsAdapter.notifyDataSetChanged();

        //设置第一个标签的选中状态
        clinicalComplicationsStatus.add(0, true);
        mClinicalComplicationsFlow.setSelectedStatus(clinicalComplicationsStatus);

        // Matches the preselected first tag, so an untouched group scores 1.
        clinicalComplicationsSelected.add(0);

        //标签选择的监听
        mClinicalComplicationsFlow.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onTagSelect(FlowTagLayout parent, List<Integer> selectedList) {

            }

            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList, int changeIndex) {
                Log.e("tag", "" + selectedList);
                Log.e("tag", clinicalComplicationsList.get(changeIndex).getName());

                // Replaces the initial [0]; calculateClinicalComplicationsScore reads this at save
                // time.
                clinicalComplicationsSelected = selectedList;
            }
        });
    }

    /**
     * 计算临床并发症的分数
     */
    private void calculateClinicalComplicationsScore() {
        // Empty selection keeps the old score; validateForm reports it immediately after.
        if (clinicalComplicationsSelected.size() != 0) {
            clinicalComplicationsScore = 0;

            for (int i = 0; i < clinicalComplicationsSelected.size(); i++) {
                // Indices [0, 6] give 1 + 64 = 65.
                clinicalComplicationsScore += clinicalComplicationsList.get(clinicalComplicationsSelected.get(i)).getNumber();
            }

            Log.e("ClinicalComplications", "" + clinicalComplicationsScore);
        }
    }

    /**
     * Inflates a new popup layout on every call, so views and adapter are rebuilt each time the
     * grade field is tapped.
     */
    public void showSignTeamPopup() {
        // 获取弹窗布局的视图
        View signTeamPopupView = LayoutInflater.from(NcBuildFileActivity.this).inflate(R.layout.view_pop_sign_team, null);

        //初始化组件
        signTeamRecycler = (RecyclerView) signTeamPopupView.findViewById(R.id.ca_sign_team_list_rv);       //分级列表
        signTeamCancelTv = (TextView) signTeamPopupView.findViewById(R.id.ca_sign_team_pop_cancel_tv);    //取消

        // Cancel clicks reach onClick, which dismisses popupWindow.
        signTeamCancelTv.setOnClickListener(this);

        // The window is created before the list is wired, because the row click handler dismisses
        // popupWindow.
        initPopWindow(signTeamPopupView);
        initSignTeamList();
    }

    public void initPopWindow(View parent) {
        // Full width, height sized to the grade list.
        popupWindow = new PopupWindow(parent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With focus and outside touches enabled, tapping outside the popup dismisses it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // Dims the activity to half opacity; the dismiss listener restores full opacity for every
        // way the popup closes.
        CommonUtils.setWindowAlpha(0.5f, NcBuildFileActivity.this);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);       // 底部显示

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setWindowAlpha(1.0f, NcBuildFileActivity.this);
            }
        });
    }

    public void initSignTeamList() {
        // The adapter gets hyLevelList itself, so a row position indexes that list directly.
        signTeamAdapter = new SignTeamPersonAdapter(NcBuildFileActivity.this, hyLevelList);
        layoutManager = new LinearLayoutManager(NcBuildFileActivity.this);
        signTeamRecycler.setLayoutManager(layoutManager);
        signTeamRecycler.setAdapter(signTeamAdapter);
        signTeamAdapter.setOnItemClickListener(new SignTeamPersonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping row 3 shows its label and stores 4 in hyLevel; hyLevel is saved as text,
                // so 4 becomes "4".
                mNcFileHbplTv.setContent(hyLevelList.get(position).getName());

                hyLevel = hyLevelList.get(position).getNumber();

                popupWindow.dismiss();
            }
        });
    }

    /**
     * 验证表单数据
     */
    private boolean validateForm() {
        // Checks fields top to bottom, shows a toast for the first failure and returns false; it
        // returns true only when every check passes, and it also computes all three scores, so
        // saving must follow it.
        if ("".equals(mNcFileNameTv.getContent())) {
            Toast.makeText(this, "请选择居民", Toast.LENGTH_SHORT).show();
        } else if ("".equals(mNcFileTelTv.getContent())) {
            Toast.makeText(this, "请输入联系电话", Toast.LENGTH_SHORT).show();
        } else if (!com.valretec.utilkit.lib.common.FormatUtils.isMobileNumber(mNcFileTelTv.getContent())) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        } else if (mNcBloodPressureItv.getContent()[0] == null) {
            Toast.makeText(this, "请输入血压", Toast.LENGTH_SHORT).show();
        } else if ("".equals(mNcFileHbplTv.getContent())) {
            Toast.makeText(this, "请选择高血压分级", Toast.LENGTH_SHORT).show();
        } else {
            // The score is computed before the emptiness check; the check then decides whether to
            // continue.
            calculateOtherRiskScore();

            if (otherRiskFactorsSelected.size() == 0) {
                Toast.makeText(this, "请选择其他危险因素", Toast.LENGTH_SHORT).show();
            } else {
                calculateTargetOrganDamageScore();
                if (targetOrganDamageSelected.size() == 0) {
                    Toast.makeText(this, "请选择靶器官损坏", Toast.LENGTH_SHORT).show();
                } else {
                    calculateClinicalComplicationsScore();

                    // Reaching this branch means every earlier check passed and all three scores
                    // are current.
                    if (clinicalComplicationsSelected.size() != 0) {
                        if ("".equals(mNcFileResponsibleDoctorTv.getContent())) {
                            Toast.makeText(this, "请选择责任医生", Toast.LENGTH_SHORT).show();
                        } else if ("".equals(mNcFileDiagnoseDateTv.getContent())) {
                            Toast.makeText(this, "请选择确诊日期", Toast.LENGTH_SHORT).show();
                        } else if ("".equals(mNcFileBuildDateTv.getContent())) {
                            Toast.makeText(this, "请选择建档日期", Toast.LENGTH_SHORT).show();
                        } else {
                            return true;
                        }
                    } else {
                        Toast.makeText(this, "请选择临床并发症", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        return false;
    }

    /**
     * 保存公卫档案
     */
    private void saveNcBuildFile() {
        try {
            // Read once and reused for every encryptIfEnabled call in this save.
            String cek = UserPrefs.getNewCek(this);

            ncBuildFile = new NcBuildFileBean();
            cmHyLevelForm = new NcBuildFileBean.CmHyLevelForm();
            cmPersonForm = new NcBuildFileBean.CmPersonForm();
            examBodyForm = new NcBuildFileBean.ExamBodyForm();

            //cmHyLevelForm 高血压信息
            cmHyLevelForm.setOtherRiskFactors(otherRiskFactorsScore + "");          //危险因素
            // A null hyLevel would be concatenated as "null", but validateForm requires the grade
            // text that is set together with it.
            cmHyLevelForm.setHyLevel(hyLevel + "");                                 //等级
            cmHyLevelForm.setTargetOrganDamage(targetOrganDamageScore + "");        //靶器官
            cmHyLevelForm.setClinicalComplications(clinicalComplicationsScore + "");//临床并发症

            //cmPersonForm 公卫信息
            cmPersonForm.setDiagnosisDate(mNcFileDiagnoseDateTv.getContent());      //确诊时间
            cmPersonForm.setDiseaseKindID(diseaseId);                               //疾病种类
            cmPersonForm.setDoctorID(doctorId);                                     //医生ID
            // The name comes from the field's text, while the ID comes from doctorId; both change
            // together when a doctor is picked.
            cmPersonForm.setDoctorName(AesUtil.getInstance().encryptIfEnabled(mNcFileResponsibleDoctorTv.getContent(),cek,this));         //医生名字
            cmPersonForm.setOrgID(orgId);                                           //机构ID
            // If no resident was chosen, residentInfo is null, the exception falls to the catch
            // below, and nothing is sent.
            cmPersonForm.setPersonID(residentInfo.getId());                         //居民ID
            cmPersonForm.setRecordDate(mNcFileBuildDateTv.getContent());            //建档时间
            // The operator fields always come from the logged-in user, even when a different
            // responsible doctor was picked.
            cmPersonForm.setUserID(UserPrefs.getUserGwId(this));                     //操作人id
            cmPersonForm.setUserName(AesUtil.getInstance().encryptIfEnabled(UserPrefs.getDoctorGWName(this),cek,this));           //操作者名字

            //examBodyForm 体检信息
            examBodyForm.setRightSbp(mNcBloodPressureItv.getContent()[0]);  //高压
            examBodyForm.setRightDbp(mNcBloodPressureItv.getContent()[1]);  //低压

            ncBuildFile.setCmHyLevel(cmHyLevelForm);                                //高血压信息
            ncBuildFile.setCmPerson(cmPersonForm);                                  //公卫信息
            ncBuildFile.setExamBody(examBodyForm);                                  //体检信息
            ncBuildFile.setBuildType(diseaseName);                                  //公卫类型
            ncBuildFile.setPersonTel(AesUtil.getInstance().encryptIfEnabled(mNcFileTelTv.getContent(),cek,this));//联系方式


            // HTML escaping is off, so characters such as < > = & appear literally in the JSON
            // instead of as unicode escapes.
            jsonContent = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(ncBuildFile);

            if (null == httpHelper) {
                httpHelper = new DoctorApi(this);
            }

            // Only the success path is handled here: a toast, then finish closes the screen.
            httpHelper.saveChronicDisease(jsonContent, new DataCallback() {
                @Override
                public void getData(Object object) {
                    ResBean resBean = (ResBean) object;

                    Toast.makeText(NcBuildFileActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        } catch (Exception e) {
            // Catches only what is thrown while building and sending the request, not what happens
            // later in the callback.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both child screens use request code 101; the result code tells them apart, 3 for a
        // resident and 2001 for a doctor.
        if (requestCode == 101) {
            if (resultCode == 3) {

                try {

                    residentInfo = (ResidentInfoVo) data.getSerializableExtra("residentInfoVo");
                    String cek = UserPrefs.getNewCek(this);


                    // Resident name and ID card are stored encoded and pass through
                    // decryptIfEnabled with the same key used when saving.
                    mNcFileNameTv.setContent(AesUtil.getInstance().decryptIfEnabled(residentInfo.getName(),cek,this));


                    // A valid ID shows the sex from getSexFromIdCard (1 is male, any other value
                    // female) and a formatted number; an invalid one shows unknown sex and the raw
                    // decoded text.
                    if (IdCardUtils.isValid(AesUtil.getInstance().decryptIfEnabled(residentInfo.getIdcard(),cek,this))) {
                        if (com.valretec.utilkit.lib.common.FormatUtils.getSexFromIdCard(AesUtil.getInstance().decryptIfEnabled(residentInfo.getIdcard(),cek,this)) == 1) {
                            mNcFileSexTv.setContent("男");
                        } else {
                            mNcFileSexTv.setContent("女");
                        }

                        mNcFileIdcardTv.setContent(FormatUtils.formatIdCard(AesUtil.getInstance().decryptIfEnabled(residentInfo.getIdcard(),cek,this)));
                    } else {
                        mNcFileSexTv.setContent("未知");
                        mNcFileIdcardTv.setContent(AesUtil.getInstance().decryptIfEnabled(residentInfo.getIdcard(),cek,this));
                    }

                    idCard = AesUtil.getInstance().decryptIfEnabled(residentInfo.getIdcard(),cek,this);
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else if (resultCode == 2001) {
                // The doctor's ID and name overwrite the defaults taken from UserPrefs in
                // initViews.
                DoctorBean doctorBean = (DoctorBean) data.getSerializableExtra("responsibilityDoctorEntity");

                doctorName = doctorBean.getEMPLOYEENAME();

                doctorId = doctorBean.getEMPLOYEEID();

                mNcFileResponsibleDoctorTv.setContent(doctorName);
            }
        }
    }

    @Override
    public void OnWholeItemClick(View v) {
        // Handles the six views registered in initViews; the phone field is not among them.
        switch (v.getId()) {
            //选择居民
            case R.id.nc_file_name_tv:
                intent = new Intent(this, ResidentChoiceActivity.class);
                // The "NC" extra is passed to ResidentChoiceActivity, which returns the chosen
                // resident with result code 3.
                intent.putExtra("NC", "NC");
                startActivityForResult(intent, 101);
                break;
            //选择血压
            case R.id.nc_blood_pressure_itv:
                int high;
                int low;

                // An empty value opens the picker at 130/80; otherwise the current text starts it,
                // truncated by the int cast, e.g. "125.6" becomes 125.
                if (TextUtils.isEmpty(mNcBloodPressureItv.getContent()[0])) {
                    high = 130;
                } else {
                    high = (int) Float.parseFloat(mNcBloodPressureItv.getContent()[0]);
                }

                if (TextUtils.isEmpty(mNcBloodPressureItv.getContent()[1])) {
                    low = 80;
                } else {
                    low = (int) Float.parseFloat(mNcBloodPressureItv.getContent()[1]);
                }

                // The callback writes both values back, so the next opening starts from them.
                pickerDialog.showBloodPressureWithListener(high, low, new HealthPickerPopup.OnDualValueSelectedListener() {
                    @Override
                    public void onDualValueSelected(String selectedValue1, String selectedValue2) {
                        mNcBloodPressureItv.setContent(new String[]{selectedValue1, selectedValue2});
                    }
                });

                break;
            //选择确诊日期
            case R.id.nc_file_diagnose_date_tv:
                pickerDialog.showDatePicker();
                // Set right after opening the picker; encodeValue reads it when a date comes back.
                date = "diagnose_date";
                break;
            //选择建档日期
            case R.id.nc_file_build_date_tv:
                pickerDialog.showDatePicker();
                date = "build_date";
                break;
            //选择高血压分级
            case R.id.nc_file_hbpl_tv:
                //高血压分级的选择弹窗
                showSignTeamPopup();
                break;
            //选择责任医生
            case R.id.nc_file_responsible_doctor_tv:
                // A local Intent shadows the field here.
                Intent intent = new Intent();
                intent.setClass(this, ResponsibilityDoctorActivity.class);
                // Reuses request code 101; onActivityResult picks out the doctor result by result
                // code 2001.
                startActivityForResult(intent, 101);
                break;
        }
    }

    @Override
    public String encodeValue(String s) {
        // Any value of date other than "diagnose_date", including null, sends the text to the
        // build date field; the return value is always null.
        if ("diagnose_date".equals(date)) {
            mNcFileDiagnoseDateTv.setContent(s);
        } else {
            mNcFileBuildDateTv.setContent(s);
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        // Handles the popup's cancel button and the save button, the only two views registered
        // here.
        switch (v.getId()) {
            //取消
            case R.id.ca_sign_team_pop_cancel_tv:
                popupWindow.dismiss();
                break;

            case R.id.function_tv:
                // Saving happens only after validateForm passes, because that call also computes
                // the three scores the save sends.
                if (validateForm()) {
                    saveNcBuildFile();
                }
                break;
        }
    }

    /**
     * Returns null; this screen does not use it.
     */
    @Override
    public String getSummary(String s) {
        return null;
    }

    @Override
    public String getDetail(String s) {
        return null;
    }

    @Override
    public String buildDbFollowUpParams(DbFollowUpInVM dbFollowUpInVM) {
        return null;
    }

    @Override
    public String buildHyFollowUpParams(HyFollowUpInVM hyFollowUpInVM) {
        return null;
    }

    @Override
    public void refreshList() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public String encodeParam(String key, String value) {
        return null;
    }
}
