/*
 * Updates the follow button label after a follow request. The label is taken from
 * detailInfo.isFollow() at the time of success and the returned dto is not read, so detailInfo
 * must already hold the new state.
 */
package com.mia.miababy.module.brandshop;

import android.view.View;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

final class BrandShopFollowCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {

    final BrandShopDetailHeaderView detailHeader;
    final View button;

    BrandShopFollowCallback(BrandShopDetailHeaderView detailHeader, View button) {
        this.detailHeader = detailHeader;
        this.button  = button;
    }

    @Override
    public final void onStart() {
        this.button.setClickable(true);
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        this.detailHeader.mFollow.setText(this.detailHeader.detailInfo.isFollow() ? "已关注" : "+ 关注");
    }
}
