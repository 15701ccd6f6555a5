/*
 * Binds and clears the ten view fields of WebViewPlusGiftBagShareImage for ButterKnife. The
 * constructor finds each field by its layout id inside the source view. findRequiredViewAsType
 * fails, naming the quoted field, when a view is missing or has another type. unbind sets every
 * field back to null and refuses a second call.
 */
package com.mia.miababy.module.webview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class WebViewPlusGiftBagShareImage_ViewBinding implements Unbinder {
  private WebViewPlusGiftBagShareImage target;

  /**
   * Every id here must exist in the layout inflated by the poster's constructor, or binding fails
   * at once.
   */
  public WebViewPlusGiftBagShareImage_ViewBinding(WebViewPlusGiftBagShareImage target,
      View source) {
    this.target = target;

    target.mBgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'mBgImg'", ImageView.class);
    target.mProductImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'mProductImage'", ImageView.class);
    target.mShareTitle = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'mShareTitle'", TextView.class);
    target.mProductPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mProductPrice'", TextView.class);
    target.mShareDesc = Utils.findRequiredViewAsType(source, R.id.share_desc, "field 'mShareDesc'", TextView.class);
    target.mHeaderImage = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'mHeaderImage'", ImageView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", TextView.class);
    target.mCallText = Utils.findRequiredViewAsType(source, R.id.call_text, "field 'mCallText'", TextView.class);
    target.mQrCodeImage = Utils.findRequiredViewAsType(source, R.id.qr_code_image, "field 'mQrCodeImage'", ImageView.class);
    target.mProductIcon = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'mProductIcon'", ImageView.class);
  }

  @Override
  public final void unbind() {
    WebViewPlusGiftBagShareImage target = this.target;
    // Clearing target first makes a repeated unbind throw instead of silently doing nothing;
    // nulling the fields stops the poster from holding its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
  }
}
