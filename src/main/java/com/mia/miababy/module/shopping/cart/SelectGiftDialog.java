/*
 * Bottom-sheet dialog that lets the user pick one gift for a cart group's promotion and sends the
 * choice to the server. Call bind before using the dialog: it stores the group, the promotion type
 * and the current gift, and builds a fresh GiftListAdapter that then holds the live selection. On
 * confirm it checks that some gift is in stock and that the selected gift is not sold out, posts
 * to /cart/chooseGift/ with a ChooseGiftCallback, and closes. The callback later updates
 * selectedGift and notifies chooseListener.
 */
package com.mia.miababy.module.shopping.cart;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.CartApi;
import com.mia.miababy.dto.ShoppingCartInfo;
import com.mia.miababy.model.MYCartItemGroup;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYPromotion;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;

import java.util.HashMap;

public final class SelectGiftDialog extends Dialog implements View.OnClickListener{

	Context context;
	private ListView listView;
	private GiftListAdapter adapter;
	private ImageView closeButton;
	private TextView confirmButton;
	MYProductInfo selectedGift;
	private MYCartItemGroup cartItemGroup;
	private int promotionType;
	private String rowId;
	
	public SelectGiftDialog(Context context) {
		super(context, R.style.ShareDialog);
		this.context = context;
		getWindow().setGravity(Gravity.BOTTOM);
		super.setContentView(R.layout.cart_select_gift_layout);
		setCanceledOnTouchOutside(true);
		// With bottom gravity and the full display width, the dialog appears as a sheet across the
		// bottom of the screen.
		getWindow().getAttributes().width = UiUtils.getDisplayWidth();

		this.listView = (ListView) findViewById(R.id.listview);
		this.closeButton = (ImageView) findViewById(R.id.close_btn);
		this.confirmButton = (TextView) findViewById(R.id.select_gift_confirm_btn);
		this.closeButton.setOnClickListener(this);
		this.confirmButton.setOnClickListener(this);
	}
	
	public void bind(MYCartItemGroup cartItemGroup, MYProductInfo giftInfo, int type) {
		this.promotionType = type;
		
		this.cartItemGroup = cartItemGroup;
		// This holds the gift already chosen. The adapter's copy below changes as rows are tapped,
		// while this field changes only when the server accepts a choice.
		this.selectedGift = giftInfo;
		
		this.adapter = new GiftListAdapter(context);
		this.adapter.selectedGift = this.selectedGift;
		this.adapter.setCartItemGroup(cartItemGroup);
		this.listView.setAdapter(this.adapter);
	}
	
	public void setRowId(String rowId) {
		this.rowId = rowId;
	}
	
	/**
	 * Receives cart content or a refresh request from ChooseGiftCallback and from its error
	 * listener.
	 */
	CartListAdapter.CartActionListener chooseListener;
	public void setChooseListener(CartListAdapter.CartActionListener chooseListener) {
		this.chooseListener = chooseListener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close_btn:
			this.dismiss();
			break;
		case R.id.select_gift_confirm_btn:
			this.confirmChooseGift();
			break;
		default:
			break;
		}
	}
	
	private void confirmChooseGift() {

		// Stays true when the promotion or its list is null or every gift is sold out; in that
		// case the user only sees a toast.
		boolean isNoMoreGift = true;
		MYPromotion promotion = this.cartItemGroup.promotion;
		if (promotion != null && promotion.gift_lists != null) {
			for (MYProductInfo gift : promotion.gift_lists) {
				if (!gift.isSoldOut()) {
					isNoMoreGift = false;
					break;
				}
			}
		}
		
		if (isNoMoreGift) {
			AppUtils.showToast(R.string.shopping_cart_no_more_gift_choose);
			return;
		}
		
		if (this.adapter.selectedGift != null) {
			if (!this.adapter.selectedGift.isSoldOut()) {
				MYProductInfo gift = this.adapter.selectedGift;
				
				((BaseActivity) this.context).showProgressLoading();
				
				//网络请求
				String giftProductId = gift.id;
				String promotionId = this.cartItemGroup.promotion.id;
				String itemSize = gift.item_size;
				int type = this.promotionType;
				String row_id = this.rowId;
				ChooseGiftCallback callback = new ChooseGiftCallback(this, gift);
				
				// The request is posted only when both ids are non-empty; row_id is optional and
				// is sent only when it has been set.
				if (!TextUtils.isEmpty(giftProductId) && !TextUtils.isEmpty(promotionId)) {
					HashMap<String, Object> params = new HashMap<>();
					params.put("gift_id", giftProductId);
					params.put("promotion_id", promotionId);
					params.put("item_size", itemSize);
					params.put("type", type);
					if (!TextUtils.isEmpty(row_id)) {
						params.put("row_id", row_id);
					}
					CartApi.postHost("/cart/chooseGift/", ShoppingCartInfo.class, callback, params);
				}
				
				this.dismiss();
			}else{
				AppUtils.showToast(R.string.shopping_cart_choose_another_gift);
			}
		}else{
			AppUtils.showToast(R.string.shopping_cart_choose_gift);
		}
	}
}
