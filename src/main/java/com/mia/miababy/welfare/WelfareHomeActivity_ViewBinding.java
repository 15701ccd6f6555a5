/*
 * Binds the home activity's six view fields to views found by ID under a root view, and clears
 * them again on unbind. A missing view, or one of the wrong type, makes ButterKnife's lookup
 * throw, so the layout must contain every listed ID with the matching type.
 */
package com.mia.miababy.welfare;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.miababy.R;

public class WelfareHomeActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind and null afterwards; that null is what marks the bindings as cleared.
     */
    private WelfareHomeActivity target;

    /**
     * Each assignment is independent of the others, so their order does not matter; the first
     * lookup that fails throws and leaves the later fields unset.
     */
    public WelfareHomeActivity_ViewBinding(WelfareHomeActivity welfareHomeActivity, View view) {
        this.target = welfareHomeActivity;
        welfareHomeActivity.mPageLoadingView = (PageLoadingView) Utils.findRequiredViewAsType(view, R.id.page_loading_welfare, "field 'mPageLoadingView'", PageLoadingView.class);
        welfareHomeActivity.mPullToRefreshView = (PullToRefreshBase) Utils.findRequiredViewAsType(view, R.id.pull_to_refresh_view, "field 'mPullToRefreshView'", PullToRefreshBase.class);
        welfareHomeActivity.mScrollLayoutView = (ConsecutiveScrollerLayout) Utils.findRequiredViewAsType(view, R.id.complex_scroll_layout, "field 'mScrollLayoutView'", ConsecutiveScrollerLayout.class);
        welfareHomeActivity.mRecyclerView = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        welfareHomeActivity.mBrandTitleView = (WelfareBrandTitleView) Utils.findRequiredViewAsType(view, R.id.brand_title_view, "field 'mBrandTitleView'", WelfareBrandTitleView.class);
        welfareHomeActivity.mBrandRecyclerView = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.brand_recycler_view, "field 'mBrandRecyclerView'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        WelfareHomeActivity welfareHomeActivity = this.target;
        if (welfareHomeActivity != null) {
            this.target = null;
            welfareHomeActivity.mPageLoadingView = null;
            welfareHomeActivity.mPullToRefreshView = null;
            welfareHomeActivity.mScrollLayoutView = null;
            welfareHomeActivity.mRecyclerView = null;
            welfareHomeActivity.mBrandTitleView = null;
            welfareHomeActivity.mBrandRecyclerView = null;
            return;
        }
        // A second unbind call reaches this line, because the first one already nulled target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
