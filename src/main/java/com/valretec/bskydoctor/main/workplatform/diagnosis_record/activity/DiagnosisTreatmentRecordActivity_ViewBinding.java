/*
 * Finds the activity's refresh layout and RecyclerView by id and stores them in the activity's
 * fields, then sets them to null on unbind. The one-argument constructor searches the activity
 * window's decor view, so the content view must already be set when it runs.
 */
package com.valretec.bskydoctor.main.workplatform.diagnosis_record.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;

public class DiagnosisTreatmentRecordActivity_ViewBinding implements Unbinder {
    private DiagnosisTreatmentRecordActivity target;

    @UiThread
    public DiagnosisTreatmentRecordActivity_ViewBinding(DiagnosisTreatmentRecordActivity activity) {
        // Passes the decor view as the root to search, so any view in the window can be found by
        // id.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public DiagnosisTreatmentRecordActivity_ViewBinding(DiagnosisTreatmentRecordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up the view by id and checks it is of the stated type; the
        // quoted field name identifies the field in any error it reports.
        target.record_refresh = Utils.findRequiredViewAsType(source, R.id.record_refresh, "field 'record_refresh'", SwipeRefreshLayout.class);
        target.record_recyclerview = Utils.findRequiredViewAsType(source, R.id.record_recyclerview, "field 'record_recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiagnosisTreatmentRecordActivity target = this.target;
        // target is set to null on the first unbind, so a second call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.record_refresh = null;
        target.record_recyclerview = null;
    }
}
