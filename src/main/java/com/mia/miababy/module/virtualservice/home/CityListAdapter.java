/*
 * Builds and binds the rows of the city list, choosing one of three row kinds from the class of
 * each item held by the activity's cityAdapter. getView first creates a row only when none is
 * recycled, then binds data by the same type. getItemViewType drives both steps, and it is also
 * asked about the next position to decide whether a divider is drawn. Android adapters require
 * type values from zero up to one below the type count, which the three TYPE_ constants keep.
 */
package com.mia.miababy.module.virtualservice.home;

import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.uiwidget.SodukuGridView;
import com.mia.miababy.R;
import com.mia.miababy.model.MYCity;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.RequestAdapter;

final class CityListAdapter extends RequestAdapter.ItemViewFactory {
	final CityListActivity activity;
	
	CityListAdapter(CityListActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Must stay one above the highest TYPE_ value, since getViewTypeCount reports it as the number
	 * of row kinds.
	 */
	private final int VIEW_TYPE_COUNT = 3;
	private final int TYPE_SECTION = 0;
    private final int TYPE_CITY = 1;
    private final int TYPE_HOT_CITY = 2;
	
	
	@Override
	public final View getView(MYData data, int position, boolean cacheCall, boolean scrolling, View itemView, ViewGroup parent) {
		int type = getItemViewType(position);
        
        // createView
        if(itemView == null) {
            switch (type) {
            case TYPE_CITY:
            	CityListItemCityView cityItemView = new CityListItemCityView(activity);
            	// The activity receives city-switch events from every city row it creates.
            	cityItemView.setOnCitySwitchListener(activity);
				itemView = cityItemView;
				break;
            case TYPE_HOT_CITY:
            	itemView = View.inflate(activity, R.layout.city_list_item_hot_city, null);
            	break;
            case TYPE_SECTION:
            	itemView = new CityListItemSectionView(activity);
            	break;
            }
        }
        
        // bind data
        switch (type) {
        case TYPE_CITY:
        	CityListItemCityView cityItemView = (CityListItemCityView) itemView;
        	// A divider is drawn only when the next row is also a city and the list is not
        	// scrolling. For example, the last city before a letter header gets no line.
        	boolean showLine = !scrolling && getItemViewType(position + 1) == type;
			cityItemView.bindCity((MYCity)data, showLine);
            break;
        case TYPE_HOT_CITY:
            SodukuGridView gridView = (SodukuGridView) itemView;
            // The grid gets its adapter only once, so a recycled grid keeps the hot cities it was
            // first given.
            if (gridView.getAdapter() == null) {
            	gridView.setAdapter(activity.new HotCityAdapter(((CityListActivity.CityListData)data).cities));
            }
        	break;
        case TYPE_SECTION:
        	((CityListItemSectionView)itemView).setData(((CityListActivity.SectionInfo)data).tip);
        	break;
        // Positions typed by super.getItemViewType land here and get no view.
        default:
        	return null;
        }
        
		return itemView;
	}

	@Override
	public final int getItemViewType(int position) {
		MYData data = this.activity.cityAdapter.getItem(position);
    	// The checks run in order on the item's class. Any other item falls back to the base type.
    	if(data instanceof CityListActivity.SectionInfo) return TYPE_SECTION;
    	if(data instanceof MYCity) return TYPE_CITY;
    	if(data instanceof CityListActivity.CityListData) return TYPE_HOT_CITY;
    	return super.getItemViewType(position);
	}

	@Override
	public final int getViewTypeCount() { return VIEW_TYPE_COUNT; }
	
}
