/*
 * Binds the five TextView fields of PerscriptionOrderDetailActivity by id and sets them back to
 * null in unbind. The one-argument constructor searches the activity's window decor view, and the
 * other the given root. Each lookup goes through Utils.findRequiredViewAsType, which fails on a
 * missing id or a view that is not a TextView and names the field in its message.
 */
package com.valretec.bskydoctor.main.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;

public class PerscriptionOrderDetailActivity_ViewBinding implements Unbinder {
    private PerscriptionOrderDetailActivity target;

    @UiThread
    public PerscriptionOrderDetailActivity_ViewBinding(PerscriptionOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PerscriptionOrderDetailActivity_ViewBinding(PerscriptionOrderDetailActivity target, View source) {
        this.target = target;

        target.tv_unit_charge = Utils.findRequiredViewAsType(source, R.id.tv_unit_charge, "field 'tv_unit_charge'", TextView.class);
        target.tv_persc_doctor_name = Utils.findRequiredViewAsType(source, R.id.tv_persc_doctor_name, "field 'tv_persc_doctor_name'", TextView.class);
        target.tv_per_create_time = Utils.findRequiredViewAsType(source, R.id.tv_per_create_time, "field 'tv_per_create_time'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.tv_commodity_total_charge = Utils.findRequiredViewAsType(source, R.id.tv_commodity_total_charge, "field 'tv_commodity_total_charge'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PerscriptionOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The first unbind clears target here, so a second call throws IllegalStateException at
        // the check above.
        this.target = null;

        target.tv_unit_charge = null;
        target.tv_persc_doctor_name = null;
        target.tv_per_create_time = null;
        target.tv_num = null;
        target.tv_commodity_total_charge = null;
    }
}
