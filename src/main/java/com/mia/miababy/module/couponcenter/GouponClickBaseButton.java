/*
 * Base view for a coupon card's action button. bind stores the coupon and its online time,
 * updateButtonText picks the label and background from the coupon's status, and getCoupon posts
 * the claim request. A subclass must assign button before updateButtonText has any effect. Mibean
 * coupons go through showExchangeDialog first, whose buttons are handled by separate listener
 * classes; showTipsDialog reuses one dialog for messages.
 */
package com.mia.miababy.module.couponcenter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.CouponCenterItem;
import com.mia.miababy.module.personal.member.MemberApi;
import com.mia.miababy.uiwidget.MYAlertDialog;

import java.util.HashMap;
import java.util.Map;

public class GouponClickBaseButton extends RelativeLayout {

	protected CouponCenterItem item;
	protected TextView button;
	/**
	 * Set at the start of getCoupon so repeated taps send only one request.
	 */
	boolean requesting;
	MYAlertDialog alertDialog;
	private int onlineTime;
	/**
	 * Sent as the from parameter; it stays 1 unless setIsTimeTag changes it.
	 */
	int timeTag = 1;
	public GouponClickBaseButton(Context context) {
		super(context);
	}
	public void bind(final CouponCenterItem couponCopy, final int onlineTime){
		this.item = couponCopy;
		this.onlineTime = onlineTime;
	}
	protected final void updateButtonText() {
		if (this.item == null || this.button == null){
			return;
		}

		// A status outside 0 to 5 leaves the text as it was, though the background below is still
		// updated.
		switch (this.item.status) {
			case 0:

				// A mibean coupon priced at 50 shows the amount through the format string, giving
				// "50蜜豆换"; a price of 0 falls back to the receive string.
				if (this.item.isMiaBean() && this.item.mibean != 0){
					this.button.setText(String.format("%d蜜豆换",this.item.mibean));
				}else {
					this.button.setText(R.string.task_center_sign_receive);
				}

				break;
			case 1:

				this.button.setText(R.string.mibean_use);
				break;
			case 2:
				this.button.setText(R.string.mibean_exchange_no_more);
				break;
			case 3:
			case 4:

				this.button.setText(R.string.mibean_use);
				break;
			case 5:
				this.button.setText(R.string.mibean_exchange_without_start);
				break;
		}

		this.button.setBackgroundResource(this.item.isGrey() ? R.drawable.coupons_center_header_item_button_grey : R.drawable.coupons_center_header_item_button);
	}

	public final void showExchangeDialog(){

		MYAlertDialog alert = new MYAlertDialog(getContext()).setMessage(String.format("是否使用%d蜜豆兑换此优惠券", this.item.mibean)).setCanceledOnTouchOutside(false)
				.setNegativeButton(R.string.cancel, new CouponCancelClickListener(this)).setPositiveButton(R.string.ok, new CouponConfirmClickListener(this));

		alert.show();
	}

	public void setIsTimeTag(int isTimeTag) {
		timeTag = isTimeTag;
	}

	public void getCoupon() {
		if(item == null){
			return;
		}
		if(requesting){
			return;
		}
		requesting = true;
		final String batch_code = item.batch_code;
		final int is_coupon_mibean = item.is_coupon_mibean;
		final int is_today_rule = timeTag;
		int onlineTime = this.onlineTime;
		CouponExchangeCallback callback = new CouponExchangeCallback(this);
		// The request body carries batch_code, type from is_coupon_mibean, from from timeTag, and
		// online_time from the last bind.
		Map<String, Object> params = new HashMap<>();
		params.put("batch_code", batch_code);
		params.put("type", is_coupon_mibean);
		params.put("from", is_today_rule);
		params.put("online_time", onlineTime);
		MemberApi.getHost("/coupon/centerSendCoupon/", BaseDTO.class, callback, params);
	}

	void showTipsDialog(String message) {
		// The dialog is built on first use and kept, so later tips only replace the message on the
		// same dialog.
		if (alertDialog == null) {
			alertDialog = new MYAlertDialog(getContext(), R.string.tips);
			alertDialog.setPositiveButton(R.string.confirm, new TipsConfirmClickListener(this));
		}
		alertDialog.setMessage(message);
		alertDialog.show();
	}

}
