/*
 * Generated ButterKnife binding that assigns HomeNewerItemView's image and price fields from
 * children of the source view, and nulls them again on unbind.
 */
package com.mia.miababy.module.homepage.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class HomeNewerItemView_ViewBinding implements Unbinder {
  private HomeNewerItemView target;

  public HomeNewerItemView_ViewBinding(HomeNewerItemView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, with the quoted field name in the
    // message.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", SimpleDraweeView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'mPriceView'", TextView.class);
  }

  @Override
  public final void unbind() {
    HomeNewerItemView target = this.target;
    // Unbinding works once; target is nulled next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mPriceView = null;
  }
}
