/*
 * Turns each page of the top-list detail response into MultipleItem rows for the TopListActivity
 * adapter. On page 1 it also sets the title and the share button and puts a header row first.
 * Later pages are appended, and their ranks continue from the adapter's last rank. A page with no
 * SKUs makes the activity request recommendations instead of advancing the page. Failures show the
 * error view on page 1 or a load-more failure later.
 */
package com.mia.miababy.module.toplist;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TopListDetailDTO;
import com.mia.miababy.model.MultipleItem;
import com.mia.miababy.model.TopListHeaderData;
import com.mia.miababy.model.TopListSkuData;
import com.mia.miababy.module.toplist.adapter.TopListDetailAdapter;

import java.util.ArrayList;

final class TopListDetailCallback extends ApiCallbacks.ResponseCallback<TopListDetailDTO> {
    final TopListActivity activity;

    TopListDetailCallback(TopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The refresh indicator is closed and loading is cleared as soon as the request starts.
        this.activity.refreshView.onRefreshComplete();
        this.activity.loading = false;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        this.activity.loading = false;
        showLoadFailure();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        this.activity.loading = false;
        showLoadFailure();
    }

    private void showLoadFailure() {
        if (this.activity.page == 1) {
            this.activity.adapter.showErrorView();
        } else {
            this.activity.adapter.loadMoreFail();
        }
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        TopListDetailDTO.TopListDetail content = ((TopListDetailDTO) baseDTO).content;
        // hasMore is true when sku_list is null or empty, and that value switches to the
        // recommendation request below.
        this.activity.hasMore = content.sku_list == null || content.sku_list.isEmpty();
        if (this.activity.page == 1) {
            TopListActivity.updateTitle(this.activity, content.header.show_type);
            this.activity.shareContents = content.share_info;
            // 8 and 0 are View.GONE and View.VISIBLE, so the share button is shown only when
            // share_info has entries.
            this.activity.mHeader.getRightButton().setVisibility((this.activity.shareContents == null || this.activity.shareContents.isEmpty()) ? 8 : 0);
        }
        TopListDetailAdapter adapter = this.activity.adapter;
        TopListHeaderData header = content.header;
        ArrayList<TopListSkuData> skuList = content.sku_list;
        int showType = content.header.show_type;
        int page = this.activity.page;
        if (skuList != null && !skuList.isEmpty()) {
            ArrayList<MultipleItem> items = new ArrayList<>();
            // 非第一页时排名接着已有条目继续
            int rank = page != 1 ? adapter.getLastRankPosition() : 0;
            for (int index = 0; index < skuList.size(); index++) {
                TopListSkuData data = skuList.get(index);
                // show_type 1 builds numbered rows of type 3, and show_type 2 builds type 2 rows,
                // which TopListSpanSizeLookup places two per line; any other show_type builds no
                // rows.
                if (showType == 1) {
                    rank++;
                    data.rankPostion = rank;
                    items.add(new MultipleItem(3, data, 2));
                } else if (showType == 2) {
                    items.add(new MultipleItem(2, data, 1));
                }
            }
            // No rows means nothing is added, so an unknown show_type leaves the adapter as it
            // was.
            if (!items.isEmpty()) {
                if (page == 1) {
                    // The type 1 header row is inserted at index 0 only on page 1, so the first
                    // SKU row sits at position 1.
                    items.add(0, new MultipleItem(1, header, 2));
                    adapter.setNewData(items);
                } else {
                    adapter.addData(items);
                }
            }
        }
        // An empty page ends the SKU paging and hands over to requestRecommend without advancing
        // page or completing load-more.
        if (this.activity.hasMore) {
            this.activity.requestRecommend();
            return;
        }
        TopListActivity topListActivity = this.activity;
        topListActivity.page++;
        this.activity.adapter.loadMoreComplete();
    }
}
