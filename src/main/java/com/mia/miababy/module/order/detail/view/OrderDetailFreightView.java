/*
 * Shows the freight insurance status of an order and opens the return-subsidy screen for that
 * order when the inner container is tapped. setData stores the order code and the insurance code,
 * and onClick passes on whatever the latest setData stored.
 */
package com.mia.miababy.module.order.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.FreightInfo;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * 订单详情页运费险
 */
public class OrderDetailFreightView extends FrameLayout implements View.OnClickListener {

    private LinearLayout container;
    private TextView freightNameView;

    public OrderDetailFreightView(Context context) {
        this(context, null);
    }

    public OrderDetailFreightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.order_detail_freight_item, this);
        container = (LinearLayout) findViewById(R.id.container);
        freightNameView = (TextView) findViewById(R.id.freight_name);
        // Only the container listens for taps, not the whole view.
        container.setOnClickListener(this);
    }


    /**
     * Both codes are kept only for onClick and are overwritten on every setData call.
     */
    private String orderCode;
    private String insureCode;

    @Override
    public void onClick(View v) {
        ActivityLauncher.openReturnSubsidy(getContext(), orderCode, insureCode);
    }

    public void setData(FreightInfo data) {
        orderCode = data.order_code;
        insureCode = data.insure_code;
        // data is read without a null check, so callers must pass a non-null FreightInfo.
        freightNameView.setText(data.freight_insurance_status_name);
    }

}
