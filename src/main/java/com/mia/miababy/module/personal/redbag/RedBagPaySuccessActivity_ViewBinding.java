/*
 * Looks up the share button, the page loading view and the scroll view of RedBagPaySuccessActivity
 * by id and assigns them to its fields. unbind sets those fields back to null.
 */
package com.mia.miababy.module.personal.redbag;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;

public class RedBagPaySuccessActivity_ViewBinding implements Unbinder {
  private RedBagPaySuccessActivity target;

  public RedBagPaySuccessActivity_ViewBinding(RedBagPaySuccessActivity target, View source) {
    this.target = target;

    target.mShareBtn = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'mShareBtn'", RelativeLayout.class);
    target.mPageLoadingView = Utils.findRequiredViewAsType(source, R.id.pageLoading, "field 'mPageLoadingView'", PageLoadingView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    RedBagPaySuccessActivity target = this.target;
    // A second unbind finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareBtn = null;
    target.mPageLoadingView = null;
    target.mScrollView = null;
  }
}
