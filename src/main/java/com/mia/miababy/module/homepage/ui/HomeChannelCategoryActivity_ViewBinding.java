/*
 * Binds the tab strip, view pager and page loading view from an inflated view tree into the
 * activity's fields when constructed, and sets those fields back to null on unbind.
 */
package com.mia.miababy.module.homepage.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;

public class HomeChannelCategoryActivity_ViewBinding implements Unbinder {
   private HomeChannelCategoryActivity target;

   public HomeChannelCategoryActivity_ViewBinding(HomeChannelCategoryActivity target, View view) {
      this.target = target;
      target.mTabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'mTabLayout'", PagerSlidingTabStrip.class);
      target.mViewPager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'mViewPager'", ViewPager.class);
      target.mPageLoadingView = Utils.findRequiredViewAsType(view, R.id.page_view, "field 'mPageLoadingView'", PageLoadingView.class);
   }

   @Override
   public final void unbind() {
      // The target is read into a local and this.target is set to null before the fields are
      // cleared, so a second unbind call finds null and throws instead of clearing again.
      HomeChannelCategoryActivity target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mTabLayout = null;
         target.mViewPager = null;
         target.mPageLoadingView = null;
      }
   }
}
