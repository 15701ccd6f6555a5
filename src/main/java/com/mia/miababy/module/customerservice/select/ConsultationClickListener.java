/*
 * Handles taps on a consultation option. An item flagged as having info opens a customer service
 * chat directly. Any other item opens an in-app URL, so the user picks a product first.
 */
package com.mia.miababy.module.customerservice.select;

import android.app.Activity;
import android.view.View;

import com.mia.miababy.model.ConsultingInfo;
import com.mia.miababy.module.customerservice.CustomerServiceChat;
import com.mia.miababy.utils.ActivityLauncher;

final class ConsultationClickListener implements View.OnClickListener {
    final ConsultationSelectView view;
    ConsultationClickListener(ConsultationSelectView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Does nothing until bind has set an item.
        if(view.item != null){
            if(view.item.hasInfo){
                ConsultingInfo info = view.item.consultingInfo;
                if(info == null){
                    return;
                }
                // The view's context must be an Activity, or this cast throws; only the customer
                // and overflow IDs come from the info.
                CustomerServiceChat.startChatFull("", info.getCustomerID(), info.getOverFlowID(), "", null, (Activity)view.getContext());
                return;
            }

            // A title equal to the pre-sales label opens browse history; any other title, such as
            // the after-sales one, opens the order list.
            String from = "售前咨询".equals(view.item.title) ? "customer_browse_history" : "customer_order_list";
            ActivityLauncher.openUrl(view.getContext(), " miyabaobei://" + from + "?title=选择您要咨询的商品");
        }
    }
}
