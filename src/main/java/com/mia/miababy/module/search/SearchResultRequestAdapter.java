/*
 * Paged list callback for the activity-product result screen. loadData fills the activity's
 * filterParams map and requests /search/getActivityItems/, and the activity's
 * ActivityProductAdapter receives the response. The other hooks switch the page loading view
 * between loading, content, empty and error states, toggle the property view and search bar,
 * complete the pull-to-refresh list, and re-attach the scroll listener once loading ends.
 */
package com.mia.miababy.module.search;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.mia.analytics.utils.NetworkUtil;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SearchActivityProductDto;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;
import java.util.Map;

final class SearchResultRequestAdapter extends RequestAdapter.ListLoadCallback {
    final SearchActivityProductListResultActivity activity;

    SearchResultRequestAdapter(SearchActivityProductListResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void loadData(RequestAdapter.PageRequest pageRequest) {
        // The activity's map is written in place, so its values stay in the activity between
        // calls.
        Map httpGetParams = this.activity.filterParams;
        String activityId = this.activity.activityId;
        int pageIndex = getPage();
        SelectionBar.SortCondition sortCondition = this.activity.selectionBar.getSortCondition();
        String categoryId = this.activity.categoryString;
        String keyword = this.activity.keyword;
        // The activity's inner ActivityProductAdapter, tied to this page request, receives the
        // response.
        SearchActivityProductListResultActivity.ActivityProductAdapter callback = this.activity.new ActivityProductAdapter(pageRequest);
        String title = this.activity.type;
        httpGetParams.put("activity_id", activityId);
        // A non-empty activity type forces price ascending, whatever the selection bar says.
        if (!TextUtils.isEmpty(title)) {
            httpGetParams.put("order", SelectionBar.OrderType.price);
            httpGetParams.put("sort", SelectionBar.SortType.asc);
        } else {
            httpGetParams.put("order", sortCondition.orderType);
            httpGetParams.put("sort", sortCondition.sortType);
        }
        httpGetParams.put("page", Integer.valueOf(pageIndex));
        httpGetParams.put("key", keyword);
        // Brand and category_id are cleared on every request, and the activity's categoryString
        // goes under category_id_ng instead.
        httpGetParams.put("brand_id", "");
        httpGetParams.put("is_bonded", null);
        httpGetParams.put("category_id", "");
        httpGetParams.put("category_id_ng", categoryId);
        BaseApi.getHost("/search/getActivityItems/",SearchActivityProductDto.class, callback, httpGetParams);
    }

    @Override
    public final void refresh(RequestAdapter.PageRequest pageRequest) {
        // Refresh sends the same request; the page sent comes from getPage().
        this.loadData(pageRequest);
    }

    protected final void onRefreshData(ArrayList<? extends MYData> loaddata) {
        this.onDataLoaded(loaddata);
        this.activity.listView.getRefreshableView().smoothScrollToPosition(0);
    }

    @Override
    protected final void onLoadMoreDone(ArrayList<? extends MYData> loaddata) {
        this.onDataLoaded(loaddata);
        this.activity.listView.onLoadMoreComplete(loaddata == null || loaddata.isEmpty());
    }

    @Override
    protected final void onDataLoaded(ArrayList<? extends MYData> loaddata) {
        // showContent runs first, so the empty or content state set below replaces any loading
        // state.
        this.activity.pageLoadingView.showContent();
        if (this.isEmpty()) {
            AppUtils.showToast(R.string.outlet_products_empty);
            this.activity.pageLoadingView.showEmpty();
            this.activity.propertyView.setVisibility(View.GONE);
        } else {
            this.activity.pageLoadingView.showContent();
            this.activity.propertyView.setVisibility(View.VISIBLE);
        }
        this.activity.adapter.notifyDataSetChanged();
        // The listener is restored only once the loading view is gone, 300 ms later, on a Handler
        // bound to the calling thread's looper.
        if (this.activity.pageLoadingView.getLoadingView().getVisibility() == View.GONE) {
            new Handler().postDelayed(new ScrollListenerRestorer(this), 300);
        }
    }

    @Override
    protected final void onRequestError(BaseDTO basedata) {
        // The base handling always runs; the empty-results toast is shown only when a response
        // object came back.
        super.onRequestError(basedata);
        if (basedata == null) {
            return;
        }
        AppUtils.showToast(R.string.outlet_products_empty);
    }

    @Override
    protected final void onStartLoading() {
        if (NetworkUtil.isNetworkConnected(this.activity)) this.activity.pageLoadingView.showLoading();
    }

    @Override
    protected final void onRequestFinish() {
        this.activity.pageLoadingView.hideLoading();
        this.activity.listView.onRefreshComplete();
    }

    @Override
    protected final void showError() {
        // With nothing loaded, the whole page shows the network error and the search bar is
        // hidden. Otherwise a toast and the list's footer error appear and the loaded rows stay
        // visible.
        if (this.activity.adapter.isEmpty()) {
            this.activity.searchBarLayout.setVisibility(View.GONE);
            this.activity.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
            this.activity.listView.showLoadNetworkError();
        }
    }
}
