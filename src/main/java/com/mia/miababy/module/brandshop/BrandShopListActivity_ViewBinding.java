/*
 * Connects BrandShopListActivity's header, tab strip, pager and loading view fields to views in
 * its content layout, and clears them again. The activity releases the binding in onDestroy.
 */
package com.mia.miababy.module.brandshop;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;

public class BrandShopListActivity_ViewBinding implements Unbinder {
    private BrandShopListActivity target;

    /**
     * Each lookup requires the id to exist with the given type. A missing view fails here, during
     * onCreate, instead of failing later with a null field.
     */
    public BrandShopListActivity_ViewBinding(BrandShopListActivity target, View source) {
        this.target = target;

        target.mCommonHeader = Utils.findRequiredViewAsType(source, R.id.common_header, "field 'mCommonHeader'", CommonHeader.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", PagerSlidingTabStrip.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mPageLoadingView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'mPageLoadingView'", PageLoadingView.class);
    }

    @Override
    public final void unbind() {
        // Clearing the target first makes a repeated unbind throw rather than run twice.
        BrandShopListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonHeader = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mPageLoadingView = null;
    }
}
