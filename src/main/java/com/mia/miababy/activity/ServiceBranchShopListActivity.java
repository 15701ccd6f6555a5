/*
 * Shows a pull-to-refresh list of one branch's shops, titled from the intent's "title" extra.
 * onCreate wires the adapter, loading view and the refresh and load-more listeners, then puts the
 * list into its refreshing state. recordChannel builds each request from the branch id, the cached
 * location and city and the next page number, and hands the response to a callback holding this
 * activity. The static helpers let code outside an instance update the list, the page counter and
 * the no-more-data flag.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.BranchShopAdapter;
import com.mia.miababy.api.ApiRequester3;
import com.mia.miababy.dto.MYServiceBrandListDTO;
import com.mia.miababy.location.CityManager;
import com.mia.miababy.model.MYCity;
import com.mia.miababy.model.MYLocation;
import com.mia.commons.widget.ptr.PullToRefreshListView;

import java.util.HashMap;

public class ServiceBranchShopListActivity extends BaseActivity {

    private String branchId;
    private MYLocation location;

    PullToRefreshListView listView;
    BranchShopAdapter adapter;
    /**
     * Counts pages already loaded, starting at 0; requests always ask for page + 1, so 0 means the
     * first page comes next.
     */
    int page = 0;
    PageLoadingView loadingView;
    /**
     * Set by showBranchList; true when the last response carried no branches.
     */
    boolean hasNoData;

    private MYCity city;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_branch_shop_list_activity);

        branchId = getIntent().getStringExtra("");
        title = getIntent().getStringExtra("title");
        this.adapter = new BranchShopAdapter(this);

        // Read once here, so later requests reuse these values and don't reread CityManager. A
        // null location only drops the coordinates from the request.
        this.location = CityManager.getLocation();
        this.city = CityManager.getCity();

        this.initHeader();
        TextView titleTextView = this.header.getTitleTextView();

        this.listView = (PullToRefreshListView) this.findViewById(R.id.listView);
        this.listView.setAdapter(adapter);
        this.listView.setPtrEnabled(true);

        this.loadingView = (PageLoadingView) this.findViewById(R.id.loadingView);
        this.loadingView.setEmptyText(R.string.server_category_detail_noData_propmt);
        this.loadingView.setContentView(this.listView);

        titleTextView.setText(title);
        this.loadingView.showLoading();
        this.listView.setOnRefreshListener(new BranchRefreshListener(this));
        this.listView.setOnLoadMoreListener(new BranchLoadMoreListener(this));
        this.loadingView.subscribeRefreshEvent(this);

        this.listView.setRefreshing();
    }

    /**
     * A retry after an error restarts from the first page: page returns to 0, so the request asks
     * for page 1.
     */
    public void onEventErrorRefresh() {
        this.page = 0;
        this.recordChannel();
    }

    final void recordChannel() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("", branchId);
        if (this.location != null) {
            params.put("longitude", this.location.longitude);
            params.put("latitude", this.location.latitude);
        }
        params.put("province_id", city.province_id);
        params.put("city_id", city.city_id);
        // The server's pages are one-based. With page 0 this sends 1, and with page 2 it sends 3.
        params.put("page", this.page + 1);

        ApiRequester3.request("", MYServiceBrandListDTO.class, new BranchListCallback(this), params);
    }

    // 展示门店列表，本页无数据时标记为没有更多
    static void showBranchList(ServiceBranchShopListActivity activity, MYServiceBrandListDTO dto) {
        // True when content is missing, its branchInfo is missing, or the list is empty (size 0).
        activity.hasNoData = dto.content == null || dto.content.branchInfo == null || dto.content.branchInfo.size() == 0;
        // Null content passes a null list to the adapter instead of being dereferenced.
        activity.adapter.updateData(dto.content == null ? null : dto.content.branchInfo);
    }

    /**
     * Returns the new value so a caller can reset and use the page number in one expression.
     */
    static int resetPage(ServiceBranchShopListActivity activity) {
        activity.page = 0;
        return 0;
    }

    static boolean resetHasNoData(ServiceBranchShopListActivity activity) {
        activity.hasNoData = false;
        return false;
    }

}
