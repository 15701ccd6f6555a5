/*
 * Handles the reply to a ship-reminder request. The server's alert text is toasted when present,
 * and a network error shows a generic error toast.
 */
package com.mia.miababy.module.order.list;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderAlertDto;
import com.mia.miababy.utils.AppUtils;

final class RemindShipCallback extends ApiCallbacks.ResponseCallback<OrderAlertDto> {

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        OrderAlertDto dto = (OrderAlertDto) baseDTO;
        // A null reply or null content shows nothing.
        if(null != dto && null != dto.content){
            AppUtils.showToast(dto.content.alert);
        }
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

}
