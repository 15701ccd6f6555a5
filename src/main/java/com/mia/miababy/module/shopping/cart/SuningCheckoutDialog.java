/*
 * Bottom-sheet dialog, full display width and 218 dp tall, that lists checkout entries with one
 * item view per row. Callers pass the entries with setCheckoutItems, which redraws the list, and
 * the item listener with setItemListener. Each row takes the current listener when it is bound, so
 * a listener set after display reaches rows only as they are rebound.
 */
package com.mia.miababy.module.shopping.cart;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.CartCheckoutInfo;

import java.util.ArrayList;

public final class SuningCheckoutDialog extends Dialog {
	private Context context;
	private ListView listView;
	private CheckoutAdapter adapter;
	private ArrayList<CartCheckoutInfo> checkoutItems;
	private CheckoutSuningShowItemView.CheckoutListener itemListener;

	public SuningCheckoutDialog(Context context) {
		super(context, R.style.ShareDialog);
		this.context = context;
		getWindow().setGravity(Gravity.BOTTOM);
		super.setContentView(R.layout.suning_checkout_dialog_layout);
		setCanceledOnTouchOutside(true);
		
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = UiUtils.getDisplayWidth();
		// Fixed height of 218 dp, converted to pixels for the screen's density.
		params.height = UiUtils.dpToPx(218.0F);

		this.listView = (ListView) findViewById(R.id.list);
		this.adapter = new CheckoutAdapter();
		this.listView.setAdapter(this.adapter);
	}

	public void setCheckoutItems(ArrayList<CartCheckoutInfo> items) {
		this.checkoutItems = items;
		this.adapter.notifyDataSetChanged();
	}

	public void setItemListener(CheckoutSuningShowItemView.CheckoutListener listener) {
		this.itemListener = listener;
	}

	final class CheckoutAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list counts as empty, so the adapter can be attached in the constructor
			// before any items are set.
			return checkoutItems == null ? 0 : checkoutItems.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}


		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View itemView = convertView;

			if (itemView == null) {
				// Rows are created only when there is no view to recycle, and every row is a
				// CheckoutSuningShowItemView, so the cast below holds.
				itemView = new CheckoutSuningShowItemView(context);
			}

			CheckoutSuningShowItemView showItemView = (CheckoutSuningShowItemView) itemView;
			showItemView.setData(checkoutItems.get(position));
			showItemView.setListener(itemListener);

			return itemView;
		}

	}
}
