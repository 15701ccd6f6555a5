/*
 * Coupon card used in the grab-coupons pager. The constructor inflates the card and routes clicks
 * on both the button and the whole card to onClick. bind fills the image, price, limit texts and
 * label, then refreshes the button. onClick claims or exchanges a coupon from the button and
 * otherwise opens the coupon's target page.
 */
package com.mia.miababy.module.couponcenter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.CouponCenterItem;
import com.mia.miababy.utils.ActivityLauncher;

public class GouponHeaderItemView extends GouponClickBaseButton implements View.OnClickListener{

	private SimpleDraweeView image,labelView;
	private TextView priceView,limitView, desView;

	public GouponHeaderItemView(Context context) {
		super(context);
		View.inflate(getContext(),R.layout.coupons_center_goupon_header_item,this);
		setBackgroundResource(R.drawable.coupons_center_header_item_pink_bg);
		image = (SimpleDraweeView) findViewById(R.id.image);
		priceView = (TextView) findViewById(R.id.price);
		desView = (TextView) findViewById(R.id.des);
		limitView = (TextView) findViewById(R.id.limit);
		button = (TextView) findViewById(R.id.button);
		button.setOnClickListener(this);
		labelView =  (SimpleDraweeView) findViewById(R.id.lab);
		setOnClickListener(this);
	}

	@Override
	public final void bind(final CouponCenterItem couponCopy, final int onlineTime) {
		super.bind(couponCopy, onlineTime);
		ImageHelper.display(item.coupon_pic, image);
		String text = "¥" + item.amount;
		// Only the first character, the ¥ sign, is set to 12sp; for amount 20 the text is "¥20"
		// and the digits keep the layout's size.
		SpannableString spannableString = new SpanUtils.SpannableBuilder(text, 0, 1)
				.setAbsoluteSize(UiUtils.spToPx(12)).build();
		priceView.setText(spannableString);
		desView.setText(item.limit_amount_desc);
		limitView.setText(item.use_range);
		ImageHelper.display(item.coupon_label, labelView);
		updateButtonText();
	}

	@Override
	public void onClick(View view) {
		if(item == null){
			return;
		}
		// From the button, status 0 claims the coupon, going through the confirm dialog first for
		// mibean coupons; a grey button does nothing, and any other button tap falls through to
		// navigation like a tap on the card.
		if(view.getId() == R.id.button){
			if(item.status == 0){
				if (item.isMiaBean()){
					showExchangeDialog();
				}else {
					getCoupon();
				}
				return;
			}
			if (item.isGrey()){
				return;
			}

		}

		// Cards whose coupon_label equals this literal never navigate.
		if ("拼团券".equals(item.coupon_label)){
			return;
		}
		// A redirect URL takes priority; without one, the product list is opened filtered by the
		// coupon's batch code.
		if (!TextUtils.isEmpty(item.redirect_url)){
			ActivityLauncher.openUrl(getContext(), item.redirect_url);
		} else {
			ActivityLauncher.openActivityProductListFiltered(getContext(), null,item.limit_amount_desc,item.batch_code,true);
		}
	}
}
