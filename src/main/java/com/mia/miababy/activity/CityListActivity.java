/*
 * Shows a city picker as a pinned-section list. The list's first row is a non-selectable header
 * holding the user's located city, followed by sections of cities fetched from the hot-city
 * service. onCreate hands the list adapter two callback objects, one for section header data and
 * one for item views, and hooks an index slider to jump between sections. It then starts a
 * location lookup and the network load under a loading page. Picking a city ends the activity and
 * returns the chosen city to the caller under the extra "city".
 */
package com.mia.miababy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;

import com.hb.views.PinnedSectionListView;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.DataLoader;
import com.mia.miababy.adapter.ViewProvider;
import com.mia.miababy.api.HttpRequest;
import com.mia.miababy.dto.ServiceHotCityDTO;
import com.mia.miababy.manager.CityManager;
import com.mia.miababy.model.MYCity;
import com.mia.miababy.model.MYLocation;
import com.mia.miababy.uiwidget.CityListItemCityView;
import com.mia.miababy.uiwidget.CityListItemCityView$OnCitySwitchListener;
import com.mia.miababy.uiwidget.IndexSlideView;
import com.mia.miababy.util.LocationCallbackHelper;

import java.util.List;

public class CityListActivity extends BaseActivity implements CityListItemCityView$OnCitySwitchListener {

    private CommonHeader header6;
    PageLoadingView loadingView;
    PinnedSectionListView listView;
    CityListItemCityView currentCityView;
    CityListAdapter adapter;
    IndexSlideView indexSlideView;
    SparseIntArray sectionPositions;
    List<MYCity> cities;
    /**
     * Supplies the adapter's section header data; it and itemCallback are both passed to
     * CityListAdapter in onCreate.
     */
    private DataLoader headerCallback = new CityListDataLoader(this);

    private ViewProvider itemCallback = new CityListViewProvider(this);

    @Override
    public void onCitySwitch(MYCity city) {
        // A null city still closes the screen but sets no result, so the caller gets the default
        // canceled result.
        if (null != city) {
            Intent intent = new Intent();
            intent.putExtra("city", city);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        this.loadingView = (PageLoadingView) findViewById(R.id.loading_view);
        // Ties the loading view to the root layout before showLoading is called at the end of
        // onCreate.
        this.loadingView.setContentView(findViewById(R.id.root));
        this.header6 = (CommonHeader) findViewById(R.id.customer_header);
        this.header6.getRightButton().setVisibility(View.GONE);
        // The title formats the "city_name" extra into city_list_current_city; a missing extra
        // passes null into the format.
        String currentText = this.getString(R.string.city_list_current_city, this.getIntent().getStringExtra("city_name"));
        this.header6.getTitleTextView().setText(currentText);
        this.listView = (PinnedSectionListView) findViewById(R.id.list_view);
        this.listView.setShadowVisible(false);
        this.currentCityView = new CityListItemCityView(this);
        this.currentCityView.setOnCitySwitchListener(this);
        // Added as a non-selectable header, so it gets no list item clicks; city switching goes
        // through its own listener set just above.
        this.listView.addHeaderView(currentCityView, null, false);
        this.adapter = new CityListAdapter(this.headerCallback, this.itemCallback);
        this.listView.setAdapter(adapter);
        this.indexSlideView = (IndexSlideView) findViewById(R.id.index_slide);
        this.indexSlideView.setOnSectionChangedListener(new CitySectionChangedListener(this));
        this.sectionPositions = new SparseIntArray();
        // The placeholder is shown first, then replaced either right away from the cached location
        // or later by CityLocateCallback.
        this.currentCityView.showLocatingText();
        // no cached location yet: ask for one and fill the header when it arrives
        MYLocation location = CityManager.getLocation();
        if (location == null) {
            LocationCallbackHelper.requestLocation(new CityLocateCallback(this));
        } else {
            this.currentCityView.setLocationData(location.city);
        }
        // Loading is shown before the request starts, so it is up before any response can arrive.
        this.loadingView.showLoading();
        HttpRequest.request("http://api.shop.example/v_city/gethotcitys/", ServiceHotCityDTO.class, new HotCityCallback(this));
    }
}
