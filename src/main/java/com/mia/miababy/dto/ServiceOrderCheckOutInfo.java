/*
 * Wraps a ServiceOrderCheckOutInfoContent object as the content payload of a response.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ServiceOrderCheckOutInfoContent;

/**
 * 零账户购买
 */
public class ServiceOrderCheckOutInfo extends BaseDTO {

    public ServiceOrderCheckOutInfoContent content;

}
