/*
 * Shows the currently chosen order address on top and, below it, an optional sorted list of other
 * addresses. Taps on the top row go to the callback's onUpdate. Confirming a change on a list row
 * reaches onUpdate here through the adapter, which forwards the address to onRequestUpdate.
 * updateData drives all rendering and reuses list item views that the adapter has cached by index.
 */
package com.mia.miababy.uiwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.adapter.AddressListAdapter;
import com.mia.miababy.adapter.ViewListAdapter;
import com.mia.miababy.model.MYAddress;

import java.util.ArrayList;
import java.util.Collections;

public class AddressOfOrderView extends LinearLayout implements
		View.OnClickListener, AddressListItemView.UpdateAddressOfOrderListener {
	private AddressOfOrderViewCallBack mCallBack;
	private AddressListItemView mAddressOldTextView;// 当前地址
	private View mAddressListVisible;
	private ViewGroup mAddressListViewGroup;
	private AddressListAdapter mAdapter;

	public AddressOfOrderView(Context context) {
		super(context);
		init(getContext());
	}

	public AddressOfOrderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(getContext());
	}

	@SuppressLint("NewApi")
	public AddressOfOrderView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(getContext());
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.check_out_item,this);
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundResource(R.color.colorffffff);
		mAddressListViewGroup = (ViewGroup) findViewById(R.id.address_list);
		mAddressListVisible = findViewById(R.id.address_list_visible);
		mAddressOldTextView = (AddressListItemView) findViewById(R.id.current_selected_address);
		// The list block starts hidden until updateData receives a non-empty list.
		mAddressListVisible.setVisibility(GONE);
		mAddressOldTextView.setOnClickListener(this);
		mAdapter = new AddressListAdapter(getContext(), mAddressListViewGroup);
		mAdapter.setUpdateListener(this);
	}

	@Override
	public void onClick(View view) {
		if(view == mAddressOldTextView){
			if(mCallBack != null){
				mCallBack.onUpdate();
			}
		}
	}

	@Override
	public void onUpdate(int position, MYAddress address) {
		if (mCallBack != null) {
			mCallBack.onRequestUpdate(address);
		}
	}

	public void setAddressOfOrderViewCallBack(AddressOfOrderViewCallBack callBack) {
		mCallBack = callBack;
	}
	
	public void updateData(MYAddress defaultAddress,ArrayList<MYAddress> dataList){
		// A null default address returns early, leaving the previous display, list included,
		// unchanged.
		if(defaultAddress == null){
			return;
		}
		// The top row is shown read-only, so it keeps the click listener set in init and is not
		// given its own dialog.
		mAddressOldTextView.updateData(defaultAddress, false);
		mAddressOldTextView.setDivLineVisible(false);
		
		//拼合size大于0就显示地址列表
		if( dataList != null && dataList.size() != 0){
			mAddressListVisible.setVisibility(View.VISIBLE);
			
			// Sorts the caller's list in place before it becomes the adapter's data.
			Collections.sort(dataList, new MYAddress.AddressComparator());
			
			mAdapter.setData(dataList);

			// rebuild the item views, reusing cached ones
			ViewListAdapter adapter = mAdapter;
			// Clears the container and rebuilds it. A view cached at an index is passed back to
			// getView to be rebound; otherwise a new view is made and cached. For example, a first
			// call with three addresses creates and caches views 0 to 2. If a later call leaves
			// the adapter holding two, views 0 and 1 are reused, while view 2 stays cached but is
			// not added.
			adapter.mContainer.removeAllViews();
			int size = adapter.mData.size();
			for (int index = 0; index < size; index++) {
				if (adapter.mViews.get(index) != null) {
					View view = adapter.getView(index, (View) adapter.mViews.get(index));
					adapter.mContainer.addView(view);
				} else {
					View view = adapter.getView(index, null);
					adapter.mContainer.addView(view);
					adapter.mViews.append(index, view);
				}
			}
		}else {
			// A null or empty list only hides the block; old item views stay in the container.
			mAddressListVisible.setVisibility(View.GONE);
		}
	}

	/**
	 * 地址选择器回调
	 * 
	 */
	public interface AddressOfOrderViewCallBack {
		public void onUpdate();

		/**
		 * 更新address
		 * 
		 * @param address
		 */
		public void onRequestUpdate(MYAddress address);
	}
}
