/*
 * Connects the five view fields of PersonRecordsActivity to views in its layout, and disconnects
 * them again. The one-argument constructor searches the window's decor view; the two-argument
 * constructor searches a given root view. Each field is looked up by id and cast to its expected
 * type, and a missing view makes binding fail at once. unbind may be called only once: it clears
 * target and then sets every field to null.
 */
package com.valretec.bskydoctor.main.workplatform.diagnosis_record.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;

public class PersonRecordsActivity_ViewBinding implements Unbinder {
    private PersonRecordsActivity target;

    @UiThread
    public PersonRecordsActivity_ViewBinding(PersonRecordsActivity target) {
        // Using the decor view means every view in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonRecordsActivity_ViewBinding(PersonRecordsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // description string names the field in the error message.
        target.record_refresh = Utils.findRequiredViewAsType(
                source, R.id.record_refresh, "field 'record_refresh'", SwipeRefreshLayout.class);
        target.record_recyclerview = Utils.findRequiredViewAsType(
                source, R.id.record_recyclerview, "field 'record_recyclerview'", RecyclerView.class);
        target.name_idcard_et = Utils.findRequiredViewAsType(
                source, R.id.name_idcard_et, "field 'name_idcard_et'", EditText.class);
        target.name_idcard_serch_tv = Utils.findRequiredViewAsType(
                source, R.id.name_idcard_serch_tv, "field 'name_idcard_serch_tv'", TextView.class);
        target.serch_ll = Utils.findRequiredViewAsType(
                source, R.id.serch_ll, "field 'serch_ll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonRecordsActivity target = this.target;
        // A second unbind reaches this check, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a repeated call fails at the guard above instead
        // of repeating the work.
        this.target = null;

        target.record_refresh = null;
        target.record_recyclerview = null;
        target.name_idcard_et = null;
        target.name_idcard_serch_tv = null;
        target.serch_ll = null;
    }
}
