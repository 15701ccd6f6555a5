/*
 * Connects MyPlusADDialog's close and ad image fields to views found by id in the source view, and
 * clears them again on unbind.
 */
package com.mia.miababy.module.plus.user;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class MyPlusADDialog_ViewBinding implements Unbinder {
  private MyPlusADDialog target;

  public MyPlusADDialog_ViewBinding(MyPlusADDialog target, View source) {
    this.target = target;

    // Each id must be present with the given view type; the string names the field in the failure
    // message.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.adImage = Utils.findRequiredViewAsType(source, R.id.ad_image, "field 'adImage'", SimpleDraweeView.class);
  }

  @Override
  public final void unbind() {
    MyPlusADDialog target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.adImage = null;
  }
}
