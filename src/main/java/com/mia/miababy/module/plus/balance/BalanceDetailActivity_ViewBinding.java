/*
 * Looks up the two views BalanceDetailActivity needs by id and assigns them to its package-visible
 * fields; unbind clears them again. Both lookups are required, so a layout missing either id fails
 * in the constructor.
 */
package com.mia.miababy.module.plus.balance;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;

public class BalanceDetailActivity_ViewBinding implements Unbinder {
  private BalanceDetailActivity target;

  public BalanceDetailActivity_ViewBinding(BalanceDetailActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
    target.mPageLoadingView = Utils.findRequiredViewAsType(source, R.id.page_loading_view, "field 'mPageLoadingView'", PageLoadingView.class);
  }

  @Override
  public final void unbind() {
    BalanceDetailActivity target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPageLoadingView = null;
  }
}
