/*
 * Wraps a ReturnExpressInfo object as the content payload of a response.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ReturnExpressInfo;

public class ReturnExpressInfoContent extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public ReturnExpressInfo content;

}
