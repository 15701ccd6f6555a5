/*
 * Lists the promotions a cart item can switch to, with a checkbox marking selectedPromotion. The
 * caller must set promotions before the list queries it, since getCount has no null check. Rows
 * are matched by id rather than by reference, so a selection taken from another list still checks
 * the matching row. Rows are recycled through PromotionViewHolder and rebind their click listener
 * on each call.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYPromotion;

import java.util.ArrayList;

public final class PromotionListAdapter extends BaseAdapter {

	public ArrayList<MYPromotion> promotions;

	public MYPromotion selectedPromotion;

	private Context context;

	public PromotionListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return promotions.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		PromotionViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(this.context).inflate(R.layout.change_promotion_list_item, null);
			holder = new PromotionViewHolder();
			holder.typeText = (TextView) view.findViewById(R.id.promotiontype_textView);
			holder.descriptionText = (TextView) view.findViewById(R.id.promotion_description_textView);
			holder.checkBox = (CheckBox) view.findViewById(R.id.promotion_checkBox);
			holder.layout = (RelativeLayout) view.findViewById(R.id.main_layout);
			view.setTag(holder);
		} else {
			holder = (PromotionViewHolder) view.getTag();
		}
		// The checkbox cannot take taps itself; only the row layout's PromotionClickListener
		// changes the selection.
		holder.checkBox.setClickable(false);
		MYPromotion promotion = this.promotions.get(position);
		if (this.selectedPromotion == null) {
			holder.checkBox.setChecked(false);
		} else if (!promotion.id.equals(this.selectedPromotion.id)) {
			holder.checkBox.setChecked(false);
		} else {
			holder.checkBox.setChecked(true);
		}
		holder.typeText.setText(promotion.getPromotionTypeTextFromServer());
		holder.descriptionText.setText(promotion.getPromotionShowTitle());
		holder.layout.setOnClickListener(new PromotionClickListener(this, position));
		return view;
	}

	/**
	 * Holds the looked-up child views of one row so that recycled views skip findViewById.
	 */
	final class PromotionViewHolder {
		TextView typeText;
		TextView descriptionText;
		CheckBox checkBox;
		RelativeLayout layout;
	}

}
