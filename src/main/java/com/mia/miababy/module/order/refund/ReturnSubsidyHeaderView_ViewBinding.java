/*
 * Binds the five fields of ReturnSubsidyHeaderView (the logistics list, guarantee text, rules row,
 * expected money and payment text) to views found by id in the source view. Any lookup fails if
 * its view is missing or has the wrong type. unbind clears the target first, so calling it twice
 * throws IllegalStateException, and then nulls all five fields.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class ReturnSubsidyHeaderView_ViewBinding implements Unbinder {
  /**
   * The header view being bound; it becomes null after unbind, which is what the unbind guard
   * checks.
   */
  private ReturnSubsidyHeaderView target;

  public ReturnSubsidyHeaderView_ViewBinding(ReturnSubsidyHeaderView target, View source) {
    this.target = target;

    target.logisticsList = Utils.findRequiredViewAsType(source, R.id.logistics_list, "field 'logisticsList'", LinearLayout.class);
    target.safeguardContent = Utils.findRequiredViewAsType(source, R.id.safeguard_content, "field 'safeguardContent'", TextView.class);
    target.subsidyRules = Utils.findRequiredViewAsType(source, R.id.subsidy_rules, "field 'subsidyRules'", LinearLayout.class);
    target.expectMoney = Utils.findRequiredViewAsType(source, R.id.expect_money, "field 'expectMoney'", TextView.class);
    target.giveWay = Utils.findRequiredViewAsType(source, R.id.give_way, "field 'giveWay'", TextView.class);
  }

  @Override
  public final void unbind() {
    ReturnSubsidyHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logisticsList = null;
    target.safeguardContent = null;
    target.subsidyRules = null;
    target.expectMoney = null;
    target.giveWay = null;
  }
}
