/*
 * Response listing ServiceSuperiorOrderInfo entries, with a long order_count kept separately from
 * the list's own size.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ServiceSuperiorOrderInfo;

import java.util.ArrayList;

public class ServiceOrderDTO extends BaseDTO {

    public ServiceOrderWrapper content;

    public static class ServiceOrderWrapper {
        public long order_count;
        public ArrayList<ServiceSuperiorOrderInfo> order_infos;
    }
}
