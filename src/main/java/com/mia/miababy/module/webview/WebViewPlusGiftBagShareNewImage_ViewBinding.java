/*
 * Binds and clears the eight view fields of WebViewPlusGiftBagShareNewImage for ButterKnife. The
 * constructor finds each field by layout id inside the source view and fails, naming the quoted
 * field, when a view is missing or has another type. mOriginalPrice must be a DeleteLineTextView.
 * unbind nulls every field and throws on a second call.
 */
package com.mia.miababy.module.webview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;

public class WebViewPlusGiftBagShareNewImage_ViewBinding implements Unbinder {
  private WebViewPlusGiftBagShareNewImage target;

  /**
   * Every id must exist in the layout inflated by the poster's constructor, or binding fails
   * immediately.
   */
  public WebViewPlusGiftBagShareNewImage_ViewBinding(WebViewPlusGiftBagShareNewImage target,
      View source) {
    this.target = target;

    target.mProductImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'mProductImage'", ImageView.class);
    target.mShareTitle = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'mShareTitle'", TextView.class);
    target.mProductPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mProductPrice'", TextView.class);
    target.mHeaderImage = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'mHeaderImage'", ImageView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", TextView.class);
    target.mQrCodeImage = Utils.findRequiredViewAsType(source, R.id.qr_code_image, "field 'mQrCodeImage'", ImageView.class);
    target.mSharePromotion = Utils.findRequiredViewAsType(source, R.id.share_promotion, "field 'mSharePromotion'", TextView.class);
    target.mOriginalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'mOriginalPrice'", DeleteLineTextView.class);
  }

  @Override
  public final void unbind() {
    WebViewPlusGiftBagShareNewImage target = this.target;
    // Clearing target before the fields makes a repeated unbind throw; nulling the fields releases
    // the poster's hold on its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductImage = null;
    target.mShareTitle = null;
    target.mProductPrice = null;
    target.mHeaderImage = null;
    target.mUsername = null;
    target.mQrCodeImage = null;
    target.mSharePromotion = null;
    target.mOriginalPrice = null;
  }
}
