/*
 * Adapter over the loader's product array that reports rows rather than items.
 * ProductsViewProvider then draws two products in each row; for example, 5 products give 3 rows.
 */
package com.mia.miababy.fragment;

import com.mia.miababy.adapter.DataLoader;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.adapter.ViewProvider;

/**
 * 商品adapter
 */
class ProductsAdapter extends RequestAdapter {
	public ProductsAdapter(DataLoader loader, ViewProvider provider) {
		super(loader, provider);
	}

	@Override
	public int getCount() {
        int count = super.getCount();

        if (count == 0) {
            return 0;
        }
        // two products per row, rounded up
	    return (count + 2 - 1) / 2;
	}

}
