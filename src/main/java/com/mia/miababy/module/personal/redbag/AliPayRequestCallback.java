/*
 * Handles the server's AliPay signing response for a red-bag payment. When the response has
 * content and the activity still has AliPayApp selected, it appends that content as the sign field
 * to the stored order parameters and has the activity launch AliPay. The progress dialog is
 * dismissed as soon as the request starts.
 */
package com.mia.miababy.module.personal.redbag;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.AliPayRequest;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.module.shopping.pay.PayMethodView;

final class AliPayRequestCallback extends ApiCallbacks.ResponseCallback<AliPayRequest> {

    final RedBagPayActivity activity;
    final String payParams;

    AliPayRequestCallback( RedBagPayActivity activity, String payParams ) {
        this.activity = activity;
        this.payParams = payParams;
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.dismissProgressLoading();
    }

    @Override
    public final void onSuccess( BaseDTO baseDTO ) {
        super.onSuccess( baseDTO );
        if ( baseDTO != null ) {
            String payInfo = ( ( AliPayRequest ) baseDTO ).content;
            // Nothing is launched if the content is empty or the activity's selected method is no
            // longer AliPayApp when the response arrives.
            if ( !TextUtils.isEmpty( payInfo )
                    && PayMethodView.PayMethod.AliPayApp == activity.selectedPayMethod ) {
                // Only an opening quote is added after sign=, and nothing is appended after
                // payInfo.
                String param = payParams + "&sign=\"" + payInfo;
                activity.startAliPay( param );
            }
        }
    }
}
