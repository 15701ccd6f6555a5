package com.mia.miababy.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.module.product.list.SingleColumnProductItemView;

/**
 * The rows of ActivityProductListActivity: one product a row, which opens the product when tapped.
 */
final class ProductListCallback extends RequestAdapter.ItemViewFactory {

    private final Context context;

    ProductListCallback(ActivityProductListActivity activity, Context context) {
        this.context = context;
    }

    @Override
    public View getView(MYData data, int position, boolean isFirst, boolean isLast, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new SingleColumnProductItemView(context);
        }
        ((SingleColumnProductItemView) convertView).setData((MYProductInfo) data);
        return convertView;
    }
}
