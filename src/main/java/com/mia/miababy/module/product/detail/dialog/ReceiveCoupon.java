/*
 * Static helpers for coupons: one requests the coupon items of a batch, the other shows a list of
 * coupons in a dialog with an optional theme.
 */
package com.mia.miababy.module.product.detail.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.dto.ReceiveCouponList;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;

import java.util.ArrayList;

/**
 * 收取优惠券
 */

public final class ReceiveCoupon {

	public static void receiveCouponBatch(Context context, String batchCode) {
		ReceiveCouponCallback allCouponCallback = new ReceiveCouponCallback(context);
		// The callback is created either way, but the request is sent only for a non-empty batch
		// code, passed as the id parameter.
		if (!TextUtils.isEmpty(batchCode)) {
			CouponApi.getHostWithParams("/coupon/queryCouponBatchItemList/", ReceiveCouponList.class, allCouponCallback,new BaseApi.ApiParam("id", batchCode));
		}
	}

	public enum ReceiveCouponType {item, promotion, brand, outlet}

	public static void showReceiveCouponDialog(Context context, ArrayList<MYCoupon> couponList, ThemeStyle themeStyle) {
		// A null or empty list shows no dialog; a given theme is applied to both adapter and
		// dialog before the adapter is attached and the dialog shown.
		if (couponList != null && !couponList.isEmpty()) {
			ReceiveCouponDialog dialog = new ReceiveCouponDialog(context);
			dialog.setTitleAndCloseLabel(R.string.product_detail_coupon, R.string.sure);
			ProductDetailCouponAdapter adapter = new ProductDetailCouponAdapter(context);
			adapter.setCoupons(couponList);
			if (themeStyle != null) {
				adapter.setThemeColor(themeStyle);
				dialog.setThemeColor(themeStyle);
			}

			dialog.setAdapter(adapter);
			dialog.show();
		}
	}
}
