package com.mia.miababy.module.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.module.product.list.SingleColumnProductItemView;

/**
 * ProductSearchResultsFragment's rows: one product each, as the search result lists show them.
 */
final class ResultsRequestCallback extends RequestAdapter.ItemViewFactory {
    final ProductSearchResultsFragment fragment;
    private final Context context;

    ResultsRequestCallback(ProductSearchResultsFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final View getView(MYData data, int position, boolean isFirst, boolean isLast, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new SingleColumnProductItemView(context);
        }
        ((SingleColumnProductItemView) convertView).setData((MYProductInfo) data);
        return convertView;
    }
}
