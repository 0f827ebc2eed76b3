/*
 * Connects the form views of FollowUpMustActivity to their layout ids and clears them again. The
 * constructor assigns each field from the source view by id, checking that the view has the
 * expected type. unbind nulls every field and the stored target. Because the fields are assigned
 * directly from this class, they must be visible within the package in FollowUpMustActivity.
 * Adding a bound field means adding one lookup in the constructor and one matching null assignment
 * in unbind.
 */
package com.valretec.bskydoctor.main.workplatform.followup.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemDoubleTextView;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemListInputView;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemTextView;
import com.valretec.bskydoctor.view.LabelGroupEx;

/**
 * Holds the activity only between construction and unbind; a null target marks the bindings as
 * already cleared.
 */
public class FollowUpMustActivity_ViewBinding implements Unbinder {
  private FollowUpMustActivity target;

  @UiThread
  public FollowUpMustActivity_ViewBinding(FollowUpMustActivity target) {
    // Uses the window's decor view as the root, so it requires the activity's layout to be set
    // before it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowUpMustActivity_ViewBinding(FollowUpMustActivity target, View source) {
    // The target is stored first so that unbind can later reach the same activity.
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, and the quoted field
    // name is used in that error message.
    target.mFollowUpTimesTv = Utils.findRequiredViewAsType(source, R.id.follow_up_times_tv, "field 'mFollowUpTimesTv'", TextView.class);
    target.mFollowUpTimeRelativeLayout = Utils.findRequiredViewAsType(source, R.id.follow_up_time_relativelayout, "field 'mFollowUpTimeRelativeLayout'", RelativeLayout.class);
    target.mFollowUpTimeTv = Utils.findRequiredViewAsType(source, R.id.follow_up_time_tv, "field 'mFollowUpTimeTv'", TextView.class);
    target.mNextFollowUpTimeRelativeLayout = Utils.findRequiredViewAsType(source, R.id.next_follow_up_time_relativelayout, "field 'mNextFollowUpTimeRelativeLayout'", RelativeLayout.class);
    target.mNextFollowUpTimeTv = Utils.findRequiredViewAsType(source, R.id.next_follow_up_time_tv, "field 'mNextFollowUpTimeTv'", TextView.class);
    // Three separate RadioButton fields, one for each of the ids outpatient_radio_btn,
    // family_radio_btn and phone_radio_btn.
    target.mOutpatientRadioBtn = Utils.findRequiredViewAsType(source, R.id.outpatient_radio_btn, "field 'mOutpatientRadioBtn'", RadioButton.class);
    target.mFamilyRadioBtn = Utils.findRequiredViewAsType(source, R.id.family_radio_btn, "field 'mFamilyRadioBtn'", RadioButton.class);
    target.mPhoneRadioBtn = Utils.findRequiredViewAsType(source, R.id.phone_radio_btn, "field 'mPhoneRadioBtn'", RadioButton.class);
    // A plain LinearLayout and a LabelGroupEx are bound here for the two symptom ids.
    target.mNoSymptomLayout = Utils.findRequiredViewAsType(source, R.id.no_symptom_layout, "field 'mNoSymptomLayout'", LinearLayout.class);
    target.mOtherSymptomLayout = Utils.findRequiredViewAsType(source, R.id.other_symptom_layout, "field 'mOtherSymptomLayout'", LabelGroupEx.class);
    target.mInputMoreTv = Utils.findRequiredViewAsType(source, R.id.input_more_tv, "field 'mInputMoreTv'", TextView.class);
    target.mPleaseInputMoreRelativelayout = Utils.findRequiredViewAsType(source, R.id.please_input_more_relativelayout, "field 'mPleaseInputMoreRelativelayout'", RelativeLayout.class);
    target.mPleaseInputMoreEt = Utils.findRequiredViewAsType(source, R.id.please_input_more_et, "field 'mPleaseInputMoreEt'", EditText.class);
    target.mHeartRateRelativeLayout = Utils.findRequiredViewAsType(source, R.id.heart_rate_relativelayout, "field 'mHeartRateRelativeLayout'", RelativeLayout.class);
    target.mHeartRateTv = Utils.findRequiredViewAsType(source, R.id.heart_rate_tv, "field 'mHeartRateTv'", TextView.class);
    // Two containers are bound for the blood pressure ids,
    // please_input_blood_pressure_linearlayout and blood_pressure_already_input_linearlayout,
    // along with their two value views.
    target.mBloodPressureRelativeLayout = Utils.findRequiredViewAsType(source, R.id.blood_pressure_relativelayout, "field 'mBloodPressureRelativeLayout'", RelativeLayout.class);
    target.mPleaseInputBloodPressureLinearLayout = Utils.findRequiredViewAsType(source, R.id.please_input_blood_pressure_linearlayout, "field 'mPleaseInputBloodPressureLinearLayout'", LinearLayout.class);
    target.mBloodPressureAlreadyInputLinearLayout = Utils.findRequiredViewAsType(source, R.id.blood_pressure_already_input_linearlayout, "field 'mBloodPressureAlreadyInputLinearLayout'", LinearLayout.class);
    target.mSystolicTv = Utils.findRequiredViewAsType(source, R.id.systolic_tv, "field 'mSystolicTv'", TextView.class);
    target.mDiastolicTv = Utils.findRequiredViewAsType(source, R.id.diastolic_tv, "field 'mDiastolicTv'", TextView.class);
    target.mStatureRelativeLayout = Utils.findRequiredViewAsType(source, R.id.stature_relativelayout, "field 'mStatureRelativeLayout'", RelativeLayout.class);
    target.mStatureTv = Utils.findRequiredViewAsType(source, R.id.stature_tv, "field 'mStatureTv'", TextView.class);
    // From here on several fields use the package's own TIItem view classes, so a layout change to
    // a plain TextView at these ids would fail the type check.
    target.mWeightTv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'mWeightTv'", TIItemTextView.class);
    target.mTargetWeightTv = Utils.findRequiredViewAsType(source, R.id.target_weight_tv, "field 'mTargetWeightTv'", TIItemTextView.class);
    target.mBMITv = Utils.findRequiredViewAsType(source, R.id.bmi_tv, "field 'mBMITv'", TIItemDoubleTextView.class);
    target.mEmptyStomachGlucoseTv = Utils.findRequiredViewAsType(source, R.id.empty_stomach_glucose_tv, "field 'mEmptyStomachGlucoseTv'", TIItemTextView.class);
    target.mAfterDinnerGlucoseTv = Utils.findRequiredViewAsType(source, R.id.after_dinner_glucose_tv, "field 'mAfterDinnerGlucoseTv'", TIItemTextView.class);
    // Both this field and mResponsibleDoctor are bound as TIItemListInputView.
    target.mThisTimeFollowUpClassifyTv = Utils.findRequiredViewAsType(source, R.id.this_time_follow_up_classify_tv, "field 'mThisTimeFollowUpClassifyTv'", TIItemListInputView.class);
    target.mUnrequiredRelativeLayout = Utils.findRequiredViewAsType(source, R.id.unrequired_relativelayout, "field 'mUnrequiredRelativeLayout'", RelativeLayout.class);
    // The field name begins with a lowercase f after the m, and the lookup must use that exact
    // spelling.
    target.mfollowUpCommit = Utils.findRequiredViewAsType(source, R.id.follow_up_commit, "field 'mfollowUpCommit'", TextView.class);
    target.mResponsibleDoctor = Utils.findRequiredViewAsType(source, R.id.responsible_doctor_tv, "field 'mResponsibleDoctor'", TIItemListInputView.class);
    // Bound as a Button, unlike the TextView used for follow_up_commit.
    target.mChangeToNewBtn = Utils.findRequiredViewAsType(source, R.id.change_to_new_btn, "field 'mChangeToNewBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowUpMustActivity target = this.target;
    // A second call finds the target already null and throws instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that any later call sees the bindings as released.
    this.target = null;

    // Nulling each field releases the activity's references to its views; the list mirrors the
    // constructor and must keep the same fields.
    target.mFollowUpTimesTv = null;
    target.mFollowUpTimeRelativeLayout = null;
    target.mFollowUpTimeTv = null;
    target.mNextFollowUpTimeRelativeLayout = null;
    target.mNextFollowUpTimeTv = null;
    target.mOutpatientRadioBtn = null;
    target.mFamilyRadioBtn = null;
    target.mPhoneRadioBtn = null;
    target.mNoSymptomLayout = null;
    target.mOtherSymptomLayout = null;
    target.mInputMoreTv = null;
    target.mPleaseInputMoreRelativelayout = null;
    target.mPleaseInputMoreEt = null;
    target.mHeartRateRelativeLayout = null;
    target.mHeartRateTv = null;
    target.mBloodPressureRelativeLayout = null;
    target.mPleaseInputBloodPressureLinearLayout = null;
    target.mBloodPressureAlreadyInputLinearLayout = null;
    target.mSystolicTv = null;
    target.mDiastolicTv = null;
    target.mStatureRelativeLayout = null;
    target.mStatureTv = null;
    target.mWeightTv = null;
    target.mTargetWeightTv = null;
    target.mBMITv = null;
    target.mEmptyStomachGlucoseTv = null;
    target.mAfterDinnerGlucoseTv = null;
    target.mThisTimeFollowUpClassifyTv = null;
    target.mUnrequiredRelativeLayout = null;
    target.mfollowUpCommit = null;
    target.mResponsibleDoctor = null;
    target.mChangeToNewBtn = null;
  }
}
