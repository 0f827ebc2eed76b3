/*
 * Finds the fragment's RecyclerView by id in the inflated view, assigns it to the fragment's
 * field, and sets that field back to null on unbind.
 */
package com.valretec.bskydoctor.main.workplatform.casign.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;

public class CaPersonFragment_ViewBinding implements Unbinder {
    private CaPersonFragment target;

    @UiThread
    public CaPersonFragment_ViewBinding(CaPersonFragment target, View source) {
        this.target = target;

        target.mCaPersonRv = Utils.findRequiredViewAsType(source, R.id.ca_person_rv, "field 'mCaPersonRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CaPersonFragment target = this.target;
        // target is set to null on the first unbind, so a second call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCaPersonRv = null;
    }
}
