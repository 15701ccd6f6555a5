/*
 * Binds BrandShopDetailActivity's eight view fields to views found under source: top list, tab
 * strip, consecutive-scroll view pager, loading view, header, outer scroller layout, and the
 * all-products title and list. The constructor keeps target so unbind can later null every field
 * and let the views go. target itself is nulled first, so a second unbind throws
 * IllegalStateException instead of running again. Every lookup goes through
 * findRequiredViewAsType, which throws if the layout lacks an id or the view has another class.
 */
package com.mia.miababy.module.brandshop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;

public class BrandShopDetailActivity_ViewBinding implements Unbinder {
    private BrandShopDetailActivity target;

    public BrandShopDetailActivity_ViewBinding(BrandShopDetailActivity target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", RecyclerView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", PagerSlidingTabStrip.class);
        // MyConsecutiveViewPager needs no import because it is in this same package.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", MyConsecutiveViewPager.class);
        target.mPageLoadingView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'mPageLoadingView'", PageLoadingView.class);
        target.mCommonHeader = Utils.findRequiredViewAsType(source, R.id.common_header, "field 'mCommonHeader'", CommonHeader.class);
        target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'mScrollLayout'", ConsecutiveScrollerLayout.class);
        target.mAllProductTitle = Utils.findRequiredViewAsType(source, R.id.all_product_title, "field 'mAllProductTitle'", TextView.class);
        target.mAllProductList = Utils.findRequiredViewAsType(source, R.id.all_product_list, "field 'mAllProductList'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        BrandShopDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mPageLoadingView = null;
        target.mCommonHeader = null;
        target.mScrollLayout = null;
        target.mAllProductTitle = null;
        target.mAllProductList = null;
    }
}
