/*
 * Handles the response for category-mode product requests. It shows the fragment's selection bar,
 * then either fills and shows the property filter view or hides it, depending on whether the
 * response carries filter buttons. Finally it hands the response's product list to the
 * ResponseDelegate base class as the loaded array.
 */
package com.mia.miababy.fragment;

import android.view.View;

import com.mia.miababy.adapter.DataCallback;
import com.mia.miababy.adapter.ResponseDelegate;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

/**
 * 分类数据的回调
 */
class Delegate extends ResponseDelegate<CategoryDto> {

    /**
     * Owning fragment, whose views are updated directly from inside getArray.
     */
    final ProductSearchResultsFragment fragment;

    public Delegate(ProductSearchResultsFragment fragment, DataCallback callback) {
        super(callback);
        this.fragment = fragment;
    }

    /**
     * Returns false for category requests, whereas SearchDelegate defers to the base class's
     * choice.
     */
    @Override
    protected boolean needShowError() {
        return false;
    }

    @Override
    protected ArrayList<? extends MYData> getArray(CategoryDto dto) {

        // The bar is shown on every category response, whether or not the product list is empty.
        fragment.mSelectionBar.setVisibility(View.VISIBLE);

        ArrayList<CategoryDto.FilterButtonValue> filterButtonValues = dto.getFilterArray();
        if (!filterButtonValues.isEmpty()) {
            // Visibility is set before filling, so the loading view's top padding is adjusted
            // first (see setPropertyViewVisible).
            this.fragment.setPropertyViewVisible(View.VISIBLE);
            this.fragment.mPropertyView.fillFilterData(filterButtonValues);
        } else {
            this.fragment.setPropertyViewVisible(View.GONE);
        }
        return dto.content.product;
    }
}
