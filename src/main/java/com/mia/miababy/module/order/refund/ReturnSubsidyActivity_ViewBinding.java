/*
 * Binds the pageLoading, header and content fields of ReturnSubsidyActivity to views found by id
 * in the source view; any lookup fails if the view is missing or has the wrong type. unbind drops
 * the target first, so a second call throws IllegalStateException, and then nulls the three
 * fields.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;

public class ReturnSubsidyActivity_ViewBinding implements Unbinder {
  private ReturnSubsidyActivity target;

  public ReturnSubsidyActivity_ViewBinding(ReturnSubsidyActivity target, View source) {
    this.target = target;

    target.pageLoading = Utils.findRequiredViewAsType(source, R.id.page_loading, "field 'pageLoading'", PageLoadingView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ReturnSubsidyHeaderView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
  }

  @Override
  public final void unbind() {
    ReturnSubsidyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageLoading = null;
    target.header = null;
    target.content = null;
  }
}
