/*
 * Binds the activity's content layout, page loading view, pull-to-refresh list and header view by
 * id, failing with an error naming the field if any is missing. It nulls all four on unbind, which
 * the activity's onDestroy calls.
 */
package com.mia.miababy.module.plus.growth;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;

public class PlusGrowthValueListActivity_ViewBinding implements Unbinder {
    private PlusGrowthValueListActivity target;

    public PlusGrowthValueListActivity_ViewBinding(PlusGrowthValueListActivity target, View source) {
        this.target = target;
        // mContent becomes the content view the page loading view switches to in onCreate.
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
        target.mPageLoadingView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'mPageLoadingView'", PageLoadingView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", PullToRefreshRecyclerView.class);
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", GrowthValueHeaderView.class);
    }

    @Override
    public final void unbind() {
        PlusGrowthValueListActivity plusGrowthValueListActivity = this.target;
        // A second unbind throws, since target is cleared on the first call; onDestroy calls it
        // once per instance.
        if(plusGrowthValueListActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        plusGrowthValueListActivity.mContent = null;
        plusGrowthValueListActivity.mPageLoadingView = null;
        plusGrowthValueListActivity.mListView = null;
        plusGrowthValueListActivity.mHeaderView = null;
    }
}
