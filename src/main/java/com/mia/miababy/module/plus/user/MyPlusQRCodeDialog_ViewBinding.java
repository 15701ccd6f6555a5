/*
 * Fills MyPlusQRCodeDialog's five view fields by id from the source view and sets all five back to
 * null on unbind.
 */
package com.mia.miababy.module.plus.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class MyPlusQRCodeDialog_ViewBinding implements Unbinder {
  private MyPlusQRCodeDialog target;

  public MyPlusQRCodeDialog_ViewBinding(MyPlusQRCodeDialog target, View source) {
    this.target = target;

    // Each lookup fails at bind time if its id is missing or has another view type. This avoids
    // leaving a null field that would fail later, when the dialog sets its listeners or
    // showPlaceholder changes the views.
    target.qrCodeImage = Utils.findRequiredViewAsType(source, R.id.qr_code_image, "field 'qrCodeImage'", ImageView.class);
    target.btUpload = Utils.findRequiredViewAsType(source, R.id.bt_upload, "field 'btUpload'", Button.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.tvContentUp = Utils.findRequiredViewAsType(source, R.id.tv_content_up, "field 'tvContentUp'", TextView.class);
    target.tvContentDown = Utils.findRequiredViewAsType(source, R.id.tv_content_down, "field 'tvContentDown'", TextView.class);
  }

  @Override
  public final void unbind() {
    MyPlusQRCodeDialog target = this.target;
    // Unbinding twice throws IllegalStateException. target is cleared before the fields are, so
    // any later call sees null and stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrCodeImage = null;
    target.btUpload = null;
    target.close = null;
    target.tvContentUp = null;
    target.tvContentDown = null;
  }
}
