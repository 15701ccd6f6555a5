/*
 * Response carrying a list of ServiceOrderRefundInfo entries at content.refund_list, with an
 * explicit serialVersionUID.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ServiceOrderRefundInfo;

import java.util.ArrayList;

public class ServiceOrderRefundListDTO extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public ServiceOrderRefundListWrapper content;

    public static class ServiceOrderRefundListWrapper {
        public ArrayList<ServiceOrderRefundInfo> refund_list;
    }
}
