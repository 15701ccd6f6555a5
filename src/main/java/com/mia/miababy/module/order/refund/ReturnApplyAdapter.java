/*
 * List adapter for the products of an order that can be picked for a return. setProducts sorts and
 * stores the list, preselecting a sole returnable item. getView binds each row's holder with its
 * checked state, matched by item_id against the selection. Row holders call back onProductChecked,
 * which replaces the selection and redraws, and onItemClick, which copies a selected product's
 * refundChooseCount into the list. Both report through OnItemSelectListener, whose
 * onSelectionChanged lets the owner re-read getSelectedProducts.
 */
package com.mia.miababy.module.order.refund;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYOrderProductInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public final class ReturnApplyAdapter extends BaseAdapter implements
ReturnApplyItemViewHolder.ItemListener {

	private OnItemSelectListener listener;
	
	public interface OnItemSelectListener {
		void onItemChecked(MYOrderProductInfo product, boolean isChecked);

		void onSelectionChanged();
	}
	
	private ArrayList<MYOrderProductInfo> products = new ArrayList<MYOrderProductInfo>();
	/**
	 * Set of chosen products; onProductChecked clears it before adding, so a new check replaces
	 * the previous choice rather than adding to it.
	 */
	private HashSet<MYOrderProductInfo> selectedProducts = new HashSet<MYOrderProductInfo>();
	private Context context;

	public ReturnApplyAdapter(Context context, OnItemSelectListener listener) {
		this.listener = listener;
		this.context = context;
	}

	@Override
	public int getCount() {
		return products.size();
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
		MYOrderProductInfo product = products.get(position);
		ReturnApplyItemViewHolder holder;
		// When Android recycles a row, the holder stored as its tag is reused; otherwise a new
		// holder is created whose callbacks come back to this adapter.
		if (convertView == null) {
			holder = new ReturnApplyItemViewHolder(context, this);
			convertView = holder.getView();
			convertView.setTag(holder);
		} else {
			holder = (ReturnApplyItemViewHolder) convertView.getTag();
		}

		String product_id = product.item_id;
		boolean isChecked = false;
		// 该商品是否已被选择
		for (MYOrderProductInfo selectedProduct : selectedProducts) {
			if (selectedProduct.item_id.equals(product_id)) {
				isChecked = true;
				break;
			}
		}

		holder.bind(isChecked, product);
		// Only the last row gets the last-row layout. Extra padding applies only with two or more
		// rows; for example, a count of 1 gives false.
		holder.setLastLayout(position == getCount() - 1);
		holder.setLastPadding(getCount() > 1);
		return convertView;
	}

	public void setProducts(ArrayList<MYOrderProductInfo> products) {
		// Sorts the passed list in place and keeps that same list, so the caller's list is
		// reordered too.
		Collections.sort(products, new MYOrderProductInfo.ProductListComparator());
		this.products = products;
		
		// 如果只有一个商品，则默认选中
		if (this.products.size() == 1) {
			MYOrderProductInfo product = this.products.get(0);
			if (product.isCanReturn()) {
				this.selectedProducts.add(product);
				this.listener.onItemChecked(product, true);
			}
		}
	}

	@Override
	public void onProductChecked(MYOrderProductInfo product, boolean isChecked) {
		// Example: with A selected, checking B clears A, calls onItemChecked(B, true), then
		// selects B; unchecking B leaves the set empty.
		if (!selectedProducts.isEmpty()) {
			selectedProducts.clear();
		}
		
		this.listener.onItemChecked(product, isChecked);
		if (isChecked) {
			selectedProducts.add(product);
		}
		
		this.notifyDataSetChanged();
		this.listener.onSelectionChanged();
	}

	@Override
	public void onItemClick(MYOrderProductInfo product) {
		// Only acts on an already selected product. Remove then add puts the passed instance in
		// the set, and the products row with the same order_item_id takes its refundChooseCount.
		if (selectedProducts.contains(product)) {
			selectedProducts.remove(product);
			selectedProducts.add(product);
			
			for (MYOrderProductInfo originProduct : products) {
				if (originProduct.order_item_id.equals(product.order_item_id)) {
					originProduct.refundChooseCount = product.refundChooseCount;
				}
			}
			
			this.listener.onSelectionChanged();
		}
	}

	/**
	 * Returns the live set, not a copy, so changes made by the caller affect which rows getView
	 * shows as checked.
	 */
	public HashSet<MYOrderProductInfo> getSelectedProducts() {
		return selectedProducts;
	}
}
