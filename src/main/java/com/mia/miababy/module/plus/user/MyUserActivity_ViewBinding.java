/*
 * Binds the views of MyUserActivity's layout to its fields and clears them again. The constructor
 * looks up each id in the given source view and assigns it to the matching field of the target,
 * failing at once if a view is missing or has another type. unbind releases the target and sets
 * those fields back to null.
 */
package com.mia.miababy.module.plus.user;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;

public class MyUserActivity_ViewBinding implements Unbinder {
  private MyUserActivity target;

  public MyUserActivity_ViewBinding(MyUserActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
    target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'mHeaderContainer'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mPageLoadingView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'mPageLoadingView'", PageLoadingView.class);
  }

  @Override
  public final void unbind() {
    MyUserActivity target = this.target;
    // unbind may run only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mHeaderContainer = null;
    target.mViewPager = null;
    target.mContent = null;
    target.mPageLoadingView = null;
  }
}
