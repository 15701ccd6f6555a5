/*
 * Binds the seven views of the SuperFactoryMNProductView item layout to its package-private fields
 * and clears them again. The constructor resolves each id under source with a type check and
 * assigns the field. unbind nulls the same fields and forgets the target, so a second call throws.
 */
package com.mia.miababy.module.superfactory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;

public class SuperFactoryMNProductView_ViewBinding implements Unbinder {
    private SuperFactoryMNProductView target;

    public SuperFactoryMNProductView_ViewBinding(SuperFactoryMNProductView target, View source) {
        this.target = target;

        target.mProductImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mProductImage'", SimpleDraweeView.class);
        target.mProductName = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mProductName'", TextView.class);
        target.mSalePrice = Utils.findRequiredViewAsType(source, R.id.sale_price, "field 'mSalePrice'", TextView.class);
        // original_price must be a DeleteLineTextView; any other type makes the lookup throw and
        // name the quoted field.
        target.mOrigalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'mOrigalPrice'", DeleteLineTextView.class);
        // bottom_layout has to be bound here, because the view's constructor resizes it right
        // after binding, before any data is set.
        target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
        target.mTagLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mTagLayout'", FlowLayout.class);
        target.mCommissionView = Utils.findRequiredViewAsType(source, R.id.commission_proportion, "field 'mCommissionView'", TextView.class);
    }

    @Override
    public final void unbind() {
        SuperFactoryMNProductView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProductImage = null;
        target.mProductName = null;
        target.mSalePrice = null;
        target.mOrigalPrice = null;
        target.mBottomLayout = null;
        target.mTagLayout = null;
        target.mCommissionView = null;
    }
}
