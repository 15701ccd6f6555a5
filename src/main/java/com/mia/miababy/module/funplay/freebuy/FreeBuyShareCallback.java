/*
 * Stores the share info returned for a free-buy entry into FreeBuyShareView, where getShareInfo
 * returns it; before the first success it is null.
 */
package com.mia.miababy.module.funplay.freebuy;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShareInfo;

final class FreeBuyShareCallback extends ApiCallbacks.ResponseCallback<ShareInfo> {

    final FreeBuyShareView view;

    FreeBuyShareCallback(FreeBuyShareView view) {
        this.view = view;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        view.shareInfo = ((ShareInfo) dto).shareInfo;
    }
}
