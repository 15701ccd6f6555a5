/*
 * Displays a shop's avatar, name, country flag, country, city and promotion title on a product
 * page, and opens the shop's main page when the avatar or name is tapped. setData stores the shop
 * and redraws, and a null shop hides the whole view. onClick reads the stored shop, so a tap
 * before setData, or after a null shop was set, does nothing.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.MiaTextView;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYShopInfo;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.ActivityLauncher;

public class ProductDetailCShopView extends FrameLayout implements View.OnClickListener {
	private MYShopInfo mCShop;
	private SimpleDraweeView mShopAvatar;
	private TextView mShopName;
	private SimpleDraweeView mFlag;
	private TextView mCountry;
	private TextView mCity;
	private MiaTextView mShopNoticeText;

	public ProductDetailCShopView(Context context) {
		this(context, null);
	}

	public ProductDetailCShopView(Context context, AttributeSet attrs) {
		super(context, attrs);

		inflate(context, R.layout.product_detail_cshop_view, this);
		this.mShopAvatar = (SimpleDraweeView) this.findViewById(R.id.shop_avatar);
		this.mShopName = (TextView) this.findViewById(R.id.shop_name);
		this.mFlag = (SimpleDraweeView) this.findViewById(R.id.flag);
		this.mCountry = (TextView) this.findViewById(R.id.country);
		this.mCity = (TextView) this.findViewById(R.id.city);
		this.mShopNoticeText = (MiaTextView) this.findViewById(R.id.shopNoticeText);

		// Only these two views use this listener, and they match the two ids that onClick handles.
		this.mShopAvatar.setOnClickListener(this);
		this.mShopName.setOnClickListener(this);
	}

	private void refreshView() {
		// Visibility is set before the null check, so passing null also hides a shop that was
		// shown before.
		setVisibility(this.mCShop == null ? View.GONE : View.VISIBLE);
		if (this.mCShop != null) {
			ImageLoader.loadImage(this.mCShop.shop_avatar, this.mShopAvatar);
			this.mShopName.setText(this.mCShop.shop_name);

			ImageLoader.loadImage(mCShop.country_flag,this.mFlag);

			this.mCountry.setText(this.mCShop.country);
			this.mCity.setText(this.mCShop.city);
			// A missing promotion title becomes an empty string, so text left from a previously
			// shown shop is cleared.
			this.mShopNoticeText.setText(TextUtils.isEmpty(this.mCShop.promotion_title) ? "" : this.mCShop.promotion_title);
		}
	}

	@Override
	public void onClick(View v) {
		if (this.mCShop != null) {
			switch (v.getId()) {
			case R.id.shop_avatar:
			case R.id.shop_name:
				ActivityLauncher.openShopMain(getContext(), this.mCShop.shop_id);
				break;
			}
		}
	}

	public void setData(MYShopInfo shopinfo) {
		this.mCShop = shopinfo;
		this.refreshView();
	}
}
