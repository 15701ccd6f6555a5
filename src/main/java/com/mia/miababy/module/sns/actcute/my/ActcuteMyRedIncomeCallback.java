/*
 * Handles one page of the income response for ActcuteMyRedFragment by writing straight into the
 * fragment's fields. The first page resets the list and the total, and each later page appends its
 * rows. The offset returned by the server becomes the next page index. An error shows a full-page
 * network error only while no rows are loaded.
 */
package com.mia.miababy.module.sns.actcute.my;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.ActcuteIncomeDto;
import com.mia.miababy.dto.BaseDTO;

final class ActcuteMyRedIncomeCallback extends ApiCallbacks.ResponseCallback {
    final ActcuteMyRedFragment fragment;

    ActcuteMyRedIncomeCallback(ActcuteMyRedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        ActcuteIncomeDto actcuteIncomeDto = (ActcuteIncomeDto) dto;
        super.onSuccess(actcuteIncomeDto);
        // A pageIndex of 0 marks the first page, so old rows are dropped and the total income is
        // taken from this page only.
        if (this.fragment.pageIndex == 0) {
            this.fragment.rewards.clear();
            this.fragment.rewardAmount = actcuteIncomeDto.content.total_income;
            this.fragment.setTotal(this.fragment.rewardAmount);
        }
        if (actcuteIncomeDto.content.income_list == null || actcuteIncomeDto.content.income_list.isEmpty()) {
            this.fragment.needsRefresh = false;
        } else {
            this.fragment.rewards.addAll(actcuteIncomeDto.content.income_list);
            this.fragment.needsRefresh = true;
        }
        this.fragment.loadingView.showContent();
        this.fragment.listView.showEmptyView(this.fragment.rewards.isEmpty());
        // The next request starts from the offset the server returned, not from an index counted
        // on the client.
        this.fragment.pageIndex = actcuteIncomeDto.content.offset;
        this.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.fragment.loading = false;
        this.fragment.listView.onRefreshComplete();
    }

    @Override
    public final void onError(VolleyError error) {
        // With rows already loaded, they stay in place and the error goes to the base handling
        // instead of the full-page error view.
        if (this.fragment.rewards.isEmpty()) {
            this.fragment.loadingView.showNetworkError();
        } else {
            super.onError(error);
        }
    }
}
