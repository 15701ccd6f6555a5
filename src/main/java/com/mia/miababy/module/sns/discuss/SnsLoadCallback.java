package com.mia.miababy.module.sns.discuss;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.DiscussListDto;

/**
 * Loads one page of topics for a category; page 1 replaces the list and later pages append.
 */
final class SnsLoadCallback extends ApiCallbacks.ResponseCallback {
    final SNSDiscussListFragment fragment;
    final int page;

    SnsLoadCallback(SNSDiscussListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        DiscussListDto discussListDto = (DiscussListDto) baseDTO;
        if (this.page == 1) {
            // Page 1 clears before the body is checked, so an empty first page ends with an empty
            // screen, not stale data.
            this.fragment.dataList.clear();
        }
        if (discussListDto == null || discussListDto.content == null || discussListDto.content.topic_list == null || discussListDto.content.topic_list.isEmpty()) {
            // An empty or missing page marks the end and leaves page unchanged, so the same page
            // is asked for again later.
            this.fragment.lastPage = true;
        } else {
            if (this.page == 1) {
                this.fragment.dataList.clear();
            }
            this.fragment.dataList.addAll(discussListDto.content.topic_list);
            // Example: a reply to page 2 sets the next page to 3.
            this.fragment.page = this.page + 1;
            this.fragment.lastPage = false;
        }
        if (this.fragment.dataList.isEmpty()) {
            this.fragment.pageLoadingView.showEmpty();
            return;
        }
        this.fragment.pageLoadingView.showContent();
        this.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (this.fragment.dataList.isEmpty()) {
            this.fragment.pageLoadingView.showEmpty();
            return;
        }
        super.onAlert(baseDTO);
    }

    @Override
    public final void onError(VolleyError volleyError) {
        if (this.fragment.dataList.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
            return;
        }
        super.onError(volleyError);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // refreshComplete runs as soon as the request starts, so the pull indicator closes before
        // any data arrives.
        this.fragment.loading = false;
        this.fragment.refreshView.onRefreshComplete();
    }
}
