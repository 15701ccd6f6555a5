/*
 * Presents the fragment's two loaders as one list: subject rows come first, then product rows, and
 * each block includes its title row when it has one.
 */
package com.mia.miababy.fragment;

import com.mia.miababy.adapter.DataLoader;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.adapter.ViewProvider;
import com.mia.miababy.model.MYData;

class ServiceAdapter extends RequestAdapter {
	
	final ServiceHomeFragment fragment;

	public ServiceAdapter(ServiceHomeFragment serviceHomeFragment, DataLoader loader,
			ViewProvider provider) {
		super(loader, provider);
		this.fragment = serviceHomeFragment;
	}

	@Override
	public int getCount() {
		return fragment.mSubjectLoader.getCount() + fragment.mProductLoader.getCount();
	}
	
	@Override
	public MYData getItem(int position) {
		int count = fragment.mSubjectLoader.getCount();
		if (position < count) {
			position -= fragment.mSubjectLoader.getTitleCount();
			return fragment.mSubjectLoader.getItemData(position);
		} else {
			// Example: 3 subjects with a title make a block of 4, so position 5 becomes 1 here,
			// then 0 after the product title is skipped, which is the first product.
			position -= count;
			if (position < fragment.mProductLoader.getCount()) {
				position -= fragment.mProductLoader.getTitleCount();
				return fragment.mProductLoader.getItemData(position);
			} else {
				// Positions past both blocks have no data item.
				return null;
			}
		}
	}
	
}
