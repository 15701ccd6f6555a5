/*
 * Handles the member template response for MemberActivity. It stores the DTO on the activity,
 * switches the loading view between content, empty and network-error states, and then triggers
 * template display and coupon category loading.
 */
package com.mia.miababy.module.personal.member;


import com.mia.miababy.dto.BaseDTO;
import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.MemberTemplateDto;
import com.mia.miababy.utils.AppUtils;

final class MemberTemplateCallback extends ApiCallbacks.ResponseCallback<MemberTemplateDto> {
    final MemberActivity activity;

    MemberTemplateCallback(MemberActivity memberActivity) {
        this.activity = memberActivity;
    }

    @Override
    protected final boolean shouldShowError() {
        // Returning false turns off the base class's error display, leaving it to the overrides
        // below.
        return false;
    }

    @Override
    public final void onData(MemberTemplateDto memberTemplateDto) {
        super.onData(memberTemplateDto);
        this.activity.templateDto = memberTemplateDto;
        // A null DTO, or one without content, shows the empty view, using the server's alert text
        // as the empty message when present.
        if (this.activity.templateDto == null || this.activity.templateDto.content == null) {
            if (!(memberTemplateDto == null || memberTemplateDto.alert == null)) {
                this.activity.loadingView.setEmptyText(memberTemplateDto.alert);
            }
            this.activity.loadingView.showEmpty();
        } else {
            this.activity.loadingView.showContent();
        }
        // showTemplate and loadCouponCategories run even when the template came back empty.
        MemberActivity.showTemplate(this.activity);
        MemberActivity.loadCouponCategories(this.activity);
        this.activity.setStatusBarStyle(3);
    }

    @Override
    public final void onStart() {
        super.onStart();
        MemberActivity.resetLoading(this.activity);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        MemberTemplateDto baseAlert = (MemberTemplateDto) baseDTO;
        super.onAlert(baseAlert);
        this.activity.loadingView.showEmpty();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        // With no earlier template the whole screen shows the network error; with one already
        // stored, only a toast appears and the old content stays.
        if (this.activity.templateDto == null) {
            this.activity.loadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }
}
