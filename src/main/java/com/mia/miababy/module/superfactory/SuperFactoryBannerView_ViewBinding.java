/*
 * Fills the banner view's two image fields from the layout and clears them again on unbind. The
 * constructor looks each view up by id and type and fails when a required view is missing. unbind
 * works once; a second call throws because target is already null.
 */
package com.mia.miababy.module.superfactory;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class SuperFactoryBannerView_ViewBinding implements Unbinder {
  private SuperFactoryBannerView target;

  public SuperFactoryBannerView_ViewBinding(SuperFactoryBannerView target, View source) {
    this.target = target;

    target.mTopBannerView = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'mTopBannerView'", SimpleDraweeView.class);
    target.mBottomBannerView = Utils.findRequiredViewAsType(source, R.id.bottom_banner, "field 'mBottomBannerView'", SimpleDraweeView.class);
  }

  @Override
  public final void unbind() {
    SuperFactoryBannerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBannerView = null;
    target.mBottomBannerView = null;
  }
}
