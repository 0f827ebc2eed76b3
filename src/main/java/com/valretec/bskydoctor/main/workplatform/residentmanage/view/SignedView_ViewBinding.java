/*
 * Connects SignedView's nine @BindView fields to the views in its inflated layout and nulls them
 * again in unbind. Each field is found by its layout ID and cast to its declared widget class. The
 * two-argument constructor searches source, and the one-argument form uses the target view itself
 * as source.
 */
package com.valretec.bskydoctor.main.workplatform.residentmanage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;

public class SignedView_ViewBinding implements Unbinder {

    private SignedView target;

    @UiThread
    public SignedView_ViewBinding(SignedView target) {
        this(target, target);
    }

    @UiThread
    public SignedView_ViewBinding(SignedView target, View source) {
        this.target = target;

        // A missing ID or a mismatched widget class makes the lookup throw, naming the field from
        // the quoted string, so the layout and the field types must stay in step.
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", RelativeLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", LinearLayout.class);
        target.mNoSignInfoLayout = Utils.findRequiredViewAsType(source, R.id.no_sign_info_layout, "field 'mNoSignInfoLayout'", LinearLayout.class);
        target.mSignNowBtn = Utils.findRequiredViewAsType(source, R.id.sign_now_btn, "field 'mSignNowBtn'", Button.class);
        target.mSignContentLayout = Utils.findRequiredViewAsType(source, R.id.sign_content_layout, "field 'mSignContentLayout'", RelativeLayout.class);
        target.mSignTeamTv = Utils.findRequiredViewAsType(source, R.id.sign_team_tv, "field 'mSignTeamTv'", TextView.class);
        target.mSignDeputyTv = Utils.findRequiredViewAsType(source, R.id.sign_deputy_tv, "field 'mSignDeputyTv'", TextView.class);
        target.mSignManagerTv = Utils.findRequiredViewAsType(source, R.id.sign_manager_tv, "field 'mSignManagerTv'", TextView.class);
        target.mSignDueDateTv = Utils.findRequiredViewAsType(source, R.id.sign_due_date_tv, "field 'mSignDueDateTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignedView target = this.target;
        // Guards against a second unbind, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, SignedView methods that touch these fields would hit a null reference.
        target.mLoadingLayout = null;
        target.mRefreshLayout = null;
        target.mNoSignInfoLayout = null;
        target.mSignNowBtn = null;
        target.mSignContentLayout = null;
        target.mSignTeamTv = null;
        target.mSignDeputyTv = null;
        target.mSignManagerTv = null;
        target.mSignDueDateTv = null;
    }

}
