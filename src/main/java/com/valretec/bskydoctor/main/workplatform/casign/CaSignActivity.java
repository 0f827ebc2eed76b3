/*
 * Collects a contract-signing form for a doctor team: team, channel, handling member, service
 * dates, a representative's name, one or more residents with service packages, an optional remark
 * and a handwritten signature. Team, member and channel choices come from TeamPopupPresenter and
 * return through the TeamSelectView callbacks. Residents and their packages come back from child
 * screens through onActivityResult. signPersons, phones and copiedSignPersons are parallel lists
 * that are kept in step by index. The commit button first checks for a local BJCA certificate;
 * commitSign then validates the fields and sends the form as JSON through SignFormPresenter, and
 * showSignFormList opens PreviewActivity with the response.
 */
package com.valretec.bskydoctor.main.workplatform.casign;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.org.bjca.sdk.core.kit.BJCASDK;
import cn.org.bjca.sdk.core.values.EnvType;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.util.SharedPrefsUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.main.workplatform.casign.adapter.SignPersonAdapter;
import com.valretec.bskydoctor.main.workplatform.casign.presenter.SignFormPresenter;
import com.valretec.bskydoctor.main.workplatform.casign.presenter.SignFormView;
import com.valretec.bskydoctor.main.workplatform.casign.presenter.TeamPopupPresenter;
import com.valretec.bskydoctor.main.workplatform.casign.presenter.TeamSelectView;
import com.valretec.bskydoctor.main.workplatform.casign.bean.CaFamilyChoiceBean;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ConDoctorTeamVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ConTeamMemberVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.IsSignVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ServiceNameBean;
import com.valretec.bskydoctor.main.workplatform.casign.bean.SignForm;
import com.valretec.bskydoctor.main.workplatform.casign.bean.SignFormRe;
import com.valretec.bskydoctor.main.workplatform.casign.bean.SignFormReVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.SignPerson;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemTextView;
import com.valretec.bskydoctor.main.workplatform.papersigin.bean.ContractSmsContent;
import com.valretec.bskydoctor.main.workplatform.papersigin.bean.SignChannelBean;
import com.valretec.bskydoctor.view.AutoHeightListView;
import com.valretec.bskydoctor.view.SurfaceViewM;
import com.valretec.utilkit.lib.base.BaseActivity;
import com.valretec.utilkit.lib.helper.BitmapUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CaSignActivity extends BaseActivity implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener, PopupWindow.OnDismissListener, SignFormView, TeamSelectView, TIItemTextView.OnWholeItemClickListener {

    /**
     * Used as the request code when opening resident choice, and onActivityResult matches the same
     * value against the result code.
     */
    public static final int REQUEST_CODE_RESIDENT = 2;
    /**
     * Request code for SignTagAndServicePackActivity. onActivityResult switches on result codes,
     * so the edit coming back is handled by its case 4, which uses the clickedPosition recorded
     * when that screen was opened.
     */
    public static final int REQUEST_CODE_SIGN_TAG = 5;
    private SignPersonAdapter personAdapter;
    /**
     * Holds one two-element array per team member, the decrypted name and then the phone, built in
     * onMemberSelected. It is null until members load, is reset to null whenever a new team is
     * picked, and is sent as is by commitSign.
     */
    private List<String[]> teamMemberInfos;
    /**
     * A single Intent is reused for every launch and for setResult. setClass retargets it, and
     * extras put for an earlier launch stay on it.
     */
    private Intent intent;
    private ServiceNameBean serviceName;
    private CaFamilyChoiceBean familyChoice;
    /**
     * selectedPerson is the resident last returned by a child screen. addSignPersonAt reads it, so
     * it must be set before that call.
     */
    private SignPerson selectedPerson, copiedPerson;
    /**
     * Residents to submit. Index i lines up with phones and copiedSignPersons.
     */
    private List<SignPerson> signPersons = new ArrayList<>();
    /**
     * Parallel to signPersons. After a family choice it holds the same SignPerson references.
     * After a single pick or an edit, the entry is a field-by-field copy whose services come from
     * the returned ServiceNameBean.
     */
    private List<SignPerson> copiedSignPersons = new ArrayList<>();
    /**
     * One phone per resident, at the same index as in signPersons. refreshSmsContents reads
     * phones.get(i) for every resident, so this list must be at least as long as signPersons.
     */
    private List<String> phones = new ArrayList<>();
    public String masterName;
    /**
     * The row last tapped in the resident list. Case 4 of onActivityResult replaces the entry at
     * this index in both person lists.
     */
    private int clickedPosition;
    /**
     * One Bundle is shared by onItemClick and showSignFormList, so keys put by one remain when the
     * other launches.
     */
    private Bundle bundle;
    private Dialog reSelectDialog;
    private SignForm signForm;
    private SignFormRe signFormRe;
    private PopupWindow signPopup;
    ImageView closeImg, clearImg, okImg;
    SurfaceViewM signSurface;
    private TeamPopupPresenter teamPresenter;
    private SignFormPresenter commitPresenter;
    private ConDoctorTeamVo doctorTeam;
    private SignChannelBean signChannel;
    /**
     * Starts empty, so commitSign falls back to the user's own id until a member with an employee
     * id is chosen.
     */
    private ConTeamMemberVo handleMember = new ConTeamMemberVo();
    private List<ConTeamMemberVo> teamMembers = new ArrayList<>();
    private SignPerson tempPerson;
    /**
     * Set only by the signature pad's confirm button. commitSign refuses to submit while it is
     * false.
     */
    private boolean signed = false;
    private boolean handleMemberChosen = false;
    /**
     * Written by checkContractServices and read straight after that call in commitSign.
     */
    private boolean allPersonsHaveServices = false;
    private Bitmap signBitmap;
    private String signImageBase64;//签名base64
    private Gson gson;
    /**
     * Scratch output of fillContractSmsContent. refreshSmsContents reads it right after each call,
     * and each call builds a new object, so every resident gets its own content.
     */
    private ContractSmsContent smsContent;
    /**
     * Created lazily before the first write of the service times.
     */
    private SharedPrefsUtil serviceTimeStore;
    /**
     * Static, so it is shared by every instance of this screen. It must be set to "START" or "END"
     * before showDatePicker; onDateSelected ignores the time for any other value.
     */
    public static String timeType = "";
    @BindView(R.id.mark_et)
    EditText mMarkEt;
    @BindView(R.id.click_input_sign_tv)
    TextView mClickInputSignTv;
    @BindView(R.id.ca_sign_input_iv)
    ImageView mCaSignInputIv;
    @BindView(R.id.ca_service_obj_tv)
    TIItemTextView mCaServiceObjTv;
    @BindView(R.id.ca_sign_team_tv)
    TIItemTextView CaSignTeamTv;
    @BindView(R.id.ca_handle_member_tv)
    TIItemTextView mCaHandleMemberTv;
    @BindView(R.id.ca_sign_stand_for_tv)
    TIItemTextView mCaSignStandForTv;
    @BindView(R.id.ca_start_time_tv)
    TIItemTextView mCaStartTimeTv;
    @BindView(R.id.ca_end_time_tv)
    TIItemTextView mCaEndTimeTv;
    @BindView(R.id.ca_sign_channel_tv)
    TIItemTextView mCaSignChannelTv;
    @BindView(R.id.already_input_tv)
    TextView mAlreadyInputTv;
    @BindView(R.id.overplus_input_tv)
    TextView mOverplusInputTv;
    @BindView(R.id.ca_commit_tv)
    TextView mCaCommitTv;
    @BindView(R.id.ca_object_lv)
    AutoHeightListView CaObjectLv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ca_sign);
        // Binding must happen before initViews, which writes into the bound item views.
        ButterKnife.bind(this);
        initViews();
        bindListeners();
    }

    public void initViews() {
        setTitleBarTitle(R.string.ca_sign);
        // Default channel text. commitSign sends this text as the channel when nothing was picked
        // from the channel list.
        mCaSignChannelTv.setContent(getString(R.string.gw_tj));
        // The handling member defaults to the signed-in doctor's name while handleMember stays
        // empty, so a submission without a choice uses the user's id.
        mCaHandleMemberTv.setContent(UserPrefs.getDoctorGWName(this));
        intent = new Intent();
        bundle = new Bundle();
        signForm = new SignForm();
        gson = new Gson();
        teamPresenter = new TeamPopupPresenter(this);
        commitPresenter = new SignFormPresenter(this);
        // Requests the team list at startup with purpose 1. onTeamSelected then fills doctorTeam,
        // which both the resident picker and commitSign read.
        teamPresenter.loadDoctorTeams(1, this);
        // Default service period runs from today to the date one year ahead.
        mCaStartTimeTv.setContent(CommonUtils.getToday() + "");
        mCaEndTimeTv.setContent(CommonUtils.getNextYearDate() + "");
        // Shown when residents are already listed. Confirming relaunches resident choice for the
        // current team and stores the current dates, as the first launch in OnWholeItemClick does.
        reSelectDialog = new AlertDialog.Builder(this).setTitle(R.string.re_select).setMessage(R.string.is_re_select).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                intent.setClass(CaSignActivity.this, ResidentChoiceActivity.class);
                intent.putExtra("teamId", doctorTeam.getTeamId());
                if (null == serviceTimeStore) {
                    serviceTimeStore = new SharedPrefsUtil();
                }
                serviceTimeStore.putValue(CaSignActivity.this, "serviceTime", "startTime", mCaStartTimeTv.getContent());
                serviceTimeStore.putValue(CaSignActivity.this, "serviceTime", "endTime", mCaEndTimeTv.getContent());
                startActivityForResult(intent, REQUEST_CODE_RESIDENT);
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).create();

    }

    public void bindListeners() {
        // The six item rows route to OnWholeItemClick, the sign prompt, commit button and
        // signature preview route to onClick, and resident rows route to onItemClick.
        mCaServiceObjTv.setOnWholeItemClickListener(this);
        CaSignTeamTv.setOnWholeItemClickListener(this);
        mCaHandleMemberTv.setOnWholeItemClickListener(this);
        mCaStartTimeTv.setOnWholeItemClickListener(this);
        mCaEndTimeTv.setOnWholeItemClickListener(this);
        mCaSignChannelTv.setOnWholeItemClickListener(this);
        mClickInputSignTv.setOnClickListener(this);
        mCaCommitTv.setOnClickListener(this);
        mMarkEt.addTextChangedListener(this);
        mCaSignInputIv.setOnClickListener(this);
        CaObjectLv.setOnItemClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Counts against a 200-character limit. With 150 characters typed, 150 shows as used and
        // 50 as left. The toast fires only when the length is exactly 200.
        mAlreadyInputTv.setText(charSequence.length() + "");
        mOverplusInputTv.setText((200 - charSequence.length()) + "");
        if (charSequence.length() == 200) {
            Toast.makeText(this, "亲，只能输入两百个字哦！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Builds a new adapter on every call. refreshSmsContents then works on the signPersons and
     * phones fields, not on the arguments, so callers pass those same lists.
     */
    public void showSignPersons(List<SignPerson> signPersons, AutoHeightListView lv_object, String masterName, String[] contractServices, List<SignPerson> copiedPersons, List<String> phones) {
        lv_object.setFocusable(false);
        lv_object.setVisibility(View.VISIBLE);
        personAdapter = new SignPersonAdapter(this, signPersons, lv_object, masterName, contractServices, copiedPersons, phones);
        lv_object.setAdapter(personAdapter);
        refreshSmsContents();
    }

    /**
     * Serializes signForm as it is at call time. commitSign calls this before and after swapping
     * the person list, so each call reflects the form at that moment.
     */
    public String buildSignFormJson() {
        return gson.toJson(signForm);
    }

    /**
     * Sets the flag true after each resident that has services, sets it false at the first
     * resident with none, then stops. For residents [A with two services, B with none] it ends
     * false. On an empty list the flag keeps its old value, but commitSign rejects an empty list
     * before calling this.
     */
    public void checkContractServices() {
        for (int i = 0; i < signPersons.size(); i++) {
            if (signPersons.get(i).getContractServices() == null || signPersons.get(i).getContractServices().length == 0) {
                allPersonsHaveServices = false;
                break;
            } else {
                allPersonsHaveServices = true;
            }
        }
    }

    public void commitSign(List<String[]> teamMemberInfos) {
        // Fields are checked in a fixed order and only the first empty one gets a toast. Nothing
        // is sent until all are filled, the signature is confirmed and every resident has
        // services.
        if ("".equals(CaSignTeamTv.getContent())) {
            Toast.makeText(this, "请选择签约团队", Toast.LENGTH_SHORT).show();
        } else if ("".equals(mCaSignChannelTv.getContent())) {
            Toast.makeText(this, "请选择签约渠道", Toast.LENGTH_SHORT).show();
        } else if ("".equals(mCaHandleMemberTv.getContent())) {
            Toast.makeText(this, "请选择经办成员", Toast.LENGTH_SHORT).show();
        } else if ("".equals(mCaStartTimeTv.getContent())) {
            Toast.makeText(this, "请选择开始时间", Toast.LENGTH_SHORT).show();
        } else if ("".equals(mCaEndTimeTv.getContent())) {
            Toast.makeText(this, "请选择结束时间", Toast.LENGTH_SHORT).show();
        } else if ("".equals(mCaSignStandForTv.getContent())) {
            Toast.makeText(this, "请填写签约代表姓名", Toast.LENGTH_SHORT).show();
        } else if (signPersons.size() == 0) {
            Toast.makeText(this, "请选择服务对象", Toast.LENGTH_SHORT).show();
        } else if (!signed) {
            Toast.makeText(this, "你还没有签名哦", Toast.LENGTH_SHORT).show();
        } else {
            checkContractServices();
            if (allPersonsHaveServices) {
                signForm.setTeamId(doctorTeam.getTeamId());
                // Without a chosen member that has an employee id, the signed-in user's id is
                // sent, matching the default name shown in initViews.
                if (handleMember.getEmployeeId() != null) {
                    signForm.setTeamEmpId(handleMember.getEmployeeId());
                } else {
                    signForm.setTeamEmpId(UserPrefs.getUserGwId(this));
                }
                signForm.setTeamEmpNames(teamMemberInfos);
                // Uses the picked channel's dictionary name, or else the text shown, which is the
                // initViews default when nothing was picked.
                if (signChannel != null) {
                    signForm.setChannel(signChannel.getDictName());
                } else {
                    signForm.setChannel(mCaSignChannelTv.getContent());
                }
                // The representative name is encrypted with the user's key when enabled. If that
                // throws, the form's representative name is not updated.
                try {
                    signForm.setSignPerson(AesUtil.getInstance().encryptIfEnabled(mCaSignStandForTv.getContent(),
                            UserPrefs.getNewCek(this), this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                signForm.setStartTime(mCaStartTimeTv.getContent());
                signForm.setEndTime(mCaEndTimeTv.getContent());
                signForm.setSignPersonList(signPersons);
                signForm.setRemark(mMarkEt.getText().toString());
                signForm.setPersonSignBase64(signImageBase64);
                Log.d("cfk", "befor" + buildSignFormJson());
                // The JSON is built here, before the swap below, so the request itself carries
                // signPersons.
                commitPresenter.loadSignForm(buildSignFormJson());
                // After submission signForm carries copiedSignPersons. This is the form that
                // showSignFormList later puts into the bundle for PreviewActivity.
                signForm.setSignPersonList(copiedSignPersons);
                Log.d("cfk", "after" + buildSignFormJson());
            } else {
                Toast.makeText(this, getString(R.string.please_select_serivce_and_pac), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Pairs each resident with the phone at the same index. Later changes to the team or member
     * text reach existing contents only on the next call.
     */
    private void refreshSmsContents() {
        for (int i = 0; i < signPersons.size(); i++) {
            fillContractSmsContent(signPersons.get(i), phones.get(i));
            signPersons.get(i).setContractSmsContent(smsContent);
        }
    }

    /**
     * Leaves its result in the smsContent field instead of returning it. Organization and team
     * names are stored plain, while doctor name and phone go through encryptIfEnabled. If the
     * doctor name encryption throws, the person name and phone are skipped, but the team name is
     * still set.
     */
    public void fillContractSmsContent(SignPerson person, String phone) {
        smsContent = new ContractSmsContent();
        smsContent.setOrgName(UserPrefs.getOrganizationGWName(this));
        try {
            smsContent.setDoctorName(AesUtil.getInstance().encryptIfEnabled(mCaHandleMemberTv.getContent(),
                    UserPrefs.getNewCek(this), this));
            smsContent.setPersonName(person.getPersonName());
            smsContent.setPersonPhone(AesUtil.getInstance().encryptIfEnabled(phone, UserPrefs.getNewCek(this), this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        smsContent.setTeamName(CaSignTeamTv.getContent());
    }


    /**
     * Opens a full-screen, focusable popup over the form and dims the window to half alpha.
     * onDismiss restores full alpha whichever way the popup closes. The background drawable lets
     * outside touches and the back key dismiss it.
     */
    public void showSignPad() {
        View pupupView = LayoutInflater.from(this).inflate(R.layout.view_pop_sign_img, null);
        initPopView(pupupView);
        signPopup = new PopupWindow(pupupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        signPopup.setOutsideTouchable(true);
        signPopup.setBackgroundDrawable(new BitmapDrawable());
        CommonUtils.setWindowAlpha(0.5f, this);
        signPopup.showAtLocation(mClickInputSignTv, Gravity.CENTER, 0, 0);
        signPopup.setOnDismissListener(this);
    }

    /**
     * Views are looked up again each time the pad opens, so the image and surface fields refer to
     * the newest popup. Icons are turned 90 degrees by setDrawableIcon.
     */
    public void initPopView(View pupupView) {
        closeImg = (ImageView) pupupView.findViewById(R.id.draw_close_img);
        clearImg = (ImageView) pupupView.findViewById(R.id.draw_clear_img);
        okImg = (ImageView) pupupView.findViewById(R.id.draw_ok_img);
        signSurface = (SurfaceViewM) pupupView.findViewById(R.id.ca_sign_input_sv);

        closeImg.setOnClickListener(this);
        clearImg.setOnClickListener(this);
        okImg.setOnClickListener(this);

        setDrawableIcon(okImg, R.drawable.icon_draw_ok);
        setDrawableIcon(clearImg, R.drawable.icon_draw_clear);
        setDrawableIcon(closeImg, R.drawable.icon_draw_close);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.click_input_sign_tv:
                showSignPad();
                break;
            case R.id.draw_clear_img:
                // Wipes the strokes and drops the drawing cache, so the next confirm builds the
                // cache from the new drawing.
                signSurface.reset();
                signSurface.setDrawingCacheEnabled(false);
                break;
            case R.id.draw_ok_img:
                // Confirming with nothing drawn keeps the pad open and marks the form unsigned. An
                // earlier signature then cannot be submitted, even though signImageBase64 still
                // holds it.
                if (!signSurface.getTouched()) {
                    Toast.makeText(this, "你还没有签名哦", Toast.LENGTH_SHORT).show();
                    signed = false;
                    break;
                } else {
                    Toast.makeText(this, "签名成功", Toast.LENGTH_SHORT).show();  //签名成功
                    signed = true;
                }
                signSurface.setDrawingCacheEnabled(true);
                // The captured signature is turned 270 degrees, the opposite quarter turn to the
                // 90 applied to the pad icons. It is then shown as a preview and stored as Base64
                // for the form.
                signBitmap = CommonUtils.rotateBitmap(Bitmap.createBitmap(signSurface.getDrawingCache()), 270);
                mCaSignInputIv.setImageBitmap(signBitmap);
                mCaSignInputIv.setVisibility(View.VISIBLE);
                signImageBase64 = BitmapUtil.toBase64(signBitmap);
                signSurface.setDrawingCacheEnabled(false);
                // Alpha is restored here, and again by onDismiss.
                CommonUtils.setWindowAlpha(1f, this);
                signPopup.dismiss();
                break;
            case R.id.draw_close_img:
                signPopup.dismiss();
                break;
            case R.id.ca_commit_tv:
                /**
                 * 配置云证书服务
                 */
                BJCASDK.getInstance()
                        .setServerUrl(EnvType.PUBLIC);
                /**
                * 获取sdk版本号
                * @return sdk版本号
                */
                Log.e("getVersion", BJCASDK.getInstance()
                        .getVersion());
                /**
                 * 本地是否有证书
                 */
                if(BJCASDK.getInstance().existsCert(this)){
                    // Only when a certificate is already on the device does this click validate
                    // and submit. Otherwise it starts the BJCA certificate request with
                    // PreviewActivity's client id, and nothing is submitted.
                    commitSign(teamMemberInfos);
                    break;
                }else{
                /** 申请证书 */
                 BJCASDK.getInstance().startUrl(this, PreviewActivity.BJCA_CLIENT_ID, 1);
                }
                break;
        }
    }

    public void setDrawableIcon(ImageView img, int resId) {
        // Decodes the resource and turns it 90 degrees before showing it.
        img.setImageBitmap(CommonUtils.rotateBitmap(BitmapFactory.decodeResource(getResources(), resId), 90));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the result code the child screen set, not on the request code. Codes 2, 3,
        // 4 and 10 are handled and any other is ignored.
        switch (resultCode) {
            case REQUEST_CODE_RESIDENT:
                // A family was chosen. Its persons and phones become signPersons and phones, and
                // copiedSignPersons gets the same references. The adapter's services come from a
                // fresh ServiceNameBean.
                familyChoice = new CaFamilyChoiceBean();
                familyChoice = (CaFamilyChoiceBean) data.getSerializableExtra("caFamilyChoiceBean");
                serviceName = new ServiceNameBean();
                masterName = (String) data.getSerializableExtra("MasterNmae");
                signPersons = familyChoice.getSignPersonList();
                phones = familyChoice.getPhoneList();
                resetSignPersonList();
                showSignPersons(signPersons, CaObjectLv, masterName, serviceName.getContractServices(), copiedSignPersons, phones);
                break;
            // A single resident with a package was chosen. All three lists are cleared and rebuilt
            // with that one entry at index 0, with no master name.
            case 3:
                signPersons.clear();
                phones.clear();
                copiedSignPersons.clear();
                serviceName = (ServiceNameBean) data.getSerializableExtra("ServiceNameBean");
                selectedPerson = (SignPerson) data.getSerializableExtra("SignPerson");
                String phone = (String) data.getSerializableExtra("peoplePhone");
                masterName = "";
                signPersons.add(selectedPerson);
                phones.add(phone);
                addSignPersonAt(0);
                showSignPersons(signPersons, CaObjectLv, masterName, serviceName.getContractServices(), copiedSignPersons, phones);
                break;
            case 10:
                // Result 10 is passed up with the shared intent and this screen closes.
                // PreviewActivity is opened for a result in showSignFormList.
                setResult(10, intent);
                finish();
                break;
            case 4:
                // Replaces the resident at clickedPosition. Removing and then inserting at the
                // same index keeps the parallel lists aligned. SMS contents are rebuilt, and the
                // adapter is given the new services for that row.
                selectedPerson = (SignPerson) data.getSerializableExtra("SignPerson");
                serviceName = (ServiceNameBean) data.getSerializableExtra("ServiceNameBean");
                signPersons.remove(clickedPosition);//修改signPersons集合，增加删除操作
                signPersons.add(clickedPosition, selectedPerson);
                copiedSignPersons.remove(clickedPosition);//修改copiedSignPersons
                addSignPersonAt(clickedPosition);
                refreshSmsContents();//刷新状态
                personAdapter.setSelected(clickedPosition, selectedPerson, serviceName.getContractServices());
                personAdapter.notifyDataSetChanged();
                break;
        }

    }

    /**
     * Inserts a new SignPerson that takes selectedPerson's services, fee, age, id, id card, name,
     * sex and tags, then overwrites its services with serviceName's. Both fields must be set
     * before the call. Other fields, such as the SMS content, are not carried over.
     */
    public void addSignPersonAt(int position) {//在copiedSignPersons增加数据
        copiedPerson = new SignPerson();
        copiedPerson.setContractServices(selectedPerson.getContractServices());
        copiedPerson.setFee(selectedPerson.getFee());
        copiedPerson.setPersonAge(selectedPerson.getPersonAge());
        copiedPerson.setPersonId(selectedPerson.getPersonId());
        copiedPerson.setPersonIdcard(selectedPerson.getPersonIdcard());
        copiedPerson.setPersonName(selectedPerson.getPersonName());
        copiedPerson.setPersonSex(selectedPerson.getPersonSex());
        copiedPerson.setTags(selectedPerson.getTags());
        copiedSignPersons.add(position, copiedPerson);
        copiedSignPersons.get(position).setContractServices(serviceName.getContractServices());
    }

    /**
     * Refills copiedSignPersons with the same person objects as the family list, not copies. A
     * later change to one of those persons shows in both lists.
     */
    public void resetSignPersonList() {//复制SignPerson集合
        copiedSignPersons.clear();
        for (int i = 0; i < familyChoice.getSignPersonList().size(); i++) {
            copiedSignPersons.add(familyChoice.getSignPersonList().get(i));
        }
    }

    @Override
    public void OnWholeItemClick(View view) {
        switch (view.getId()) {
            case R.id.ca_sign_team_tv:
                // Opens the team picker with purpose 0, unlike the startup load, which uses 1.
                teamPresenter.loadDoctorTeams(0, this);
                break;
            case R.id.ca_sign_channel_tv:
                teamPresenter.loadChannels();
                break;
            case R.id.ca_handle_member_tv:
                // Member loading needs a team name on screen and then reads doctorTeam's id.
                if (!TextUtils.isEmpty(CaSignTeamTv.getContent())) {
                    teamPresenter.loadTeamMembers(doctorTeam.getTeamId(), 1);
                } else {
                    Toast.makeText(this, getString(R.string.please_choice_sign_team), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ca_end_time_tv:
                // timeType is set before the picker so that onDateSelected knows which row to
                // write. Both current dates are passed in.
                timeType = "END";
                teamPresenter.showDatePicker(this, timeType, mCaStartTimeTv.getContent(), mCaEndTimeTv.getContent());
                break;

            case R.id.ca_start_time_tv:
                timeType = "START";
                teamPresenter.showDatePicker(this, timeType, mCaStartTimeTv.getContent(), mCaEndTimeTv.getContent());
                break;
            case R.id.ca_service_obj_tv:
                // The first pick goes straight to resident choice, once the team list has loaded
                // with an id. When residents are already listed, the confirm dialog asks first.
                if (signPersons.size() == 0) {
                    intent.setClass(this, ResidentChoiceActivity.class);
                    if (doctorTeam == null) {
                        Toast.makeText(this, "数据加载中...", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (doctorTeam.getTeamId() == null) {
                        Toast.makeText(this, "请重新选择团队...", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    intent.putExtra("teamId", doctorTeam.getTeamId());
                    if (null == serviceTimeStore) {
                        serviceTimeStore = new SharedPrefsUtil();
                    }
                    // Start and end times are stored at the moment of launch. Later date changes
                    // are not written until the next launch of resident choice.
                    serviceTimeStore.putValue(this, "serviceTime", "startTime", mCaStartTimeTv.getContent());
                    serviceTimeStore.putValue(this, "serviceTime", "endTime", mCaEndTimeTv.getContent());
                    startActivityForResult(intent, REQUEST_CODE_RESIDENT);
                } else {
                    reSelectDialog.show();
                }
                break;
        }
    }

    @Override
    public void showIsSignList(List<IsSignVo> individualSigns) {
    }

    @Override
    public void showSignFormList(List<SignFormReVo> signFormReVo) {
        if (signFormReVo != null) {
            signFormRe = new SignFormRe();
            signFormRe.setSignFormReVoList(signFormReVo);
            intent.setClass(this, PreviewActivity.class);
            bundle.putSerializable("signForm", signForm);
            bundle.putString("TeamName", CaSignTeamTv.getContent());
            bundle.putString("SIGN_IDS", CommonUtils.joinSignIds(signFormReVo));
            bundle.putSerializable("SignFormRe", signFormRe);
            bundle.putString("HandleMemberName", mCaHandleMemberTv.getContent());
            intent.putExtras(bundle);
            startActivityForResult(intent, 10);
        }
    }

    @Override
    public void onDismiss() {
        // Restores full alpha however the pad closed, including an outside touch or the back key.
        CommonUtils.setWindowAlpha(1f, this);
    }

    @Override
    public void onTeamSelected(ConDoctorTeamVo doctorTeamVo, int purpose) {
        // A null team is ignored and the previous team stays.
        if (doctorTeamVo != null) {
            doctorTeam = new ConDoctorTeamVo();
            doctorTeam = doctorTeamVo;
            CaSignTeamTv.setContent(doctorTeamVo.getTeamName());
            // Members are requested again for every team chosen, so the handling member and the
            // member names submitted belong to that team.
            handleMember = new ConTeamMemberVo();
            teamMemberInfos = null;
            teamPresenter.loadTeamMembers(doctorTeamVo.getTeamId(), 0);
            handleMemberChosen = false;
        }
    }

    @Override
    public void onMemberSelected(List<ConTeamMemberVo> teamMembers, ConTeamMemberVo handleMemberVo, int purpose) {
        // For each member, stores the decrypted name and phone. If either decryption throws, that
        // member's entry stays an empty array, because the pair is assigned only after both
        // succeed.
        if (teamMembers != null) {
            this.teamMembers = teamMembers;
            teamMemberInfos = new ArrayList<>();
            for (int i = 0; i < this.teamMembers.size(); i++) {
                String[] temps = new String[]{};
                try {
                    temps = new String[]{AesUtil.getInstance().decryptIfEnabled(teamMembers.get(i).getMemberName(),
                            UserPrefs.getNewCek(this), this), AesUtil.getInstance().decryptIfEnabled(teamMembers.get(i).getPhone(),
                            UserPrefs.getNewCek(this), this)};
                } catch (Exception e) {
                    e.printStackTrace();
                }
                teamMemberInfos.add(temps);
            }
        }
        // When given, a handling member replaces handleMember and the displayed name, so
        // commitSign sends its employee id.
        if (handleMemberVo != null) {
            handleMember = handleMemberVo;
            try {
                mCaHandleMemberTv.setContent(AesUtil.getInstance().decryptIfEnabled(handleMemberVo.getMemberName(),
                        UserPrefs.getNewCek(this), this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            handleMemberChosen = true;
        }
    }

    @Override
    public void onChannelSelected(SignChannelBean signChannel) {
        // A null channel is ignored, keeping the previous choice.
        if (signChannel != null) {
            this.signChannel = signChannel;
            mCaSignChannelTv.setContent(this.signChannel.getDictName());
        }
    }

    @Override
    public void onDateSelected(String time) {

        if (timeType.equals("END")){
            mCaEndTimeTv.setContent(time);
        }else if (timeType.equals("START")){
            mCaStartTimeTv.setContent(time);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Records the row so that case 4 of onActivityResult replaces this same index. The row's
        // resident and the caller tag are passed in the shared bundle.
        clickedPosition = position;
        intent.setClass(this, SignTagAndServicePackActivity.class);
        bundle.putSerializable("SignPerson", signPersons.get(position));
        bundle.putString("CaSignActivity", "CaSignActivity");
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_SIGN_TAG);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
