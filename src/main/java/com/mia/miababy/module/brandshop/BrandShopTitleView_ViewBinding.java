/*
 * Binds the title TextView by id into the view's mTitle field, failing with an exception naming
 * the field if it is absent or of another type. unbind clears the field and throws
 * IllegalStateException on a second call.
 */
package com.mia.miababy.module.brandshop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class BrandShopTitleView_ViewBinding implements Unbinder {
    private BrandShopTitleView target;

    public BrandShopTitleView_ViewBinding(BrandShopTitleView target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    }

    @Override
    public final void unbind() {
        BrandShopTitleView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
    }
}
