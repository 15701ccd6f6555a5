/*
 * Builds each list row as an OutletProductsItemView showing a pair of products read straight from
 * the fragment's loader array. Row n takes items 2n and 2n+1, matching ProductsAdapter's row
 * count. The right slot is null when the list has an odd length. Click parameters are attached
 * only in search mode and carry each item's index in the flat array.
 */
package com.mia.miababy.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.adapter.ViewProvider;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.uiwidget.OutletProductsItemView;

/**
 * 商品ViewProvider
 */
class ProductsViewProvider extends ViewProvider {
	private Context mContext;
    final ProductSearchResultsFragment fragment;

	public ProductsViewProvider(ProductSearchResultsFragment fragment, Context context) {
        this.fragment = fragment;
		mContext = context;
	}

    @Override
    public View getView(MYData data, int position, boolean measureOnly, boolean resetClickParam, View convertView, ViewGroup currentParent) {

        View view = convertView;
		OutletProductsItemView productView;

		// Recycled rows are reused and only cast, so every row in this list must be an
		// OutletProductsItemView.
		if (view == null) {
			productView = new OutletProductsItemView(mContext);
			view = productView;
		} else {
			productView = (OutletProductsItemView) view;
		}

		MYProductInfo leftItem  = (MYProductInfo) this.fragment.mLoader.getArray().get(2 * position);
        int rightItemIndex = 2 * position + 1;
		// For example, with 5 items, row 2 takes index 4 on the left, and index 5 is at least the
		// count of 5, so the right slot is null.
		MYProductInfo rightItem = (rightItemIndex >= this.fragment.mLoader.getCount() ? null : (MYProductInfo) this.fragment.mLoader.getArray().get(rightItemIndex));
		productView.setData(leftItem, rightItem);
		
		productView.showTop(measureOnly);

        if (this.fragment.isSearchMode()) {
            // rightItemIndex - 1 is the left item's flat index (2 * position). The right parameter
            // is null whenever the row has no right item.
            productView.setClickParam(new ProductClickParam(2047, rightItemIndex - 1, leftItem.getId()), rightItem == null ? null : new ProductClickParam(2047, rightItemIndex, rightItem.getId()));
        } else {
            // Category mode clears both click parameters on reused views.
            productView.setClickParam(null, null);
        }

		return view;
	}
}
