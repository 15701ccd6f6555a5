/*
 * Looks up the poster view's six children by id and stores them in its fields, then clears those
 * fields on unbind. A lookup fails with an exception naming the field if the id is absent or the
 * view is of another type. unbind works once; a second call throws IllegalStateException because
 * target is already null.
 */
package com.mia.miababy.module.brandshop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class BrandShopSharePosterView_ViewBinding implements Unbinder {
    private BrandShopSharePosterView target;

    public BrandShopSharePosterView_ViewBinding(BrandShopSharePosterView target, View source) {
        this.target = target;

        // The quoted field name appears in the error raised when this view cannot be found or
        // cast.
        target.mBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'mBg'", ImageView.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
        target.mHeaderIcon = Utils.findRequiredViewAsType(source, R.id.header_icon, "field 'mHeaderIcon'", SimpleDraweeView.class);
        target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
        target.mQrCodeImage = Utils.findRequiredViewAsType(source, R.id.qr_code_image, "field 'mQrCodeImage'", ImageView.class);
    }

    @Override
    public final void unbind() {
        BrandShopSharePosterView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBg = null;
        target.mImage = null;
        target.mHeaderIcon = null;
        target.mUsername = null;
        target.mContent = null;
        target.mQrCodeImage = null;
    }
}
