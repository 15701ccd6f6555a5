/*
 * Connects the three view fields of ProductRecommendPagerView to the children with ids
 * title_container, view_pager and page_indicator. The constructor runs when ButterKnife.bind is
 * called on that view, and unbind clears the same fields.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;
import com.mia.miababy.uiwidget.pageindicator.CirclePageIndicator;

public class ProductRecommendPagerView_ViewBinding implements Unbinder {
  private ProductRecommendPagerView target;

  public ProductRecommendPagerView_ViewBinding(ProductRecommendPagerView target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws, and the quoted
    // field name appears in the error message.
    target.mTitleContainerView = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'mTitleContainerView'", LinearLayout.class);
    target.mPagerView = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mPagerView'", ViewPager.class);
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'mPageIndicator'", CirclePageIndicator.class);
  }

  @Override
  public final void unbind() {
    ProductRecommendPagerView target = this.target;
    // Unbinding twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleContainerView = null;
    target.mPagerView = null;
    target.mPageIndicator = null;
  }
}
