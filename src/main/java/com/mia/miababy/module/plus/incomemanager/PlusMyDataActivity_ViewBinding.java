/*
 * ButterKnife binding for PlusMyDataActivity: the constructor finds the list, the loading view and
 * the content container by id in the source view and assigns them to the activity's fields, and
 * unbind sets them back to null. Each lookup is required, so a layout lacking any of the three ids
 * throws during bind.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;

public class PlusMyDataActivity_ViewBinding implements Unbinder {
    private PlusMyDataActivity target;

    public PlusMyDataActivity_ViewBinding(PlusMyDataActivity target, View source) {
        this.target = target;

        target.mPlusDataListView = Utils.findRequiredViewAsType(source, R.id.plus_data_list_view, "field 'mPlusDataListView'", PullToRefreshRecyclerView.class);
        target.mPlusPageLoadingView = Utils.findRequiredViewAsType(source, R.id.plus_page_loading_view, "field 'mPlusPageLoadingView'", PageLoadingView.class);
        // The content view is looked up as a plain View, since it is only passed to the loading
        // view as its content.
        target.mContentView = Utils.findRequiredView(source, R.id.content_view, "field 'mContentView'");
    }

    @Override
    public final void unbind() {
        PlusMyDataActivity target = this.target;
        // Unbinding twice throws IllegalStateException, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPlusDataListView = null;
        target.mPlusPageLoadingView = null;
        target.mContentView = null;
    }
}
