/*
 * Connects the seven TextView fields of RecordsInfoActivity to views in its layout, and
 * disconnects them again. The one-argument constructor searches the window's decor view, and the
 * two-argument constructor searches a given root view. Each field is looked up by id and cast to
 * TextView, and binding fails at once if any view is missing. unbind works only once: it clears
 * target and then sets all seven fields to null.
 */
package com.valretec.bskydoctor.main.workplatform.diagnosis_record.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;

public class RecordsInfoActivity_ViewBinding implements Unbinder {
    private RecordsInfoActivity target;

    @UiThread
    public RecordsInfoActivity_ViewBinding(RecordsInfoActivity target) {
        // The decor view is the root of the activity's window, so every view in it can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordsInfoActivity_ViewBinding(RecordsInfoActivity target, View source) {
        this.target = target;

        // If a view is absent or is not a TextView, an exception is thrown whose message includes
        // the quoted field name.
        target.name_tv = Utils.findRequiredViewAsType(
                source, R.id.name_tv, "field 'name_tv'", TextView.class);
        target.age_tv = Utils.findRequiredViewAsType(
                source, R.id.age_tv, "field 'age_tv'", TextView.class);
        target.sex_tv = Utils.findRequiredViewAsType(
                source, R.id.sex_tv, "field 'sex_tv'", TextView.class);
        target.department_tv = Utils.findRequiredViewAsType(
                source, R.id.department_tv, "field 'department_tv'", TextView.class);
        target.docotor_tv = Utils.findRequiredViewAsType(
                source, R.id.docotor_tv, "field 'docotor_tv'", TextView.class);
        target.main_suit_tv = Utils.findRequiredViewAsType(
                source, R.id.main_suit_tv, "field 'main_suit_tv'", TextView.class);
        target.history_of_present_tv = Utils.findRequiredViewAsType(
                source, R.id.history_of_present_tv, "field 'history_of_present_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordsInfoActivity target = this.target;
        // Calling unbind a second time throws here, because the first call already set target to
        // null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is dropped before the fields are nulled, so the guard above catches any repeated
        // call.
        this.target = null;

        target.name_tv = null;
        target.age_tv = null;
        target.sex_tv = null;
        target.department_tv = null;
        target.docotor_tv = null;
        target.main_suit_tv = null;
        target.history_of_present_tv = null;
    }
}
