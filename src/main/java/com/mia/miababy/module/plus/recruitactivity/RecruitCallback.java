package com.mia.miababy.module.plus.recruitactivity;

import android.os.SystemClock;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusRecruitDetailDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.utils.AppUtils;

/**
 * 获取招募详情的网络回调,需要根是否第一页做不同的处理
 */
final class RecruitCallback extends ApiCallbacks.ResponseCallback {
    final RecruitActivityDetailActivity activity;
    final int page;

    RecruitCallback(RecruitActivityDetailActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        // The body is cast to PlusRecruitDetailDTO, so this callback is only for recruit-detail
        // requests.
        PlusRecruitDetailDTO dto = (PlusRecruitDetailDTO) baseDTO;
        super.onSuccess(dto);
        this.activity.mPageLoadingView.showContent();
        // Only page 1 resets the data, sets the background and adds the detail itself as the
        // first list item.
        if (this.page == 1) {
            this.activity.resetData();
            if (dto.content != null) {
                // If the background cannot be parsed, the color falls back to -13552043.
                this.activity.mListView.setBackgroundColor(AppUtils.parseColor(dto.content.background, -13552043));
                this.activity.mDetailInfo = dto.content;
                // Stores the elapsed-realtime moment the detail arrived.
                dto.content.startTime = SystemClock.elapsedRealtime();
                this.activity.mDataList.add(dto.content);
                this.activity.fillRankList();
            }
        }

        // An empty or missing goods list marks the end, so LoadMoreListener stops requesting
        // pages.
        if (dto.content != null && dto.content.goods_list != null && !dto.content.goods_list.isEmpty()) {
            this.activity.mDataList.addAll(dto.content.goods_list);
            this.activity.noMoreData = false;
        } else {
            this.activity.noMoreData = true;
        }

        // With zero or one items a blank MYData is appended, so the list always holds at least one
        // entry after content loads.
        if (this.activity.mDataList.size() == 0 || this.activity.mDataList.size() == 1) {
            this.activity.mDataList.add(new MYData());
        }

        // The next page number is recorded even when no more data was found.
        this.activity.mPageIndex = this.page + 1;
        this.activity.mAdapter.notifyDataSetChanged();
        if (this.activity.noMoreData) {
            this.activity.mAdapter.loadMoreEnd();
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        // Each request start also ends the adapter's current load-more state.
        this.activity.mIsLoading = false;
        this.activity.mAdapter.loadMoreComplete();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        // The empty view appears only when nothing is loaded yet; an alert on a later page keeps
        // the list shown.
        if (this.activity.mDataList.isEmpty()) {
            this.activity.mPageLoadingView.showEmpty();
        }

    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        if (this.activity.mDataList.isEmpty()) {
            this.activity.mPageLoadingView.showNetworkError();
        }
    }

    @Override
    protected final boolean shouldShowError() {
        // Returning true makes the base callback show its error for every failure.
        return true;
    }
}
