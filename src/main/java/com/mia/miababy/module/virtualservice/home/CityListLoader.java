/*
 * Assembles the whole city list in one pass and hands it to the request as a single page; loadMore
 * does nothing. A hot-city section comes first when activity.cities has entries, followed by one
 * section for each non-empty city group from CityApi. For each section it records which list
 * position holds its header in activity.sectionPositions, and it collects the index letters for
 * indexSlideView. SectionScrollListener later uses both to jump to a section.
 */
package com.mia.miababy.module.virtualservice.home;

import com.mia.miababy.R;
import com.mia.miababy.api.CityApi;
import com.mia.miababy.model.MYCityGroup;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.RequestAdapter;

import java.util.ArrayList;
import java.util.List;

final class CityListLoader extends RequestAdapter.ListLoadCallback {
	final CityListActivity activity;
	
	CityListLoader(CityListActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public final void loadData(RequestAdapter.PageRequest request) {
		ArrayList list = new ArrayList();
		ArrayList<String> tips = new ArrayList<String>();
    	// hot city
    	if(activity.cities != null && !activity.cities.isEmpty()) { 
    		// This is recorded before adding, so tips.size() is the index of this section and
    		// list.size() is where its header will sit. With hot cities, section 0 maps to 0 and
    		// the first group's header maps to 2, after the header and the grid.
    		activity.sectionPositions.put(tips.size(), list.size());
    		list.add(new CityListActivity.SectionInfo("#", activity.getString(R.string.virtualservice_home_city_list_item_hot_city)));
        	list.add(new CityListActivity.CityListData(activity.cities));
        	tips.add("#");
    	}
    	// city list
    	List<MYCityGroup> apiHost = CityApi.getCityGroups();
    	for(int i = 0; i < apiHost.size(); i++) {
    		MYCityGroup group = apiHost.get(i);
    		// Empty or missing groups get neither a header nor an index letter, which keeps tips
    		// and sectionPositions numbered alike.
    		if(group == null || group.city_list == null || group.city_list.isEmpty()) continue;
    		activity.sectionPositions.put(tips.size(), list.size());
    		list.add(new CityListActivity.SectionInfo(group.initial));
    		list.addAll(group.city_list);
    		tips.add(group.initial);
    	}
    	// view
    	request.onRequestSuccess(list);
    	activity.indexSlideView.setSections(tips);
	}

	@Override
	public final void loadMore(RequestAdapter.PageRequest request) {}
	
	@Override
	protected final void onDataLoaded(ArrayList<? extends MYData> result) {
		// Runs after the single page arrives: the page shows the list and redraws it.
		activity.loadingView.showContent();
		activity.cityAdapter.notifyDataSetChanged();
	}
}
