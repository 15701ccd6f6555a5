/*
 * Connects ProductRecommendTitleView's text and underline fields to the children with ids
 * title_view and bottom_line_view. unbind clears the same fields and refuses to run a second time.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class ProductRecommendTitleView_ViewBinding implements Unbinder {
  private ProductRecommendTitleView target;

  public ProductRecommendTitleView_ViewBinding(ProductRecommendTitleView target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing or of the wrong type. The underline is kept as a
    // plain View.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTextView'", TextView.class);
    target.mBottomLineView = Utils.findRequiredView(source, R.id.bottom_line_view, "field 'mBottomLineView'");
  }

  @Override
  public final void unbind() {
    ProductRecommendTitleView target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mBottomLineView = null;
  }
}
