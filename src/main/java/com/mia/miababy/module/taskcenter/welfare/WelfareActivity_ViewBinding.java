/*
 * ButterKnife binder for WelfareActivity. The constructor finds seven views by id under source,
 * checks each view's type and assigns it to the activity's field. unbind sets those fields to
 * null. Each lookup is required, so a missing id or wrong view type throws during binding, naming
 * the quoted field. unbind works once; a second call throws IllegalStateException.
 */
package com.mia.miababy.module.taskcenter.welfare;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;

public class WelfareActivity_ViewBinding implements Unbinder {
	private WelfareActivity target;

	public WelfareActivity_ViewBinding(WelfareActivity target, View source) {
		this.target = target;

		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
		target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
		target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.smooth_app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
		target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
		target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.headerContainer, "field 'mHeaderContainer'", LinearLayout.class);
		target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", PagerSlidingTabStrip.class);
		target.mPageLoadingView = Utils.findRequiredViewAsType(source, R.id.page_loading_view, "field 'mPageLoadingView'", PageLoadingView.class);
	}

	@Override
	public final void unbind() {
		WelfareActivity activity = target;
		if (activity == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared before the fields, so any later unbind call fails the check above.
		target = null;

		activity.mViewPager = null;
		activity.mCoordinatorLayout = null;
		activity.mAppBarLayout = null;
		activity.mCollapsingToolbarLayout = null;
		activity.mHeaderContainer = null;
		activity.mTabLayout = null;
		activity.mPageLoadingView = null;
	}
}
