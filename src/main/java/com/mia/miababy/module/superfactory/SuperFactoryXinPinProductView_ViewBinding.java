/*
 * ButterKnife binding for the new-item product view. It looks up the image, title, sale price,
 * original price and commission views by id and stores them in the target's fields. `unbind` nulls
 * those fields again.
 */
package com.mia.miababy.module.superfactory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;

public class SuperFactoryXinPinProductView_ViewBinding implements Unbinder {
  private SuperFactoryXinPinProductView target;

  public SuperFactoryXinPinProductView_ViewBinding(SuperFactoryXinPinProductView target,
      View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is missing from the layout or the view has the
    // wrong type. The quoted field name appears in that error.
    target.mProductImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mProductImage'", SimpleDraweeView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mProductName'", TextView.class);
    target.mSalePrice = Utils.findRequiredViewAsType(source, R.id.sale_price, "field 'mSalePrice'", TextView.class);
    target.mOrigalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'mOrigalPrice'", DeleteLineTextView.class);
    target.mCommissionView = Utils.findRequiredViewAsType(source, R.id.commission_proportion, "field 'mCommissionView'", TextView.class);
  }

  @Override
  public final void unbind() {
    SuperFactoryXinPinProductView target = this.target;
    // A second `unbind` fails, because the target reference was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductImage = null;
    target.mProductName = null;
    target.mSalePrice = null;
    target.mOrigalPrice = null;
    target.mCommissionView = null;
  }
}
