/*
 * Wraps one customer service info object inside a static content class.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.CustomerServiceInfo;

public class ItemCustomerServiceInfoDTO extends BaseDTO {

    public Content content;

    public static class Content {
        public CustomerServiceInfo customer_service_info;
    }
}
