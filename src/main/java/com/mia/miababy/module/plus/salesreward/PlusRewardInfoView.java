/*
 * Shows a sales-reward summary card built from one PlusSaleRewardInfo. bindData fills the three
 * formatted money totals, a coloured target description, the progress view, the draw button and
 * the history link, and stores the incentive id as the draw button's tag. onClick is reached
 * through the listeners set up by PlusRewardInfoView_ViewBinding. It opens a tip dialog for either
 * title, opens the history screen, or sends a receive-reward request carrying that tag. The
 * requesting flag blocks further draw requests until resetRequesting clears it.
 */
package com.mia.miababy.module.plus.salesreward;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusSaleRewardDTO;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

public class PlusRewardInfoView extends LinearLayout {

	TextView mOrderPrice;
	TextView mIncomeTotal;
	TextView mTotalReward;
	TextView mIncomeDesc;
	PlusSaleRewardProgressView mProgressView;
	TextView mDrawBtn;
	TextView mHistory;

	private Unbinder unbinder;

	/**
	 * Set on a draw click and stays set until resetRequesting is called.
	 */
	boolean requesting;
    PlusSaleRewardDTO.PlusSaleRewardInfo rewardInfo;

	/**
	 * Clears the draw-request guard on the given view and always returns false.
	 */
	static boolean resetRequesting(PlusRewardInfoView view) {
		view.requesting = false;
		return false;
	}

	public PlusRewardInfoView(Context context) {
		super(context);

		inflate(getContext(), R.layout.plus_reward_info, this);

		this.unbinder = ButterKnife.bind(this);

		this.mHistory.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		this.mHistory.getPaint().setAntiAlias(true);
	}

	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.order_price_title:
				this.showTipDialog(R.string.plus_reward_order_tip_title, ResourceStrings.getString(R.string.plus_reward_order_tip_content));
				break;
			case R.id.income_title:
				this.showTipDialog(R.string.plus_reward_income_tip_title, ResourceStrings.getString(R.string.plus_reward_income_tip_content));
				break;
			case R.id.draw_btn:
				// The tag is the id stored by bindData; before bindData runs it is null.
				String tag = (String) view.getTag();
				// Guards against double taps: only the first click sends a request until the flag
				// is reset.
				if (!requesting) {
					requesting = true;
				} else {
					return;
				}
				PlusApi.getHostWithParams("/saleIncentives/ReceiveReward/", BaseDTO.class, new RewardInfoRequestCallback(this),
						new BaseApi.ApiParam("incentives_id", tag));
				break;
			case R.id.history:
				ActivityLauncher.openHistory(this.getContext());
				break;
		}
	}

	private void showTipDialog(int title, String message) {
		MYAlertDialog dialog = new MYAlertDialog(this.getContext(), title);
		// An empty message returns before show, so nothing appears.
		if (TextUtils.isEmpty(message)){
			return;
		}
		dialog.setMessage(message);
		dialog.setSingleButton(R.string.confirm, new RewardInfoDismissListener(this));
		dialog.show();
	}

    /**
     * Reads rewardInfo, so it throws a NullPointerException if called before bindData.
     */
    final void updateDrawButton() {
        this.mDrawBtn.setEnabled(this.rewardInfo.isDraw());
        this.mDrawBtn.setText(this.rewardInfo.button_text);
    }

    public final void bindData(String id, PlusSaleRewardDTO.PlusSaleRewardInfo data) {
		this.rewardInfo = data;
		this.mOrderPrice.setText(NumberFormatter.format2(data.orderPrice));
		this.mIncomeTotal.setText(NumberFormatter.format2(data.profit));
		this.mTotalReward.setText(NumberFormatter.format2(data.reward));
		if (data.expect_reach_ratio != null) {
			this.mIncomeDesc.setVisibility(View.VISIBLE);
			if (data.expect_reach_ratio.isHighest()) {
				if (data.reward_limit_price > 0){
					String text = ResourceStrings.getString(R.string.plus_reward_highest_desc, data.reward_limit_price);
					String price_string = data.reward_limit_price + "";
					// The coloured span starts at index 9 of the formatted text and covers the
					// price's digits. For example, a limit of 500 colours characters 9 to 11.
					int start = 9;
					this.mIncomeDesc.setText(new SpanUtils.SpannableBuilder(text, start, start + price_string.length()).setColor(0xFFE6468F).build());
				} else {
					this.mIncomeDesc.setText(R.string.plus_reward_highest_desc_no_price);
				}
			} else {
				// The two-decimal price is highlighted from index 2, enlarged to 18sp and made
				// bold, and the text also carries the percent string.
				String price = NumberFormatter.format2(data.expect_reach_ratio.price);
				String text = ResourceStrings.getString(R.string.plus_reward_desc, price, data.expect_reach_ratio.getPercentString());
				int start = 2;
				this.mIncomeDesc.setText(new SpanUtils.SpannableBuilder(text, start, start + price.length()).setColor(0xFFE6468F).setAbsoluteSize(UiUtils.spToPx(18.0f)).setStyle(Typeface.BOLD).build());
			}
		} else {
			this.mIncomeDesc.setVisibility(View.GONE);
		}
		this.mProgressView.setData(data.reward_ratio, data.expect_reach_ratio);

		this.updateDrawButton();

        this.mHistory.setVisibility(data.isShowHistory() ? View.VISIBLE : View.GONE);
        this.mDrawBtn.setTag(id);
	}
}
