/*
 * Response whose content wraps a single ServiceOrderInfo under order_info, with an explicit
 * serialVersionUID.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ServiceOrderInfo;

public class ServiceOrderDetailDTO extends BaseDTO {
    private static final long serialVersionUID = 12665987844L;

    public ServiceOrderDetailWrapper content;

    public static class ServiceOrderDetailWrapper {
        public ServiceOrderInfo order_info;
    }
}
