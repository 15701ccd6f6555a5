/*
 * Response type whose content is one MYRespOrderDetail.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYRespOrderDetail;

public class RespOrderDetail extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public MYRespOrderDetail content;
}
