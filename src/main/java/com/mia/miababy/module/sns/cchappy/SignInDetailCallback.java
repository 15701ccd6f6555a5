/*
 * Handles the sign-in detail reply for ClearHappyReputationFragment. A reply with content stores
 * it as fragment.signInDetail, passes it to signInListener when one is set, and refreshes the
 * adapter. Alert code 1126 stores its msg as emptyText and refreshes. onStart clears emptyText so
 * text from an earlier alert is not shown again.
 */
package com.mia.miababy.module.sns.cchappy;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ClearHappySignInDetailDto;

final class SignInDetailCallback extends ApiCallbacks.ResponseCallback {
    final ClearHappyReputationFragment fragment;

    SignInDetailCallback(ClearHappyReputationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(BaseDTO dto) {
        ClearHappySignInDetailDto signInDetailDto = (ClearHappySignInDetailDto) dto;
        // A null reply changes nothing. A reply without content keeps the old signInDetail but
        // still refreshes the adapter.
        if (signInDetailDto != null){
        if (signInDetailDto.content != null) {
            this.fragment.signInDetail = signInDetailDto.content;
            if (this.fragment.signInListener != null) {
                this.fragment.signInListener.onSignInDetailLoaded(this.fragment.signInDetail);
            }
        }
        this.fragment.adapter.notifyDataSetChanged();}
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        if (dto.code == 1126) {
            this.fragment.emptyText = dto.msg;
            this.fragment.adapter.notifyDataSetChanged();
        } else {
            // Other alert codes get the base class's handling.
            super.onAlert(dto);
        }
    }

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.fragment.emptyText = null;
    }
}
