package com.mia.miababy.module.personal.member;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.MemberInfoDto;

/**
 * Shows the member's mibean count.
 */
final class MemberInfoCallback extends ApiCallbacks.ResponseCallback<MemberInfoDto> {
    final MemberMibeanNumberView view;

    MemberInfoCallback(MemberMibeanNumberView view) {
        this.view = view;
    }

    @Override
    public final void onData(MemberInfoDto dto) {
        if (dto.content != null && dto.content.member_info != null) {
            view.mibeanNumberText.setText(dto.content.member_info.mibean);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
