/*
 * ButterKnife binding for HomeModuleExplosiveProductItemView. The constructor finds each required
 * child by id and assigns it to the target's fields. unbind nulls them again and can be called
 * only once.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;

public class HomeModuleExplosiveProductItemView_ViewBinding implements Unbinder {
    private HomeModuleExplosiveProductItemView target;

    /**
     * The description string names the field in the exception that is thrown when the view is
     * missing or has the wrong type.
     */
    public HomeModuleExplosiveProductItemView_ViewBinding(HomeModuleExplosiveProductItemView target,
            View source) {
        this.target = target;

        target.mItemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'mItemImage'", SimpleDraweeView.class);
        target.mItemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'mItemName'", TextView.class);
        target.mItemPrice = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'mItemPrice'", TextView.class);
        target.mItemMarkPriceView = Utils.findRequiredViewAsType(source, R.id.item_mark_price_view,
                "field 'mItemMarkPriceView'", DeleteLineTextView.class);
        target.mCommissionView = Utils.findRequiredViewAsType(source, R.id.commission_view, "field 'mCommissionView'", TextView.class);
    }

    @Override
    public final void unbind() {
        HomeModuleExplosiveProductItemView target = this.target;
        // A second unbind throws instead of clearing again.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target reference first makes any later unbind call hit the check above.
        this.target = null;
        target.mItemImage = null;
        target.mItemName = null;
        target.mItemPrice = null;
        target.mItemMarkPriceView = null;
        target.mCommissionView = null;
    }
}
