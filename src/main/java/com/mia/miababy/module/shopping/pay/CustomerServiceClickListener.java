package com.mia.miababy.module.shopping.pay;

import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.module.customerservice.CustomerServiceChat;
import com.mia.miababy.module.customerservice.SelfReference;

/**
 * Starts a customer-service session before opening customer service; setup failures are logged and
 * customer service still opens.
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
        CustomerServiceChat.startChat(CustomerServiceChat.DEFAULT_APP_KEY, activity);
    }
}
