/*
 * Shows one resident's archive page. It takes a ResidentInfo from the launching intent and
 * decrypts it when the page is opened from the IM screen. It then fills the header fields and the
 * child module views, and handles taps on the archive links, the phone number and the health-card
 * action. ResidentPresenter and EducationDataLoader report back through the ResidentListener and
 * EducationView2 callbacks. Each resident reload started in onResume replaces residentInfo and
 * reruns fillResidentInfo. One health-card state string drives both the icons drawn by
 * updateHealthyCardState and the branch taken in onClick, and onHealthCardApplied advances that
 * state locally after a successful application.
 */
package com.valretec.bskydoctor.main.workplatform.residentmanage.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.util.DateUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.entity.ApplyHealthyCardEntity;
import com.valretec.bskydoctor.main.workplatform.callback.EducationDataLoader;
import com.valretec.bskydoctor.main.workplatform.callback.EducationView2;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.activity.FamilyArchiveActivity;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.activity.PersionArchiveActivity;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.AreaPresenter;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.EducationModleBean;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.PersonEducationBean;
import com.valretec.bskydoctor.main.workplatform.residentmanage.ResidentPresenter;
import com.valretec.bskydoctor.main.workplatform.residentmanage.entity.ResidentInfo;
import com.valretec.bskydoctor.main.workplatform.residentmanage.entity.TcHealthEntity;
import com.valretec.bskydoctor.main.workplatform.residentmanage.view.EducationView;
import com.valretec.bskydoctor.main.workplatform.residentmanage.view.ExamView;
import com.valretec.bskydoctor.main.workplatform.residentmanage.view.FollowupBaseModuleView;
import com.valretec.bskydoctor.main.workplatform.residentmanage.view.MedicalHealthInfoView;
import com.valretec.bskydoctor.main.workplatform.residentmanage.view.SignedView;
import com.valretec.bskydoctor.main.workplatform.residentmanage.view.TcHealthView;
import com.valretec.bskydoctor.view.LabelGroupEx;
import com.valretec.utilkit.lib.base.BaseActivity;

import java.util.List;

public class ResidentMainPageActivity extends BaseActivity implements View.OnClickListener, EducationView2, ResidentPresenter.ResidentListener {

    @BindView(R.id.archive_code_tv)
    TextView mArchiveCodeTv;
    @BindView(R.id.customize_code_tv)
    TextView mCustomizeCodeTv;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.sex_tv)
    TextView mSexTv;
    @BindView(R.id.age_tv)
    TextView mAgeTv;
    @BindView(R.id.phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.idcard_tv)
    TextView mIDCardTv;
    @BindView(R.id.current_address_tv)
    TextView mCurrentAddressTv;
    @BindView(R.id.label_radio_group)
    LabelGroupEx mLabelRadioGroup;
    @BindView(R.id.archive_status_tv)
    TextView mArchiveStatusTv;
    @BindView(R.id.family_archive_tv)
    TextView mFamilyArchiveTv;
    @BindView(R.id.resident_archive_tv)
    TextView mResidentArchiveTv;
    @BindView(R.id.resident_archive_not_finished_tv)
    TextView mResidentArchiveNotFinishTv;
    @BindView(R.id.followup_base_module_view)
    FollowupBaseModuleView mFollowupBaseModuleView;
    @BindView(R.id.signed_view)
    SignedView mSignedView;
    @BindView(R.id.exam_view)
    ExamView mExamView;
    @BindView(R.id.educatio_view)
    EducationView educatio_view;
    @BindView(R.id.tc_health_view)
    TcHealthView mTcHealthView;
    @BindView(R.id.medical_health_info_view)
    MedicalHealthInfoView mMedicalHealthInfoView;
    @BindView(R.id.avatar_iv)
    ImageView mAvatarIv;
    @BindView(R.id.status_healthy_card_one_iv)
    ImageView mStatusHealthyCardOneIv;
    @BindView(R.id.status_healthy_card_two_iv)
    ImageView mStatusHealthyCardTwoIv;
    @BindView(R.id.healthy_card_action_tv)
    TextView mHealthyCardActionTv;
    //数据请求服务
    private ResidentPresenter residentPresenter;
    /**
     * Loads the resident's education records; its results come back through showPersonEducations.
     */
    private EducationDataLoader healthPresenter;
    private AreaPresenter areaPresenter;
    /**
     * The resident shown on this page. initPage sets it from the intent, and onResidentLoaded
     * later replaces it whole; the click handlers and callbacks read it.
     */
    private ResidentInfo residentInfo;
    /**
     * Only its presence matters, never its value: it is non-null when the intent carries an
     * "im_click" extra, and only then is the passed resident decrypted.
     */
    private String imClickFlag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resident_main_page);
        // Binding has to come before initPage, because initPage underlines the bound text views
        // and attaches listeners to them.
        ButterKnife.bind(this);
        setTitleBarTitle(R.string.resident_main_page);
        initPage();
    }

    private void initPage() {
        residentPresenter = new ResidentPresenter(this);
        healthPresenter = new EducationDataLoader(this);
        areaPresenter = new AreaPresenter();
        // The listener is registered before any presenter load, so that later results such as the
        // QR code requested in fillResidentInfo reach this activity.
        residentPresenter.setListener(this);
        // OR-ing UNDERLINE_TEXT_FLAG into the current paint flags adds an underline and keeps the
        // flags that were already set.
        mFamilyArchiveTv.getPaint().setFlags(mFamilyArchiveTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mResidentArchiveTv.getPaint().setFlags(mResidentArchiveTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mHealthyCardActionTv.getPaint().setFlags(mHealthyCardActionTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        mFamilyArchiveTv.setOnClickListener(this);
        mResidentArchiveTv.setOnClickListener(this);
        mPhoneTv.setOnClickListener(this);
        mMedicalHealthInfoView.setOnClickListener(this);
        mHealthyCardActionTv.setOnClickListener(this);
        imClickFlag = getIntent().getStringExtra("im_click");
        residentInfo = (ResidentInfo) getIntent().getSerializableExtra("residentArchiveEntity");
        // When decryption throws, the stack trace is printed and residentInfo keeps the object
        // exactly as it was deserialized from the intent.
        if(imClickFlag != null){//如果im应用界面点击进入
            try {
                residentInfo = AesUtil.getInstance().decryptResidentInfo(residentInfo,UserPrefs.getNewCek(this),this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //查询个人宣教
        healthPresenter.loadPersonEducations(residentInfo.getPersonCode(), residentInfo.getRegionCode());

        // Fills the page from the intent data straight away; onResume then asks for a fresh copy
        // of the resident.
        fillResidentInfo();
    }

    /**
     * 向页面填入信息，注意有的字段若为空则不能显示
     * onResidentLoaded 更新完住户信息也会重新填入数据，区别在于residentInfo被重写了数据
     */
    private void fillResidentInfo() {
        // A single try wraps the whole fill, so an exception stops it at that point. Views set
        // before the exception keep their new text, and later ones keep whatever they showed
        // before.
        try {
            if (residentInfo == null) {
                return;
            }
            // Each text view is updated only when its value is non-empty. An empty value therefore
            // leaves the view's earlier text, for example the text from a previous fill, in place.
            if(!TextUtils.isEmpty(residentInfo.getPersonCode())){
                mArchiveCodeTv.setText(residentInfo.getPersonCode());
            }
            if(!TextUtils.isEmpty(residentInfo.getCustomNumber())){
                mCustomizeCodeTv.setText(residentInfo.getCustomNumber());
            }
            if(!TextUtils.isEmpty(residentInfo.getName()))
                mNameTv.setText(AesUtil.getInstance().decryptIfEnabled(residentInfo.getName(),UserPrefs.getNewCek(this),this));
            if(!TextUtils.isEmpty(residentInfo.getGender())){
                mSexTv.setText(residentInfo.getGender());
            }
            // Age is computed from the decrypted ID card number with the age unit appended, so the
            // age view depends on the card ID and not on any age field.
            if(!TextUtils.isEmpty(residentInfo.getCardId()))
                mAgeTv.setText(DateUtil.getAgeFromIdCard(AesUtil.getInstance().decryptIfEnabled(residentInfo.getCardId(),UserPrefs.getNewCek(this),this)) + getString(R.string.age_unit));
            // The phone and the ID card are shown masked; the dial action in onClick uses the
            // unmasked decrypted number instead.
            if(!TextUtils.isEmpty(residentInfo.getTelphone()))
                mPhoneTv.setText(CommonUtils.maskSensitiveText(AesUtil.getInstance().decryptIfEnabled(residentInfo.getTelphone(),UserPrefs.getNewCek(this),this)));
            if(!TextUtils.isEmpty(residentInfo.getCardId()))
                mIDCardTv.setText(CommonUtils.maskSensitiveText(AesUtil.getInstance().decryptIfEnabled(residentInfo.getCardId(),UserPrefs.getNewCek(this),this)));
            if(!TextUtils.isEmpty(residentInfo.getAddress()))
                mCurrentAddressTv.setText(AesUtil.getInstance().decryptIfEnabled(residentInfo.getAddress(),UserPrefs.getNewCek(this),this));
            if(!TextUtils.isEmpty(residentInfo.getHrStatus()))
                mArchiveStatusTv.setText(residentInfo.getHrStatus());
            // The not-finished hint is hidden only when sophistication equals the status_finished
            // string. An empty value or any other value shows the hint.
            if(!TextUtils.isEmpty(residentInfo.getSophistication()) && residentInfo.getSophistication().equals(getString(R.string.status_finished))){
                mResidentArchiveNotFinishTv.setVisibility(View.GONE);
            }else {
                mResidentArchiveNotFinishTv.setVisibility(View.VISIBLE);
            }
            // A null or empty state takes the same branch as "1" in updateHealthyCardState.
            updateHealthyCardState(residentInfo.getHealthCardState());

            // removeAllViews in showLabels rebuilds the label row from scratch on every fill, so a
            // refill never leaves duplicate labels.
            List<String> mChronicDiseases = residentPresenter.getChronicDiseases(residentInfo);
            showLabels(mChronicDiseases);
            // All three child views receive the same residentInfo reference, the one that
            // onResidentLoaded may replace later.
            mFollowupBaseModuleView.setResidentInfo(residentInfo);
            mSignedView.setResidentInfo(residentInfo);
            mExamView.setResidentInfo(residentInfo);

            // The QR code is requested by resident ID; onQrCodeLoaded shows it in the avatar view.
            residentPresenter.loadQrCode(residentInfo.getID());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the decrypted value, or an empty string if decryption throws. The dial action then
     * builds "tel:" with no number.
     */
    private String decryptField(String value) {
        try {
            return AesUtil.getInstance().decryptIfEnabled(value, UserPrefs.getNewCek(this), this);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to the page, so the resident and the TC health
        // data are reloaded each time. The reload is skipped without a resident ID, but the
        // follow-up module updates in either case.
        if (residentInfo != null && residentInfo.getID() != null) {
            residentPresenter.loadResidentByCode(residentInfo.getPersonCode());//数据刷新返回之前界面
            residentPresenter.loadTcHealth(residentInfo.getID());
        }
        mFollowupBaseModuleView.updateFollowup();

    }

    private void showLabels(List<String> labels) {
        // Existing labels are cleared first. Two labels, for example, yield exactly two radio
        // buttons, each with a right margin of manage_item_space_three.
        mLabelRadioGroup.removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            // The button is inflated without a parent, so its layout params are supplied
            // explicitly when it is added to the group.
            final RadioButton radioButtonType = (RadioButton) LayoutInflater.from(ResidentMainPageActivity.this).inflate(R.layout.radio_button_resident_label, null);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            radioButtonType.setGravity(Gravity.CENTER);
            layoutParams.setMargins(0, 0, (int) getResources().getDimension(R.dimen.manage_item_space_three), 0);
            radioButtonType.setText(labels.get(i));
            mLabelRadioGroup.addView(radioButtonType, layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.family_archive_tv: // 家庭档案
                FamilyArchiveActivity.start(this,true, residentInfo.getFamilyID());
                break;
            case R.id.resident_archive_tv://居民档案
                PersionArchiveActivity.startForResult(this,true, residentInfo.getID());
                break;
            case R.id.phone_tv:
                // A resident with no phone number gets no dialer at all.
                if(TextUtils.isEmpty(residentInfo.getTelphone()))//电话为空
                    return;
                // ACTION_DIAL opens the dialer with the number filled in, so no call permission is
                // needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The stored phone may be encrypted, so it is decrypted here; the masked text
                // shown on screen cannot be used for dialing.
                Uri data = Uri.parse("tel:" + decryptField(residentInfo.getTelphone()));
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.medical_health_info_view://就诊信息
                Toast.makeText(this, R.string.no_function, Toast.LENGTH_SHORT).show();
                break;
            case R.id.healthy_card_action_tv:
                // An empty state or "1" starts an application and "2" opens signing; any other state,
                // including "3", does nothing here.
                if (TextUtils.isEmpty(residentInfo.getHealthCardState()) || residentInfo.getHealthCardState().equals("1")) {//去申办
                    // getIncompleteFields returns the missing archive fields as text. An empty
                    // result means the application can be sent right away; otherwise the dialog
                    // lists what is missing.
                    String incompleteFields = residentPresenter.getIncompleteFields(residentInfo);//建档信息是否完整
                    if (TextUtils.isEmpty(incompleteFields)) {//没有缺失字段
                        ApplyHealthyCardEntity applyHealthyCardEntity = new ApplyHealthyCardEntity();
                        applyHealthyCardEntity.setDivisionCode(UserPrefs.getRegionCode(this));
                        // One try covers all three encrypted fields. If one of them throws, it and
                        // any fields after it stay unset, and the application is still sent.
                        try {
                            applyHealthyCardEntity.setDocumentNo(AesUtil.getInstance().encryptIfEnabled(residentInfo.getCardId(),UserPrefs.getNewCek(this),this));
                            applyHealthyCardEntity.setPhone(AesUtil.getInstance().encryptIfEnabled(residentInfo.getTelphone(),UserPrefs.getNewCek(this),this));
                            applyHealthyCardEntity.setRealName(AesUtil.getInstance().encryptIfEnabled(residentInfo.getName(),UserPrefs.getNewCek(this),this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        applyHealthyCardEntity.setOrgId(UserPrefs.getOrganizationId(this));
                        residentPresenter.applyHealthyCard(applyHealthyCardEntity);
                    } else {
                        // Mode 1 of the dialog receives the missing-field text together with the
                        // resident ID.
                        residentPresenter.showIncompleteDialog(1, incompleteFields, residentInfo.getID());
                    }
                } else if (residentInfo.getHealthCardState().equals("2")) {// 已申办去签约
                    // Opens the "cmdSign" page for the resident's user ID. The same call runs
                    // right after a successful application in onHealthCardApplied.
                    residentPresenter.openResidentH5ByUserId("cmdSign", residentInfo.getUserId());
                }
                break;
        }
    }

    @Override
    public void onTcHealthLoaded(TcHealthEntity tcHealthEntity) {
        // The current residentInfo is passed in with the health data, so the view combines the
        // newest data with whichever resident is held at that moment.
        mTcHealthView.setData(tcHealthEntity, residentInfo);
    }

    @Override
    public void onQrCodeLoaded(Bitmap mQRCodeBitmap) {
        // A null bitmap leaves the avatar's previous image in place.
        if (mQRCodeBitmap != null) {
            mAvatarIv.setImageBitmap(mQRCodeBitmap);
        }
    }

    @Override
    public void onResidentLoaded(ResidentInfo residentArchiveEntity) {
        // Replaces the held resident, refills the page and sets result 2002 carrying the fresh
        // entity. Because this runs after every onResume reload, the caller gets the latest copy
        // when this page finishes.
        residentInfo = residentArchiveEntity;
        fillResidentInfo();
        Intent intent = new Intent();
        intent.putExtra("residentArchiveEntity", residentArchiveEntity);
        setResult(2002, intent);
    }

    @Override
    public void onHealthCardApplied(String status, Integer userid) {
        // Status "1" advances the local state to "2" and stores the returned user ID, then opens
        // signing without waiting for a reload. "2" shows mode 1 with the wrong-name message, "4"
        // shows mode 2, and an empty or any other status shows the failure toast.
        if (!TextUtils.isEmpty(status) && status.equals("1")) {
            Toast.makeText(this, R.string.apply_healthy_card_success, Toast.LENGTH_LONG).show();
            residentInfo.setHealthCardState("2");
            residentInfo.setUserId(userid);
            updateHealthyCardState("2");
            residentPresenter.openResidentH5ByUserId("cmdSign", residentInfo.getUserId());
        } else if (!TextUtils.isEmpty(status) && status.equals("2")) {
            residentPresenter.showIncompleteDialog(1, getResources().getString(R.string.apply_healthy_card_name_wrong), residentInfo.getID());
        } else if (!TextUtils.isEmpty(status) && status.equals("4")) {
            residentPresenter.showIncompleteDialog(2, null, residentInfo.getID());
        } else {
            Toast.makeText(this, R.string.apply_healthy_card_failed, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Educations are reloaded only for the request code 10010 and result code 10011 pair;
        // every other result is ignored here.
        if (requestCode == 10010 && resultCode == 10011) {
            //更新宣教
            healthPresenter.loadPersonEducations(residentInfo.getPersonCode(), residentInfo.getRegionCode());
        }
    }

    /**
     * An empty state and "1" draw the same views: both icons in the need state and "go to apply".
     * "2" switches the first icon to applied and the text to activation. "3" hides the action and
     * marks both icons as done. Any other value leaves the views unchanged.
     */
    private void updateHealthyCardState(String state) {
        if (TextUtils.isEmpty(state)) {
            mHealthyCardActionTv.setVisibility(View.VISIBLE);
            mStatusHealthyCardOneIv.setVisibility(View.VISIBLE);
            mStatusHealthyCardTwoIv.setVisibility(View.VISIBLE);
            mStatusHealthyCardOneIv.setImageResource(R.drawable.ic_need_apply);
            mStatusHealthyCardTwoIv.setImageResource(R.drawable.ic_need_activation);
            mHealthyCardActionTv.setText(R.string.go_to_apply);
        } else if (state.equals("1")) {
            mHealthyCardActionTv.setVisibility(View.VISIBLE);
            mStatusHealthyCardOneIv.setVisibility(View.VISIBLE);
            mStatusHealthyCardTwoIv.setVisibility(View.VISIBLE);
            mStatusHealthyCardOneIv.setImageResource(R.drawable.ic_need_apply);
            mStatusHealthyCardTwoIv.setImageResource(R.drawable.ic_need_activation);
            mHealthyCardActionTv.setText(R.string.go_to_apply);
        } else if (state.equals("2")) {
            mHealthyCardActionTv.setVisibility(View.VISIBLE);
            mStatusHealthyCardOneIv.setVisibility(View.VISIBLE);
            mStatusHealthyCardTwoIv.setVisibility(View.VISIBLE);
            mStatusHealthyCardOneIv.setImageResource(R.drawable.ic_have_apply);
            mStatusHealthyCardTwoIv.setImageResource(R.drawable.ic_need_activation);
            mHealthyCardActionTv.setText(R.string.go_to_activation);
        } else if (state.equals("3")) {
            mHealthyCardActionTv.setVisibility(View.GONE);
            mStatusHealthyCardOneIv.setVisibility(View.VISIBLE);
            mStatusHealthyCardTwoIv.setVisibility(View.VISIBLE);
            mStatusHealthyCardOneIv.setImageResource(R.drawable.ic_have_apply);
            mStatusHealthyCardTwoIv.setImageResource(R.drawable.ic_have_activation);
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showPersonEducations(List<PersonEducationBean> personEducationEntities) {
        // Only the first record is shown when there are several. An empty list falls back to a
        // resident-only education view.
        if (personEducationEntities.size() != 0) {
            //默认取第一条数据
            educatio_view.setEducationInfo(personEducationEntities.get(0), residentInfo);
        } else {
            educatio_view.setEducation(residentInfo);
        }
    }

    @Override
    public void showEducationModels(List<EducationModleBean> educationModles) {

    }
}
