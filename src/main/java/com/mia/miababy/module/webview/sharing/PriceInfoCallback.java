/*
 * Receives the order's Alipay price info, builds the unsigned order string and requests its
 * signature, which SignCallback handles.
 */
package com.mia.miababy.module.webview.sharing;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.CartApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PackageYeayPayPriceInfo;
import com.mia.miababy.module.shopping.pay.PayMethodView;

final class PriceInfoCallback extends ApiCallbacks.ResponseCallback<PackageYeayPayPriceInfo> {

    final PayHelper payHelper;

    PriceInfoCallback(PayHelper payHelper) {
        this.payHelper = payHelper;
    }

    @Override
    public final void onSuccess(BaseDTO result) {
        // A null result or null content ends the flow here with no PayCallback call.
        if (result != null) {
            PackageYeayPayPriceInfo info = (PackageYeayPayPriceInfo) result;
            if (info.content != null) {
                // Set before buildOrderInfo because that method reads mOrderId as out_trade_no.
                info.content.mOrderId = payHelper.orderCode;
                String orderInfo = payHelper.buildOrderInfo(info.content);
                if (!TextUtils.isEmpty(orderInfo)) {
                    // Creates a new dialog for the signing request, replacing the one pay showed.
                    payHelper.showProgress();
                    CartApi.getAliPayRequest("/alipay/getNPackYearRsasign/", PayMethodView.PayMethod.AliPayApp,
                        orderInfo, new SignCallback(payHelper, orderInfo));
                }
            }
        }
    }

    @Override
    public final void onStart() {
        if (payHelper.progressDialog != null) {
            payHelper.progressDialog.show();
        }
    }
}
