/*
 * Shows one purchase-info row in a product detail dialog: a title, a description and a detail link
 * built from a MYProductDetailBuyInfo. setData decides what is visible and stores the link in
 * productUrl, which the detail view's click listener reads when tapped.
 */
package com.mia.miababy.module.product.detail.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYProductDetailBuyInfo;

public class BuyInfoDialogItem extends FrameLayout {

	private TextView titleView;
	private TextView contentView;
	private View detailView;
	/**
	 * Package-private so BuyInfoDialogItemClickListener can read it at click time; it is not
	 * updated when setData hides the whole row.
	 */
	String productUrl;

	public BuyInfoDialogItem(Context context) {
		super(context);

		View.inflate(context, R.layout.product_detail_bug_info_dialog_item, this);
		this.titleView = (TextView) this.findViewById(R.id.title);
		this.contentView = (TextView) this.findViewById(R.id.content);
		this.detailView = this.findViewById(R.id.detail_view);
		this.detailView.setOnClickListener(new BuyInfoDialogItemClickListener(this));
	}

	public void setData(MYProductDetailBuyInfo buyInfo) {
		// The row is hidden only when there is no info or both name and description are empty;
		// either one alone is enough to show it.
		if (buyInfo == null || (TextUtils.isEmpty(buyInfo.long_name) && TextUtils.isEmpty(buyInfo.desc))) {
			findViewById(R.id.container).setVisibility(GONE);
		} else {
			findViewById(R.id.container).setVisibility(VISIBLE);
			this.titleView.setVisibility(TextUtils.isEmpty(buyInfo.long_name) ? GONE : VISIBLE);
			this.titleView.setText(buyInfo.long_name);
			this.contentView.setVisibility(TextUtils.isEmpty(buyInfo.desc) ? GONE : VISIBLE);
			this.contentView.setText(buyInfo.desc);

			this.productUrl = buyInfo.url;
			this.detailView.setVisibility(TextUtils.isEmpty(this.productUrl) ? View.GONE : VISIBLE);
		}
	}

	public void setTextLabelIcon(Drawable icon) {
		this.titleView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
	}
}
