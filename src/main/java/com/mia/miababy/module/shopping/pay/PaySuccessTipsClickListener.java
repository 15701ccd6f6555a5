/*
 * Click handler for the button in the pay-success tips dialog; what it does depends on the
 * wrapper's type and on the button's current label. For type 0 the label acts as state: while it
 * reads the get-coupon text, a click sends the coupon request and relabels the button. After that,
 * a click shares and closes the dialog. Type 1 only closes the dialog, and other types do nothing.
 */
package com.mia.miababy.module.shopping.pay;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PaySuccessTips;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.utils.AppUtils;

import java.util.HashMap;

final class PaySuccessTipsClickListener implements View.OnClickListener {

    final PaySuccessActivity activity;
    final PaySuccessTips.PaySuccessTipsWrapper wrapper;
    final TextView textView;

    PaySuccessTipsClickListener(PaySuccessActivity activity, PaySuccessTips.PaySuccessTipsWrapper wrapper, TextView textView) {
        this.activity = activity;
        this.wrapper = wrapper;
        this.textView = textView;
    }

    @Override
    public final void onClick(View v) {
        if (this.wrapper.type == 0) {
            if (this.textView.getText().toString().equals(this.activity.getString(R.string.shopping_pay_get_coupon_button))) {
                // 调取领券接口
                String orderId = this.activity.orderId;
                ApiCallbacks.ResponseCallback<BaseDTO> resultCallback = new ApiCallbacks.ResponseCallback<>();
                // An empty order id skips the request, but the toast and new label below still
                // appear.
                if (!TextUtils.isEmpty(orderId)) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("order_id", orderId);
                    // The callback is a bare ResponseCallback, so the response is not inspected
                    // here.
                    CouponApi.getHost("/coupon/sendCoupon/", BaseDTO.class, resultCallback, params);
                }

                // The toast and new label appear at once, before any reply. If button_text differs
                // from the get-coupon string, the next click takes the share branch.
                AppUtils.showToast(this.wrapper.popups_content);
                this.textView.setText(this.wrapper.button_text);
            } else {
                // Only the first share_info entry is used, and with no entries the dialog closes
                // without sharing.
                if (this.wrapper.share_info != null && this.wrapper.share_info.size() > 0) {
                    MYShareContent shareContent = this.wrapper.share_info.get(0);
                    ShareHelper.shareLink(shareContent.title, shareContent.content, shareContent.image, shareContent.share_mia_url, true);
                }
                this.activity.couponDialog.dismiss();
            }
        } else if (this.wrapper.type == 1) {
            this.activity.couponDialog.dismiss();
        }
    }

}
