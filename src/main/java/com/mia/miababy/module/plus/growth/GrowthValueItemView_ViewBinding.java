/*
 * Binds all nine views of a growth-value record row by id, failing with an error naming the field
 * when one is missing, and clears them on unbind. Unbinding first records in a flag whether a
 * target was still held, and throws only after that check. The first call therefore nulls every
 * field, and any later call fails.
 */
package com.mia.miababy.module.plus.growth;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class GrowthValueItemView_ViewBinding implements Unbinder {
    private GrowthValueItemView target;

    public GrowthValueItemView_ViewBinding(GrowthValueItemView spv, View bindingView) {
        this.target = spv;
        spv.mDate = Utils.findRequiredViewAsType(bindingView, R.id.date, "field 'mDate'", TextView.class);
        spv.mOrderCode = Utils.findRequiredViewAsType(bindingView, R.id.order_code, "field 'mOrderCode'", TextView.class);
        spv.mName = Utils.findRequiredViewAsType(bindingView, R.id.name, "field 'mName'", TextView.class);
        spv.mProductImage = Utils.findRequiredViewAsType(bindingView, R.id.product_image, "field 'mProductImage'", SimpleDraweeView.class);
        spv.mProductName = Utils.findRequiredViewAsType(bindingView, R.id.product_name, "field 'mProductName'", TextView.class);
        spv.mSalePrice = Utils.findRequiredViewAsType(bindingView, R.id.sale_price, "field 'mSalePrice'", TextView.class);
        spv.mGrowthValue = Utils.findRequiredViewAsType(bindingView, R.id.growth_value, "field 'mGrowthValue'", TextView.class);
        spv.mStatus = Utils.findRequiredViewAsType(bindingView, R.id.status, "field 'mStatus'", TextView.class);
        spv.mType = Utils.findRequiredViewAsType(bindingView, R.id.type, "field 'mType'", TextView.class);
    }

    @Override
    public final void unbind() {
        GrowthValueItemView growthValueItemView = this.target;
        // bound starts true and drops to false only when the target was already cleared by an
        // earlier unbind.
        boolean bound = true;
        if(growthValueItemView != null) {
            this.target = null;
            growthValueItemView.mDate = null;
            growthValueItemView.mOrderCode = null;
            growthValueItemView.mName = null;
            growthValueItemView.mProductImage = null;
            growthValueItemView.mProductName = null;
            growthValueItemView.mSalePrice = null;
            growthValueItemView.mGrowthValue = null;
            growthValueItemView.mStatus = null;
            growthValueItemView.mType = null;
        } else {
            bound = false;
        }
        // Throwing after the branch means the nulling above never runs on a repeated call,
        // matching the other bindings' behaviour.
        if(!bound) {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
