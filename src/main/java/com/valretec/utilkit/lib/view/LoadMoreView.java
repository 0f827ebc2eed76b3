package com.valretec.utilkit.lib.view;

import com.a.a.a.a.e.a;
import com.valretec.utilkit.lib.AppResources;

/**
 * Supplies the view_load_more layout and the ids of its loading, load-fail and load-end child
 * views.
 */
public final class LoadMoreView extends a {
	
	@Override
	public int a() {
		return AppResources.layout.view_load_more;
	}
	
	@Override
	protected int b() {
		return AppResources.id.load_more_loading_view;
	}
	
	@Override
	protected int c() {
		return AppResources.id.load_more_load_fail_view;
	}
	
	@Override
	protected int d() {
		return AppResources.id.load_more_load_end_view;
	}
	
}
