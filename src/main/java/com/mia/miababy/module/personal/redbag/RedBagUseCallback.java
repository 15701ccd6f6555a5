package com.mia.miababy.module.personal.redbag;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RedBagVerify;
import com.mia.miababy.model.MyRedBag;

/**
 * After the verify call, applies the verified amount and reports the red bag as selected.
 */
final class RedBagUseCallback extends ApiCallbacks.ResponseCallback<RedBagVerify> {
    final RedBagView view;

    RedBagUseCallback( RedBagView view ) {
        this.view = view;
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onSuccess( BaseDTO baseDTO ) {
        MyRedBag myRedBag = ( ( RedBagVerify ) baseDTO ).content;
        // Only a positive verified amount replaces the local one. The selection is still reported
        // when the verify result is empty.
        if ( myRedBag != null && myRedBag.money > 0.0f ) {
            this.view.redBag.money = myRedBag.money;
        }
        if ( this.view.listener != null ) {
            this.view.listener.onRedBagSelected( this.view.redBag );
        }
    }
}
