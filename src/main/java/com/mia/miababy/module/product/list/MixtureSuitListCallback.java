/*
 * Handles the mixture-suit list response. It fills the activity's shared items list, sets the
 * header title, and switches the page loading view between its content, empty and network-error
 * states. Every handler returns early when mPageLoadingView is null. onStart shows the content,
 * stops the pull-to-refresh and clears the activity's loading flag.
 */
package com.mia.miababy.module.product.list;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MixtureSuitListDTO;
import com.mia.miababy.utils.AppUtils;

final class MixtureSuitListCallback extends ApiCallbacks.ResponseCallback {

    final MixtureSuitListActivity activity;

    MixtureSuitListCallback(MixtureSuitListActivity activity) {
        this.activity = activity;
    }

    private void onData(MixtureSuitListDTO mixtureSuitListDTO) {
        super.onData(mixtureSuitListDTO);
        if (activity.mPageLoadingView == null) {
            return;
        }

        // The items are cleared before they are filled, so each response replaces the list rather
        // than adding to it.
        activity.items.clear();
        if(mixtureSuitListDTO.content != null){
            // A null or empty response title falls back to the fixed default title.
            activity.mHeader.getTitleTextView().setText(!TextUtils.isEmpty(mixtureSuitListDTO.content.title) ? mixtureSuitListDTO.content.title : "组合套装");
            if(mixtureSuitListDTO.content.items != null){
                activity.items.addAll(mixtureSuitListDTO.content.items);
            }
        }
        // The empty state shows when content is null or has no items. The adapter is still
        // notified, so the cleared list is drawn.
        if( activity.items.size() == 0){
            activity.mPageLoadingView.showEmpty();
        }
        activity.suitAdapter.notifyDataSetChanged();
    }

    @Override
    public void onData(BaseDTO dto) {
        this.onData((MixtureSuitListDTO) dto);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (activity.mPageLoadingView == null) {
            return;
        }
        // Content is shown and the refresh indicator is stopped as soon as the answer arrives.
        activity.mPageLoadingView.showContent();
        activity.mListView.onRefreshComplete();
        activity.loading = false;
    }

    @Override
    public void onError(VolleyError error) {
        if (activity.mPageLoadingView == null) {
            return;
        }
        // If nothing is on screen yet, the whole page shows a network error. If items are already
        // shown, only a toast appears and the list is kept.
        if(activity.items.isEmpty()){
            activity.mPageLoadingView.showNetworkError();
        }else{
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }
}
