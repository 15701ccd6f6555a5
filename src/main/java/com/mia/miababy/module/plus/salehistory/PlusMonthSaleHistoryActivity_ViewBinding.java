/*
 * Connects PlusMonthSaleHistoryActivity's view fields to its layout. ButterKnife.bind(activity)
 * constructs this class, which looks up each view by id under the source view and assigns it,
 * failing with the given field description when an id is missing or has the wrong type. The
 * activity keeps the returned Unbinder and calls unbind in onDestroy.
 */
package com.mia.miababy.module.plus.salehistory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;

public class PlusMonthSaleHistoryActivity_ViewBinding implements Unbinder {
    private PlusMonthSaleHistoryActivity target;

    public PlusMonthSaleHistoryActivity_ViewBinding(PlusMonthSaleHistoryActivity target, View source) {
        this.target = target;

        target.mPageLoadingView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'mPageLoadingView'", PageLoadingView.class);
        target.mContentLayout = Utils.findRequiredView(source, R.id.content, "field 'mContentLayout'");
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", PullToRefreshListView.class);
        target.mSaleTotalAmount = Utils.findRequiredViewAsType(source, R.id.sale_total_amount, "field 'mSaleTotalAmount'", TextView.class);
        target.mIncomeTotalAmount = Utils.findRequiredViewAsType(source, R.id.income_total_amount, "field 'mIncomeTotalAmount'", TextView.class);
        target.mOwnBrandSaleTotalAmount = Utils.findRequiredViewAsType(source, R.id.own_brand_sale_total_amount, "field 'mOwnBrandSaleTotalAmount'", TextView.class);
    }

    @Override
    public final void unbind() {
        PlusMonthSaleHistoryActivity target = this.target;
        // A second unbind throws rather than silently doing nothing, since target was nulled on
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views once it is destroyed.
        target.mPageLoadingView = null;
        target.mContentLayout = null;
        target.mListView = null;
        target.mSaleTotalAmount = null;
        target.mIncomeTotalAmount = null;
        target.mOwnBrandSaleTotalAmount = null;
    }
}
