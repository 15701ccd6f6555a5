/*
 * Reads content into OnlineCustomer, whose chat field Gson fills from the online_customer_service
 * key as a MYProductChat.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYProductChat;

public class OnlineCustomerServiceUrl extends BaseDTO {
    private static final long serialVersionUID = 1L;
    
    public OnlineCustomer content;
    
    public static class OnlineCustomer {
        @SerializedName("online_customer_service")
        public MYProductChat chat;
    }
}
