/*
 * Assigns the seven view fields of the subsidy product card from its inflated layout and clears
 * them on unbind. The content background must be a LinearLayout. The image background is bound as
 * a plain View, since bindData only reads its layout params. A missing id or wrong type fails the
 * lookup with the quoted field description, and unbind throws if called a second time.
 */
package com.mia.miababy.module.homepage.view.homenewmodule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;

public class HomeNewModuleSubsidyProductView_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; null means the bindings are cleared.
     */
    private HomeNewModuleSubsidyProductView target;

    public HomeNewModuleSubsidyProductView_ViewBinding(HomeNewModuleSubsidyProductView target, View source) {
        this.target = target;

        target.mContentBgView = Utils.findRequiredViewAsType(source, R.id.content_bg, "field 'mContentBgView'", LinearLayout.class);
        target.mProductImageBgView = Utils.findRequiredView(source, R.id.product_image_bg, "field 'mProductImageBgView'");
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.product_image_view, "field 'mImageView'", SimpleDraweeView.class);
        target.mPromotionView = Utils.findRequiredViewAsType(source, R.id.promotion_text_view, "field 'mPromotionView'", TextView.class);
        target.mSalePriceView = Utils.findRequiredViewAsType(source, R.id.product_sale_price, "field 'mSalePriceView'", TextView.class);
        target.mMarkPriceView = Utils.findRequiredViewAsType(source, R.id.mark_price_view, "field 'mMarkPriceView'", DeleteLineTextView.class);
        target.mCommissionTextView = Utils.findRequiredViewAsType(source, R.id.commission_text_view, "field 'mCommissionTextView'", TextView.class);
    }

    @Override
    public final void unbind() {
        HomeNewModuleSubsidyProductView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind stops at the check.
        this.target = null;

        target.mContentBgView = null;
        target.mProductImageBgView = null;
        target.mImageView = null;
        target.mPromotionView = null;
        target.mSalePriceView = null;
        target.mMarkPriceView = null;
        target.mCommissionTextView = null;
    }
}
