/*
 * Connects a FullFormSymptomModuleView to its no-symptom row, symptom label group, text-field
 * container and text field by id under a source view, and nulls them on unbind. The symptom view's
 * setupViews uses the text field right after binding, so every id must exist in the inflated
 * layout.
 */
package com.valretec.bskydoctor.main.workplatform.followup.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.view.LabelGroupEx;

public class FullFormSymptomModuleView_ViewBinding implements Unbinder {
    private FullFormSymptomModuleView target;

    @UiThread
    public FullFormSymptomModuleView_ViewBinding(FullFormSymptomModuleView target) {
        // The one-argument form searches the target view itself.
        this(target, target);
    }

    @UiThread
    public FullFormSymptomModuleView_ViewBinding(FullFormSymptomModuleView target, View source) {
        this.target = target;

        target.mNoSymptomLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.no_symptom_layout, "field 'mNoSymptomLayout'", LinearLayout.class);
        target.mOtherSymptomLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.other_symptom_layout, "field 'mOtherSymptomLayout'", LabelGroupEx.class);
        target.mPleaseInputMoreRelativelayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.please_input_more_relativelayout, "field 'mPleaseInputMoreRelativelayout'", RelativeLayout.class);
        // A missing id or a view of another class makes this lookup throw, naming the field in the
        // message.
        target.mPleaseInputMoreEt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.please_input_more_et, "field 'mPleaseInputMoreEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FullFormSymptomModuleView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first so that a second unbind fails at the check above.
        this.target = null;

        target.mNoSymptomLayout = null;
        target.mOtherSymptomLayout = null;
        target.mPleaseInputMoreRelativelayout = null;
        target.mPleaseInputMoreEt = null;
    }
}
