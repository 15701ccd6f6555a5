/*
 * ButterKnife binding for AccessRecordDetailActivity. The constructor finds the page view, content
 * layout and list in source and assigns them to the activity's fields, failing if a required view
 * is missing or has the wrong type. unbind sets those fields back to null.
 */
package com.mia.miababy.module.plus.accessrecord;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;

public class AccessRecordDetailActivity_ViewBinding implements Unbinder {
    private AccessRecordDetailActivity target;

    public AccessRecordDetailActivity_ViewBinding(AccessRecordDetailActivity target, View source) {
        this.target = target;

        target.mPageLoadingView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'mPageLoadingView'", PageLoadingView.class);
        target.mContentLayout = Utils.findRequiredView(source, R.id.content, "field 'mContentLayout'");
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", PullToRefreshListView.class);
    }

    @Override
    public final void unbind() {
        AccessRecordDetailActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPageLoadingView = null;
        target.mContentLayout = null;
        target.mListView = null;
    }
}
