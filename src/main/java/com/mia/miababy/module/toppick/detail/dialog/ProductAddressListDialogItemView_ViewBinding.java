/*
 * Assigns the address text, check icon and arrow fields of ProductAddressListDialogItemView from
 * the views with those ids in source, and clears them on unbind. Each lookup throws if its view is
 * missing or not of the expected type.
 */
package com.mia.miababy.module.toppick.detail.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class ProductAddressListDialogItemView_ViewBinding implements Unbinder {
    private ProductAddressListDialogItemView target;

    public ProductAddressListDialogItemView_ViewBinding(ProductAddressListDialogItemView target, View source) {
        this.target = target;

        target.mAddressTextView = Utils.findRequiredViewAsType(source, R.id.address_text_view, "field 'mAddressTextView'", TextView.class);
        target.mSelectedIconView = Utils.findRequiredViewAsType(source, R.id.selected_icon, "field 'mSelectedIconView'", ImageView.class);
        target.mAarrowView = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'mAarrowView'", ImageView.class);
    }

    @Override
    public final void unbind() {
        ProductAddressListDialogItemView target = this.target;
        // A second unbind throws, since the first one already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        
        this.target = null;
        target.mAddressTextView = null;
        target.mSelectedIconView = null;
        target.mAarrowView = null;
    }
}
