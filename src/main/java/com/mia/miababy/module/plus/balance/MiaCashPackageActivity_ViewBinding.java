/*
 * Looks up the seven views of the wallet screen by id and assigns them to MiaCashPackageActivity's
 * package-visible fields, which the activity and CashPackageBalanceCallback then use; unbind sets
 * them all to null. Every lookup is required and type-checked, so a missing id or the wrong view
 * class throws while binding, with the field named in the message.
 */
package com.mia.miababy.module.plus.balance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;

public class MiaCashPackageActivity_ViewBinding implements Unbinder {
  private MiaCashPackageActivity target;

  public MiaCashPackageActivity_ViewBinding(MiaCashPackageActivity target, View source) {
    this.target = target;

    target.mPageLoadingView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'mPageLoadingView'", PageLoadingView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTextView'", TextView.class);
    target.mTurntoPriceTextView = Utils.findRequiredViewAsType(source, R.id.turn_into_price, "field 'mTurntoPriceTextView'", TextView.class);
    target.mDetailPriceTextView = Utils.findRequiredViewAsType(source, R.id.detail_price, "field 'mDetailPriceTextView'", TextView.class);
    // These two row layouts use the same ids that the activity's onClick switches on, so changing
    // one id means changing both places.
    target.mTurntoPriceLayout = Utils.findRequiredViewAsType(source, R.id.turn_into_layout, "field 'mTurntoPriceLayout'", RelativeLayout.class);
    target.mDetailLayout = Utils.findRequiredViewAsType(source, R.id.detail_layout, "field 'mDetailLayout'", RelativeLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentLayout'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    MiaCashPackageActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPageLoadingView = null;
    target.mPriceTextView = null;
    target.mTurntoPriceTextView = null;
    target.mDetailPriceTextView = null;
    target.mTurntoPriceLayout = null;
    target.mDetailLayout = null;
    target.mContentLayout = null;
  }
}
