/*
 * ButterKnife binding for HomeChannelTodayNewGoodsView. It looks up the title container and item
 * list, failing on a missing id, and clears both fields on unbind.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class HomeChannelTodayNewGoodsView_ViewBinding implements Unbinder {
  private HomeChannelTodayNewGoodsView target;

  public HomeChannelTodayNewGoodsView_ViewBinding(HomeChannelTodayNewGoodsView target, View source) {
    this.target = target;
    target.mTitleContainer = Utils.findRequiredView(source, R.id.title_container, "field \'mTitleContainer\'");
    target.mItemListView = Utils.findRequiredViewAsType(source, R.id.item_list, "field \'mItemListView\'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    HomeChannelTodayNewGoodsView view = this.target;
    // A second unbind throws, because the first nulls the target.
    if(view == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      view.mTitleContainer = null;
      view.mItemListView = null;
    }
  }
}
