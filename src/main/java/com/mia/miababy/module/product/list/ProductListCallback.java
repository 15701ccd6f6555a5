package com.mia.miababy.module.product.list;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SuningActiveListDto;
import com.mia.miababy.model.MYData;

/**
 * Handles one page of Suning activity products and drives paging, the empty state and the
 * load-more footer.
 */
final class ProductListCallback extends ApiCallbacks.ResponseCallback<SuningActiveListDto> {
    final SuningProductListActivity activity;
    // the order and page this answer was asked for
    private final int order;
    private final int page;

    ProductListCallback(SuningProductListActivity activity) {
        this.activity = activity;
        this.order = activity.order;
        this.page = activity.page;
    }

    /**
     * An answer asked for another order or page (the sort changed or the list was reloaded while
     * it was on its way) is dropped, and the page now wanted is asked for instead.
     */
    private boolean isStale() {
        if (this.order == this.activity.order && this.page == this.activity.page) {
            return false;
        }
        this.activity.loadData();
        return true;
    }

    @Override
    public final void onSuccess(BaseDTO result) {
        super.onSuccess(result);
        if (isStale()) {
            return;
        }
        SuningActiveListDto dto = (SuningActiveListDto) result;
        this.activity.pageLoadingView.showContent();
        // An empty page marks the end of the list, so a missing content or an empty first page
        // ends paging at once.
        activity.isEnd = dto.content == null || dto.content.items.isEmpty();
        // Page 1 replaces the old rows, so a refresh or re-sort never appends to stale data.
        if (activity.page == 1) {
            this.activity.items.clear();
        }
        if (dto.content != null && !dto.content.items.isEmpty()) {
            if (activity.page == 1) {
                // a plain MYData entry becomes the title row at the top of the list
                if (!TextUtils.isEmpty(activity.title)) {
                    // Placed first so it stays at the top of the list; ProductTypeDelegate sees a
                    // non-product entry and maps it to the title type.
                    this.activity.items.add(new MYData());
                }
            }

            this.activity.items.addAll(dto.content.items);
        }
        this.activity.adapter.notifyDataSetChanged();

        if (!this.activity.isEnd) {
            // The page number advances only after a non-empty page, so a failed request retries
            // the same page.
            this.activity.page++;
            this.activity.adapter.loadMoreComplete();
        } else {
            // An empty first page shows the page-level empty view rather than the load-more
            // footer.
            if(activity.page == 1 && activity.adapter.getData().isEmpty()){
                activity.pageLoadingView.showEmpty();
            }else{
                activity.adapter.loadMoreEnd(this.activity.isEnd);
            }
        }

    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        showFailure();
    }

    @Override
    public final void onAlert(BaseDTO result) {
        super.onAlert(result);
        this.showFailure();
    }

    private void showFailure() {
        this.activity.requesting = false;
        if (isStale()) {
            return;
        }
        // The first page fails to the empty page view; later pages fail only the footer, so rows
        // already loaded stay visible.
        if (this.activity.page == 1) {
            this.activity.pageLoadingView.showEmpty();
        } else {
            this.activity.adapter.loadMoreFail();
        }
    }


    @Override
    public final void onStart() {
        super.onStart();
        // Runs when the answer arrives, before success or failure alike, clearing the flag that
        // loadData uses to block concurrent requests.
        this.activity.requesting = false;
        this.activity.recyclerView.onRefreshComplete();
    }
}
