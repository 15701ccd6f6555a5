/*
 * Completes a baby switch started by BabySwitchDialog. onStart clears the dialog's switching flag
 * so another switch can be sent, and a successful response notifies the dialog's listener, if one
 * is set, after the base handling.
 */
package com.mia.miababy.module.sns.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

final class SwitchStatusCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {

    final BabySwitchDialog dialog;

    SwitchStatusCallback(BabySwitchDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onData(BaseDTO dto) {
        super.onData(dto);

        if(dialog.listener != null){
            dialog.listener.onSwitchSuccess();
        }
    }

    @Override
    public void onAlert(BaseDTO dto) {
        super.onAlert(dto);
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
    }

    @Override
    public void onStart() {
        super.onStart();
        dialog.switching = false;
    }
}
