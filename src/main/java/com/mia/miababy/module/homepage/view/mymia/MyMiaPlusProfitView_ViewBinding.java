/*
 * A ButterKnife binder that fills MyMiaPlusProfitView's package-visible view fields from the
 * inflated layout and clears them again on unbind.
 */
package com.mia.miababy.module.homepage.view.mymia;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class MyMiaPlusProfitView_ViewBinding implements Unbinder {
    private MyMiaPlusProfitView target;

    /**
     * Every lookup is required. An absent id, or for the typed lookups a view of another class,
     * makes ButterKnife fail with the quoted field description, so layout ids and field types must
     * stay in step.
     */
    public MyMiaPlusProfitView_ViewBinding(MyMiaPlusProfitView target, View source) {
        this.target = target;

        target.mPlusPromotionEnterView = Utils.findRequiredViewAsType(source, R.id.plus_promotion_enter, "field 'mPlusPromotionEnterView'", FrameLayout.class);
        target.mRewardSwitcherView = Utils.findRequiredViewAsType(source, R.id.plus_reward_switcher_textView, "field 'mRewardSwitcherView'", MyPlusRewardEntranceItemView.class);
        target.mSaleTextView = Utils.findRequiredViewAsType(source, R.id.sale_text, "field 'mSaleTextView'", TextView.class);
        target.mSaleValueView = Utils.findRequiredViewAsType(source, R.id.sale_value, "field 'mSaleValueView'", TextView.class);
        target.mPlusShareUvView = Utils.findRequiredViewAsType(source, R.id.plus_share_uv_view, "field 'mPlusShareUvView'", TextView.class);
        target.mFacilitatorIncomeContainer = Utils.findRequiredView(source, R.id.plus_facilitator_income_container, "field 'mFacilitatorIncomeContainer'");
        target.mWithdrawCashAmount = Utils.findRequiredViewAsType(source, R.id.withdraw_cash, "field 'mWithdrawCashAmount'", TextView.class);
    }

    @Override
    public final void unbind() {
        MyMiaPlusProfitView target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        // Only the fields set in the constructor are cleared; the views the panel looks up itself
        // with findViewById are left alone.
        target.mPlusPromotionEnterView = null;
        target.mRewardSwitcherView = null;
        target.mSaleTextView = null;
        target.mSaleValueView = null;
        target.mPlusShareUvView = null;
        target.mFacilitatorIncomeContainer = null;
        target.mWithdrawCashAmount = null;
    }
}
