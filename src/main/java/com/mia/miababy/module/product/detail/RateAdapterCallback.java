package com.mia.miababy.module.product.detail;

import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductRate;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.uiwidget.ProductDetailRateHeaderView;
import com.mia.miababy.uiwidget.ProductRateItemView;

/**
 * Rows of the rates list: the score header, then one row a rate.
 */
final class RateAdapterCallback extends RequestAdapter.ItemViewFactory {

    final ProductRateActivity activity;

    RateAdapterCallback(ProductRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItem(position) instanceof MYProductRate.MYProductRateHeader ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(MYData data, int position, boolean isFirst, boolean isLast, View convertView, ViewGroup parent) {
        if (data instanceof MYProductRate.MYProductRateHeader) {
            ProductDetailRateHeaderView header = convertView == null ? new ProductDetailRateHeaderView(activity) : (ProductDetailRateHeaderView) convertView;
            header.setData((MYProductRate.MYProductRateHeader) data);
            return header;
        }
        ProductRateItemView row = convertView == null ? new ProductRateItemView(activity) : (ProductRateItemView) convertView;
        row.setData((MYProductRate) data);
        return row;
    }
}
