/*
 * Collects a paper-contract signing form and submits it as JSON. Picking a team through
 * TeamPopupPresenter resets the handling member and reloads members. Choosing residents through
 * ResidentChoiceActivity fills four parallel lists, and tapping a row opens
 * SignTagAndServicePackActivity, whose reply is written back at clickedPosition. Each row's camera
 * button starts a pick-or-capture, then a crop, and the cropped file goes to the row saved in
 * photoPosition. commitSign checks the form in a fixed order, encrypts the representative's name
 * and each SMS payload, builds a ContractInVM and hands its JSON to SignSubmitPresenter; on
 * success, onSignFinished closes the screen with RESULT_SIGNED.
 */
package com.valretec.bskydoctor.main.workplatform.papersigin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.casign.ResidentChoiceActivity;
import com.valretec.bskydoctor.main.workplatform.casign.SignTagAndServicePackActivity;
import com.valretec.bskydoctor.main.workplatform.casign.presenter.TeamPopupPresenter;
import com.valretec.bskydoctor.main.workplatform.casign.presenter.TeamSelectView;
import com.valretec.bskydoctor.main.workplatform.casign.bean.CaFamilyChoiceBean;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ConDoctorTeamVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ConTeamMemberVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ServiceNameBean;
import com.valretec.bskydoctor.main.workplatform.casign.bean.SignPerson;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemTextView;
import com.valretec.bskydoctor.main.workplatform.papersigin.adapter.PaperSignAdapter;
import com.valretec.bskydoctor.main.workplatform.papersigin.bean.ContractInVM;
import com.valretec.bskydoctor.main.workplatform.papersigin.bean.ContractSmsContent;
import com.valretec.bskydoctor.main.workplatform.papersigin.bean.PaperSignInfoVM;
import com.valretec.bskydoctor.main.workplatform.papersigin.bean.SignChannelBean;
import com.valretec.bskydoctor.main.workplatform.papersigin.presenter.SignSubmitPresenter;
import com.valretec.bskydoctor.main.workplatform.papersigin.presenter.SignView;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.util.SharedPrefsUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.view.AutoHeightListView;
import com.valretec.bskydoctor.view.ScrollChangeScrollView;
import com.valretec.utilkit.lib.base.BaseActivity;
import com.valretec.utilkit.lib.common.FormatUtils;
import com.valretec.utilkit.lib.helper.BitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 纸质签约：the paper twin of CaSignActivity. Team, handling member, channel, dates and the service
 * objects are chosen the same way; instead of a CA signature each person carries a photo of the
 * signed paper contract, and the contract goes to the server through SignSubmitPresenter.
 */
public class PaperSignActivity extends BaseActivity implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener,
        TeamSelectView, SignView, TIItemTextView.OnWholeItemClickListener, PaperSignAdapter.OnPhotoClickListener {

    /**
     * Passed to startActivityForResult, but onActivityResult routes replies from these screens by
     * result code (2, 3 or 4), not by these values.
     */
    public static final int REQUEST_CODE_RESIDENT = 2;
    public static final int REQUEST_CODE_SIGN_TAG = 5;
    /** The result that closes SignTypeActiviy as well. */
    public static final int RESULT_SIGNED = 10;

    @BindView(R.id.ca_service_obj_tv)
    TIItemTextView mCaServiceObjTv;
    @BindView(R.id.ca_sign_team_tv)
    TIItemTextView CaSignTeamTv;
    @BindView(R.id.ca_handle_member_tv)
    TIItemTextView mCaHandleMemberTv;
    @BindView(R.id.ca_start_time_tv)
    TIItemTextView mCaStartTimeTv;
    @BindView(R.id.ca_end_time_tv)
    TIItemTextView mCaEndTimeTv;
    @BindView(R.id.ca_sign_channel_tv)
    TIItemTextView mCaSignChannelTv;
    @BindView(R.id.ca_sign_stand_for_tv)
    TIItemTextView mCaSignStandForTv;
    /**
     * Shows one row per chosen person; an item click opens service editing for that row.
     */
    @BindView(R.id.ca_object_lv)
    AutoHeightListView CaObjectLv;
    @BindView(R.id.click_input_sign_tv)
    TextView mClickInputSignTv;
    @BindView(R.id.ca_commit_tv)
    TextView mCaCommitTv;
    @BindView(R.id.ca_sign_input_iv)
    ImageView mCaSignInputIv;
    @BindView(R.id.mark_et)
    EditText mMarkEt;
    @BindView(R.id.already_input_tv)
    TextView mAlreadyInputTv;
    @BindView(R.id.overplus_input_tv)
    TextView mOverplusInputTv;
    @BindView(R.id.paper_sign_lv)
    LinearLayout paper_sign_lv;
    @BindView(R.id.ca_sv)
    ScrollChangeScrollView ScrollChangeScrollView;
    @BindView(R.id.back_iv)
    ImageView mBackIv;

    /**
     * signPersons, selectedPersons, phones and paperSignInfos are parallel: index i is the same
     * person in each (the adapter removes from all four at once).
     */
    private List<SignPerson> signPersons = new ArrayList<>();
    /**
     * Separate SignPerson objects built by copyOf from the same data as signPersons, and handed to
     * the adapter alongside it.
     */
    private List<SignPerson> selectedPersons = new ArrayList<>();
    private List<String> phones = new ArrayList<>();
    private List<PaperSignInfoVM> paperSignInfos = new ArrayList<>();
    private PaperSignAdapter personAdapter;
    /**
     * Household head name from a family choice; it is set to empty for a single-person result and
     * passed to the adapter.
     */
    private String masterName;
    /**
     * Row whose service editing is open; case 4 in onActivityResult writes the reply back at this
     * index.
     */
    private int clickedPosition;
    /**
     * Row whose camera button was tapped. It is kept across the pick, capture and crop round trips
     * so the final bitmap reaches that row.
     */
    private int photoPosition;
    private Intent intent;
    private Bundle bundle;
    /**
     * Built once in initViews and shown when residents are already chosen, so choosing again
     * requires a confirmation.
     */
    private Dialog reSelectDialog;
    private TeamPopupPresenter teamPresenter;
    private SignSubmitPresenter submitPresenter;
    private ConDoctorTeamVo doctorTeam;
    private SignChannelBean signChannel;
    /**
     * Starts empty, so commitSign falls back to the logged-in user's id until a member is picked.
     * It is reset to empty on every team change.
     */
    private ConTeamMemberVo handleMember = new ConTeamMemberVo();
    /**
     * Created on the first resident choice and reused after that.
     */
    private SharedPrefsUtil serviceTimeStore;
    private Gson gson = new Gson();
    /** "START" or "END": which date the date popup is picking. */
    private String timeType = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_sign);
        // Binding must come before initViews, which writes content into the bound views.
        ButterKnife.bind(this);
        initViews();
        bindListeners();
    }

    public void initViews() {
        setTitleBarTitle(R.string.paper_sign);
        // Defaults: the channel text, the logged-in doctor as handling member, and start and end
        // dates from CommonUtils' today and next-year helpers.
        mCaSignChannelTv.setContent(getString(R.string.gw_tj));
        mCaHandleMemberTv.setContent(UserPrefs.getDoctorGWName(this));
        mCaStartTimeTv.setContent(CommonUtils.getToday() + "");
        mCaEndTimeTv.setContent(CommonUtils.getNextYearDate() + "");
        // The paper contract is signed by hand and photographed: no signature pad here.
        mClickInputSignTv.setVisibility(View.GONE);
        mCaSignInputIv.setVisibility(View.GONE);
        intent = new Intent();
        bundle = new Bundle();
        teamPresenter = new TeamPopupPresenter(this);
        submitPresenter = new SignSubmitPresenter(this);
        // Requests teams at start, so doctorTeam is normally set through onTeamSelected before the
        // service-object row can work; until then, that row only shows a loading toast.
        teamPresenter.loadDoctorTeams(1, this);
        // Confirming discards the current choice by opening resident choice again; the lists are
        // replaced when that screen replies.
        reSelectDialog = new AlertDialog.Builder(this).setTitle(R.string.re_select).setMessage(R.string.is_re_select)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        openResidentChoice();
                    }
                }).setNegativeButton(R.string.cancel, null).create();
    }

    public void bindListeners() {
        mCaServiceObjTv.setOnWholeItemClickListener(this);
        CaSignTeamTv.setOnWholeItemClickListener(this);
        mCaHandleMemberTv.setOnWholeItemClickListener(this);
        mCaStartTimeTv.setOnWholeItemClickListener(this);
        mCaEndTimeTv.setOnWholeItemClickListener(this);
        mCaSignChannelTv.setOnWholeItemClickListener(this);
        mCaCommitTv.setOnClickListener(this);
        mBackIv.setOnClickListener(this);
        // Watching the remark field keeps the typed and remaining counters in step.
        mMarkEt.addTextChangedListener(this);
        CaObjectLv.setOnItemClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Counts characters; for example, 37 typed shows 37 and 163 remaining out of 200. The
        // toast appears only at exactly 200.
        mAlreadyInputTv.setText(charSequence.length() + "");
        mOverplusInputTv.setText((200 - charSequence.length()) + "");
        if (charSequence.length() == 200) {
            Toast.makeText(this, "亲，只能输入两百个字哦！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    private void openResidentChoice() {
        // Reads doctorTeam's id, and callers reach this only with doctorTeam set: the
        // service-object click checks it before opening directly or showing the re-select dialog.
        intent = new Intent(this, ResidentChoiceActivity.class);
        intent.putExtra("teamId", doctorTeam.getTeamId());
        if (serviceTimeStore == null) {
            serviceTimeStore = new SharedPrefsUtil();
        }
        // SignTagAndServicePackActivity checks each pack against this service period.
        serviceTimeStore.putValue(this, "serviceTime", "startTime", mCaStartTimeTv.getContent());
        serviceTimeStore.putValue(this, "serviceTime", "endTime", mCaEndTimeTv.getContent());
        startActivityForResult(intent, REQUEST_CODE_RESIDENT);
    }

    @Override
    public void OnWholeItemClick(View view) {
        switch (view.getId()) {
            case R.id.ca_sign_team_tv:
                // The team the user picks comes back through onTeamSelected.
                teamPresenter.loadDoctorTeams(0, this);
                break;
            case R.id.ca_sign_channel_tv:
                teamPresenter.loadChannels();
                break;
            case R.id.ca_handle_member_tv:
                if (doctorTeam != null) {
                    // Members are loaded only for a chosen team; the pick arrives in
                    // onMemberSelected.
                    teamPresenter.loadTeamMembers(doctorTeam.getTeamId(), 1);
                } else {
                    Toast.makeText(this, getString(R.string.please_choice_sign_team), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ca_start_time_tv:
                // timeType records which field the popup edits, and onDateSelected reads it back;
                // both current dates are passed to the popup.
                timeType = "START";
                teamPresenter.showDatePicker(this, timeType, mCaStartTimeTv.getContent(), mCaEndTimeTv.getContent());
                break;
            case R.id.ca_end_time_tv:
                timeType = "END";
                teamPresenter.showDatePicker(this, timeType, mCaStartTimeTv.getContent(), mCaEndTimeTv.getContent());
                break;
            case R.id.ca_service_obj_tv:
                // Three cases: teams not loaded yet; no persons chosen, so the choice opens
                // directly; or persons already chosen, which asks first because the lists will be
                // replaced.
                if (doctorTeam == null) {
                    Toast.makeText(this, "数据加载中...", Toast.LENGTH_SHORT).show();
                } else if (signPersons.size() == 0) {
                    openResidentChoice();
                } else {
                    reSelectDialog.show();
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ca_commit_tv:
                commitSign();
                break;
            case R.id.back_iv:
                // Leaving discards the form, so it is confirmed first.
                FormatUtils.showConfirmDialog(this, R.string.paper_sign, R.string.paper_sign_give_up, R.string.confirm, R.string.cancel);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default finish, so system back also goes through the give-up confirmation;
        // super is not called.
        FormatUtils.showConfirmDialog(this, R.string.paper_sign, R.string.paper_sign_give_up, R.string.confirm, R.string.cancel);
    }

    public void commitSign() {
        // Checks top to bottom and reports only the first gap; for example, with no channel and no
        // end date, only the channel toast appears.
        if ("".equals(CaSignTeamTv.getContent()) || doctorTeam == null) {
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
        } else {
            // Every person needs at least one service and a photo. The first failing row stops the
            // submit, and the photo message counts from 1, so index 0 is reported as the 1st
            // person.
            for (int i = 0; i < paperSignInfos.size(); i++) {
                String[] services = paperSignInfos.get(i).getContractServices();
                if (services == null || services.length == 0) {
                    Toast.makeText(this, getString(R.string.please_select_serivce_and_pac), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(paperSignInfos.get(i).getAttachfile())) {
                    Toast.makeText(this, "请拍摄第" + (i + 1) + "位服务对象的签约协议", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // If encryption throws, the plain name is kept and the submit continues.
            String signer = mCaSignStandForTv.getContent();
            try {
                signer = AesUtil.getInstance().encryptIfEnabled(signer, UserPrefs.getNewCek(this), this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // SMS content is rebuilt for every person on each submit, pairing signPersons and
            // phones by index, so the two lists must have the same length.
            for (int i = 0; i < signPersons.size(); i++) {
                paperSignInfos.get(i).setContractSmsContent(buildSmsContent(signPersons.get(i), phones.get(i)));
            }
            // Uses the logged-in user's id when no member has been picked, for example right after
            // start or after a team change before a member comes back.
            String teamEmpId = handleMember.getEmployeeId() != null ? handleMember.getEmployeeId() : UserPrefs.getUserGwId(this);
            // Without a picked channel bean, the displayed default text is sent.
            String channel = signChannel != null ? signChannel.getDictName() : mCaSignChannelTv.getContent();
            // paperSignInfos carries each person's services, fee, tags, photo and SMS content into
            // the contract.
            ContractInVM contract = new ContractInVM(channel, mCaEndTimeTv.getContent(), mMarkEt.getText().toString(), signer,
                    mCaStartTimeTv.getContent(), doctorTeam.getTeamId(), null, paperSignInfos, teamEmpId);
            // Serialized with Gson here; success comes back through onSignFinished.
            submitPresenter.submitSign(gson.toJson(contract));
        }
    }

    public ContractSmsContent buildSmsContent(SignPerson person, String phone) {
        // The handling member's name and the phone are encrypted when encryption is on, while the
        // person's name is sent as stored. If an encryption call throws, the fields after it in
        // the try stay unset, and the team name is still set after the catch.
        ContractSmsContent smsContent = new ContractSmsContent();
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
        return smsContent;
    }

    /** A sign entry for the person, carrying what SignTagAndServicePackActivity chose for them. */
    private PaperSignInfoVM signInfoOf(SignPerson person) {
        // The attachment starts null, so commitSign rejects this person until attachfile is set on
        // the entry.
        return new PaperSignInfoVM(null, person.getContractServices(), person.getFee(), person.getPersonId(), person.getTags(), null);
    }

    private SignPerson copyOf(SignPerson person) {
        // Builds a new SignPerson with the identity, tag, service and fee values of the given one;
        // any other field stays at its default.
        SignPerson copy = new SignPerson();
        copy.setPersonId(person.getPersonId());
        copy.setPersonCode(person.getPersonCode());
        copy.setPersonName(person.getPersonName());
        copy.setPersonIdcard(person.getPersonIdcard());
        copy.setPersonAge(person.getPersonAge());
        copy.setPersonSex(person.getPersonSex());
        copy.setTags(person.getTags());
        copy.setContractServices(person.getContractServices());
        copy.setFee(person.getFee());
        return copy;
    }

    private void showSignPersons(String[] packageNames) {
        // A new adapter is built on each call over the current list objects, because
        // onActivityResult replaces those lists instead of editing them; packageNames is null for
        // a family choice.
        CaObjectLv.setFocusable(false);
        CaObjectLv.setVisibility(View.VISIBLE);
        personAdapter = new PaperSignAdapter(this, signPersons, CaObjectLv, masterName, packageNames, selectedPersons,
                paperSignInfos, phones);
        personAdapter.setPhotoListener(this);
        CaObjectLv.setAdapter(personAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reply is treated as part of the photo flow. Other replies are routed by
        // result code, so a cancelled reply (result 0) matches no case and changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            onPhotoResult(requestCode, data);
            return;
        }
        switch (resultCode) {
            case 2: {
                // Family choice: all four lists are rebuilt together so their indices stay
                // aligned, and each person gets a copy and a new sign entry without a photo.
                CaFamilyChoiceBean familyChoice = (CaFamilyChoiceBean) data.getSerializableExtra("caFamilyChoiceBean");
                masterName = (String) data.getSerializableExtra("MasterNmae");
                signPersons = familyChoice.getSignPersonList();
                phones = familyChoice.getPhoneList();
                selectedPersons = new ArrayList<>();
                paperSignInfos = new ArrayList<>();
                for (SignPerson person : signPersons) {
                    selectedPersons.add(copyOf(person));
                    paperSignInfos.add(signInfoOf(person));
                }
                showSignPersons(null);
                break;
            }
            case 3: {
                // Single-person choice: each list is reset to one entry, masterName is cleared,
                // and the services from the reply are passed to the adapter.
                ServiceNameBean serviceName = (ServiceNameBean) data.getSerializableExtra("ServiceNameBean");
                SignPerson person = (SignPerson) data.getSerializableExtra("SignPerson");
                masterName = "";
                signPersons = new ArrayList<>();
                phones = new ArrayList<>();
                selectedPersons = new ArrayList<>();
                paperSignInfos = new ArrayList<>();
                signPersons.add(person);
                phones.add((String) data.getSerializableExtra("peoplePhone"));
                selectedPersons.add(copyOf(person));
                paperSignInfos.add(signInfoOf(person));
                showSignPersons(serviceName.getContractServices());
                break;
            }
            case 4: {
                ServiceNameBean serviceName = (ServiceNameBean) data.getSerializableExtra("ServiceNameBean");
                SignPerson person = (SignPerson) data.getSerializableExtra("SignPerson");
                // Edit of one row: the person at clickedPosition is replaced in signPersons,
                // selectedPersons and paperSignInfos, while phones is left as is.
                signPersons.set(clickedPosition, person);
                selectedPersons.set(clickedPosition, copyOf(person));
                // The photo already taken for this person is kept.
                PaperSignInfoVM info = signInfoOf(person);
                info.setAttachfile(paperSignInfos.get(clickedPosition).getAttachfile());
                paperSignInfos.set(clickedPosition, info);
                // Updates the existing adapter's row instead of rebuilding the list.
                personAdapter.setSelection(clickedPosition, person, serviceName.getContractServices(), paperSignInfos);
                break;
            }
        }
    }

    /** Gallery or camera → crop → the cropped photo goes to the person whose camera was tapped. */
    private void onPhotoResult(int requestCode, Intent data) {
        switch (requestCode) {
            case PaperSignAdapter.IMAGE_REQUEST_CODE:
                // Gallery pick: the returned URI goes into a crop request whose output is
                // BitmapUtil.RESIZE_IMAGE_PATH.
                startActivityForResult(BitmapUtil.buildCropIntent(data.getData(), 600, 800, BitmapUtil.RESIZE_IMAGE_PATH),
                        PaperSignAdapter.RESIZE_REQUEST_CODE);
                break;
            case PaperSignAdapter.CAMERA_REQUEST_CODE:
                // Camera: the photo was written to cameraFile, so the crop reads it through the
                // same FileProvider URI, with read permission granted to the cropping app.
                Intent crop = BitmapUtil.buildCropIntent(FileProvider.getUriForFile(this,
                        "com.valretec.bskydoctor.provider", cameraFile()), 600, 800, BitmapUtil.RESIZE_IMAGE_PATH);
                crop.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(crop, PaperSignAdapter.RESIZE_REQUEST_CODE);
                break;
            case PaperSignAdapter.RESIZE_REQUEST_CODE:
                // The crop result is read back from the file path, not from data; a null decode,
                // such as when no file was written, leaves the row's photo unchanged.
                Bitmap photo = BitmapFactory.decodeFile(BitmapUtil.RESIZE_IMAGE_PATH);
                if (photo != null) {
                    personAdapter.setPhoto(photoPosition, photo);
                }
                break;
        }
    }

    private File cameraFile() {
        // Uses the same file name under bskyPhoto on external storage every time, so each capture
        // overwrites the previous one; mkdirs does nothing when the folder already exists.
        File dir = new File(Environment.getExternalStorageDirectory() + "/bskyPhoto");
        dir.mkdirs();
        return new File(dir, PaperSignAdapter.IMAGE_FILE_NAME);
    }

    @Override
    public void onPhotoClick(int index) {
        // Saved before the dialog because the results arrive later in onActivityResult and must
        // reach this row.
        photoPosition = index;
        new AlertDialog.Builder(this).setTitle("签约协议照片").setItems(new String[]{"从相册选择", "拍照"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is the gallery; any other item is the camera.
                        if (which == 0) {
                            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(pick, PaperSignAdapter.IMAGE_REQUEST_CODE);
                        } else {
                            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The camera app writes straight to cameraFile through a content URI,
                            // and the write grant allows it to do so.
                            capture.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(PaperSignActivity.this,
                                    "com.valretec.bskydoctor.provider", cameraFile()));
                            capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            startActivityForResult(capture, PaperSignAdapter.CAMERA_REQUEST_CODE);
                        }
                    }
                }).show();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Position indexes signPersons directly, matching the adapter rows. Rows exist only after
        // a resident choice, which needs doctorTeam, so the team id read below is set.
        clickedPosition = position;
        intent = new Intent(this, SignTagAndServicePackActivity.class);
        bundle = new Bundle();
        bundle.putSerializable("SignPerson", signPersons.get(position));
        bundle.putString("CaSignActivity", "CaSignActivity");
        bundle.putString("teamId", doctorTeam.getTeamId());
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_SIGN_TAG);
    }

    @Override
    public void onSignFinished() {
        // Returns RESULT_SIGNED with an empty intent and closes the form.
        Toast.makeText(this, "签约成功", Toast.LENGTH_SHORT).show();
        setResult(RESULT_SIGNED, new Intent());
        finish();
    }

    @Override
    public void onDateSelected(String date) {
        // Writes to the field recorded in timeType; any other value, such as the initial empty
        // string, drops the date.
        if ("END".equals(timeType)) {
            mCaEndTimeTv.setContent(date);
        } else if ("START".equals(timeType)) {
            mCaStartTimeTv.setContent(date);
        }
    }

    @Override
    public void onTeamSelected(ConDoctorTeamVo data, int type) {
        // A null team is ignored, and the earlier choice stays.
        if (data != null) {
            doctorTeam = data;
            CaSignTeamTv.setContent(data.getTeamName());
            // The handling member must belong to the chosen team: look for the doctor in it again.
            handleMember = new ConTeamMemberVo();
            teamPresenter.loadTeamMembers(data.getTeamId(), 0);
        }
    }

    @Override
    public void onMemberSelected(List<ConTeamMemberVo> list, ConTeamMemberVo data, int type) {
        // The displayed name is decrypted when encryption is on. If decryption throws,
        // handleMember is still replaced but the old name stays on screen.
        if (data != null) {
            handleMember = data;
            try {
                mCaHandleMemberTv.setContent(AesUtil.getInstance().decryptIfEnabled(data.getMemberName(),
                        UserPrefs.getNewCek(this), this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onChannelSelected(SignChannelBean bean) {
        // Keeps the bean so commitSign sends its dictName; a null bean leaves the earlier choice.
        if (bean != null) {
            signChannel = bean;
            mCaSignChannelTv.setContent(bean.getDictName());
        }
    }

    @Override
    public Context getContext() {
        // Supplies this activity as the Context that the view interfaces ask for.
        return this;
    }
}
