/*
 * ButterKnife view binder for EducationModleActivity. It looks up the five annotated views by
 * resource id, checks their types, assigns them to the activity's fields, and nulls them again on
 * unbind. Utils.findRequiredViewAsType throws when a view is missing from the layout or has
 * another type, so a layout change surfaces at bind time.
 */
package com.valretec.bskydoctor.main.workplatform.followup.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;

public class EducationModleActivity_ViewBinding implements Unbinder {
    private EducationModleActivity target;

    @UiThread
    public EducationModleActivity_ViewBinding(EducationModleActivity target) {
        // With no source view given, views are searched from the window's decor view, which covers
        // the whole content set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EducationModleActivity_ViewBinding(EducationModleActivity target, View source) {
        this.target = target;
        target.modle_back_iv = Utils.findRequiredViewAsType(source, R.id.modle_back_iv, "field 'modle_back_iv'", ImageView.class);
        target.education_modle_serch_tv = Utils.findRequiredViewAsType(source, R.id.education_modle_serch_tv, "field 'education_modle_serch_tv'", TextView.class);
        target.education_serch_recyclerview = Utils.findRequiredViewAsType(source, R.id.education_serch_recyclerview, "field 'education_serch_recyclerview'", RecyclerView.class);
        target.modle_refresh = Utils.findRequiredViewAsType(source, R.id.modle_refresh, "field 'modle_refresh'", SwipeRefreshLayout.class);
        target.education_modle_et = Utils.findRequiredViewAsType(source, R.id.education_modle_et, "field 'education_modle_et'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target already null and throws, so each binder can be unbound only
        // once.
        EducationModleActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.modle_back_iv = null;
            target.education_modle_serch_tv = null;
            target.education_serch_recyclerview = null;
            target.modle_refresh = null;
            target.education_modle_et = null;
        }
    }
}
