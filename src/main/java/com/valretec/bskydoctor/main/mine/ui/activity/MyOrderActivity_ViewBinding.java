/*
 * Binds MyOrderActivity's eight view fields by id and clears them in unbind. The radio group, the
 * three radio buttons and the container are type-checked by Utils.findRequiredViewAsType. The
 * three tab underline views are plain View fields found with Utils.findRequiredView, so any view
 * type works there. A missing id fails during construction with the quoted field name. The
 * one-argument constructor searches the activity's window decor view, and the other searches the
 * root it is given.
 */
package com.valretec.bskydoctor.main.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
    private MyOrderActivity target;

    @UiThread
    public MyOrderActivity_ViewBinding(MyOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
        this.target = target;

        target.radio_group_order = Utils.findRequiredViewAsType(source, R.id.radio_group_order, "field 'radio_group_order'", RadioGroup.class);
        target.rb_service_order = Utils.findRequiredViewAsType(source, R.id.rb_service_order, "field 'rb_service_order'", RadioButton.class);
        target.rb_perscription_order = Utils.findRequiredViewAsType(source, R.id.rb_perscription_order, "field 'rb_perscription_order'", RadioButton.class);
        target.rb_inquiry_order = Utils.findRequiredViewAsType(source, R.id.rb_inquiry_order, "field 'rb_inquiry_order'", RadioButton.class);
        target.view_service_tab = Utils.findRequiredView(source, R.id.view_service_tab, "field 'view_service_tab'");
        target.view_presc_tab = Utils.findRequiredView(source, R.id.view_presc_tab, "field 'view_presc_tab'");
        target.view_inquiry_tab = Utils.findRequiredView(source, R.id.view_inquiry_tab, "field 'view_inquiry_tab'");
        target.fl_order_container = Utils.findRequiredViewAsType(source, R.id.fl_order_container, "field 'fl_order_container'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind hit the check above and throw
        // IllegalStateException.
        this.target = null;

        target.radio_group_order = null;
        target.rb_service_order = null;
        target.rb_perscription_order = null;
        target.rb_inquiry_order = null;
        target.view_service_tab = null;
        target.view_presc_tab = null;
        target.view_inquiry_tab = null;
        target.fl_order_container = null;
    }
}
