/*
 * Shows a second-kill sale block on the product detail page: a sale price, either a market price
 * or an action label, a sale-percent bar, a remaining title and a countdown. bindData copies a
 * SecondKillData item into fields, then styles the block one of two ways depending on whether the
 * sale has started. onClick uses those stored fields, so clicks do nothing until a bind has
 * supplied a non-null secondKillInfo. The countdown that bindData starts is cancelled when the
 * view leaves the window.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;
import com.mia.miababy.model.MYSecondKillInfo;
import com.mia.miababy.model.SecondKillSalePercentInfo;
import com.mia.miababy.module.product.detail.data.SecondKillData;
import com.mia.miababy.module.product.detail.dialog.GrouponRuleDialog;
import com.mia.miababy.module.secondkill.customview.CountdownView;
import com.mia.miababy.module.secondkill.customview.TextProgressBar;
import com.mia.miababy.utils.ActionRouter;

public class ItemSecondKillView extends ProductItemBaseView implements View.OnClickListener {

	private RelativeLayout rootLayout;
	private ImageView iconView;
	private TextView priceView;
	private DeleteLineTextView marketPriceView;
	private TextView actionView;
	private TextView soldOutView;
	private TextProgressBar saleProgressBar;
	private TextView progressText;

	private LinearLayout remainingLayout;
	private TextView remainingTextView;

	private CountdownView countdownView;

	/**
	 * Set on every bind. onClick ignores clicks while it is null, and getPrice is only called
	 * after bindData has checked it.
	 */
	private MYSecondKillInfo secondKillInfo;
	private String extraText;
	private String sourceTag;
	/**
	 * Opened in GrouponRuleDialog when the action label is tapped; an empty value makes that tap
	 * do nothing.
	 */
	private String dialogUrl;

	private View dividerView;

	public ItemSecondKillView(Context context) {
		super(context);
		rootLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
		iconView = (ImageView) findViewById(R.id.iconView);
		priceView = (TextView) findViewById(R.id.priceView);
		marketPriceView = (DeleteLineTextView) findViewById(R.id.marketPriceView);
		actionView = (TextView) findViewById(R.id.actionView);
		soldOutView = (TextView) findViewById(R.id.soldOutView);

		dividerView = findViewById(R.id.dividerView);
		saleProgressBar = (TextProgressBar) findViewById(R.id.saleProgressBar);
		progressText = (TextView) findViewById(R.id.progressText);

		remainingLayout = (LinearLayout) findViewById(R.id.remaining_layout);
		remainingTextView = (TextView) findViewById(R.id.remaining_text_view);
		countdownView = (CountdownView) findViewById(R.id.countdownView);

		// Both the whole block and the action label report to onClick, which tells them apart by
		// view id.
		this.setOnClickListener(this);
		actionView.setOnClickListener(this);
	}

	@Override
	protected int getContentViewResId() {
		return R.layout.item_product_detail_second_kill_view;
	}

	/**
	 * Builds the currency sign plus the sale price as one span. It is sized by whether the sale
	 * has started, and it expects secondKillInfo to be non-null.
	 */
	private SpannableString getPrice() {
		int priceSize = secondKillInfo.isStart() ? getResources().getDimensionPixelSize(R.dimen.product_detail_second_kill_on_sale) :
				getResources().getDimensionPixelSize(R.dimen.product_detail_second_kill_before_sale);
		String text = ResourceStrings.getString(R.string.rmb) + secondKillInfo.getSalePrice();
		SpannableString result = new SpannableBuilder(text, "")
				.setAbsoluteSize(priceSize)
				.setStyle(1)
				.build();
		return result;
	}

	@Override
	protected final void bindData() {
		// The item must be a SecondKillData; any other type throws ClassCastException here.
		SecondKillData secondKillData = (SecondKillData) itemData;
		secondKillInfo = secondKillData.secondKillInfo;
		sourceTag = secondKillData.sourceTag;
		extraText = secondKillData.extraText;
		dialogUrl = secondKillData.dialogUrl;
		// With no sale info the method stops after the fields are stored, so the widgets keep what
		// an earlier bind put in them.
		if (secondKillInfo == null) {
			return;
		}
		priceView.setText(this.getPrice());
		marketPriceView.setText(secondKillInfo.getMarketPrice());
		actionView.setText(extraText);
		remainingLayout.setVisibility(TextUtils.isEmpty(secondKillInfo.remaining_title) ? View.GONE : View.VISIBLE);
		remainingTextView.setText(secondKillInfo.remaining_title);
		// endTime must be on the SystemClock.elapsedRealtime clock, and the difference is passed
		// as the time left. For example, endTime 5,060,000 with 5,000,000 elapsed gives 60,000.
		countdownView.start(secondKillInfo.endTime - SystemClock.elapsedRealtime());

		if (secondKillInfo.sale_percent_bar != null) {
			SecondKillSalePercentInfo salePercentInfo = secondKillInfo.sale_percent_bar;
			// salePercent is scaled by 100 and truncated, so 0.375 becomes 37. When the bar info
			// is absent, the bar and its text keep their earlier values.
			int progress = (int) (salePercentInfo.salePercent * 100);
			saleProgressBar.setProgress(progress);
			progressText.setText(salePercentInfo.progressText);
		}

		// The started and pre-sale states differ in background, icon and countdown color, and in
		// which of the market price, action label, sold-out view and divider are shown.
		if (secondKillInfo.isStart()) {
			rootLayout.setBackgroundResource(R.drawable.product_detail_second_kill_bg);
			iconView.setBackgroundResource(R.drawable.product_detail_second_kill_on_sale_icon);
			countdownView.setTimeTextColor(0xFFFF3B80);
			marketPriceView.setVisibility(View.VISIBLE);
			soldOutView.setVisibility(View.GONE);
			dividerView.setVisibility(View.VISIBLE);
			// A non-empty action text takes the market price's place. Without it, the market price
			// shows only if it has text, which overrides the VISIBLE set just above.
			if (!TextUtils.isEmpty(extraText)) {
				actionView.setVisibility(View.VISIBLE);
				marketPriceView.setVisibility(View.GONE);
			} else {
				actionView.setVisibility(View.GONE);
				marketPriceView.setVisibility(TextUtils.isEmpty(secondKillInfo.getMarketPrice()) ? View.GONE : View.VISIBLE);
			}
		} else {
			rootLayout.setBackgroundResource(R.drawable.product_detail_second_kill_before_sale_bg);
			iconView.setBackgroundResource(R.drawable.product_detail_second_kill_before_sale_icon);
			countdownView.setTimeTextColor(0xFF49A3F5);
			marketPriceView.setVisibility(View.GONE);
			actionView.setVisibility(View.GONE);
			soldOutView.setVisibility(View.VISIBLE);
			dividerView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		if (secondKillInfo == null) {
			return;
		}
		if (v.getId() == R.id.actionView) {
			if (!TextUtils.isEmpty(dialogUrl)){
				GrouponRuleDialog.showDialog(getContext(), dialogUrl);
			}
		} else {
			// Any click other than on the action label opens the second-kill page for this
			// promotion, passing sourceTag along.
			ActionRouter.startSecondKill(getContext(), secondKillInfo.promotion_id, sourceTag);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancelling stops the countdown from running while detached; the next bindData starts it
		// again.
		if (countdownView != null){
			countdownView.cancel();
		}
	}
}
