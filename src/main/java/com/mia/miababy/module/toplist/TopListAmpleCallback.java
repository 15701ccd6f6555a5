/*
 * Loads pages of the ample list into TopListCenterActivity. Page 1 replaces the adapter data and
 * later pages are appended. The activity's page counter advances only after a non-empty page. The
 * activity's isLoading flag is set true when a page comes back empty, and that case ends
 * load-more. Failures show the network error page on page 1 and a load-more failure on later
 * pages.
 */
package com.mia.miababy.module.toplist;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TopListAmpleListDTO;

final class TopListAmpleCallback extends ApiCallbacks.ResponseCallback<TopListAmpleListDTO> {
    final TopListCenterActivity activity;

    TopListAmpleCallback(TopListCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        this.activity.pageLoadingView.showContent();
        TopListAmpleListDTO.TopListAmpleList content = ((TopListAmpleListDTO) baseDTO).content;
        // isLoading becomes true when ample_list is null or empty, and that value decides below
        // whether paging ends.
        this.activity.isLoading = content.ample_list == null || content.ample_list.isEmpty();
        if (this.activity.page == 1) {
            this.activity.adapter.setNewData(content.ample_list);
        } else {
            this.activity.adapter.addData(content.ample_list);
        }
        // Example: page 3 returning ten items appends them, sets page to 4 and completes the
        // load-more; an empty page 3 ends load-more and leaves page at 3.
        if (this.activity.isLoading) {
            this.activity.adapter.loadMoreEnd(false);
            return;
        }
        TopListCenterActivity topListCenterActivity = this.activity;
        topListCenterActivity.page++;
        this.activity.adapter.loadMoreComplete();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        showLoadFailure();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        showLoadFailure();
    }

    private void showLoadFailure() {
        // page stays 1 until the first non-empty response, so any failure before that replaces the
        // whole page with the error view.
        if (this.activity.page == 1) {
            this.activity.pageLoadingView.showNetworkError();
        } else {
            this.activity.adapter.loadMoreFail();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The pull-to-refresh indicator is closed as soon as the request starts, not when it
        // finishes.
        this.activity.refreshView.onRefreshComplete();
    }
}
