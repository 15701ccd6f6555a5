/*
 * Handles the server reply to a baby deletion started by DeleteBabyConfirmListener. On success it
 * calls the record header's listener with null, then shows the deletion notice.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.AppUtils;

final class DeleteBabyCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final DeleteBabyConfirmListener confirmListener;

    DeleteBabyCallback(DeleteBabyConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public final void onData(BaseDTO data) {
        super.onData(data);
        // The header listener is optional; without one only the toast is shown.
        if (this.confirmListener.recordHeader.listener != null) {
            this.confirmListener.recordHeader.listener.onRecordClick(null);
        }
        AppUtils.showToast(R.string.account_baby_info_delete_baby_tip);
    }
}
