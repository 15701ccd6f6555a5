/*
 * Wrapper that maps the response's content field onto a CancelPaidInfo.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.CancelPaidInfo;

public class CancelPaidOrderDto extends BaseDTO {

    public CancelPaidInfo content;
}
