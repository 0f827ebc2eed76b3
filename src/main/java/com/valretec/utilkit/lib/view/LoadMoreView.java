/*
 * Supplies the base adapter library's load-more footer with the view_load_more layout and the ids
 * of its loading, failed and ended child views, which the library switches between.
 */
package com.valretec.utilkit.lib.view;

import com.valretec.bskydoctor.R;

public final class LoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {
	
	@Override
	public int getLayoutId() {
		return R.layout.view_load_more;
	}
	
	@Override
	protected int getLoadingViewId() {
		return R.id.load_more_loading_view;
	}
	
	@Override
	protected int getLoadFailViewId() {
		return R.id.load_more_load_fail_view;
	}
	
	@Override
	protected int getLoadEndViewId() {
		return R.id.load_more_load_end_view;
	}
	
}
