/*
 * Fills the screen listing products waiting for review from its response. The header image and
 * jump link, the footer web page and the product list are each shown or hidden depending on
 * whether the response has them. onStart ends the pull-to-refresh and clears the loading flag.
 * When no product has koubei_status 1 and the activity needs refreshing, the screen is finished.
 */
package com.mia.miababy.module.sns.reputation;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.model.WaitReputationDto;
import com.mia.miababy.model.WaitReputationInfo;

import java.util.Iterator;

final class WaitReputationCallback extends ResponseCallback<WaitReputationDto> {
    final WaitToReputationListActivity activity;

    WaitReputationCallback(WaitToReputationListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        this.activity.listView.onRefreshComplete();
        this.activity.loading = false;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        WaitReputationDto result = (WaitReputationDto)dto;
        if (result == null) {
            return;
        }

        WaitReputationInfo data = result.content;
        if (data != null) {
            this.activity.pageLoadingView.showContent();
            if (data.top_pic != null) {
                // 0 and 8 are View.VISIBLE and View.GONE, applied to the header's main layout.
                this.activity.headerView.setMainLayoutVisible(0);
                this.activity.headerView.setIamgeUrl(data.top_pic);
                this.activity.headerView.setJumpUrl(data.top_url);
            } else {
                this.activity.headerView.setMainLayoutVisible(8);
            }

            if (!TextUtils.isEmpty(data.wap_url)) {
                this.activity.footerView.setVisibility(View.VISIBLE);
                this.activity.bottomWebView.setData(data.wap_url);
            } else {
                this.activity.footerView.setVisibility(View.GONE);
            }

            // The rows are replaced only when the new list is non-empty, so an empty list keeps
            // the old rows.
            if (data.item_lists != null && data.item_lists.size() > 0) {
                this.activity.adapter.getItems().clear();
                this.activity.adapter.addReputationProducts(data.item_lists);
                this.activity.adapter.notifyDataSetChanged();
            }

            // exist becomes true if any product has status 1. For example, statuses 0, 1, 0 give
            // true.
            boolean exist = false;
            if (data.item_lists != null) {
                Iterator iterator = data.item_lists.iterator();
                while(iterator.hasNext()) {
                    MYOrderProductInfo goods = (MYOrderProductInfo) iterator.next();
                    if (goods.koubei_status == 1) {
                        exist = true;
                    }
                }
            }

            // With needRefresh set and no status-1 product left, the screen closes. A null product
            // list counts as having no such product.
            if (!exist && this.activity.needRefresh) {
                this.activity.finish();
            }
        }

    }
}
