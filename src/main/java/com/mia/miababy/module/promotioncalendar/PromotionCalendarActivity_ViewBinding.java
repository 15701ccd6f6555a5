/*
 * Binds the six views PromotionCalendarActivity reads: the title text, two RecyclerViews, the page
 * loading view, the content layout and the top frame. It takes them from the given root and clears
 * them again in unbind. Every lookup is required, so the layout must supply each id with the
 * matching type or construction throws.
 */
package com.mia.miababy.module.promotioncalendar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;

public class PromotionCalendarActivity_ViewBinding implements Unbinder {
    private PromotionCalendarActivity target;

    public PromotionCalendarActivity_ViewBinding(PromotionCalendarActivity target, View resource) {
        this.target = target;

        target.mTitleTextView = Utils.findRequiredViewAsType(resource, R.id.date_title, "field 'mTitleTextView'", TextView.class);
        // calendar_view and list are separate RecyclerViews bound to separate fields, so each
        // needs its own id in the layout.
        target.mCalendarView = Utils.findRequiredViewAsType(resource, R.id.calendar_view, "field 'mCalendarView'", RecyclerView.class);
        target.mBannerListView = Utils.findRequiredViewAsType(resource, R.id.list, "field 'mBannerListView'", RecyclerView.class);
        target.mPageLoadingView = Utils.findRequiredViewAsType(resource, R.id.page_loading, "field 'mPageLoadingView'", PageLoadingView.class);
        target.mContentLayout = Utils.findRequiredViewAsType(resource, R.id.content, "field 'mContentLayout'", LinearLayout.class);
        target.mTopFramlayout = Utils.findRequiredViewAsType(resource, R.id.frame_layout, "field 'mTopFramlayout'", FrameLayout.class);
    }

    @Override
    public final void unbind() {
        PromotionCalendarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Unbind is single-use: the target is dropped before its fields are nulled, and any later
        // call throws.
        this.target = null;

        target.mTitleTextView = null;
        target.mCalendarView = null;
        target.mBannerListView = null;
        target.mPageLoadingView = null;
        target.mContentLayout = null;
        target.mTopFramlayout = null;
    }
}
