/*
 * Fills three receiver fields from a ReceiverInfo: the consignee name placed into a string
 * resource, one phone number, and the address. A null ReceiverInfo leaves whatever was shown
 * before.
 */
package com.mia.miababy.module.order.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.ReceiverInfo;

public class OrderDetailReceiverInfoItemView extends FrameLayout {

    private TextView nameView;
    private TextView phoneView;
    private TextView addressView;

    public OrderDetailReceiverInfoItemView(Context context) {
        this(context, null);
    }

    public OrderDetailReceiverInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.order_detail_receiver_info, this);
        nameView = (TextView) findViewById(R.id.receiver_name);
        phoneView = (TextView) findViewById(R.id.receiver_phone);
        addressView = (TextView) findViewById(R.id.receiver_address);
    }

    public void setData(ReceiverInfo data) {
        if (data == null) {
            return;
        }

        String consignee = data.consignee;
        // The consignee is passed as a format argument to order_detail_receiver_info, so the
        // resource decides the text around it.
        String name = getContext().getString(R.string.order_detail_receiver_info, consignee);
        nameView.setText(name);

        // The mobile number takes priority, and tel is used only when mobile is empty or null; for
        // example, a null mobile with tel set shows tel.
        String phone = TextUtils.isEmpty(data.mobile) ? data.tel : data.mobile;
        phoneView.setText(phone);

        String address = data.address;
        // The address is shown as it is, with no empty check.
        addressView.setText(address);
    }

}
