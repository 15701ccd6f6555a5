/*
 * Handles the ranking reply for ClearHappyRankingFragment by appending rows to the fragment's
 * items list. A good reply colors the header, adds an optional type-1 title row and records in
 * headerCount whether it was added, then appends the ranked users. Alert code 1126 appends a
 * type-2 title row holding the alert text. Other alerts route to onError, which shows the network
 * error only while items is empty. onStart ends the pull-to-refresh and clears isLoading.
 */
package com.mia.miababy.module.sns.cchappy;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ClearHappyUserRankingDto;
import com.mia.miababy.utils.AppUtils;

final class RankingCallback extends ApiCallbacks.ResponseCallback {
    final ClearHappyRankingFragment fragment;

    RankingCallback(ClearHappyRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        ClearHappyUserRankingDto rankingDto = (ClearHappyUserRankingDto) baseDTO;
        super.onData(rankingDto);
        // Content is shown even when the reply has no content block; in that case the list is left
        // as it was.
        this.fragment.loadingView.showContent();

        if (rankingDto.content != null) {
            this.fragment.headerView.setBackgroundColor(AppUtils.parseColor(rankingDto.content.rank_back_color, 0xff8ed6ff));

            if (!TextUtils.isEmpty(rankingDto.content.rank_desc)) {
                // headerCount is the number of leading title rows: 1 when rank_desc is non-empty,
                // otherwise 0.
                this.fragment.headerCount = 1;
                ClearHappyRankingFragment.RankingTitleItem titleItem = this.fragment.new RankingTitleItem(1);
                titleItem.text = rankingDto.content.rank_desc;
                titleItem.color = rankingDto.content.rank_desc_color;
                this.fragment.items.add(titleItem);
            } else {
                this.fragment.headerCount = 0;
            }

            if (rankingDto.content.rank_users != null) {
                // Users are appended after any title row; nothing here clears items first.
                this.fragment.items.addAll(rankingDto.content.rank_users);
            }
            this.fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (baseDTO.code == 1126) {
            // Type 2 distinguishes the alert row from the type-1 description row.
            ClearHappyRankingFragment.RankingTitleItem titleItem = this.fragment.new RankingTitleItem(2);
            titleItem.text = baseDTO.alert;
            this.fragment.items.add(titleItem);
            this.fragment.adapter.notifyDataSetChanged();
            this.fragment.loadingView.showContent();
        } else {
            // Treats unknown alert codes like a network failure, sharing onError's empty-list
            // rule.
            this.onError((VolleyError) null);
        }
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // A failed refresh leaves rows that are already loaded on screen.
        if (this.fragment.items.isEmpty()) {
            this.fragment.loadingView.showNetworkError();
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.fragment.recyclerView.onRefreshComplete();
        this.fragment.isLoading = false;
    }
}
