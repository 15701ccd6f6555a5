/*
 * Handles the reply to deleting the address open in AddressActivity. When the result is true it
 * shows a success toast and finishes the editor, returning its launch intent with is_delete set to
 * true and the deleted address under ADDRESS. Any other result only shows an error toast and
 * leaves the editor open.
 */
package com.mia.miababy.module.personal.address;

import android.content.Intent;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.AddressUpdateDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYAddress;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

final class DeleteAddressCallback extends ApiCallbacks.ResponseCallback<AddressUpdateDto> {
    final AddressActivity activity;
    /**
     * The address that was sent for deletion; it is put into the result intent.
     */
    final MYAddress tempAddress_Local;

    DeleteAddressCallback(AddressActivity addressActivity, MYAddress tempAddress_Local) {
        super();
        this.activity = addressActivity;
        this.tempAddress_Local = tempAddress_Local;
    }

    @Override
    public final void onStart() {
        // Hides the activity's progress indicator as soon as the request starts.
        this.activity.dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        AddressUpdateDto returnData = (AddressUpdateDto) baseDTO;
        // Success needs Boolean.valueOf(content) to be true; any other value shows the error
        // toast.
        if (Boolean.valueOf(returnData.content)) {
            AppUtils.showToast(R.string.address_delete_success_tip);
            // Reuses the intent that started this activity as the result, adding both extras to
            // it.
            Intent intent = this.activity.getIntent();
            intent.putExtra("is_delete", true);
            intent.putExtra("ADDRESS", tempAddress_Local);
            ActivityLauncher.finishWithResult(activity, intent);
        } else {
            AppUtils.showToast(R.string.error_del);
        }
    }
}
