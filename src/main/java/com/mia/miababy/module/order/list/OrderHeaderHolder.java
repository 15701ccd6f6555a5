/*
 * Shows the header row of one child order: its status text, store name, an optional presale time
 * and a divider that appears only above the first list row. The adapter creates it once per
 * recycled row, keeps it in the view tag, and calls bindOrder with setDividerVisible on every
 * bind. Tapping the header opens the store page, using the order stored by the last bindOrder, so
 * bindOrder must run before any click.
 */
package com.mia.miababy.module.order.list;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYOrder;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public final class OrderHeaderHolder implements View.OnClickListener {
	private Activity activity;
	private View headerView;
	private LinearLayout mainLayout;
	private TextView storeNameText;
	private TextView stateText;
	private ImageView arrowView;
	private MYOrder order;
	private View firstDivider;
	private TextView presaleText;

	public OrderHeaderHolder(Activity activity) {
		this.activity = activity;
		headerView = LayoutInflater.from(this.activity).inflate(R.layout.orderlist_status_header,null);
		firstDivider = headerView.findViewById(R.id.fist);
		stateText = (TextView) headerView.findViewById(R.id.orderState);
		storeNameText = (TextView) headerView.findViewById(R.id.storeName);
		mainLayout = (LinearLayout) headerView.findViewById(R.id.header_main_view);
		presaleText = (TextView) headerView.findViewById(R.id.orderPreSell);
		arrowView = (ImageView) headerView.findViewById(R.id.arrow);
		// Only the main header layout is given this listener, which is why onClick handles that
		// single id.
		mainLayout.setOnClickListener(this);
	}

	/**
	 * position is the adapter row index, so only row 0 shows the top divider.
	 */
	public void setDividerVisible(int position){
		firstDivider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * orderStatusTime is read without a null check, so every bound order must carry it. Group-buy
	 * orders show the group-buy status name instead of the plain one.
	 */
	public void bindOrder(MYOrder order) {
		this.order = order;
		stateText.setText(this.order.isGroupon() ? this.order.orderStatusTime.groupon_status_name : this.order.orderStatusTime.status_name);
		if(this.order.storeInfo != null){
			storeNameText.setText(this.order.storeInfo.store_name);
			// The arrow shows only when a store link exists, which matches the condition onClick
			// checks before opening the link.
			arrowView.setVisibility(!TextUtils.isEmpty(this.order.storeInfo.store_url) ? View.VISIBLE : View.GONE);
		} else{
			// Text is cleared explicitly because the view is recycled and would otherwise keep the
			// previous order's store name.
			storeNameText.setText("");
			arrowView.setVisibility(View.GONE);
		}
		
		if (!TextUtils.isEmpty(this.order.orderStatusTime.presaleTime)) {
			presaleText.setText(this.order.orderStatusTime.presaleTime);
			presaleText.setVisibility(View.VISIBLE);
		} else {
			presaleText.setVisibility(View.GONE);
		}
	}

	public View getHeaderView() {
		return headerView;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.header_main_view:
			// Repeats the arrow's condition, so a header without a visible arrow does nothing on
			// tap. The event is logged before the store URL is opened.
			if(this.order.storeInfo != null && !TextUtils.isEmpty(this.order.storeInfo.store_url)) {
				EventTracker.onEventStoreEntranceClick(order.storeInfo.id, 5);
				ActivityLauncher.openUrl(activity, this.order.storeInfo.store_url);
			}
			break;
		}
	}
}
