/*
 * Adapter for the gift chooser list, backed by the promotion's gift_lists in the bound cart group.
 * Call setCartItemGroup before the list is shown, since getCount and getView read the group
 * without a null check on it. selectedGift is shared state written by the dialog and by
 * GiftItemClickListener. getView checks an in-stock row's box only when that row's id equals the
 * selected gift's id.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.mia.miababy.model.MYCartItemGroup;
import com.mia.miababy.model.MYProductInfo;

import java.util.Collections;

public final class GiftListAdapter extends BaseAdapter {

	private Context context;
	MYCartItemGroup cartItemGroup;
	public MYProductInfo selectedGift;

	public GiftListAdapter(Context context) {
		this.context = context;
	}

	public void setCartItemGroup(MYCartItemGroup cartItemGroup) {
		this.cartItemGroup = cartItemGroup;
		// 对赠品列表排序
		if (this.cartItemGroup.promotion != null
			&& this.cartItemGroup.promotion.gift_lists != null
			&& this.cartItemGroup.promotion.gift_lists.size() > 1) {
			// Sorts the list in place, so the order of the group's own gift_lists changes too;
			// lists of zero or one item are left as they are.
			Collections.sort(this.cartItemGroup.promotion.gift_lists, new MYProductInfo.GiftComparator());
		}
	}

	@Override
	public int getCount() {
		if (cartItemGroup.promotion == null || cartItemGroup.promotion.gift_lists == null) {
			return 0;
		}
		return cartItemGroup.promotion.gift_lists.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}


	@Override
	public boolean isEnabled(int position) {
		// Sold-out rows report themselves as disabled to the ListView.
		MYProductInfo gift = this.cartItemGroup.promotion.gift_lists.get(position);
		return !gift.isSoldOut();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		GiftItemView holder = null;
		if (view == null) {
			holder = new GiftItemView(this.context);
			view = holder.getView();
			view.setTag(holder);
		} else {
			holder = (GiftItemView) view.getTag();
		}
		CheckBox checkBox = holder.checkBox;
		holder.setCartItemGroup(this.cartItemGroup);
		// A new listener is created on each bind, so a recycled row acts on its current position
		// rather than an old one.
		holder.selectLayout.setOnClickListener(new GiftItemClickListener(this, position));
		MYProductInfo gift = this.cartItemGroup.promotion.gift_lists.get(position);
		holder.bindGift(gift);
		if (gift.isSoldOut()) {
			checkBox.setChecked(false);
			checkBox.setEnabled(false);
		}else{
			checkBox.setEnabled(true);
			if (this.selectedGift == null) {
				checkBox.setChecked(false);
			}else if (!this.selectedGift.id.equals(gift.id)) {
				checkBox.setChecked(false);
			}else {
				checkBox.setChecked(true);
			}
		}

		checkBox.setClickable(false);

		return view;
	}

}
