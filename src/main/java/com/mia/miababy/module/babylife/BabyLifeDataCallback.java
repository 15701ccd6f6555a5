/*
 * Handles each timeline page request from BabyLifeActivity. While the adapter is empty, alerts,
 * errors and empty pages show an error or empty state and make the header opaque with its title.
 * Once content exists, alerts and errors go to the default handling. A successful page adds the
 * baby header on page 1, appends the cycles, records in noMoreData whether the page was empty, and
 * advances pageIndex.
 */
package com.mia.miababy.module.babylife;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BabyLifeDto;
import com.mia.miababy.dto.BaseDTO;

final class BabyLifeDataCallback extends ApiCallbacks.ResponseCallback<BabyLifeDto> {
    final BabyLifeActivity activity;

    BabyLifeDataCallback(BabyLifeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        if (!this.activity.adapter.isEmpty()) {
            super.onAlert(dto);
            return;
        }
        // On an empty list, code 41000 is the only alert that shows the empty state with the
        // server's msg; any other code shows the network error view.
        if ((this.activity.adapter.isEmpty()) && (dto.code != 41000)) {
            this.activity.pageLoadingView.showNetworkError();
            this.activity.headerLayout.setBackgroundResource(R.drawable.baby_status_bar_bg);
            this.activity.babyTitleView.setVisibility(View.VISIBLE);
            return;
        }
        this.activity.headerLayout.setBackgroundResource(R.drawable.baby_status_bar_bg);
        this.activity.babyTitleView.setVisibility(View.VISIBLE);
        this.activity.pageLoadingView.setEmptyText(dto.msg);
        this.activity.pageLoadingView.showEmpty();
    }

    @Override
    public final void onError(VolleyError error) {
        if (this.activity.adapter.isEmpty()) {
            this.activity.pageLoadingView.showNetworkError();
            this.activity.headerLayout.setBackgroundResource(R.drawable.baby_status_bar_bg);
            this.activity.babyTitleView.setVisibility(View.VISIBLE);
            return;
        }
        super.onError(error);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // onStart runs once the answer has come, so loading is cleared before it is handled.
        this.activity.loading = false;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        super.onSuccess(dto);
        BabyLifeDto babyLifeDto = (BabyLifeDto) dto;
        // A missing or empty first page shows the babyLifeEmpty text and leaves pageIndex
        // unchanged.
        if ((this.activity.adapter.isEmpty()) && ((babyLifeDto.content.myBabyCycle == null) || (babyLifeDto.content.myBabyCycle.isEmpty()))) {
            this.activity.pageLoadingView.setEmptyText(R.string.babyLifeEmpty);
            this.activity.pageLoadingView.showEmpty();
            this.activity.headerLayout.setBackgroundResource(R.drawable.baby_status_bar_bg);
            this.activity.babyTitleView.setVisibility(View.VISIBLE);
            return;
        }
        // Built from page 1 only: the icon is the avatar and age_status is the name.
        if (this.activity.pageIndex == 1) {
            BabyLifeAdapter.BabyHeaderItem babyHeaderItem = new BabyLifeAdapter.BabyHeaderItem();
            babyHeaderItem.avatarUrl = babyLifeDto.content.icon;
            babyHeaderItem.babyName = babyLifeDto.content.age_status;
            this.activity.adapter.addBabyHeader(babyHeaderItem);
        }
        // A later page with no cycles still reaches this point. It sets noMoreData, so the scroll
        // listener stops, and addCycles receives that null or empty list.
        this.activity.noMoreData = ((babyLifeDto.content.myBabyCycle == null) || (babyLifeDto.content.myBabyCycle.isEmpty()));
        this.activity.adapter.addCycles(babyLifeDto.content.myBabyCycle);
        this.activity.pageLoadingView.showContent();
        // Advanced only after a handled page; for example, success on page 1 makes the next
        // loadPage request page 2.
        this.activity.pageIndex = (1 + this.activity.pageIndex);
    }
}
