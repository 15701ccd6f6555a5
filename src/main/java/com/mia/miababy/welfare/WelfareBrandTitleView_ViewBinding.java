/*
 * Finds the TabLayout by id for WelfareBrandTitleView when ButterKnife.bind runs, and clears it on
 * unbind, which may be called only once.
 */
package com.mia.miababy.welfare;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class WelfareBrandTitleView_ViewBinding implements Unbinder {
  private WelfareBrandTitleView mTarget;

  public WelfareBrandTitleView_ViewBinding(WelfareBrandTitleView target, View source) {
    this.mTarget = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public final void unbind() {
    WelfareBrandTitleView target = this.mTarget;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.mTarget = null;
    target.mTabLayout = null;
  }
}
