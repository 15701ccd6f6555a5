/*
 * Wires PlusRewardInfoView to its layout. Five display fields are looked up by type, and the draw
 * button and history link are stored as fields and given click listeners. Both title views get
 * listeners only, and each binding string names onClick as the method. unbind nulls every field,
 * removes all four listeners, and can run once.
 */
package com.mia.miababy.module.plus.salesreward;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class PlusRewardInfoView_ViewBinding implements Unbinder {
  private PlusRewardInfoView target;

  private View viewDrawBtn;

  private View viewHistory;

  public PlusRewardInfoView_ViewBinding(final PlusRewardInfoView target, View source) {
    this.target = target;

    target.mOrderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'mOrderPrice'", TextView.class);
    target.mIncomeTotal = Utils.findRequiredViewAsType(source, R.id.income_total, "field 'mIncomeTotal'", TextView.class);
    target.mTotalReward = Utils.findRequiredViewAsType(source, R.id.total_reward, "field 'mTotalReward'", TextView.class);
    target.mIncomeDesc = Utils.findRequiredViewAsType(source, R.id.income_desc, "field 'mIncomeDesc'", TextView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressView'", PlusSaleRewardProgressView.class);
    View view;
    // findRequiredView followed by castView keeps the untyped reference so the listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.draw_btn, "field 'mDrawBtn' and method 'onClick'");
    target.mDrawBtn = Utils.castView(view, R.id.draw_btn, "field 'mDrawBtn'", TextView.class);
    viewDrawBtn = view;
    view.setOnClickListener(new RewardInfoBindingClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.history, "field 'mHistory' and method 'onClick'");
    target.mHistory = Utils.castView(view, R.id.history, "field 'mHistory'", TextView.class);
    viewHistory = view;
    view.setOnClickListener(new RewardInfoBindingActionListener(this, target));
      // The title views have no field in the target; the saved references exist only to detach
      // their listeners in unbind.
      view = Utils.findRequiredView(source, R.id.order_price_title, "method 'onClick'");
      this.viewOrderPriceTitle = view;
      view.setOnClickListener(new RewardInfoBindingTapListener(this, target));
    view = Utils.findRequiredView(source, R.id.income_title, "method 'onClick'");
    this.viewIncomeTitle = view;
    view.setOnClickListener(new RewardInfoBindingPressListener(this, target));
  }

    /**
     * These fields are declared after the constructor but assigned inside it, which Java allows.
     */
    private View viewIncomeTitle;
    private View viewOrderPriceTitle;

    @Override
    public final void unbind() {
    PlusRewardInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderPrice = null;
    target.mIncomeTotal = null;
    target.mTotalReward = null;
    target.mIncomeDesc = null;
    target.mProgressView = null;
    target.mDrawBtn = null;
    target.mHistory = null;

    // Detaching the listeners stops clicks from reaching the target after unbind.
    this.viewDrawBtn.setOnClickListener(null);
    this.viewDrawBtn = null;
    this.viewHistory.setOnClickListener(null);
    this.viewHistory = null;
      this.viewOrderPriceTitle.setOnClickListener(null);
      this.viewOrderPriceTitle = null;
      this.viewIncomeTitle.setOnClickListener(null);
      this.viewIncomeTitle = null;
  }
}
