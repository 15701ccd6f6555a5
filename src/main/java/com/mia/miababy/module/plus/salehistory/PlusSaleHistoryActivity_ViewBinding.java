/*
 * Binds PlusSaleHistoryActivity's page loading view and list to the views with ids page_view and
 * list, failing with the field name if either is missing or of another type. unbind nulls both
 * fields and throws if it runs a second time.
 */
package com.mia.miababy.module.plus.salehistory;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;

public class PlusSaleHistoryActivity_ViewBinding implements Unbinder {
    private PlusSaleHistoryActivity target;

    public PlusSaleHistoryActivity_ViewBinding(PlusSaleHistoryActivity target, View source) {
        this.target = target;

        target.mPageLoadingView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'mPageLoadingView'", PageLoadingView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", PullToRefreshListView.class);
    }

    @Override
    public final void unbind() {
        PlusSaleHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPageLoadingView = null;
        target.mListView = null;
    }
}
