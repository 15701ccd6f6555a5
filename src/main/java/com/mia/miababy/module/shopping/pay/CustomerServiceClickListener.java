package com.mia.miababy.module.shopping.pay;

import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.module.customerservice.CustomerServiceChat;
import com.mia.miababy.module.customerservice.SelfReference;

/**
 * The pay button: notes the pay step on the customer-service trail (failures are logged), then starts
 * paying by the chosen method.
 */
final class CustomerServiceClickListener implements View.OnClickListener {

    final MYPayActivity activity;

    CustomerServiceClickListener(MYPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            new SelfReference().self();
            activity.getString(R.string.xiaoneng_trail_pay_title);
            CustomerServiceChat.releaseResources();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        activity.startPay();
    }
}
