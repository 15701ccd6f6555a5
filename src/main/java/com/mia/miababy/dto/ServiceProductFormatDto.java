/*
 * Wraps a ServiceProductFormatInfo object as this response's content payload.
 */
package com.mia.miababy.dto;

/**
 * 零账户商品规格
 */
public class ServiceProductFormatDto extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public ServiceProductFormatInfo content;
}
