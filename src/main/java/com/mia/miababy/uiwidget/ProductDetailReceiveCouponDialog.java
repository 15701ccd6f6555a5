/*
 * A screen-wide dialog anchored to the bottom that lists coupons in a ListView and closes on its
 * button or an outside touch. setData replaces the list that the nested adapter reads through its
 * dialog reference, then notifies the adapter to redraw.
 */
package com.mia.miababy.uiwidget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.model.MYShareContent.SharePlatform;

import java.util.ArrayList;

public class ProductDetailReceiveCouponDialog extends Dialog implements View.OnClickListener{

	private ListView mListView;
	private View mCloseBtn;
	/**
	 * Package-private so the nested adapter can read it directly; starts empty, so the list shows
	 * no rows until setData.
	 */
	ArrayList<MYCoupon> mCouponLists = new ArrayList<MYCoupon>();
	private MyCouponAdapter mAdapter;
	
	public ProductDetailReceiveCouponDialog(Context context, SharePlatform... platforms) {
		super(context, R.style.MYDialogStyleDirection);
		this.getWindow().setGravity(Gravity.BOTTOM);
		super.setContentView(R.layout.receive_coupon_dialog_layout);
		this.setCanceledOnTouchOutside(true);
		// Sets the window width to the full screen width.
		this.getWindow().getAttributes().width = UiUtils.getScreenWidth();
		this.findViews();
	}
	
	private void findViews() {
		this.mListView = (ListView) this.findViewById(R.id.coupon_listview);
		this.mCloseBtn = this.findViewById(R.id.close_button);
		this.mAdapter = new MyCouponAdapter(this);
		this.mListView.setAdapter(this.mAdapter);
		this.mCloseBtn.setOnClickListener(this);
	}
	
	public void setData(ArrayList<MYCoupon> couponlists){
		// A null or empty list is ignored, and the previous coupons stay shown.
		if(couponlists != null && !couponlists.isEmpty()){
			this.mCouponLists = couponlists;
			// More than 3 coupons cap the list at 260dp so it scrolls; 3 or fewer keep the height
			// set in the layout.
			if (this.mCouponLists.size() > 3)  {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(260));
				this.mListView.setLayoutParams(params);
			}
			this.mAdapter.notifyDataSetChanged();
		}
	}

	static class MyCouponAdapter extends BaseAdapter{
		
		final ProductDetailReceiveCouponDialog dialog;
		
		MyCouponAdapter(final ProductDetailReceiveCouponDialog dialog){
			super();
			this.dialog = dialog;
		}

		public int getCount() {
			return this.dialog.mCouponLists.size();
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ProductDetailCouponItemView view;
			// New rows store their item view object as the tag, so recycled rows reuse it instead
			// of creating another.
			if(convertView == null){
				view = new ProductDetailCouponItemView(this.dialog.getContext());
				convertView = view.getView();
				convertView.setTag(view);
			}else{
				view = (ProductDetailCouponItemView) convertView.getTag();
			}
			
			// Each row gets its coupon, whether it is the last one, and the dialog itself.
			view.setData(this.dialog.mCouponLists.get(position), position == (this.dialog.mCouponLists.size() - 1), this.dialog);
			
			return convertView;
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.close_button:
			this.dismiss();
			break;
		}
	}

}
