/*
 * ButterKnife binding for HomeChannelSecondKillView. It fills the title container, countdown and
 * product list fields from the layout, failing if a required id is missing, and nulls them on
 * unbind.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;
import com.mia.miababy.module.secondkill.customview.CountdownView;

public class HomeChannelSecondKillView_ViewBinding implements Unbinder {
  private HomeChannelSecondKillView target;

  public HomeChannelSecondKillView_ViewBinding(HomeChannelSecondKillView target, View source) {
    this.target = target;
    target.mTitleContainer = Utils.findRequiredView(source, R.id.title_container, "field \'mTitleContainer\'");
    target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.countdown_view, "field \'mCountdownView\'", CountdownView.class);
    target.mItemListView = Utils.findRequiredViewAsType(source, R.id.item_list, "field \'mItemListView\'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    HomeChannelSecondKillView view = this.target;
    // The target is nulled on the first unbind, so calling it again throws instead of silently
    // doing nothing.
    if(view == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      view.mTitleContainer = null;
      view.mCountdownView = null;
      view.mItemListView = null;
    }
  }
}
