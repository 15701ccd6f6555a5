/*
 * Loads recommended products for the fragment's current category and city. It reuses every result,
 * error and hand-off callback of the subject loader it extends, and differs only in the request it
 * sends.
 */
package com.mia.miababy.fragment;

import com.mia.miababy.adapter.DataLoadHandler;
import com.mia.miababy.api.HttpApi;
import com.mia.miababy.dto.ServiceRecommendProductDTO;
import com.mia.miababy.model.MYCity;

import java.util.HashMap;
import java.util.Map;

class ProductLoader extends SubjectLoader{

	public ProductLoader(ServiceHomeFragment fragment) {
		super(fragment);
	}

	public ProductLoader(ServiceHomeFragment fragment, boolean needTitle) {
		super(fragment, needTitle);
	}

	@Override
	public void requestRefresh(DataLoadHandler DDH) {
		String id = this.fragment.mCategoryId;
		MYCity city = this.fragment.mCity;
		int page = this.getPageIndex();
		ProductDelegate delegate = new ProductDelegate(DDH);
		Map<String, Object> params = new HashMap<String, Object>();
		// A missing category id is sent as "0". The page comes from the loader's page index, and
		// each page asks for 20 items.
		params.put("category_id",id == null ? "0" : id);
		params.put("province_id", city.province_id);
		params.put("city_id", city.city_id);
		params.put("page", page);
		params.put("count", 20);
		HttpApi.request("http://api.shop.example/v_list/lists/", ServiceRecommendProductDTO.class, delegate, params);
	}

	@Override
	public void requestLoadMore(DataLoadHandler DDH, String lastId) {
		// Load-more ignores lastId and repeats the refresh request, so paging depends on
		// getPageIndex moving forward.
		this.requestRefresh(DDH);
	}
	
	
	
}
