/*
 * Binds the recruit activity detail activity's page loading view and pull-to-refresh list from its
 * layout, and clears them again on unbind.
 */
package com.mia.miababy.module.plus.recruitactivity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;

public class RecruitActivityDetailActivity_ViewBinding implements Unbinder {
  private RecruitActivityDetailActivity mTarget;

  public RecruitActivityDetailActivity_ViewBinding(RecruitActivityDetailActivity target, View view) {
    this.mTarget = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that message.
    target.mPageLoadingView = Utils.findRequiredViewAsType(view, R.id.page_view, "field 'mPageLoadingView'", PageLoadingView.class);
    target.mListView = Utils.findRequiredViewAsType(view, R.id.list, "field 'mListView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public final void unbind() {
    RecruitActivityDetailActivity target = this.mTarget;
    // A second unbind throws because mTarget is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.mTarget = null;

    target.mPageLoadingView = null;
    target.mListView = null;
  }
}
