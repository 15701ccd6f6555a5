/*
 * Handles one growth-value page request and writes the result into PlusGrowthValueListActivity's
 * shared state: header values, type lists, rows, paging flags and loading view. A page-1 response
 * resets the row list and fills the header. Any later page only appends rows. After each response,
 * pageIndex becomes the requested page plus one, which GrowthLoadMoreListener uses for the next
 * request. Failures go to a full-page error when no rows exist, or to a toast otherwise.
 */
package com.mia.miababy.module.plus.growth;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusGrowthValueListDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.utils.AppUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

final class GrowthValueCallback extends ApiCallbacks.ResponseCallback {
    final PlusGrowthValueListActivity activity;
    final int page;
    /**
     * Types to apply through setTypes once page 1 arrives. Null or empty means keep the current
     * selection.
     */
    final ArrayList pendingTypes;

    GrowthValueCallback(PlusGrowthValueListActivity activity, int page, ArrayList pendingTypes) {
        super();
        this.activity = activity;
        this.page = page;
        this.pendingTypes = pendingTypes;
    }

    /**
     * On page 1, header data is refreshed and the rows are cleared before the new rows are
     * appended. On later pages rows are only appended.
     */
    @Override
    public final void onData(BaseDTO data) {
        PlusGrowthValueListDTO dto = (PlusGrowthValueListDTO) data;
        super.onData(dto);
        this.activity.mPageLoadingView.showContent();
        if (this.page == 1) {
            if (dto.content != null) {
                this.activity.filterKey = dto.content.introduceUrl;
                this.activity.currentGrowthValue = dto.content.historyGrowth;
                // The right header button shows only when an introduction URL exists.
                this.activity.mHeader.getRightButton2().setVisibility(!TextUtils.isEmpty(this.activity.filterKey) ? View.VISIBLE : View.GONE);
                // Type lists are filled only once, while allTypes is still empty. Later reloads
                // keep the user's selection instead of re-adding duplicates.
                if(dto.content.growthType != null && this.activity.allTypes.isEmpty()) {
                    this.activity.allTypes.addAll(dto.content.growthType);
                    this.activity.selectedTypes.addAll(dto.content.growthType);
                    this.activity.addTypes(dto.content.growthType);
                }
                GrowthValueHeaderView headView = this.activity.mHeaderView;
                // "#.####" prints at most four decimals and no trailing zeros, so 12.5 shows
                // "12.5" and 3.14159 shows "3.1416".
                headView.mCurrentGrowthValue.setText(new DecimalFormat("#.####").format(dto.content.currentGrowth));
                headView.mFilter.setVisibility(!this.activity.selectedTypes.isEmpty() ? View.VISIBLE : View.GONE);
            }
            this.activity.items.clear();
            if(this.pendingTypes != null && !this.pendingTypes.isEmpty()) {
                this.activity.setTypes(this.pendingTypes);
            }
        }
        // An empty or missing page sets noMore so load-more stops. The history row is appended
        // only when some past growth exists (currentGrowthValue > 0).
        if(dto.content != null && dto.content.growthList != null && !dto.content.growthList.isEmpty()) {
            this.activity.items.addAll(dto.content.growthList);
            this.activity.noMore = false;
        } else {
            this.activity.noMore = true;
            if(this.activity.currentGrowthValue > 0f) {
                PlusGrowthValueListActivity.GrowthHistoryItem growthHistoryItem = this.activity.new GrowthHistoryItem();
                this.activity.items.add(growthHistoryItem);
            }
        }
        if(this.activity.items.size() == 0) {
            // Keeps at least one row; a bare MYData maps to view type 0 in GrowthItemTypeDelegate.
            this.activity.items.add(new MYData());
        }

        this.activity.pageIndex = this.page + 1;
        this.activity.adapter.loadMoreComplete();
        this.activity.adapter.notifyDataSetChanged();
        if(this.activity.noMore) {
            this.activity.adapter.loadMoreEnd();
        }
        return;
    }

    /**
     * On the first page the progress indicator is dismissed here. Later pages only finish the
     * load-more footer.
     */
    @Override
    public final void onStart() {
        super.onStart();
        this.activity.loading = false;
        this.activity.adapter.loadMoreComplete();
        if(this.page == 1) {
            this.activity.dismissProgressLoading();
        }
        return;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    /**
     * If no rows are shown yet, the alert becomes the network-error page, so the screen is never
     * left empty. Otherwise rows stay visible and a toast appears.
     */
    @Override
    public final void onAlert(BaseDTO data) {
        super.onAlert(data);
        if(this.activity.items.isEmpty()) {
            this.onError(null);
            return;
        }

        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public final void onError(VolleyError e) {
        super.onError(e);
        this.activity.mPageLoadingView.showNetworkError();
        return;
    }
}
