/*
 * Wraps the ServiceProductInfo class from this package as the content payload of a response.
 */
package com.mia.miababy.dto;

/**
 * 零账户商品详情
 */
public class ServiceProductDto extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public ServiceProductInfo content;
}
