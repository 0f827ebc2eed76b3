/*
 * Connects FollowupDetailView's twelve @BindView fields to views in its inflated layout and
 * releases them again. When FollowupDetailView.initView calls ButterKnife.bind, this class is
 * built with the view as both target and source. Each field is looked up by its layout ID and cast
 * to its declared widget class. unbind nulls the same twelve fields and can succeed only once.
 */
package com.valretec.bskydoctor.main.workplatform.residentmanage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;

public class FollowupDetailView_ViewBinding implements Unbinder {

    /**
     * Held until unbind; null after that marks the binding as cleared.
     */
    private FollowupDetailView target;

    @UiThread
    public FollowupDetailView_ViewBinding(FollowupDetailView target) {
        // The one-argument form searches for the views inside the target view itself.
        this(target, target);
    }

    @UiThread
    public FollowupDetailView_ViewBinding(FollowupDetailView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is missing from source or the view is not of the
        // given class; the quoted field name appears in that error. The layout IDs and the
        // declared widget classes must therefore stay in step.
        target.mFollowupTitleLayout = Utils.findRequiredViewAsType(source, R.id.followup_title_layout, "field 'mFollowupTitleLayout'", RelativeLayout.class);
        target.mFollowupTitleTv = Utils.findRequiredViewAsType(source, R.id.followup_title_tv, "field 'mFollowupTitleTv'", TextView.class);
        target.mArrowIv = Utils.findRequiredViewAsType(source, R.id.arrow_iv, "field 'mArrowIv'", ImageView.class);
        target.mFollowupContentLayout = Utils.findRequiredViewAsType(source, R.id.followup_content_layout, "field 'mFollowupContentLayout'", RelativeLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", RelativeLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", LinearLayout.class);
        target.mContentDetailLayout = Utils.findRequiredViewAsType(source, R.id.content_detail_layout, "field 'mContentDetailLayout'", LinearLayout.class);
        target.mFollowupCountTv = Utils.findRequiredViewAsType(source, R.id.followup_count_tv, "field 'mFollowupCountTv'", TextView.class);
        target.mRecentFollowupDateTv = Utils.findRequiredViewAsType(source, R.id.recent_followup_date_tv, "field 'mRecentFollowupDateTv'", TextView.class);
        target.mNextFollowupDateTv = Utils.findRequiredViewAsType(source, R.id.next_followup_date_tv, "field 'mNextFollowupDateTv'", TextView.class);
        target.mStartFollowupLayout = Utils.findRequiredViewAsType(source, R.id.start_followup_layout, "field 'mStartFollowupLayout'", LinearLayout.class);
        target.mWholeFollowupHistoryTv = Utils.findRequiredViewAsType(source, R.id.whole_followup_history_tv, "field 'mWholeFollowupHistoryTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowupDetailView target = this.target;
        // A second unbind fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so this binding cannot be used again.
        this.target = null;

        // After this, any FollowupDetailView method that touches these fields would hit a null
        // reference.
        target.mFollowupTitleLayout = null;
        target.mFollowupTitleTv = null;
        target.mArrowIv = null;
        target.mFollowupContentLayout = null;
        target.mLoadingLayout = null;
        target.mRefreshLayout = null;
        target.mContentDetailLayout = null;
        target.mFollowupCountTv = null;
        target.mRecentFollowupDateTv = null;
        target.mNextFollowupDateTv = null;
        target.mStartFollowupLayout = null;
        target.mWholeFollowupHistoryTv = null;
    }

}
