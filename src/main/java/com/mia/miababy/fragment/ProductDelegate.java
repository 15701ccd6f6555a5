/*
 * Adapts a product recommendation response for the generic data delegate by handing it the nested
 * products list, and passes results on to the given load handler.
 */
package com.mia.miababy.fragment;

import com.mia.miababy.adapter.DataDelegate;
import com.mia.miababy.adapter.DataLoadHandler;
import com.mia.miababy.dto.ServiceRecommendProductDTO;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

class ProductDelegate extends DataDelegate<ServiceRecommendProductDTO>{

	public ProductDelegate(DataLoadHandler handler) {
		super(handler);
	}

	@Override
	protected ArrayList<? extends MYData> getArray(ServiceRecommendProductDTO object) {
		return object.products.products;
	}
}
