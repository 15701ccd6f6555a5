/*
 * Reacts to a successful red-bag exchange by showing a toast that the bag is ready to use and
 * posting an EmptyMarkerN event on the default EventBus.
 */
package com.mia.miababy.module.personal.redbag;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.TypeHolders;

final class RedBagExchangeCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final RedBagView view;

    RedBagExchangeCallback( RedBagView view ) {
        this.view = view;
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onSuccess( BaseDTO baseDTO ) {
        AppUtils.showToast( "红包已兑换成功，快去使用吧~" );
        // The event carries no data; subscribers learn only that an exchange succeeded.
        org.greenrobot.eventbus.EventBus.getDefault().post( new TypeHolders.EmptyMarkerN() );
    }
}
