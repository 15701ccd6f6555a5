/*
 * Response callback that reloads the certification list through the item listener's activity once
 * a request returns data, without checking which card was affected.
 */
package com.mia.miababy.module.personal.certify;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

final class DeleteRefreshCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final CertifyListItemListener listener;

    DeleteRefreshCallback(CertifyListItemListener certifyItemActionHandler) {
        this.listener = certifyItemActionHandler;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        super.onData(baseDTO);
        this.listener.activity.loadList();
    }
}
