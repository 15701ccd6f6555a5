/*
 * Fills the new-item detail screen's product list one page at a time. Page 1 replaces the list,
 * and later pages append to it. An empty page sets `isLastPage`, and an empty overall list shows
 * the empty state. On error, a full-page network error is shown while there is nothing to display;
 * otherwise a toast is shown.
 */
package com.mia.miababy.module.superfactory;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SuperFactoryNewItemDto;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.SuperFactoryNewItemInfo;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

final class SuperFactoryXinPinDetailCallback extends ApiCallbacks.ResponseCallback {

    final SuperFactoryXinPinDetailActivity activity;

    SuperFactoryXinPinDetailCallback(SuperFactoryXinPinDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        final SuperFactoryNewItemInfo content = ((SuperFactoryNewItemDto) baseDTO).content;
        if (content != null) {
            // The product list is created lazily, so `onError` also has to handle `products` being
            // null.
            if (this.activity.products == null) {
                this.activity.products = new ArrayList<MYProductInfo>();
            }
            if (this.activity.page == 1) {
                this.activity.products.clear();
            }
            final ArrayList<MYProductInfo> list = content.list;
            // `isLastPage` is true when the response has no items, whether the list is null or
            // empty.
            this.activity.isLastPage = list == null || list.isEmpty();
            if (list != null) {
                this.activity.products.addAll(list);
            }
            if (this.activity.products.isEmpty()) {
                this.activity.loadingView.showEmpty();
            }
            // `page` advances only when `content` is non-null.
            this.activity.page++;
            this.activity.adapter.notifyDataSetChanged();
        }
        else if (this.activity.page == 1) {
            // A null `content` shows the empty state on page 1 only. On later pages the existing
            // list stays as it is.
            this.activity.loadingView.showEmpty();
        }
    }

    @Override
    public final void onError(VolleyError error) {
        if (this.activity.products == null || this.activity.products.isEmpty()) {
            this.activity.loadingView.showNetworkError();
            return;
        }
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public final void onStart() {
        // Clears the loading flag, ends the refresh indicator and shows the content view. If the
        // list then turns out empty, `onSuccess` switches to the empty state.
        this.activity.isLoading = false;
        this.activity.refreshView.refreshComplete();
        this.activity.loadingView.showContent();
    }
}
