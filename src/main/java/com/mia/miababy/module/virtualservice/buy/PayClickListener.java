/*
 * Click handler for the checkout pay button. It reads the form fields and checkout data kept on
 * ServiceProductCheckOutActivity and builds a create-order request. Values are first gathered into
 * CreateOrderParams, then copied into a map under dst_name, dst_mobile, sku_id and quantity, plus
 * arrival_date and note when present. The activity's progress loading is shown before the request,
 * and a CreateOrderCallback built from the same activity receives the OrderCreateInfo response.
 */
package com.mia.miababy.module.virtualservice.buy;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiRequest;
import com.mia.miababy.dto.OrderCreateInfo;
import com.mia.miababy.model.MYServiceOrderNote;
import com.mia.miababy.utils.AppUtils;

import java.util.HashMap;

/**
 * Checks the name and then the phone, stopping at the first error with a toast. If both pass and
 * the checkout has its product and totals, it sends a request to create the order.
 */
final class PayClickListener implements View.OnClickListener {
    final ServiceProductCheckOutActivity activity;

    PayClickListener(ServiceProductCheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Without checkout data the click does nothing, not even a toast.
        if (this.activity.checkOutInfo != null) {
            ApiRequest.CreateOrderParams valid = null;
            ApiRequest.CreateOrderParams params = new ApiRequest.CreateOrderParams();
            // 联系人
            if (TextUtils.isEmpty(this.activity.payUserNameView.getTextContent())) {
                AppUtils.showToast(R.string.virtualservice_pay_user_name_tip);
            } else {
                params.dstName = this.activity.payUserNameView.getTextContent();
                // 电话
                if (TextUtils.isEmpty(this.activity.payUserPhoneView.getTextContent())) {
                    AppUtils.showToast(R.string.virtualservice_pay_phone_empty_tip);
                } else if (this.activity.payUserPhoneView.getTextContent().length() != 11) {
                    AppUtils.showToast(R.string.virtualservice_pay_phone_tip);
                } else if (this.activity.checkOutInfo.payProductInfo != null && this.activity.checkOutInfo.checkOutInfo != null) {
                    params.dstMobile = this.activity.payUserPhoneView.getTextContent();
                    // SKU
                    params.skuId = this.activity.checkOutInfo.payProductInfo.sku_id;

                    // 数量
                    params.quantity = this.activity.checkOutInfo.checkOutInfo.quantity;
                    // 预约时间
                    if(!TextUtils.isEmpty(this.activity.checkOutInfo.arrival_date)) {
                        params.arrivalDate = this.activity.checkOutInfo.arrival_date;
                    }
                    // 人群备注
                    if (this.activity.checkOutNote != null) {
                        MYServiceOrderNote orderNote = this.activity.checkOutNote.getServiceOrderNote();
                        if (orderNote != null) {
                            params.note = orderNote;
                        }
                    }
                    valid = params;
                }
            }
            if (valid != null) {
                this.activity.showProgressLoading();
                CreateOrderCallback callback = new CreateOrderCallback(this.activity);
                // The request is built only when name, phone and SKU are non-null and the quantity
                // is not zero.
                if (valid != null && valid.dstName != null && valid.dstMobile != null && valid.skuId != null && valid.quantity != 0) {
                    HashMap<String, Object> requestParams = new HashMap<>();
                    requestParams.put("dst_name", valid.dstName);
                    requestParams.put("dst_mobile", valid.dstMobile);
                    requestParams.put("sku_id", valid.skuId);
                    requestParams.put("quantity", valid.quantity);
                    if (valid.arrivalDate != null) {
                        requestParams.put("arrival_date", valid.arrivalDate);
                    }
                    if (valid.note != null) {
                        requestParams.put("note", valid.note);
                    }
                    ApiRequest.getHost("/v_order/create/", OrderCreateInfo.class, callback, requestParams);
                }
            }
        }
    }
}
