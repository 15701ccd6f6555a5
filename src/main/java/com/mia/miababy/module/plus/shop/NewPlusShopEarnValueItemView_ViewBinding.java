/*
 * Assigns the growth item view's icon, title and button fields by id and clears them on unbind,
 * which can run once.
 */
package com.mia.miababy.module.plus.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class NewPlusShopEarnValueItemView_ViewBinding implements Unbinder {
    private NewPlusShopEarnValueItemView target;

    /**
     * Each lookup is required: a missing id or a wrong view type throws, naming the field.
     */
    public NewPlusShopEarnValueItemView_ViewBinding(NewPlusShopEarnValueItemView target, View source) {
        this.target = target;

        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", SimpleDraweeView.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTitleTextView'", TextView.class);
        target.mBtnTextView = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mBtnTextView'", TextView.class);
    }

    @Override
    public final void unbind() {
        NewPlusShopEarnValueItemView target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIcon = null;
        target.mTitleTextView = null;
        target.mBtnTextView = null;
    }
}
