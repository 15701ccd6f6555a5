/*
 * Scrolls the city list to the header of the section picked on the index slider, using the
 * positions CityListLoader recorded.
 */
package com.mia.miababy.module.virtualservice.home;

import com.mia.miababy.uiwidget.IndexSlideView;

final class SectionScrollListener implements IndexSlideView.OnSectionChangedListener {
	final CityListActivity activity;
	
	SectionScrollListener(CityListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onSectionChanged(int section) {
		// The recorded positions count only adapter rows, while the list's header views come
		// before them. For example, a section header at 2 with one list header selects row 3.
		int position = activity.sectionPositions.get(section) + activity.listView.getHeaderViewsCount();
		activity.listView.setSelection(position);
	}
}
