/*
 * ButterKnife binding for the withdrawal header. The header calls ButterKnife.bind(this) right
 * after inflating its layout into itself, so every lookup here searches only that header's
 * children. The constructor fills the header's package-visible fields, and unbind clears the same
 * fields and can run only once.
 */
package com.mia.miababy.module.order.extractcash;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;
import com.mia.miababy.module.secondkill.customview.CountdownView;

public class OrderExtractCashHeaderView_ViewBinding implements Unbinder{

	private OrderExtractCashHeaderView target;

	public OrderExtractCashHeaderView_ViewBinding(OrderExtractCashHeaderView target, View source) {
		this.target = target;

		// The rule entry is bound as a plain View because the header only needs its clicks.
		target.mRuleView = Utils.findRequiredView(source, R.id.rule_view, "field 'mRuleView'");
		// Must resolve to a CountdownView. The header registers itself as that view's end listener
		// right after binding.
		target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.countdown_view, "field 'mCountDownView'", CountdownView.class);
		target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", TextView.class);
		target.mHeaderTipContainer = Utils.findRequiredViewAsType(source, R.id.header_tip_container, "field 'mHeaderTipContainer'", LinearLayout.class);
		// This title_view id is looked up only inside the header layout. It therefore cannot pick
		// up the title row TextView that the list adapter inflates from a different layout.
		target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TextView.class);
		target.mExtractCashTextView = Utils.findRequiredViewAsType(source, R.id.extract_cash_text, "field 'mExtractCashTextView'", TextView.class);
		target.mPopMoneyView = Utils.findRequiredViewAsType(source, R.id.pop_money_view, "field 'mPopMoneyView'", TextView.class);
		target.mProgressBarView = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBarView'", ProgressBar.class);
		target.mProgressTimeContainer = Utils.findRequiredViewAsType(source, R.id.progress_time_container, "field 'mProgressTimeContainer'", RelativeLayout.class);
		target.mLockIconView = Utils.findRequiredViewAsType(source, R.id.lock_icon_view, "field 'mLockIconView'", ImageView.class);
		target.mLockValueView = Utils.findRequiredViewAsType(source, R.id.lock_value_view, "field 'mLockValueView'", TextView.class);
		// The header moves this container's left margin and reads its params as RelativeLayout
		// params. Its parent in the layout therefore has to be a RelativeLayout.
		target.mUnlockContainer = Utils.findRequiredViewAsType(source, R.id.unlock_container, "field 'mUnlockContainer'", LinearLayout.class);
		// The header restyles this text depending on whether support money has reached the
		// maximum.
		target.mMaxValueView = Utils.findRequiredViewAsType(source, R.id.max_value_view, "field 'mMaxValueView'", TextView.class);
		target.mExtractCashDescView = Utils.findRequiredViewAsType(source, R.id.extract_cash_desc_view, "field 'mExtractCashDescView'", TextView.class);
		target.mButtonView = Utils.findRequiredViewAsType(source, R.id.button_view, "field 'mButtonView'", TextView.class);
		target.mButtonDescView = Utils.findRequiredViewAsType(source, R.id.button_desc_view, "field 'mButtonDescView'", TextView.class);
	}

	@Override
	public final void unbind() {
		OrderExtractCashHeaderView target = this.target;
		// A second unbind fails here, because the target was already nulled by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRuleView = null;
		target.mCountDownView = null;
		target.mStatusView = null;
		target.mHeaderTipContainer = null;
		target.mTitleView = null;
		target.mExtractCashTextView = null;
		target.mPopMoneyView = null;
		target.mProgressBarView = null;
		target.mProgressTimeContainer = null;
		target.mLockIconView = null;
		target.mLockValueView = null;
		target.mUnlockContainer = null;
		target.mMaxValueView = null;
		target.mExtractCashDescView = null;
		target.mButtonView = null;
		target.mButtonDescView = null;
	}
}
