/*
 * Binds PlusShopCategoryView's two view fields and clears them again. The constructor looks up
 * each id in source and fails if it is missing or has the wrong type. unbind nulls the fields and
 * forgets the target.
 */
package com.mia.miababy.module.plus.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class PlusShopCategoryView_ViewBinding implements Unbinder {
    private PlusShopCategoryView target;

    public PlusShopCategoryView_ViewBinding(PlusShopCategoryView target, View source) {
        this.target = target;

        target.mColumnTitleView = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mColumnTitleView'", TextView.class);
        target.mColumnView = Utils.findRequiredViewAsType(source, R.id.column_view, "field 'mColumnView'", PlusShopColumnView.class);
    }

    @Override
    public final void unbind() {
        PlusShopCategoryView target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mColumnTitleView = null;
        target.mColumnView = null;
    }
}
