/*
 * ButterKnife view binding for MyMiaFinanceItemView. The constructor finds the card's eight child
 * views in source by id, casts each to its declared type, and assigns them to the target's fields.
 * unbind nulls every field and drops the target, and may run only once. The id names and field
 * names differ in places, so this class is the place to check which layout id feeds which field.
 */
package com.mia.miababy.module.homepage.view.mymia;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mia.miababy.R;

public class MyMiaFinanceItemView_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which clears it so a second call is detected.
   */
  private MyMiaFinanceItemView target;

  public MyMiaFinanceItemView_ViewBinding(MyMiaFinanceItemView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated layout or the view is not of the
    // given type. Note the pairings: life_text becomes mLifeTitleView, free_text becomes
    // mFreeTitleView, and hidden_btn becomes mHidderBtn.
    target.mLifeTitleView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.life_text, "field 'mLifeTitleView'", TextView.class);
    target.mFreeTitleView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.free_text, "field 'mFreeTitleView'", TextView.class);
    // top_layout is typed as RelativeLayout and hidden_btn as ImageView, so the layout must
    // declare those view types.
    target.mTopLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
    target.mNoticeTitleView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.notice_text, "field 'mNoticeTitleView'", TextView.class);
    target.mCashPriceTitleView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cash_price_text, "field 'mCashPriceTitleView'", TextView.class);
    target.mBorrowBtn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.borrow_btn, "field 'mBorrowBtn'", TextView.class);
    target.mShareBtn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'mShareBtn'", TextView.class);
    target.mHidderBtn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.hidden_btn, "field 'mHidderBtn'", ImageView.class);
  }

  @Override
  public final void unbind() {
    MyMiaFinanceItemView target = this.target;
    // Calling unbind twice fails here, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset, so the view's click handling must not run after unbind.
    target.mLifeTitleView = null;
    target.mFreeTitleView = null;
    target.mTopLayout = null;
    target.mNoticeTitleView = null;
    target.mCashPriceTitleView = null;
    target.mBorrowBtn = null;
    target.mShareBtn = null;
    target.mHidderBtn = null;
  }
}
