/*
 * Builds each page of the recommended-products slider from a MYShopItemInfo. It inflates the page
 * with the activity's inflater, fills in the image, name, added name and price, and attaches a
 * ProductClickListener for that product.
 */
package com.mia.miababy.module.shop.cshop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYShopItemInfo;
import com.mia.miababy.uiwidget.MYSlideImageView;

final class RecommendPagerStrategy implements MYSlideImageView.Strategy {

	final ShopMainActivity activity;

	RecommendPagerStrategy(ShopMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public View instantiateItem(Context context, Object object, int position) {

		// The object must be a MYShopItemInfo with a non-null itemInfo; any other value fails on
		// the cast or on the field reads.
		MYShopItemInfo shopItemInfo = (MYShopItemInfo) object;
		MYProductInfo productInfo = shopItemInfo.itemInfo;
		View view = this.activity.inflater.inflate(
				R.layout.shop_recommend_viewpager_item, null);
		SimpleDraweeView goodsPic = (SimpleDraweeView) view
				.findViewById(R.id.goodsPic);
		// The placeholder stays visible when the product has no pictures; otherwise only the first
		// picture is shown.
		goodsPic.getHierarchy().setPlaceholderImage(R.drawable.place_holder);
		if (productInfo.pic != null && productInfo.pic.size() > 0) {
			ImageHelper.display(productInfo.pic.get(0), goodsPic);
		}
		((TextView) view.findViewById(R.id.goodsName))
				.setText(productInfo.name);
		((TextView) view.findViewById(R.id.goodsRecommendation))
				.setText(productInfo.name_added);
		((TextView) view.findViewById(R.id.goodsPrice))
				.setText(ShopMainActivity.buildPriceText(this.activity, productInfo.sale_price));
		// The view's tag holds the product info itself.
		view.setTag(productInfo);
		view.setOnClickListener(new ProductClickListener(this,
							productInfo));

		return view;
	}
}
