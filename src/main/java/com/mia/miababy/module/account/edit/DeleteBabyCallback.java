/*
 * Handles the server reply to a baby deletion started from the confirm dialog: on success it tells
 * the item view's delete listener which baby was removed and shows a toast.
 */
package com.mia.miababy.module.account.edit;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.AppUtils;

final class DeleteBabyCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {

    final DeleteBabyConfirmListener deleteListener;
    DeleteBabyCallback(DeleteBabyConfirmListener deleteconfirmlistener) {
        deleteListener = deleteconfirmlistener;
    }
    public final void onData(BaseDTO obj) {
        super.onData(obj);
        // The delete listener is optional; the toast still shows when none is set.
        if(deleteListener.itemView.deleteListener != null)
            deleteListener.itemView.deleteListener.onBabyInfoDelete(deleteListener.itemView.babyInfo);
        AppUtils.showToast(R.string.account_baby_info_delete_baby_tip);
    }
}
