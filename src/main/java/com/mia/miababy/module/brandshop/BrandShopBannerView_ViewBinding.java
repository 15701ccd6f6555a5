/*
 * Fills BrandShopBannerView's package-private view fields from the inflated layout when
 * ButterKnife.bind(this) runs, and unbind clears them again. Each lookup requires its id to exist
 * with the stated class, or it throws. target is nulled on the first unbind, so a second call
 * throws IllegalStateException.
 */
package com.mia.miababy.module.brandshop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class BrandShopBannerView_ViewBinding implements Unbinder {
    private BrandShopBannerView target;

    public BrandShopBannerView_ViewBinding(BrandShopBannerView target, View source) {
        this.target = target;

        target.mBrandName = Utils.findRequiredViewAsType(source, R.id.brand_name, "field 'mBrandName'", TextView.class);
        target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
        target.mBrandImage = Utils.findRequiredViewAsType(source, R.id.brand_image, "field 'mBrandImage'", SimpleDraweeView.class);
    }

    @Override
    public final void unbind() {
        BrandShopBannerView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBrandName = null;
        target.mDesc = null;
        target.mBrandImage = null;
    }
}
