/*
 * Finds the activity's page loading view and pull-to-refresh list by id and stores them in its
 * fields, and `unbind` nulls both. The activity's `onDestroy` calls `unbind` through the
 * `Unbinder` it kept from `ButterKnife.bind`. `target` is cleared first, so a repeated call throws
 * instead of clearing twice.
 */
package com.mia.miababy.module.plus.experience;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;

public class PlusExperienceDetailActivity_ViewBinding implements Unbinder {

    private PlusExperienceDetailActivity target;

    public PlusExperienceDetailActivity_ViewBinding(PlusExperienceDetailActivity target, View source) {
        this.target = target;
        target.mPageLoadingView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'mPageLoadingView'", PageLoadingView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", PullToRefreshListView.class);
    }

    @Override
    public final void unbind() {
        PlusExperienceDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mPageLoadingView = null;
        target.mListView = null;
    }
}
