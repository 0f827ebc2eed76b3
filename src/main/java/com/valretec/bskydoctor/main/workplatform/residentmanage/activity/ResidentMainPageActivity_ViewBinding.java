/*
 * Connects the activity's view fields to the views in its layout by ID, and clears them again. The
 * one-argument constructor searches from the window's decor view. The two-argument constructor
 * assigns every field through findRequiredViewAsType, which requires the ID to be present and the
 * view to have the expected class. unbind clears the stored target before nulling the fields, so a
 * second call throws IllegalStateException.
 */
package com.valretec.bskydoctor.main.workplatform.residentmanage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.residentmanage.view.EducationView;
import com.valretec.bskydoctor.main.workplatform.residentmanage.view.ExamView;
import com.valretec.bskydoctor.main.workplatform.residentmanage.view.FollowupBaseModuleView;
import com.valretec.bskydoctor.main.workplatform.residentmanage.view.MedicalHealthInfoView;
import com.valretec.bskydoctor.main.workplatform.residentmanage.view.SignedView;
import com.valretec.bskydoctor.main.workplatform.residentmanage.view.TcHealthView;
import com.valretec.bskydoctor.view.LabelGroupEx;

public class ResidentMainPageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the bindings as cleared.
   */
  private ResidentMainPageActivity target;

  @UiThread
  public ResidentMainPageActivity_ViewBinding(ResidentMainPageActivity target) {
    // The decor view is the root of the window, so every view in the content layout can be found
    // from it. This only works after setContentView has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResidentMainPageActivity_ViewBinding(ResidentMainPageActivity target, View source) {
    this.target = target;

    // A missing ID or a view of the wrong class makes the lookup fail; the quoted string names the
    // field in that failure. These ID-to-field pairs mirror the activity's @BindView annotations
    // and must change together with them.
    target.mArchiveCodeTv = Utils.findRequiredViewAsType(source, R.id.archive_code_tv, "field 'mArchiveCodeTv'", TextView.class);
    target.mCustomizeCodeTv = Utils.findRequiredViewAsType(source, R.id.customize_code_tv, "field 'mCustomizeCodeTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mSexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'mSexTv'", TextView.class);
    target.mAgeTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'mAgeTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mIDCardTv = Utils.findRequiredViewAsType(source, R.id.idcard_tv, "field 'mIDCardTv'", TextView.class);
    target.mCurrentAddressTv = Utils.findRequiredViewAsType(source, R.id.current_address_tv, "field 'mCurrentAddressTv'", TextView.class);
    target.mLabelRadioGroup = Utils.findRequiredViewAsType(source, R.id.label_radio_group, "field 'mLabelRadioGroup'", LabelGroupEx.class);
    target.mArchiveStatusTv = Utils.findRequiredViewAsType(source, R.id.archive_status_tv, "field 'mArchiveStatusTv'", TextView.class);
    target.mFamilyArchiveTv = Utils.findRequiredViewAsType(source, R.id.family_archive_tv, "field 'mFamilyArchiveTv'", TextView.class);
    target.mResidentArchiveTv = Utils.findRequiredViewAsType(source, R.id.resident_archive_tv, "field 'mResidentArchiveTv'", TextView.class);
    target.mResidentArchiveNotFinishTv = Utils.findRequiredViewAsType(source, R.id.resident_archive_not_finished_tv, "field 'mResidentArchiveNotFinishTv'", TextView.class);
    target.mFollowupBaseModuleView = Utils.findRequiredViewAsType(source, R.id.followup_base_module_view, "field 'mFollowupBaseModuleView'", FollowupBaseModuleView.class);
    target.mSignedView = Utils.findRequiredViewAsType(source, R.id.signed_view, "field 'mSignedView'", SignedView.class);
    target.mExamView = Utils.findRequiredViewAsType(source, R.id.exam_view, "field 'mExamView'", ExamView.class);
    target.educatio_view = Utils.findRequiredViewAsType(source, R.id.educatio_view, "field 'educatio_view'", EducationView.class);
    target.mTcHealthView = Utils.findRequiredViewAsType(source, R.id.tc_health_view, "field 'mTcHealthView'", TcHealthView.class);
    target.mMedicalHealthInfoView = Utils.findRequiredViewAsType(source, R.id.medical_health_info_view, "field 'mMedicalHealthInfoView'", MedicalHealthInfoView.class);
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'mAvatarIv'", ImageView.class);
    target.mStatusHealthyCardOneIv = Utils.findRequiredViewAsType(source, R.id.status_healthy_card_one_iv, "field 'mStatusHealthyCardOneIv'", ImageView.class);
    target.mStatusHealthyCardTwoIv = Utils.findRequiredViewAsType(source, R.id.status_healthy_card_two_iv, "field 'mStatusHealthyCardTwoIv'", ImageView.class);
    target.mHealthyCardActionTv = Utils.findRequiredViewAsType(source, R.id.healthy_card_action_tv, "field 'mHealthyCardActionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the stored reference be cleared before the views are released; the check
    // below then turns a repeated unbind into an immediate error.
    ResidentMainPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field reads null, so any activity code that touches these views
    // after unbind would get null references.
    target.mArchiveCodeTv = null;
    target.mCustomizeCodeTv = null;
    target.mNameTv = null;
    target.mSexTv = null;
    target.mAgeTv = null;
    target.mPhoneTv = null;
    target.mIDCardTv = null;
    target.mCurrentAddressTv = null;
    target.mLabelRadioGroup = null;
    target.mArchiveStatusTv = null;
    target.mFamilyArchiveTv = null;
    target.mResidentArchiveTv = null;
    target.mResidentArchiveNotFinishTv = null;
    target.mFollowupBaseModuleView = null;
    target.mSignedView = null;
    target.mExamView = null;
    target.educatio_view = null;
    target.mTcHealthView = null;
    target.mMedicalHealthInfoView = null;
    target.mAvatarIv = null;
    target.mStatusHealthyCardOneIv = null;
    target.mStatusHealthyCardTwoIv = null;
    target.mHealthyCardActionTv = null;
  }
}
