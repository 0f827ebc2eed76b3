/*
 * Connects a FullFormFuClassificationModuleView to its radio group and result text field by
 * looking them up by id under a source view, and nulls those fields again on unbind. Unbind may
 * run only once per binding: it clears the stored target first, so a second call throws
 * IllegalStateException.
 */
package com.valretec.bskydoctor.main.workplatform.followup.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import com.valretec.bskydoctor.R;

public class FullFormFuClassificationModuleView_ViewBinding implements Unbinder {
    private FullFormFuClassificationModuleView target;

    @UiThread
    public FullFormFuClassificationModuleView_ViewBinding(FullFormFuClassificationModuleView target) {
        this(target, target);
    }

    @UiThread
    public FullFormFuClassificationModuleView_ViewBinding(FullFormFuClassificationModuleView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that message.
        target.mFuClassificationRg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fu_classification_rg, "field 'mFuClassificationRg'", RadioGroup.class);
        target.mFollowupResultEt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.followup_result_et, "field 'mFollowupResultEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FullFormFuClassificationModuleView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFuClassificationRg = null;
        target.mFollowupResultEt = null;
    }
}
