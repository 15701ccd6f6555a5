/*
 * Copies the state of a product checkbox into the product model of its item view, so the model's
 * isChecked follows each toggle.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.widget.CompoundButton;

final class ProductCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final KidClothesSuitProductItemView view;

    ProductCheckChangeListener(KidClothesSuitProductItemView view) {
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.view.product.isChecked = isChecked;
    }
}
