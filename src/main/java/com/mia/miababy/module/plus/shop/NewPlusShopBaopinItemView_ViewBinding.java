/*
 * Assigns the sales-reward view's seven fields from children of its inflated layout by id, and
 * clears them again on unbind. The binding keeps its target so that unbind can run only once.
 */
package com.mia.miababy.module.plus.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.module.secondkill.customview.CountdownView;

public class NewPlusShopBaopinItemView_ViewBinding implements Unbinder {
    private NewPlusShopBaopinItemView target;

    /**
     * Every lookup is required: a missing id or a view of the wrong type throws, and the message
     * names the field that failed.
     */
    public NewPlusShopBaopinItemView_ViewBinding(NewPlusShopBaopinItemView target, View source) {
        this.target = target;

        target.mProductIconn = Utils.findRequiredViewAsType(source, R.id.productImage, "field 'mProductIconn'", SimpleDraweeView.class);
        target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
        target.mProductDesc = Utils.findRequiredViewAsType(source, R.id.product_desc, "field 'mProductDesc'", TextView.class);
        target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.countdown_view, "field 'mCountdownView'", CountdownView.class);
        target.mJionBtn = Utils.findRequiredViewAsType(source, R.id.join_btn, "field 'mJionBtn'", TextView.class);
        target.mCountDownStr = Utils.findRequiredViewAsType(source, R.id.countdown_str, "field 'mCountDownStr'", TextView.class);
        target.mCountDownLayout = Utils.findRequiredViewAsType(source, R.id.count_down_layout, "field 'mCountDownLayout'", LinearLayout.class);
    }

    @Override
    public final void unbind() {
        NewPlusShopBaopinItemView target = this.target;
        // The first unbind sets target to null, so any later call throws instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, all seven bound fields of the target read as null.
        target.mProductIconn = null;
        target.mProductName = null;
        target.mProductDesc = null;
        target.mCountdownView = null;
        target.mJionBtn = null;
        target.mCountDownStr = null;
        target.mCountDownLayout = null;
    }
}
