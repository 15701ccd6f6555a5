/*
 * Binds the activity's page loading view and pull-to-refresh list by looking them up by id in the
 * source view and assigning them into its fields. unbind clears both fields.
 */
package com.mia.miababy.module.product.list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;

public class MixtureSuitListActivity_ViewBinding implements Unbinder {
    private MixtureSuitListActivity target;

    public MixtureSuitListActivity_ViewBinding(MixtureSuitListActivity target, View source) {
        this.target = target;

        target.mPageLoadingView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'mPageLoadingView'", PageLoadingView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", PullToRefreshListView.class);
    }

    @Override
    public final void unbind() {
        MixtureSuitListActivity target = this.target;
        // The target is set to null on the first unbind, so a second call fails fast instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPageLoadingView = null;
        target.mListView = null;
    }
}
