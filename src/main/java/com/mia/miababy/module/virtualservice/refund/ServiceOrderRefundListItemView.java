/*
 * Renders one refund in the refund list: its status, a labelled refund order code, the first part
 * of the application time, the product name and its virtual code. setData stores the
 * ServiceOrderRefundInfo so that a tap on the row root can open the service order detail for the
 * refund's original order. The list's view factory reuses these views, calling setData again for
 * each entry shown.
 */
package com.mia.miababy.module.virtualservice.refund;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.ServiceOrderRefundInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class ServiceOrderRefundListItemView extends FrameLayout implements View.OnClickListener {

    private View orderHeader;
    private TextView orderStateView;
    private TextView orderCodeTextView;
    private TextView orderCodeView;
    private TextView timeView;
    private TextView productNameView;
    private TextView productNumberView;
    private View bottomView;

    private ServiceOrderRefundInfo refundInfo;
    private View productContentView;
    private View rootView;

    public ServiceOrderRefundListItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_service_order_refund_list,this);
        orderHeader = this.findViewById(R.id.order_header);
        orderStateView = (TextView) this.findViewById(R.id.orderState);
        orderCodeTextView = (TextView) findViewById(R.id.orderlist_tv_order_code_text);
        orderCodeView = (TextView) this.findViewById(R.id.orderlist_tv_order_code);
        timeView = (TextView) this.findViewById(R.id.orderlist_tv_time);
        productNameView = (TextView) this.findViewById(R.id.service_order_product_name);
        productNumberView = (TextView) this.findViewById(R.id.service_order_product_number);
        bottomView = this.findViewById(R.id.orderlist_item_bottom);
        productContentView = this.findViewById(R.id.service_order_product_content);
        rootView = this.findViewById(R.id.service_order_refund_list_item_root);
        // Only the root container is clickable, so a tap anywhere on the row opens the detail.
        rootView.setOnClickListener(this);
    }

    public void setData(ServiceOrderRefundInfo  data) {
        this.refundInfo = data;
        // All text binding is guarded by the presence of the code label view. Without it nothing
        // is filled, but refundInfo is still stored for clicks.
        if(orderCodeTextView!= null){
            orderStateView.setText(refundInfo.status_name);
            orderCodeTextView.setText(ResourceStrings.getString(R.string.order_list_service_order_return_code2));
            orderCodeView.setText(refundInfo.refund_order);
            String time = refundInfo.application_time;
            // A null or empty time leaves the time view untouched.
            if(!TextUtils.isEmpty(time)) {
                // Splitting on a space keeps only the text before the first space. For example, "X
                // Y" shows "X", and a value with no space is shown whole.
                String[] split = time.split(" ");
                timeView.setText(split[0]);
            }
            productNameView.setText(refundInfo.name);
            productNumberView.setText(refundInfo.virtual_code);
        }

    }

    @Override
    public void onClick(View v) {
        // Opens the detail page using the original order code, not the refund code.
        ActivityLauncher.openServiceOrderDetail(getContext(),refundInfo.original_order);
    }

}
