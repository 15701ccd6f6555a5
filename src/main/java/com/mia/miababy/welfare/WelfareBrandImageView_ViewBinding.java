/*
 * Assigns WelfareBrandImageView's banner field from the layout by id when ButterKnife.bind runs,
 * and nulls it on unbind.
 */
package com.mia.miababy.welfare;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class WelfareBrandImageView_ViewBinding implements Unbinder {
  private WelfareBrandImageView mTarget;

  public WelfareBrandImageView_ViewBinding(WelfareBrandImageView target, View source) {
    this.mTarget = target;

    target.mBannerImageView = Utils.findRequiredViewAsType(source, R.id.banner_image_view, "field 'mBannerImageView'", SimpleDraweeView.class);
  }

  @Override
  public final void unbind() {
    WelfareBrandImageView target = this.mTarget;
    // unbind may run only once; a second call throws because mTarget is already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.mTarget = null;
    target.mBannerImageView = null;
  }
}
