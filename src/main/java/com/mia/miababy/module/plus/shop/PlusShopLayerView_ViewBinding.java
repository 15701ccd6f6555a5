/*
 * Binds the four views of a PlusShopLayerView by id and expected type, and clears them on unbind;
 * a second unbind throws IllegalStateException.
 */
package com.mia.miababy.module.plus.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class PlusShopLayerView_ViewBinding implements Unbinder {
  private PlusShopLayerView target;

  public PlusShopLayerView_ViewBinding(PlusShopLayerView target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the found view is not of the given class.
    target.layerPic = Utils.findRequiredViewAsType(source, R.id.layer_pic, "field 'layerPic'", SimpleDraweeView.class);
    target.layerContent = Utils.findRequiredViewAsType(source, R.id.layer_content, "field 'layerContent'", TextView.class
    );
    target.layerBtn = Utils.findRequiredViewAsType(source, R.id.layer_btn, "field 'layerBtn'", TextView.class);
    target.layerArrow = Utils.findRequiredViewAsType(source, R.id.layer_arrow, "field 'layerArrow'", ImageView.class);
  }

  @Override
  public final void unbind() {
    PlusShopLayerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails the null check above.
    this.target = null;

    target.layerPic = null;
    target.layerContent = null;
    target.layerBtn = null;
    target.layerArrow = null;
  }
}
