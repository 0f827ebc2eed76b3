/*
 * Connects ExamView's five bound fields to views found by id in its inflated layout and releases
 * them in unbind. The one-argument constructor searches the view itself. Each lookup throws,
 * naming the field, if the id is missing or the view has another type.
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

public class ExamView_ViewBinding implements Unbinder {
  private ExamView target;

  @UiThread
  public ExamView_ViewBinding(ExamView target) {
    this(target, target);
  }

  @UiThread
  public ExamView_ViewBinding(ExamView target, View source) {
    this.target = target;

    target.mExamDateInYearTv = Utils.findRequiredViewAsType(source, R.id.exam_date_in_year_tv, "field 'mExamDateInYearTv'", TextView.class);
    target.mLookOverTv = Utils.findRequiredViewAsType(source, R.id.look_over_tv, "field 'mLookOverTv'", TextView.class);
    target.mExamFinishStatusTv = Utils.findRequiredViewAsType(source, R.id.exam_finish_status_tv, "field 'mExamFinishStatusTv'", TextView.class);
    target.mNotFinishItemTv = Utils.findRequiredViewAsType(source, R.id.not_finish_item_tv, "field 'mNotFinishItemTv'", TextView.class);
    target.mAddNewExamLayout = Utils.findRequiredViewAsType(source, R.id.add_new_exam_layout, "field 'mAddNewExamLayout'", LinearLayout.class);
  }

  /**
   * Overrides must call this version so the five fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExamView target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExamDateInYearTv = null;
    target.mLookOverTv = null;
    target.mExamFinishStatusTv = null;
    target.mNotFinishItemTv = null;
    target.mAddNewExamLayout = null;
  }
}
