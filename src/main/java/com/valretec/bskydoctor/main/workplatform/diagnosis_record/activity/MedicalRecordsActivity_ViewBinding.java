/*
 * Finds the activity's four views by id: the refresh layout, the RecyclerView, the search box and
 * the search button. It stores each in the activity's matching field and sets all four back to
 * null on unbind. The one-argument constructor searches the activity window's decor view, so the
 * content view must be set first. A missing id or a view of the wrong type stops the binding with
 * an error that names the field.
 */
package com.valretec.bskydoctor.main.workplatform.diagnosis_record.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;

public class MedicalRecordsActivity_ViewBinding implements Unbinder {
    private MedicalRecordsActivity target;

    @UiThread
    public MedicalRecordsActivity_ViewBinding(MedicalRecordsActivity activity) {
        // Uses the decor view as the search root, so any view in the window can be found by id.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MedicalRecordsActivity_ViewBinding(MedicalRecordsActivity target, View source) {
        this.target = target;

        target.record_refresh = Utils.findRequiredViewAsType(source, R.id.record_refresh, "field 'record_refresh'", SwipeRefreshLayout.class);
        target.record_recyclerview = Utils.findRequiredViewAsType(source, R.id.record_recyclerview, "field 'record_recyclerview'", RecyclerView.class);
        // The search box and search button are looked up in the same way as the list views, each
        // checked against its declared type.
        target.name_idcard_et = Utils.findRequiredViewAsType(source,R.id.name_idcard_et,"field 'name_idcard_et'",EditText.class);
        target.name_idcard_serch_tv = Utils.findRequiredViewAsType(source,R.id.name_idcard_serch_tv,"field 'name_idcard_serch_tv'",TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        MedicalRecordsActivity target = this.target;
        // target is set to null on the first unbind, so a second call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.record_refresh = null;
        target.record_recyclerview = null;
        target.name_idcard_et = null;
        target.name_idcard_serch_tv = null;
    }
}
