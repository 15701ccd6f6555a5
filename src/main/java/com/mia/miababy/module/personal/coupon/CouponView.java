/*
 * Renders one MYCoupon as a list row: value, threshold words, validity period, usable range,
 * donor, tag, and the state of its use, suit-product and share buttons. setCheckoutParams stores
 * the checkout context that verifyCoupon later posts to "/coupon/checkUsable/" together with the
 * coupon code, using a CouponVerifyCallback bound to this view. showUnavailableDialog shows a tips
 * dialog whose confirm button, via UnavailableDialogListener, reaches availableListener.onConfirm.
 * verifyCoupon casts the construction context to BaseActivity, so a view that verifies must be
 * built with one.
 */
package com.mia.miababy.module.personal.coupon;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.dto.CouponVerify;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.shopping.checkout.CheckOutActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.TimeUtils;

import java.util.HashMap;

public class CouponView extends RelativeLayout {

	/**
	 * Kept for string lookups and dialogs, and cast to BaseActivity when verification starts.
	 */
	Context context;
	MYCoupon coupon;
	String itemId;
	String itemSize;
	String warehouseId;
	CheckOutActivity.CheckoutType checkoutType;
	String grouponId;
	int quantity;
	boolean enabled = false;
	/**
	 * Matters only for checkout types other than the groupon types, Product and Suning; then it
	 * decides whether item_id and item_size are sent.
	 */
	boolean supportsItem = false;
	/**
	 * May stay null; the dialog listener checks it before calling onConfirm.
	 */
	CouponAvailableListener availableListener;

	private TextView valueView;
	private View valueUnitView;
	private TextView couponTextView;
	private TextView grouponTagView;
	private TextView minPriceView;
	private TextView validTimeView;
	private TextView categoryView;
	private TextView useButton;
	private TextView suitProductButton;
	private TextView shareButton;
	private TextView donatedMsgView;
	private View firstView;

	public CouponView(Context context) {
		super(context);
		this.context = context;
		// Passing this as the root attaches the row layout to this view, so every lookup below
		// searches that inflated layout.
		View view = LayoutInflater.from(context).inflate(R.layout.coupon_listview_item, this);

		valueView = (TextView) view.findViewById(R.id.coupon_title_value);
		valueUnitView = view.findViewById(R.id.coupon_title_yaun);
		couponTextView = (TextView) view.findViewById(R.id.coupon_text);
		grouponTagView = (TextView) view.findViewById(R.id.groupon_tag);
		minPriceView = (TextView) view.findViewById(R.id.min_price);
		validTimeView = (TextView) view.findViewById(R.id.coupon_valid_time);
		categoryView = (TextView) view.findViewById(R.id.coupon_valid_category);
		useButton = (TextView) view.findViewById(R.id.useCoupon_button);
		suitProductButton = (TextView) view.findViewById(R.id.coupon_suit_product);
		shareButton = (TextView) view.findViewById(R.id.shareCoupon_button);
		donatedMsgView = (TextView) view.findViewById(R.id.coupon_donated_msg);
		firstView = view.findViewById(R.id.coupon_first);


		useButton.setOnClickListener(new CouponViewToggleListener(this));
		suitProductButton.setOnClickListener(new CouponOpenClickListener(this));
		shareButton.setOnClickListener(new CouponCodeClickListener(this));
	}

	public void setCouponAvailableListener(CouponAvailableListener listener) {
		this.availableListener = listener;
	}

	/**
	 * Values are only stored here; nothing is sent until verifyCoupon reads them.
	 */
	public final void setCheckoutParams(String productId, String productSizeId, String warehouseId,
	                                    CheckOutActivity.CheckoutType checkoutType, String grouponId, int quantity, boolean supportsItem) {
		this.supportsItem = supportsItem;
		this.itemId = productId;
		this.itemSize = productSizeId;
		this.warehouseId = warehouseId;
		this.checkoutType = checkoutType;
		this.grouponId = grouponId;
		this.quantity = quantity;
	}

	public void setCoupon(MYCoupon coupon) {
		this.coupon = coupon;
		// A null coupon is stored but leaves the displayed contents unchanged, and verifyCoupon
		// then does nothing.
		if (this.coupon == null) {
			return;
		}
		// With if_usable null the use button keeps whatever state it already had.
		if (this.coupon.if_usable != null) {
			if (this.coupon.isAvailable()) {
				useButton.setClickable(true);
				useButton.setBackgroundResource(R.drawable.btn_pink);
				useButton.setText(context.getString(R.string.use));
			} else {
				this.disableUse();
			}
		}

		suitProductButton.setVisibility(coupon.showSuitProductDetailBtn() ? View.VISIBLE : View.GONE);

		shareButton.setVisibility(coupon.isShowDonateBtn == 1 ? View.VISIBLE : View.GONE);
		// One visible button is centred vertically with a 25dp right margin; with both visible the
		// suit button goes to the top with a 5dp top margin and the share button to the bottom;
		// with both hidden no layout params change.
		if(suitProductButton.getVisibility() == View.VISIBLE && shareButton.getVisibility() == View.GONE){
			RelativeLayout.LayoutParams lp = (LayoutParams)suitProductButton.getLayoutParams();
			lp.addRule(RelativeLayout.CENTER_VERTICAL);
			lp.setMargins(0, 0, UiUtils.dpToPx(25.0F), 0);
		} else if(suitProductButton.getVisibility() == View.GONE && shareButton.getVisibility() == View.VISIBLE){
			RelativeLayout.LayoutParams lp = (LayoutParams)shareButton.getLayoutParams();
			lp.addRule(RelativeLayout.CENTER_VERTICAL);
			lp.setMargins(0, 0, UiUtils.dpToPx(25.0F), 0);
		} else if(suitProductButton.getVisibility() == View.VISIBLE && shareButton.getVisibility() == View.VISIBLE){
			RelativeLayout.LayoutParams lpSuit = (LayoutParams)suitProductButton.getLayoutParams();
			lpSuit.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			lpSuit.setMargins(0, UiUtils.dpToPx(5.0F), UiUtils.dpToPx(25.0F), 0);

			RelativeLayout.LayoutParams lpShare = (LayoutParams)shareButton.getLayoutParams();
			lpShare.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lpShare.setMargins(0, 0, UiUtils.dpToPx(25.0F), 0);
		}

		// value is unboxed through doubleValue, so a coupon without a value throws here.
		valueView.setText(NumberFormatter.format2(this.coupon.value.doubleValue()));
		// 满减券标签
		if (!TextUtils.isEmpty(this.coupon.coupon_words)) {
			// The threshold line is shown only when the coupon supplies its own wording.
			minPriceView.setVisibility(View.VISIBLE);
			minPriceView.setText(this.coupon.coupon_words);
		} else {
			minPriceView.setVisibility(View.GONE);
		}
		// 有效期
		if (TextUtils.isEmpty(this.coupon.start_timestamp)) {
			// Without a start time no period is shown, even if an expiry time exists.
			validTimeView.setVisibility(View.GONE);
		} else {
			validTimeView.setVisibility(View.VISIBLE);

			final StringBuilder builder = new StringBuilder();
			builder.append(context.getString(R.string.coupon_valid_time));
			// Both times go through the same reformatDate pattern; the expiry part, joined by " ~
			// ", is added only when present, so a coupon with no expiry shows just its start.
			builder.append(TimeUtils.reformatDate("yyyy-MM-dd HH:mm:ss", this.coupon.start_timestamp));
			if (!TextUtils.isEmpty(this.coupon.expire_timestamp)) {
				builder.append(" ~ ");
				builder.append(TimeUtils.reformatDate("yyyy-MM-dd HH:mm:ss", this.coupon.expire_timestamp));
			}
			validTimeView.setText(builder.toString());
		}
		// 可用范围
		final String category = this.getContext().getString(R.string.coupon_valid_category) + this.coupon.use_rang;
		// When use_rang is null the built text ends in "null", but the view is hidden in that
		// case.
		categoryView.setVisibility(TextUtils.isEmpty(this.coupon.use_rang) ? View.GONE : View.VISIBLE);
		categoryView.setText(category);

		//捐赠
		if (this.coupon.userInfo == null || TextUtils.isEmpty(this.coupon.userInfo.nickname)) {
			// The donor line needs both a userInfo object and a non-empty nickname; the text is
			// the nickname plus a fixed suffix.
			donatedMsgView.setVisibility(View.GONE);
		} else {
			donatedMsgView.setVisibility(View.VISIBLE);
			donatedMsgView.setText(this.coupon.userInfo.nickname + "赠送");
		}

		//标签
		if(TextUtils.isEmpty(this.coupon.title)){
			// The tag view shows the coupon title and hides when there is none.
			grouponTagView.setVisibility(View.GONE);
		} else {
			grouponTagView.setVisibility(View.VISIBLE);
			grouponTagView.setText(this.coupon.title);
		}
	}

	/**
	 * Makes the use button unclickable, so its toggle listener no longer fires on taps, and gives
	 * it the no-use background and text.
	 */
	final void disableUse() {
		useButton.setClickable(false);
		useButton.setText(context.getString(R.string.cannot_use));
		useButton.setBackgroundResource(R.drawable.bg_coupon_nouse);
	}


	public final void hideUseButton() {
		this.useButton.setVisibility(View.GONE);
	}

	public final void showFirstMark() {
		firstView.setVisibility(View.VISIBLE);
	}

	public final void hideFirstMark() {
		firstView.setVisibility(View.GONE);
	}

	/**
	 * Despite the name, true enables the value and unit views and false disables them.
	 */
	public void setCouponNotAvailableState(boolean available){
		valueView.setEnabled(available);
		valueUnitView.setEnabled(available);
	}

	// Asks the server whether the coupon can be used for the current checkout.
	void verifyCoupon() {
		// Nothing is sent without a code; the progress indicator is shown before the request is
		// built.
		if (this.coupon != null && !TextUtils.isEmpty(this.coupon.code)) {
			((BaseActivity) this.context).showProgressLoading();
			String code = this.coupon.code;
			CouponVerifyCallback callback = new CouponVerifyCallback(this);
			if (!TextUtils.isEmpty(code)) {
				HashMap<String, Object> params = new HashMap<>();
				params.put("code", code);
				// GroupOnProduct and GrouponFree send type "8" with item, size, groupon id and
				// quantity; Product sends "1" and Suning "103", each adding warehouse_id when set;
				// any other type, including null, sends "2" with item fields only when
				// supportsItem is true, and otherwise only the code.
				if (CheckOutActivity.CheckoutType.GroupOnProduct != this.checkoutType
						&& CheckOutActivity.CheckoutType.GrouponFree != this.checkoutType) {
					if (CheckOutActivity.CheckoutType.Product == this.checkoutType) {
						params.put("checkout_type", "1");
						if (!TextUtils.isEmpty(this.warehouseId)) {
							params.put("warehouse_id", this.warehouseId);
						}
					} else if (CheckOutActivity.CheckoutType.Suning == this.checkoutType) {
						params.put("checkout_type", "103");
						if (!TextUtils.isEmpty(this.warehouseId)) {
							params.put("warehouse_id", this.warehouseId);
						}
					} else if (this.supportsItem) {
						params.put("checkout_type", "2");
						params.put("item_id", this.itemId);
						params.put("item_size", this.itemSize);
					}
				} else {
					params.put("checkout_type", "8");
					params.put("item_id", this.itemId);
					params.put("item_size", this.itemSize);
					params.put("groupon_id", this.grouponId);
					// Quantity goes in as a boxed int, unlike the other values, which are strings.
					params.put("quantity", this.quantity);
				}
				CouponApi.postHost("/coupon/checkUsable/", CouponVerify.class, callback, params);
			}
		}
	}

	void showUnavailableDialog(String message) {
		MYAlertDialog dialog = new MYAlertDialog(this.context, R.string.tips);
		// A null or empty server message falls back to the generic coupon-unavailable text.
		dialog.setMessage(TextUtils.isEmpty(message) ? this.context.getString(R.string.coupon_unavailable) : message);
		dialog.setSingleButton(R.string.confirm, new UnavailableDialogListener(this));
		dialog.show();
	}

	/**
	 * onConfirm is invoked after the unavailable dialog's confirm button dismisses it.
	 */
	public interface CouponAvailableListener {
		void onConfirm();

		void onCouponVerified(MYCoupon coupon);
	}
}
