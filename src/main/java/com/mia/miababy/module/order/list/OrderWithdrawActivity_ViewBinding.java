/*
 * Binds OrderWithdrawActivity's three view fields by id and type, and clears them again later.
 * ButterKnife's findRequiredViewAsType throws if a view is missing or has the wrong type. unbind
 * nulls the three fields and drops the activity reference.
 */
package com.mia.miababy.module.order.list;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;

public class OrderWithdrawActivity_ViewBinding implements Unbinder {
  private OrderWithdrawActivity activity;

  public OrderWithdrawActivity_ViewBinding(OrderWithdrawActivity activity, View view) {
    this.activity = activity;

    activity.commonHeader = Utils.findRequiredViewAsType(view, R.id.commonHeader, "field 'commonHeader'", CommonHeader.class);
    activity.mTab = Utils.findRequiredViewAsType(view, R.id.tab, "field 'mTab'", PagerSlidingTabStrip.class);
    activity.mViewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public final void unbind() {
    OrderWithdrawActivity activity = this.activity;
    // The first unbind clears the activity reference, so any later call throws here.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.commonHeader = null;
    activity.mTab = null;
    activity.mViewPager = null;
  }
}
