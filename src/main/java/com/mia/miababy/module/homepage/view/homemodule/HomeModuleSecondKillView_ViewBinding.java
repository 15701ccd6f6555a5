/*
 * Binds the title, tab layout, page loading view, list and loading button of
 * HomeModuleSecondKillView by id, and unbind clears the same fields.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.module.homepage.view.homesecondkill.HomeSecondKillTabLayout;

public class HomeModuleSecondKillView_ViewBinding implements Unbinder {
  private HomeModuleSecondKillView target;

  public HomeModuleSecondKillView_ViewBinding(HomeModuleSecondKillView target, View source) {
    this.target = target;

    // Each typed lookup fails and names the field when the id is missing or the view has another
    // type, so the layout must contain all of them.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.second_kill_title_view, "field 'mTitleView'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.second_kill_tab_layout, "field 'mTabLayout'", HomeSecondKillTabLayout.class);
    target.mPageLoadingView = Utils.findRequiredViewAsType(source, R.id.page_loading_view, "field 'mPageLoadingView'", PageLoadingView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The loading button is kept as a plain View since only its click listener and visibility are
    // used.
    target.mLoadingBtnView = Utils.findRequiredView(source, R.id.loading_btn_view, "field 'mLoadingBtnView'");
  }

  @Override
  public final void unbind() {
    HomeModuleSecondKillView target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTabLayout = null;
    target.mPageLoadingView = null;
    target.mRecyclerView = null;
    target.mLoadingBtnView = null;
  }
}
