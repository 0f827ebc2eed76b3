/*
 * Records one health-education activity for a person. It reads the user name, person id and source
 * record id from the intent, and pre-fills the date and the doctor. The user picks a date through
 * TeamPopupPresenter's date picker and an education type from a popup list. A doctor and a
 * template are picked in other screens that return results. Saving checks that a type and some
 * content are present, then serialises an EducationBean to JSON for EducationDataLoader. The
 * showMessage callback then sets result 10011 and closes the screen. Leaving through the back icon
 * or the back key asks for confirmation first.
 */
package com.valretec.bskydoctor.main.workplatform.followup.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.entity.DoctorBean;
import com.valretec.bskydoctor.main.workplatform.callback.EducationDataLoader;
import com.valretec.bskydoctor.main.workplatform.callback.EducationView2;
import com.valretec.bskydoctor.main.workplatform.casign.presenter.TeamPopupPresenter;
import com.valretec.bskydoctor.main.workplatform.casign.presenter.TeamSelectView;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ConDoctorTeamVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ConTeamMemberVo;
import com.valretec.bskydoctor.main.workplatform.followup.adapter.EducationTypeAdapter;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.EducationBean;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.EducationModleBean;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.EducationTypeBean;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.PersonEducationBean;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemTextView;
import com.valretec.bskydoctor.main.workplatform.papersigin.bean.SignChannelBean;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.utilkit.lib.base.BaseActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class HealthEducationActivity extends BaseActivity implements View.OnClickListener, EducationView2, TeamSelectView, TIItemTextView.OnWholeItemClickListener {

    @BindView(R.id.back_iv)
    ImageView back_iv;

    @BindView(R.id.function_tv)
    TextView mFunctionTv;

    @BindView(R.id.health_education_time_tv)
    TIItemTextView health_education_time_tv;

    @BindView(R.id.follow_up_doctor_tv)
    TIItemTextView follow_up_doctor_tv;

    @BindView(R.id.education_content_tv)
    TIItemTextView education_content_tv;

    @BindView(R.id.ca_sign_stand_for_tv)
    TIItemTextView ca_sign_stand_for_tv;

    @BindView(R.id.education_type_tv)
    TIItemTextView education_type_tv;

    @BindView(R.id.mark_et)
    EditText mark_et;


    /**
     * Used both for the date picker and, on the back key, for showNotJoinedDialog; its team
     * callbacks are left empty.
     */
    private TeamPopupPresenter timePresenter;
    private EducationDataLoader savePresenter;

    /**
     * 用于选择教育类型
     */
    RecyclerView teamRecyclerView;
    /**
     * 重新选择取消按钮
     */
    TextView popCancelTv;

    private LinearLayoutManager layoutManager;

    private PopupWindow popupWindow;
    private View popupView;
    private EducationTypeAdapter educationTypeAdapter;

    /**
     * Stays null until buildEducationJson creates it, and a new one is made on each save.
     */
    private Gson gson;
//    选中的教育主题
    private EducationModleBean selectedModule;
//    选中的教育类型
    private EducationTypeBean selectedType;

    private List<EducationTypeBean> educationTypes;
    private EducationBean educationBean;
//    负责医生
    private DoctorBean responsibilityDoctor;


    public static final int REQUEST_CODE_SELECT = 10086;
    /**
     * One Intent object serves both activity launches and the setResult in showMessage, so it
     * carries whichever class was set last.
     */
    private Intent resultIntent;

//    返回时停留确认框
    private Dialog exitDialog;

    private String userName = "";

    private String personId = "";
    private String sourceRecId = "";

    //任务类型
    private String[] educationTypeNames = {
            "体检表",
            "高血压",
            "糖尿病",
            "精神病",
            "老年人",
            "门诊",
            "住院",
            "脑卒中",
            "结核病",
            "COPD",
            "高糖合并",
            "其他"
    };

    /**
     * Matched to educationTypeNames by index, so both arrays must keep the same length and order.
     * For example, index 7 pairs "脑卒中" with "15".
     */
    private String[] educationTypeCodes = {
            "0",
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "15",
            "16",
            "17",
            "25",
            "99"
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_education);

        // Binding must come before initData, which writes into the bound TIItemTextViews.
        ButterKnife.bind(this);

        initData();
        initView();

    }

    private void initView() {
        setTitleBarTitle(R.string.health_education);
        mFunctionTv.setText(R.string.ti_save);
        mFunctionTv.setVisibility(View.VISIBLE);
        // The loader is created here, so a save can only run after initView.
        savePresenter = new EducationDataLoader(this);
        resultIntent = new Intent();
        educationTypes = new ArrayList<>();
        timePresenter = new TeamPopupPresenter(this);
        mFunctionTv.setOnClickListener(this);
        follow_up_doctor_tv.setOnWholeItemClickListener(this);
        health_education_time_tv.setOnWholeItemClickListener(this);
        education_type_tv.setOnWholeItemClickListener(this);
        education_content_tv.setOnWholeItemClickListener(this);
        back_iv.setOnClickListener(this);
        // Builds the twelve type entries for the popup from the two parallel arrays.
        for (int i = 0; i < educationTypeNames.length; i++) {
            selectedType = new EducationTypeBean();
            selectedType.setEducationName(educationTypeNames[i]);
            selectedType.setEducationNo(educationTypeCodes[i]);
            educationTypes.add(selectedType);
        }
    }

    private void initData() {
        userName = getIntent().getStringExtra("userName");
        personId = getIntent().getStringExtra("personId");
        sourceRecId = getIntent().getStringExtra("SourceRecID");

        try {
            // The user name is shown decrypted. If decryption throws, the field keeps its default
            // content and the screen still opens.
            ca_sign_stand_for_tv.setContent(AesUtil.getInstance().decryptIfEnabled(userName, UserPrefs.getNewCek(this), this));
        } catch (Exception e) {
            e.printStackTrace();
        }


        follow_up_doctor_tv.setContent(UserPrefs.getDoctorGWName(this));
        // The date defaults to today; the date picker can replace it later through onDateSelected.
        health_education_time_tv.setContent(CommonUtils.getToday() + "");


    }

    /**
     * The dialog cannot be cancelled, so only its buttons close it. Confirm finishes the given
     * context, which must therefore be an Activity.
     */
    public void showExitDialog(final Context context) {
        exitDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.please_join_team)
                .setMessage(R.string.ti_save_data_tip)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((Activity) context).finish();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitDialog.dismiss();
                    }
                })
                .create();
        exitDialog.setCancelable(false);
        exitDialog.show();
    }

    /**
     * 用于显示教育类型选择弹框的方法
     */
    private void showEducationTypePopup() {
        // A new view, adapter and PopupWindow are built each time the type cell is tapped.
        popupView = LayoutInflater.from(this).inflate(R.layout.view_pop_sign_team, null);
        teamRecyclerView = (RecyclerView) popupView.findViewById(R.id.ca_sign_team_list_rv);
        popCancelTv = (TextView) popupView.findViewById(R.id.ca_sign_team_pop_cancel_tv);
        popCancelTv.setOnClickListener(this);
        initPopWindow(popupView);
        initEducationTypeList();
    }

    /**
     * 初始化popWindow
     *
     * @param view
     */
    public void initPopWindow(View view) {
        // Focusable and touchable outside, so a tap outside closes it. The window is dimmed to 0.5
        // while it is open, and the dismiss listener sets it back to 1.0.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        CommonUtils.setWindowAlpha(0.5f, this);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setWindowAlpha(1.0f, HealthEducationActivity.this);
            }
        });
    }

    /**
     * 给teamRecyclerView设置数据适配器，以及RecyclerView的点击事件
     */
    private void initEducationTypeList() {
        educationTypeAdapter = new EducationTypeAdapter(this, educationTypes);
        layoutManager = new LinearLayoutManager(this);
        teamRecyclerView.setLayoutManager(layoutManager);
        teamRecyclerView.setAdapter(educationTypeAdapter);
        educationTypeAdapter.setOnItemClickListener(new EducationTypeAdapter.EducationTypeClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Stores the picked entry, whose code is what gets saved, and shows its name;
                // closing the popup also restores the window's brightness.
                selectedType = educationTypes.get(pos);
                education_type_tv.setContent(selectedType.getEducationName());
                popupWindow.dismiss();
            }
        });
    }

//    拿到所有参数
    public String buildEducationJson(){
        // Sends the date as displayed, the chosen type's code, the doctor id, the typed content
        // and the person id.
        gson = new Gson();
        educationBean = new EducationBean();
        educationBean.setActivityTime(health_education_time_tv.getContent());
        educationBean.setBusinessType(selectedType.getEducationNo());
        if (responsibilityDoctor == null){
            educationBean.setDoctorID(UserPrefs.getUserGwId(this));
        }else{
            educationBean.setDoctorID(responsibilityDoctor.getEMPLOYEEID());
        }
        educationBean.setEduContent(mark_et.getText().toString());
        educationBean.setPersonID(personId);
        // Set unless the extra is exactly the empty string; a missing extra (null) still reaches
        // setSourceRecID as null.
        if (!"".equals(sourceRecId)){
            educationBean.setSourceRecID(sourceRecId);
        }

        return gson.toJson(educationBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                showExitDialog(this);
                break;
            case R.id.ca_sign_team_pop_cancel_tv:
//                弹框消失
                popupWindow.dismiss();
                break;
            case R.id.function_tv:
//                 保存
                if ("".equals(education_type_tv.getContent())) {
                    Toast.makeText(this, "请选择教育类型", Toast.LENGTH_SHORT).show();
                } else if ("".equals(mark_et.getText().toString())) {
                    Toast.makeText(this, "请输入教育内容", Toast.LENGTH_SHORT).show();
                } else {
                    savePresenter.loadEducationDetail(buildEducationJson());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers start with REQUEST_CODE_SELECT, so the result code tells them apart: 2001
        // for a doctor and 10089 for a template. Other codes are ignored.
        switch (resultCode) {
            //选择了负责医生
            case 2001:
                if (requestCode == REQUEST_CODE_SELECT) {
                    responsibilityDoctor = (DoctorBean) data.getSerializableExtra("responsibilityDoctorEntity");
                    follow_up_doctor_tv.setContent(responsibilityDoctor.getEMPLOYEENAME());
                }
                break;
            //选择了教育模板
            case 10089:
                if (requestCode == REQUEST_CODE_SELECT) {
                    selectedModule = (EducationModleBean) data.getSerializableExtra("educationModleEntity");
                    // The title is always shown; the content then fills the editor with the
                    // cursor at its end.
                    education_content_tv.setContent(selectedModule.getTitle());
                    if (selectedModule.getContent() != null) {
                        mark_et.setText(selectedModule.getContent());
                        mark_et.setSelection(mark_et.getText().toString().length());
                    }
                }
                break;
        }
    }

    @Override
    public void OnWholeItemClick(View view) {
        switch (view.getId()) {
            case R.id.health_education_time_tv:
//                选择时间
                timePresenter.showDatePicker(this, "START", health_education_time_tv.getContent(), "");
                break;
            case R.id.education_type_tv:
//                弹框选择教育类型
                showEducationTypePopup();
                break;
            case R.id.follow_up_doctor_tv:
//                跳转到选择责任医生界面
                resultIntent.setClass(this, ResponsibilityDoctorActivity.class);
                startActivityForResult(resultIntent, REQUEST_CODE_SELECT);
                break;
            case R.id.education_content_tv:
//                跳转到教育模板界面
                resultIntent.setClass(this, EducationModleActivity.class);
                startActivityForResult(resultIntent, REQUEST_CODE_SELECT);
                break;
        }
    }

    @Override
    public void onDateSelected(String time) {
        health_education_time_tv.setContent(time);
    }

    @Override
    public void showMessage(String message) {
        // Ignores the message text. It returns 10011 to the caller with the shared resultIntent
        // and closes the screen.
        setResult(10011, resultIntent);
        finish();
    }

    @Override
    public void onTeamSelected(ConDoctorTeamVo teamInfo, int position) {
        //并不需要
    }

    @Override
    public void onMemberSelected(List<ConTeamMemberVo> list, ConTeamMemberVo selectedDoctor, int doctorPos) {
        //并不需要
    }

    @Override
    public void onChannelSelected(SignChannelBean channel) {
        //并不需要
    }

    @Override
    public void showPersonEducations(List<PersonEducationBean> beans) {
        //并不需要
    }

    @Override
    public void showEducationModels(List<EducationModleBean> bean) {
        //并不需要
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consumes every key-up by returning true. Only the back key leads anywhere, and it shows
        // the presenter's dialog instead of closing the screen.
        if(keyCode==KeyEvent.KEYCODE_BACK){
                timePresenter.showNotJoinedDialog(this);
        }
        return true;

    }
}
