/*
 * ListView adapter that lays out recommended products two per row in OutletProductsItemView.
 * Products build up through addProducts, which notifies the list. getView picks the left and right
 * product for a row and builds click-tracking parameters from the shared recommendInfo, so
 * setRecommendInfo must be called before any row is drawn.
 */
package com.mia.miababy.module.homepage.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.module.product.list.OutletProductsItemView;

import java.util.ArrayList;

public final class RecommendProductAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<MYProductInfo> products;
	private RecommendProductContent recommendInfo;
	
	public RecommendProductAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// Rows hold pairs, rounded up: 5 products give (5 + 1) / 2 = 3 rows, and the last row has
		// only a left item.
		return products != null ? (products.size() + 1) / 2 : 0 ;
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
		if(convertView == null){
			convertView = new OutletProductsItemView(context);
		}
		
		// Row 2 maps to products 4 (left) and 5 (right); an index past the end leaves that side
		// null.
		int index_left = position * 2;
		MYProductInfo left = null;
		if(index_left < products.size())
			left = products.get(index_left);
		
		int index_right = index_left + 1;
		MYProductInfo right = null;
		if(index_right < products.size())
			right = products.get(index_right);
		
		OutletProductsItemView itemView = (OutletProductsItemView)convertView;
		itemView.bindProducts(left, right, null);
		// Only the first row gets top spacing.
		itemView.setTopSpacing(position == 0);
		String exp_id = recommendInfo.exp_id;
		String recs_id = recommendInfo.recs_id;
		String sku = recommendInfo.sku;
		String ruuid = recommendInfo.ruuid;
		// Each click param carries the product's absolute index in products, not its row position.
		ProductClickParam clickParam1 = new ProductClickParam(2034, index_left, left.getId(), exp_id, recs_id, sku, left.model_id, ruuid, left.srank);
		ProductClickParam clickParam2 = null;
		if (right != null) {
			clickParam2 = new ProductClickParam(2034, index_right, right.getId(), exp_id, recs_id, sku, right.model_id, ruuid, right.srank);
		}
		itemView.setClickParams(clickParam1, clickParam2);
		
		return convertView;
	}
	
	public void setRecommendInfo(RecommendProductContent info) {
		this.recommendInfo = info;
	}
	
	public void addProducts(ArrayList<MYProductInfo> list) {
		if (products == null) {
			products = new ArrayList<MYProductInfo>();
		}
		products.addAll(list);
		notifyDataSetChanged();
	}

    public void clearProducts() {
        if(products != null) {
            products.clear();
        }
    }

}
