/*
 * Product header strip, 50dp tall, that shows a CentItem's cent info: picture, lottery progress
 * text, group price, struck-through sale price and stock limit. The constructor only looks up the
 * views inside the layout named by getContentViewResId. onDataBound casts the bound itemData to
 * CentItem and fills those views from its centInfo.
 */
package com.mia.miababy.module.couponcenter;

import android.content.Context;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYCentInfo;
import com.mia.miababy.module.toppick.detail.data.CentItem;
import com.mia.miababy.module.toppick.detail.view.NewProductItemBaseView;
import com.mia.miababy.utils.NumberFormatter;

public class ProductCentInfoView extends NewProductItemBaseView {

	private SimpleDraweeView image;

	private TextView  priceView, oldPriceView, limitView, centDes;

	public ProductCentInfoView(Context context) {
		super(context);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(50)));
		setBackgroundResource(R.drawable.product_header_float_view_bg);
		image = (SimpleDraweeView) findViewById(R.id.image);
		centDes = (TextView) findViewById(R.id.center_des);
		priceView = (TextView) findViewById(R.id.price);
		oldPriceView = (TextView) findViewById(R.id.old_price);
		limitView = (TextView) findViewById(R.id.limit_text);
	}

	@Override
	protected int getContentViewResId() {
		return R.layout.product_header_float_view;
	}

	@Override
	protected final void onDataBound() {
		super.onDataBound();
		// itemData must be a CentItem, or the cast throws ClassCastException. A null item or a
		// missing centInfo leaves the views showing whatever they held before.
		CentItem item = (CentItem) itemData;
		if(item != null && item.centInfo != null){
			MYCentInfo centInfo = item.centInfo;
			ImageHelper.display(centInfo.cent_pic, image);
			centDes.setText(centInfo.lottery_process);
			// Both prices go through NumberFormatter.format3 and get a ¥ prefix; only that first
			// character is resized, to 14sp here and 12sp for the old price.
			String priceText = NumberFormatter.format3(centInfo.groupon_price);
			priceText = "¥" + priceText;
			SpannableString spannableString = new SpanUtils.SpannableBuilder(priceText, 0, 1)
					.setAbsoluteSize(UiUtils.spToPx(14)).build();
			priceView.setText(spannableString);

			String oldPrice = NumberFormatter.format3(centInfo.sale_price);
			oldPrice = "¥" + oldPrice;
			spannableString = new SpanUtils.SpannableBuilder(oldPrice, 0, 1)
					.setAbsoluteSize(UiUtils.spToPx(12)).setStrikethrough().build();
			oldPriceView.setText(spannableString);
			limitView.setText(centInfo.limit_stock);
		}
	}
}
