/*
 * Binding for the red bag list screen. Construction resolves the RecyclerView and PageLoadingView
 * by id into the activity's fields, and unbind nulls them again. The target reference is cleared
 * before the fields, so only the first unbind works and any later call throws
 * IllegalStateException.
 */
package com.mia.miababy.module.order.selectorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;

public class OrderShareRedBagActivity_ViewBinding implements Unbinder {
  private OrderShareRedBagActivity target;

  public OrderShareRedBagActivity_ViewBinding(OrderShareRedBagActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the layout or the view has another
    // type; the quoted field name appears in that error.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", RecyclerView.class);
    target.mPageLoadingView = Utils.findRequiredViewAsType(source, R.id.page_loading_view, "field 'mPageLoadingView'", PageLoadingView.class);
  }

  @Override
  public final void unbind() {
    OrderShareRedBagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mPageLoadingView = null;
  }
}
