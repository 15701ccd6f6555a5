/*
 * Displays the result of a submitted return application. It shows the refund status, the refund
 * and original order codes, the application time, a fixed success text, the first product name,
 * the order's pay price and the refund reason. ApplyReturnSubmitCallback creates the view, passes
 * it the response DTO and puts it into the activity's content container. setData fills each field
 * through formatted resource strings, taking values from the DTO's return_info and order_info.
 */
package com.mia.miababy.module.virtualservice.refund;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.dto.ServiceOrderRefundDTO;
import com.mia.miababy.model.ServiceOrderInfo;
import com.mia.miababy.model.ServiceRefundInfo;
import com.mia.miababy.utils.NumberFormatter;

public class ServiceOrderApplyReturnSuccessView extends FrameLayout {
    private ServiceOrderRefundDTO refundDTO;
    private TextView returnStatusView;
    private TextView returnCodeView;
    private TextView orderCodeView;
    private TextView orderTimeView;
    private TextView returnDescView;
    private TextView productNameView;
    private TextView payPicView;
    private TextView returnReasonView;
    private CommonHeader header;

    public ServiceOrderApplyReturnSuccessView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.service_order_apply_return_success,this);
        header = (CommonHeader) this.findViewById(R.id.commonHeader);
        returnStatusView = (TextView) this.findViewById(R.id.return_statu);
        returnCodeView = (TextView) this.findViewById(R.id.return_code);
        orderCodeView = (TextView) this.findViewById(R.id.order_code);
        orderTimeView = (TextView) this.findViewById(R.id.order_time);
        returnDescView = (TextView) this.findViewById(R.id.return_desc);
        productNameView = (TextView) this.findViewById(R.id.product_name);
        payPicView = (TextView) this.findViewById(R.id.pay_pic);
        returnReasonView = (TextView) this.findViewById(R.id.return_reason);
    }

    public void setData(ServiceOrderRefundDTO refundDTO) {
        this.refundDTO = refundDTO;
        // If content, order_info or return_info is missing, every text view keeps its inflated
        // default. The DTO is still stored.
        if(this.refundDTO.content == null || this.refundDTO.content.order_info == null
                || this.refundDTO.content.return_info == null) return;
        ServiceRefundInfo returnInfo = this.refundDTO.content.return_info;
        ServiceOrderInfo orderInfo = this.refundDTO.content.order_info;
        returnStatusView.setText(ResourceStrings.getString(R.string.order_list_service_order_return_statu,returnInfo.status_name));
        returnCodeView.setText(ResourceStrings.getString(R.string.order_list_service_order_return_code,returnInfo.refund_order));
        // The original order code comes from return_info, not from order_info.
        orderCodeView.setText(ResourceStrings.getString(R.string.order_list_service_order_old_code,returnInfo.original_order));
        orderTimeView.setText(ResourceStrings.getString(R.string.order_list_service_order_apply_return_time,returnInfo.application_time));
        // This description takes no arguments, so it is the same for every refund.
        returnDescView.setText(ResourceStrings.getString(R.string.order_list_service_order_apply_refund_success_desc));
        // Only the first item's name is shown. With two items, the second is ignored. A null or
        // empty list hides the name row entirely.
        if(orderInfo.item_infos != null && orderInfo.item_infos.size() >0) {
            productNameView.setVisibility(VISIBLE);
            productNameView.setText(orderInfo.item_infos.get(0).name);
        } else {
            productNameView.setVisibility(GONE);
        }

        // The pay price comes from order_info, is formatted with format2, and is turned into a
        // String for the placeholder.
        payPicView.setText(ResourceStrings.getString(R.string.order_list_service_order_pay_pic,""+NumberFormatter.format2(orderInfo.pay_price)));
        // Shows the reason text that the server returned with this refund.
        returnReasonView.setText(ResourceStrings.getString(R.string.order_list_service_order_return_reason,returnInfo.reason));
    }

}
