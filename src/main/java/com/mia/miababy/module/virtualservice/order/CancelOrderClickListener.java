/*
 * Runs when the user confirms the cancel-order dialog. It posts the superior order code to the
 * cancel endpoint, with a CancelOrderCallback bound to the same fragment, and then closes the
 * dialog.
 */
package com.mia.miababy.module.virtualservice.order;

import android.content.DialogInterface;
import com.mia.miababy.api.OrderApi;
import com.mia.miababy.dto.BaseDTO;

import java.util.HashMap;

final class CancelOrderClickListener implements DialogInterface.OnClickListener {

    final ServiceOrderListInfoFragment fragment;
    final String superiorOrderCode;

    CancelOrderClickListener(ServiceOrderListInfoFragment fragment, String superiorOrderCode) {
        super();
        this.fragment = fragment;
        this.superiorOrderCode = superiorOrderCode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CancelOrderCallback responseCallback = new CancelOrderCallback(fragment);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("superior_order_code", superiorOrderCode);
        // The dialog is closed as soon as the request is queued, not when the reply arrives; the
        // list refresh happens later, in CancelOrderCallback.onSuccess.
        OrderApi.getHost("/v_order/cancel/", BaseDTO.class, responseCallback, params);
        dialog.dismiss();
    }
}
