/*
 * Connects the three view fields of ProductAddressInfoView to the views with matching ids inside
 * source, and clears them on unbind. The findRequired lookups throw instead of returning null when
 * a view is absent or has the wrong type.
 */
package com.mia.miababy.module.toppick.detail.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class ProductAddressInfoView_ViewBinding implements Unbinder {
    private ProductAddressInfoView target;

    public ProductAddressInfoView_ViewBinding(ProductAddressInfoView target, View source) {
        this.target = target;
        target.mAddressTextView = Utils.findRequiredViewAsType(source, R.id.address_text_view, "field 'mAddressTextView'", TextView.class);
        target.mFreightView = Utils.findRequiredView(source, R.id.freight_view, "field 'mFreightView'");
        target.mFreightTextView = Utils.findRequiredViewAsType(source, R.id.freight_text_view, "field 'mFreightTextView'", TextView.class);
    }

    @Override
    public final void unbind() {
        ProductAddressInfoView target = this.target;
        // unbind may run only once; a second call throws, because the first one sets target to
        // null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.mAddressTextView = null;
        target.mFreightView = null;
        target.mFreightTextView = null;
    }
}
