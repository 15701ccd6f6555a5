/*
 * A refund status header that inflates its layout and fills four text lines from a refund info
 * object. Each line is made by formatting a string resource with one field of that object: status
 * name, refund order, original order and application time. setHeadData is the entry point for
 * these texts.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.ServiceOrderItem;
import com.mia.miababy.model.ServiceRefundInfo;

public class ServiceReturnDoubleLineTextLayout extends FrameLayout {

    private TextView mApplyReturnSuccessText1;
    private TextView mApplyReturnSuccessText2;
    private TextView mApplyReturnSuccessText3;
    private TextView mReturnStatuName;

    /**
     * There is only a code constructor. The layout is inflated and its views are looked up here,
     * so the fields are set before any setter can run.
     */
    public ServiceReturnDoubleLineTextLayout(Context context) {
        super(context);
        inflate(context,R.layout.components_service_return_double_line_layout,this);
        assignViews();
    }

    private void assignViews() {
        mReturnStatuName = (TextView) findViewById(R.id.service_return_status);
        mApplyReturnSuccessText1 = (TextView) findViewById(R.id.service_return_code);
        mApplyReturnSuccessText2 = (TextView) findViewById(R.id.service_original_order_number);
        mApplyReturnSuccessText3 = (TextView) findViewById(R.id.service_return_order_application_time);
    }


    public void setHeadData(ServiceRefundInfo refundInfo) {
        refreshHeadeViews(refundInfo);
    }

    public void setContentData(ServiceOrderItem cancelItem) {
        refreshContentViews(cancelItem);
    }

    /**
     * refundInfo must be non-null because its fields are read directly. Each text comes from
     * ResourceStrings.getString with one field as the format argument.
     */
    private void refreshHeadeViews(ServiceRefundInfo refundInfo) {
        mReturnStatuName.setText(ResourceStrings.getString(R.string.service_return_status,refundInfo.status_name));
        mApplyReturnSuccessText1.setText(ResourceStrings.getString(R.string.service_return_code,refundInfo.refund_order));
        mApplyReturnSuccessText2.setText(ResourceStrings.getString(R.string.my_order_title_return_order,refundInfo.original_order));
        mApplyReturnSuccessText3.setText(ResourceStrings.getString(R.string.service_return_order_application_time,refundInfo.application_time));
    }
    private void refreshContentViews(ServiceOrderItem cancelItem) {

    }
}
