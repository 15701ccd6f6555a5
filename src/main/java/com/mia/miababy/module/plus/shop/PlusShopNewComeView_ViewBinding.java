/*
 * Binds the views of a PlusShopNewComeView layout to that view's fields and later clears them. The
 * constructor looks up each id in source and casts it to the field's type; unbind nulls the same
 * fields and can run only once per binding, so the target's view fields must not be used after it.
 */
package com.mia.miababy.module.plus.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class PlusShopNewComeView_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks a binding that has already been
     * released.
     */
    private PlusShopNewComeView target;

    public PlusShopNewComeView_ViewBinding(PlusShopNewComeView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the quoted field when the id is
        // missing or of another type, so the layout must contain all sixteen views.
        target.mMonthSaleLayout = Utils.findRequiredViewAsType(source, R.id.month_sale_layout, "field 'mMonthSaleLayout'", LinearLayout.class);
        target.mMonthSaleValueView = Utils.findRequiredViewAsType(source, R.id.month_sale_value, "field 'mMonthSaleValueView'", TextView.class);
        target.mMonthSelfBrandLayout = Utils.findRequiredViewAsType(source, R.id.month_self_brand_layout, "field 'mMonthSelfBrandLayout'", LinearLayout.class);
        target.mMonthSelfBrandValueView = Utils.findRequiredViewAsType(source, R.id.month_self_brand_value, "field 'mMonthSelfBrandValueView'", TextView.class);
        target.mMonthRewardLayout = Utils.findRequiredViewAsType(source, R.id.month_reward_layout, "field 'mMonthRewardLayout'", LinearLayout.class);
        target.mMonthRewardValue = Utils.findRequiredViewAsType(source, R.id.month_reward_value, "field 'mMonthRewardValue'", TextView.class);
        target.mAllDataBtn = Utils.findRequiredViewAsType(source, R.id.all_data_btn, "field 'mAllDataBtn'", TextView.class);
        target.mVipValue = Utils.findRequiredViewAsType(source, R.id.vip_value, "field 'mVipValue'", TextView.class);
        target.mVipLabel = Utils.findRequiredViewAsType(source, R.id.vip_label, "field 'mVipLabel'", TextView.class);
        target.mVipLayout = Utils.findRequiredViewAsType(source, R.id.vip_layout, "field 'mVipLayout'", LinearLayout.class);
        target.mSProValue = Utils.findRequiredViewAsType(source, R.id.spro_value, "field 'mSProValue'", TextView.class);
        target.mSProLabel = Utils.findRequiredViewAsType(source, R.id.spro_label, "field 'mSProLabel'", TextView.class);
        target.mSproLayout = Utils.findRequiredViewAsType(source, R.id.spro_layout, "field 'mSproLayout'", LinearLayout.class);
        target.mGoldenValue = Utils.findRequiredViewAsType(source, R.id.golden_value, "field 'mGoldenValue'", TextView.class);
        target.mGoldenLabel = Utils.findRequiredViewAsType(source, R.id.golden_label, "field 'mGoldenLabel'", TextView.class);
        target.mGoldenLayout = Utils.findRequiredViewAsType(source, R.id.godlen_layout, "field 'mGoldenLayout'", LinearLayout.class);
    }

    @Override
    public final void unbind() {
        PlusShopNewComeView target = this.target;
        // A second unbind reaches this throw because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared up front so any later unbind call hits the check above.
        this.target = null;

        // Nulling every field releases the target's references to the bound views.
        target.mMonthSaleLayout = null;
        target.mMonthSaleValueView = null;
        target.mMonthSelfBrandLayout = null;
        target.mMonthSelfBrandValueView = null;
        target.mMonthRewardLayout = null;
        target.mMonthRewardValue = null;
        target.mAllDataBtn = null;
        target.mVipValue = null;
        target.mVipLabel = null;
        target.mVipLayout = null;
        target.mSProValue = null;
        target.mSProLabel = null;
        target.mSproLayout = null;
        target.mGoldenValue = null;
        target.mGoldenLabel = null;
        target.mGoldenLayout = null;
    }
}
