/*
 * Connects EducationView's nine bound fields to the views of its inflated layout and later
 * disconnects them. ButterKnife.bind on the view finds this class by name and calls the
 * one-argument constructor, which uses the view both as target and as the root searched for ids.
 * Each lookup throws, naming the field, if its id is missing or the view has another type. unbind
 * clears every field and may be called only once.
 */
package com.valretec.bskydoctor.main.workplatform.residentmanage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;

public class EducationView_ViewBinding implements Unbinder {
  private EducationView target;

  @UiThread
  public EducationView_ViewBinding(EducationView target) {
    // The view itself can serve as the search root because initView inflates the layout into it.
    this(target, target);
  }

  @UiThread
  public EducationView_ViewBinding(EducationView target, View source) {
    this.target = target;

    target.mExamDateInYearTv = Utils.findRequiredViewAsType(source, R.id.exam_date_in_year_tv, "field 'mExamDateInYearTv'", TextView.class);
    target.mLookOverTv = Utils.findRequiredViewAsType(source, R.id.look_over_tv, "field 'mLookOverTv'", TextView.class);
    target.education_time_tv = Utils.findRequiredViewAsType(source, R.id.education_time_tv, "field 'education_time_tv'", TextView.class);
    target.education_type_tv = Utils.findRequiredViewAsType(source, R.id.education_type_tv, "field 'education_type_tv'", TextView.class);
    target.add_new_education_tv = Utils.findRequiredViewAsType(source, R.id.add_new_education_tv, "field 'add_new_education_tv'", TextView.class);
    target.add_new_exam_layout = Utils.findRequiredViewAsType(source, R.id.add_new_exam_layout, "field 'add_new_exam_layout'", LinearLayout.class);
    target.mExamFinishStatusTv = Utils.findRequiredViewAsType(source, R.id.exam_finish_status_tv, "field 'mExamFinishStatusTv'", TextView.class);
    target.mNotFinishItemTv = Utils.findRequiredViewAsType(source, R.id.not_finish_item_tv, "field 'mNotFinishItemTv'", TextView.class);
    target.lable_tv = Utils.findRequiredViewAsType(source, R.id.lable_tv, "field 'lable_tv'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version so the nine fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    EducationView target = this.target;
    // Nulling target on the first call makes a second unbind throw instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExamDateInYearTv = null;
    target.mLookOverTv = null;
    target.education_time_tv = null;
    target.education_type_tv = null;
    target.add_new_education_tv = null;
    target.add_new_exam_layout = null;
    target.mExamFinishStatusTv = null;
    target.mNotFinishItemTv = null;
    target.lable_tv = null;
  }
}
