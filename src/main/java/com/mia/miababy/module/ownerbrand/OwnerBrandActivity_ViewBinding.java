/*
 * Binds OwnerBrandActivity's four view fields to views looked up by id under the given root view,
 * and clears them again on unbind. The constructor fails if any required view is missing or has
 * the wrong type, and unbind may run only once.
 */
package com.mia.miababy.module.ownerbrand;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;

public class OwnerBrandActivity_ViewBinding implements Unbinder {
    private OwnerBrandActivity target;

    public OwnerBrandActivity_ViewBinding(OwnerBrandActivity target, View source) {
        this.target = target;

        // Each lookup needs the id present with the expected type; the quoted text names the field
        // in the resulting error.
        target.mCommonHeader = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.common_header, "field 'mCommonHeader'", CommonHeader.class);
        target.mTabLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", PagerSlidingTabStrip.class);
        target.mViewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mPageLoadingView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.page_view, "field 'mPageLoadingView'", PageLoadingView.class);
    }

    @Override
    public final void unbind() {
        OwnerBrandActivity target = this.target;
        // A second unbind is rejected rather than clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonHeader = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mPageLoadingView = null;
    }
}
