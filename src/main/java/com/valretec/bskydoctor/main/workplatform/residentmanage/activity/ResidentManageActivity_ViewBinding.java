/*
 * Connects the four widgets of ResidentManageActivity to its fields by looking up each id in a
 * root view and checking the view's type, and clears those fields again on unbind. The binding
 * keeps its target so that unbind can run only once.
 */
package com.valretec.bskydoctor.main.workplatform.residentmanage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;

public class ResidentManageActivity_ViewBinding implements Unbinder {
        private ResidentManageActivity target;

        @UiThread
        public ResidentManageActivity_ViewBinding(ResidentManageActivity target) {
                // Without an explicit root, the activity window's decor view is searched, so
                // setContentView must already have run.
                this(target, target.getWindow().getDecorView());
        }

        @UiThread
        public ResidentManageActivity_ViewBinding(ResidentManageActivity target, View source) {
                this.target = target;

                // The description string names the field in the error raised when the id is
                // missing or the view has another type.
                target.mSearchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'mSearchBtn'", Button.class);
                target.mNameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'mNameEdt'", EditText.class);
                target.mResidentRl = Utils.findRequiredViewAsType(source, R.id.resident_rl, "field 'mResidentRl'", RecyclerView.class);
                target.mScanQRCodeIv = Utils.findRequiredViewAsType(source, R.id.scan_qrcode_iv, "field 'mScanQRCodeIv'", ImageView.class);
        }

        @CallSuper
        @Override
        public void unbind() {
                ResidentManageActivity target = this.target;
                // A second unbind finds target null and throws instead of clearing the fields
                // twice.
                if (target == null) throw new IllegalStateException("Bindings already cleared.");
                this.target = null;

                target.mSearchBtn = null;
                target.mNameEdt = null;
                target.mResidentRl = null;
                target.mScanQRCodeIv = null;
        }
}
