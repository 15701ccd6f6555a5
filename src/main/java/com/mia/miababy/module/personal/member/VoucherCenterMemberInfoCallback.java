/*
 * Handles the member-info reply for the voucher collection center. After the base success
 * handling, it reveals the activity's balance label as "我的蜜豆：<mibean>", for example "我的蜜豆：120".
 */
package com.mia.miababy.module.personal.member;

import android.view.View;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MemberInfoDto;

final class VoucherCenterMemberInfoCallback extends ApiCallbacks.ResponseCallback {
    final MemberVoucherCollectionCenterActivity activity;

    VoucherCenterMemberInfoCallback(MemberVoucherCollectionCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        // Assumes the reply is a MemberInfoDto; any other type throws ClassCastException.
        MemberInfoDto dto = (MemberInfoDto) baseDTO;
        super.onSuccess(dto);
        // Checks content and member_info before the text line reads member_info.
        if (dto.content != null && dto.content.member_info != null) {
            this.activity.myMibeanText.setVisibility(View.VISIBLE);
            this.activity.myMibeanText.setText(String.format("我的蜜豆：%s", dto.content.member_info.mibean));
        }
    }

    /**
     * Returns false to the base class's error-display check.
     */
    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
