/*
 * A bottom-anchored dialog that lets the user pick a different promotion for one cart row and
 * sends that choice to the cart API. setData fills the list from the row's promotion_lists and
 * preselects the current promotion. The confirm button then reads whatever promotion the adapter
 * holds as selected and posts it with the row id. The close button only dismisses. setData must
 * run before confirm is tapped, because onClick reads the adapter and row that setData stores.
 */
package com.mia.miababy.module.shopping.cart;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.CartApi;
import com.mia.miababy.dto.ShoppingCartInfo;
import com.mia.miababy.model.MYCartRow;
import com.mia.miababy.model.MYPromotion;
import com.mia.miababy.module.base.BaseActivity;

import java.util.HashMap;

public final class CartChangeCouponDialog extends Dialog implements View.OnClickListener {
	Context context;
	private ListView listView;
	private PromotionListAdapter adapter;
	private ImageView closeButton;
	private TextView confirmButton;
	CartListAdapter.CartActionListener listener;
	private MYCartRow row;
	private MYPromotion promotion;

	public CartChangeCouponDialog(Context context) {
		super(context, R.style.ShareDialog);
		this.context = context;
		// The window sits at the bottom of the screen, its attributes take the full display width,
		// and a touch outside cancels the dialog.
		getWindow().setGravity(Gravity.BOTTOM);
		super.setContentView(R.layout.cart_change_coupon_dialog_layout);
		this.setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = UiUtils.getDisplayWidth();
		this.listView = (ListView) findViewById(R.id.listview);
		this.closeButton = (ImageView) findViewById(R.id.close_btn);
		this.confirmButton = (TextView) findViewById(R.id.change_promotion_confirm_btn);
		this.closeButton.setOnClickListener(this);
		this.confirmButton.setOnClickListener(this);
	}

	/**
	 * Each call builds a fresh adapter, so any earlier selection in the list is dropped and
	 * replaced by the given promotion.
	 */
	public void setData(MYPromotion promotion, MYCartRow row) {
		this.promotion = promotion;
		this.row = row;
		this.adapter = new PromotionListAdapter(context);
		adapter.promotions = row.promotion_lists;
		adapter.selectedPromotion = this.promotion;
		this.listView.setAdapter(this.adapter);
	}

	public void setListener(CartListAdapter.CartActionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.change_promotion_confirm_btn:
				// The dialog closes; the loading indicator shows only when the request is sent.
				this.dismiss();
				// The adapter must hold a selection when confirm is tapped; a null promotion would
				// fail when its id is read.
				MYPromotion promotion = adapter.selectedPromotion;
				String rowId = this.row.id;
				String promotionId = promotion.id;
				// If either id is empty, no request is sent and the dialog just stays closed.
				CartRefreshCallback callback = new CartRefreshCallback(this);
				if (!TextUtils.isEmpty(rowId) && !TextUtils.isEmpty(promotionId) && !TextUtils.isEmpty("/cart/choosePromotion/")) {
					((BaseActivity) context).showProgressLoading();
					// The request body carries only row_id and promotion_id. The response is
					// parsed as ShoppingCartInfo and handed to the refresh callback built from
					// this dialog.
					HashMap<String, Object> requestParams = new HashMap<>();
					requestParams.put("row_id", rowId);
					requestParams.put("promotion_id", promotionId);
					CartApi.postHost("/cart/choosePromotion/", ShoppingCartInfo.class, callback, requestParams);
				}
				break;

			case R.id.close_btn:
				this.dismiss();
				break;
		}
	}
}
