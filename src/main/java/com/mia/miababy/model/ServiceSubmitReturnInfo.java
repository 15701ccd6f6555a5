/*
 * Note and reason text submitted with a service return.
 */
package com.mia.miababy.model;

public class ServiceSubmitReturnInfo extends MYData{

    private static final long serialVersionUID = 1L;
    public String note, reason;
}
