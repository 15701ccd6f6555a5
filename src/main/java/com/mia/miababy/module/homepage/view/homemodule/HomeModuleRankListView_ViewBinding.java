/*
 * Fills the four view fields of HomeModuleRankListView from the inflated layout by id, and unbind
 * sets them back to null.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class HomeModuleRankListView_ViewBinding implements Unbinder {
  private HomeModuleRankListView target;

  public HomeModuleRankListView_ViewBinding(HomeModuleRankListView target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.mRankTitleContainer = Utils.findRequiredViewAsType(source, R.id.rank_title_container, "field 'mRankTitleContainer'", RelativeLayout.class);
    target.mrankItem0 = Utils.findRequiredViewAsType(source, R.id.rank_item_0, "field 'mrankItem0'", HomeModuleRankListItemView.class);
    target.mRankItem1 = Utils.findRequiredViewAsType(source, R.id.rank_item_1, "field 'mRankItem1'", HomeModuleRankListSwitcherItemView.class);
    target.mRankItem2 = Utils.findRequiredViewAsType(source, R.id.rank_item_2, "field 'mRankItem2'", HomeModuleRankListItemView.class);
  }

  @Override
  public final void unbind() {
    HomeModuleRankListView target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRankTitleContainer = null;
    target.mrankItem0 = null;
    target.mRankItem1 = null;
    target.mRankItem2 = null;
  }
}
