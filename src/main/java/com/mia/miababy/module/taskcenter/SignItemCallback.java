/*
 * Handles the reply to signing a single day from TaskCenterSignItemView. It closes the progress
 * dialog and copies the item's own bean count into the result. For an item whose status is 1, it
 * also shows SignSuccessDialog and posts an EmptyMarkerS event.
 */
package com.mia.miababy.module.taskcenter;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TaskCenterSignResultDTO;
import com.mia.miababy.model.TaskCenterSignResult;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;

final class SignItemCallback extends ApiCallbacks.ResponseCallback {
    final MYProgressDialog progressDialog;
    final TaskCenterSignItemView signItemView;

    SignItemCallback(TaskCenterSignItemView signItemView, MYProgressDialog progressDialog) {
        this.signItemView = signItemView;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        TaskCenterSignResult signResult = ((TaskCenterSignResultDTO) baseDTO).content;
        if (signResult == null) {
            return;
        }
        // The bean count shown comes from the item's sign data and overrides whatever the server
        // sent.
        signResult.mibean_num = this.signItemView.signData.mibean_num;
        // For any other status, the reply is taken in silently, with no dialog and no event.
        if (this.signItemView.signData.status == 1) {
            SignSuccessDialog signSuccessDialog = new SignSuccessDialog(this.signItemView.getContext());
            // false selects the regular success icon rather than the retroactive one.
            signSuccessDialog.showSignResult(signResult, false);
            signSuccessDialog.show();
            EventBus.getDefault().post(new TypeHolders.EmptyMarkerS());
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.progressDialog.dismiss();
    }
}
