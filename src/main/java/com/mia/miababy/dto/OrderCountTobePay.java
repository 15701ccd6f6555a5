/*
 * Response type whose content arrives as a single String.
 */
package com.mia.miababy.dto;

public class OrderCountTobePay extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public String content;
}
