/*
 * ButterKnife binding that ButterKnife.bind creates in the activity's onCreate. It assigns the two
 * @BindView fields from the inflated layout and clears them again in unbind.
 */
package com.mia.miababy.module.plus.order;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.miababy.R;

public class PlusFunsOrderListActivity_ViewBinding implements Unbinder {
  private PlusFunsOrderListActivity target;

  public PlusFunsOrderListActivity_ViewBinding(PlusFunsOrderListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // class. The quoted field name appears in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", PagerSlidingTabStrip.class);
  }

  @Override
  public final void unbind() {
    PlusFunsOrderListActivity target = this.target;
    // Because target is nulled on the first call, a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
