/*
 * Takes the UnionPay transaction number (tn) from the server and launches the UnionPay SDK.
 * YunFlashPay uses startPay; AndroidPay uses startSEPay with the stored SE type. Missing content,
 * an empty tn or any other selected method does nothing.
 */
package com.mia.miababy.module.shopping.pay.newpay;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MiaUnionPayDto;
import com.unionpay.UPPayAssistEx;

final class UnionPayCallback extends ApiCallbacks.ResponseCallback<MiaUnionPayDto> {
    final NewPayActivity activity;

    UnionPayCallback(NewPayActivity newPayActivity) {
        super();
        this.activity = newPayActivity;
    }

    @Override
    public final void onStart() {
        // The activity's progress indicator is dismissed as soon as this request starts.
        activity.dismissProgress();
        super.onStart();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        MiaUnionPayDto ulpayInfo = (MiaUnionPayDto) baseDTO;
        if (ulpayInfo.content != null && !TextUtils.isEmpty(ulpayInfo.content.tn)) {
            if (activity.selectedPayMethod == NewPayMethodView.NewPayMethod.YunFlashPay) {
                try {
                    // An empty mode falls back to "00". SDK exceptions are printed and swallowed,
                    // so the page stays as it is.
                    UPPayAssistEx.startPay(activity, "", "", ulpayInfo.content.tn, TextUtils.isEmpty(ulpayInfo.content.mode) ? "00" : ulpayInfo.content.mode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (activity.selectedPayMethod == NewPayMethodView.NewPayMethod.AndroidPay) {
                // An empty seType means the SE query failed or has not answered, so nothing is
                // launched.
                if(TextUtils.isEmpty(activity.seType)){
                    return;
                }
                try {
                    UPPayAssistEx.startSEPay(activity, "", "", ulpayInfo.content.tn,
                            (TextUtils.isEmpty(ulpayInfo.content.mode)?"00":ulpayInfo.content.mode), activity.seType /*参数顺序不能颠倒*/);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
