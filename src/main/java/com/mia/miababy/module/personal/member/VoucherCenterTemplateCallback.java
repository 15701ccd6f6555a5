/*
 * Handles the template reply for the voucher collection center the same way the member-info
 * callback handles its reply: after the base success handling, it shows the balance label with
 * member_info.mibean.
 */
package com.mia.miababy.module.personal.member;

import android.view.View;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MemberTemplateDto;

final class VoucherCenterTemplateCallback extends ApiCallbacks.ResponseCallback {
    final MemberVoucherCollectionCenterActivity activity;

    VoucherCenterTemplateCallback(MemberVoucherCollectionCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        // Assumes a MemberTemplateDto reply; the cast fails for any other type.
        MemberTemplateDto dto = (MemberTemplateDto) baseDTO;
        super.onSuccess(dto);
        // A response without content leaves the label untouched; the
        // balance label stays hidden when member_info is absent.
        if (dto.content != null && dto.content.member_info != null) {
            this.activity.myMibeanText.setVisibility(View.VISIBLE);
            this.activity.myMibeanText.setText(String.format("我的蜜豆：%s", dto.content.member_info.mibean));
        }
    }

    /**
     * Returns false to the base class's error-display check, as the member-info callback does.
     */
    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
