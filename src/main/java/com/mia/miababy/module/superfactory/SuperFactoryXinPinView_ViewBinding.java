/*
 * ButterKnife binding for the new-item strip. It assigns the list and "more" button views by id
 * when the view is bound, and clears both fields on `unbind`.
 */
package com.mia.miababy.module.superfactory;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class SuperFactoryXinPinView_ViewBinding implements Unbinder {
  private SuperFactoryXinPinView target;

  public SuperFactoryXinPinView_ViewBinding(SuperFactoryXinPinView target, View source) {
    this.target = target;

    // Both lookups throw if `item_list` or `more_btn` is missing from the layout. That means the
    // strip's constructor can use these fields right after binding.
    target.mItemListView = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'mItemListView'", RecyclerView.class);
    target.mMoreBtn = Utils.findRequiredViewAsType(source, R.id.more_btn, "field 'mMoreBtn'", TextView.class);
  }

  @Override
  public final void unbind() {
    SuperFactoryXinPinView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemListView = null;
    target.mMoreBtn = null;
  }
}
