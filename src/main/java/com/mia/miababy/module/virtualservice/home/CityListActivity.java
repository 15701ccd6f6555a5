/*
 * Screen for choosing a city. The header row shows the located city, taken from the location cache
 * or requested when none is cached. The list below is loaded from the hot-city endpoint while a
 * loading view covers the content. Picking a city, from the header or from a hot-city cell, ends
 * in onCitySelected, which returns the city to the caller as the "city" extra with RESULT_OK and
 * then finishes. The package-visible fields are shared with the listener and adapter helpers, each
 * of which is built with this activity.
 */
package com.mia.miababy.module.virtualservice.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hb.views.PinnedSectionListView;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.CityApi;
import com.mia.miababy.cache.LocationCache;
import com.mia.miababy.dto.ServiceHotCityDTO;
import com.mia.miababy.model.MYCity;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYLocation;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.uiwidget.IndexSlideView;
import com.mia.miababy.utils.LocationUtils;

import java.util.List;

public class CityListActivity extends BaseActivity implements CityListItemCityView.CitySwitchListener {
    PinnedCityAdapter cityAdapter;
    IndexSlideView indexSlideView;
    SparseIntArray sectionPositions;
    private CommonHeader headerBar;
    PageLoadingView loadingView;
    PinnedSectionListView listView;
    CityListItemCityView cityHeaderView;
    List<MYCity> cities;

    /**
     * Both helpers are created during field initialization, before onCreate, and onCreate hands
     * them to PinnedCityAdapter.
     */
    private RequestAdapter.ListLoadCallback hotCityListener = new CityListLoader(this);
    private RequestAdapter.ItemViewFactory requestListener = new CityListAdapter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_list);
        loadingView = (PageLoadingView) findViewById(R.id.page_view);
        loadingView.setContentView(findViewById(R.id.content));

        headerBar = (CommonHeader) findViewById(R.id.commonHeader);
        headerBar.getRightButton().setVisibility(View.GONE);

        // The title string is formatted with the city_name extra from the launching intent.
        String title = getString(R.string.virtualservice_home_city_list_title, getIntent().getStringExtra("city_name"));
        TextView titleView = headerBar.getTitleTextView();
        titleView.setText(title);

        listView = (PinnedSectionListView) findViewById(R.id.list);
        listView.setShadowVisible(false);

        cityHeaderView = new CityListItemCityView(this);
        cityHeaderView.setOnCitySwitchListener(this);
        // The current-city view is added as a non-selectable header, so it sits above the
        // adapter's rows.
        listView.addHeaderView(cityHeaderView, null, false);
        cityAdapter = new PinnedCityAdapter(hotCityListener, requestListener);
        listView.setAdapter(cityAdapter);

        indexSlideView = (IndexSlideView) findViewById(R.id.city_index);
        indexSlideView.setOnSectionChangedListener(new SectionScrollListener(this));
        sectionPositions = new SparseIntArray();

        // The header starts in the disabled locating state until a city is known.
        cityHeaderView.showLocating();

        MYLocation location = LocationCache.getLocation();
        if (location == null) {
            LocationUtils.requestLocation(new LocationListener2(this));
        } else {
            cityHeaderView.setLocationData(location.city);
        }
        loadingView.showLoading();
        CityApi.getHostWithParams("/v_city/gethotcitys/", ServiceHotCityDTO.class, new HotCityCallback(this));
    }

    @Override
    public void onCitySelected(MYCity city) {
        // With a null city no result is set, so the caller gets only the default canceled result.
        if (city != null) {
            Intent result = new Intent();
            result.putExtra("city", city);
            setResult(RESULT_OK, result);
        }

        finish();
    }

    /**
     * Grid adapter for hot cities. Each cell is a TextView tagged with its city, and a tap on the
     * cell selects that city.
     */
    final class HotCityAdapter extends BaseAdapter implements View.OnClickListener {
        private List<MYCity> cities;

        public HotCityAdapter(List<MYCity> cities) {
            this.cities = cities;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return cities != null ? cities.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return getCityAt(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        private MYCity getCityAt(int position) {
            return cities.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // The click listener is attached only when a cell is inflated. Recycled cells keep it
            // and just get new text and a new tag.
            if (view == null) {
                convertView = view = View.inflate(parent.getContext(), R.layout.city_list_item_hot_city_item, null);
                convertView.setOnClickListener(this);
            }

            TextView textView = (TextView) view;
            textView.setText(getCityAt(position).name);
            textView.setTag(getCityAt(position));
            return convertView;
        }

        @Override
        public void onClick(View v) {
            // The tag set in getView identifies which city the tapped cell shows.
            MYCity city = (MYCity) v.getTag();
            onCitySelected(city);
        }
    }

    static final class PinnedCityAdapter extends RequestAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

        private PinnedCityAdapter(ListLoadCallback loadLoader, ItemViewFactory factory) {
            super(loadLoader, factory);
        }

        /**
         * Only the first adapter row is pinned as a section header.
         */
        @Override
        public final boolean isItemViewTypePinned(int position) {
            return position == 0;
        }
    }

    static final class SectionInfo extends MYData {
        public String title;
        public String tip;

        public SectionInfo(String title, String tip) {
            this.title = title;
            this.tip = tip;
        }

        /**
         * Uses the title as the tip too.
         */
        public SectionInfo(String title) {
            this(title, title);
        }
    }

    /**
     * Wraps a list of cities as a single MYData item.
     */
    static final class CityListData extends MYData {
        public List<MYCity> cities;

        public CityListData(List<MYCity> cities) {
            this.cities = cities;
        }
    }
}
