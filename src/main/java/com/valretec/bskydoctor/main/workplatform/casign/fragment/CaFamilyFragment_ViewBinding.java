/*
 * Binds and releases the fragment's one view field: the constructor finds the RecyclerView with id
 * ca_family_rv in the source view and assigns it to mCaFamilyRv, and unbind sets that field back
 * to null.
 */
package com.valretec.bskydoctor.main.workplatform.casign.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;

public class CaFamilyFragment_ViewBinding implements Unbinder {
    private CaFamilyFragment target;

    @UiThread
    public CaFamilyFragment_ViewBinding(CaFamilyFragment target, View source) {
        this.target = target;

        target.mCaFamilyRv = Utils.findRequiredViewAsType(source, R.id.ca_family_rv, "field 'mCaFamilyRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CaFamilyFragment target = this.target;
        // A second unbind throws, because the first one set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCaFamilyRv = null;
    }
}
