/*
 * Connects WebViewProGiftBagShareImage's view fields to the views of its inflated layout, and
 * clears them again. ButterKnife.bind finds this class by the target's class name plus the
 * _ViewBinding suffix, and calls the constructor with the view as both target and source. Each
 * field is looked up by id in source and cast to its declared type. A missing id or a wrong type
 * makes the lookup fail with a message naming the field.
 */
package com.mia.miababy.module.webview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;

public class WebViewProGiftBagShareImage_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private WebViewProGiftBagShareImage target;

  public WebViewProGiftBagShareImage_ViewBinding(
      WebViewProGiftBagShareImage target, View source) {
    this.target = target;

    // Every id must exist in the layout inflated before bind, or construction fails.
    target.mBgImg =
        Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'mBgImg'",
            ImageView.class);
    target.mProductImage =
        Utils.findRequiredViewAsType(source, R.id.product_image,
            "field 'mProductImage'", ImageView.class);
    target.mShareTitle =
        Utils.findRequiredViewAsType(source, R.id.share_title,
            "field 'mShareTitle'", TextView.class);
    target.mProductPrice =
        Utils.findRequiredViewAsType(source, R.id.product_price,
            "field 'mProductPrice'", TextView.class);
    target.mShareDesc =
        Utils.findRequiredViewAsType(source, R.id.share_desc, "field 'mShareDesc'",
            TextView.class);
    target.mHeaderImage =
        Utils.findRequiredViewAsType(source, R.id.header_image,
            "field 'mHeaderImage'", ImageView.class);
    target.mUsername =
        Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'",
            TextView.class);
    target.mCallText =
        Utils.findRequiredViewAsType(source, R.id.call_text, "field 'mCallText'",
            TextView.class);
    target.mQrCodeImage =
        Utils.findRequiredViewAsType(source, R.id.qr_code_image,
            "field 'mQrCodeImage'", ImageView.class);
    target.mProductIcon =
        Utils.findRequiredViewAsType(source, R.id.product_icon,
            "field 'mProductIcon'", ImageView.class);
    target.mDiscountTextView =
        Utils.findRequiredViewAsType(source, R.id.discount_text_view,
            "field 'mDiscountTextView'", TextView.class);
    target.mMarkPriceView =
        Utils.findRequiredViewAsType(source, R.id.mark_price_view,
            "field 'mMarkPriceView'", DeleteLineTextView.class);
  }

  @Override
  public void unbind() {
    WebViewProGiftBagShareImage target = this.target;
    // A second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above fires on any later call.
    this.target = null;

    target.mBgImg = null;
    target.mProductImage = null;
    target.mShareTitle = null;
    target.mProductPrice = null;
    target.mShareDesc = null;
    target.mHeaderImage = null;
    target.mUsername = null;
    target.mCallText = null;
    target.mQrCodeImage = null;
    target.mProductIcon = null;
    target.mDiscountTextView = null;
    target.mMarkPriceView = null;
  }
}
