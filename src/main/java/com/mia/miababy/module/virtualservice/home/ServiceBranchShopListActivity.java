/*
 * Pull-to-refresh list of a brand's branch shops. Each request goes to the /v_brand/lists endpoint
 * with the cached city, optional cached coordinates and the next page number. A
 * BranchShopListCallback hands each response to onBranchListLoaded, which appends to the adapter
 * and sets isLastPage. The page counter and the list view are package-visible for the refresh and
 * load-more listeners.
 */
package com.mia.miababy.module.virtualservice.home;

import android.os.Bundle;
import android.widget.TextView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiRequest;
import com.mia.miababy.cache.LocationCache;
import com.mia.miababy.dto.MYServiceBrandListDTO;
import com.mia.miababy.model.MYCity;
import com.mia.miababy.model.MYLocation;
import com.mia.miababy.module.base.BaseActivity;

import java.util.HashMap;

public class ServiceBranchShopListActivity extends BaseActivity {
    PullToRefreshListView listView;
    PageLoadingView pageLoadingView;
    BranchShopAdapter branchAdapter;
    boolean isLastPage;
    /**
     * Number of pages already loaded. Requests ask for page + 1, so 0 fetches the first page.
     */
    int page = 0;
    private String keyword;
    private String title;
    private MYLocation location;
    private MYCity city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_brand_shoplist);

        keyword = this.getIntent().getStringExtra("");
        title = this.getIntent().getStringExtra("title");


        branchAdapter = new BranchShopAdapter(this);
        // Read once here, so later changes to the cached location or city are not seen by this
        // screen.
        location = LocationCache.getLocation();
        city = LocationCache.getCity();

        initTitleBar();
        TextView titleText = mHeader.getTitleTextView();

        listView = (PullToRefreshListView) findViewById(R.id.listView);
        listView.setAdapter(branchAdapter);
        listView.setPtrEnabled(true);

        pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
        pageLoadingView.setEmptyText(R.string.virtualservice_home_emptyMessage);
        pageLoadingView.setContentView(listView);

        titleText.setText(title);
        pageLoadingView.showLoading();

        listView.setOnRefreshListener(new BranchRefreshListener(this));
        listView.setOnLoadMoreListener(new LoadMoreListener(this));
        pageLoadingView.subscribeRefreshEvent(this);
        listView.setRefreshing();

    }

    void loadBranches() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("", keyword);
        // Coordinates are sent only when a location was cached. The province and city ids are
        // always sent, so a city must be set.
        if (location != null) {
            params.put("longitude", location.longitude);
            params.put("latitude", location.latitude);
        }
        params.put("province_id", city.province_id);
        params.put("city_id", city.city_id);
        params.put("page", page + 1);
        ApiRequest.getHost("/v_brand/lists", MYServiceBrandListDTO.class, new BranchShopListCallback(this), params);
    }

    public void onEventErrorRefresh() {
        // Resets to the first page before reloading after an error.
        page = 0;
        loadBranches();
    }

    // 返回为空时视为已到最后一页
    void onBranchListLoaded(MYServiceBrandListDTO dto) {
        // Null content, a null list or an empty list all count as the last page.
        isLastPage = dto.content == null || dto.content.branchInfo == null || dto.content.branchInfo.size() == 0;
        branchAdapter.addBranches(dto.content == null ? null : dto.content.branchInfo);
    }
}
