/*
 * Wraps an MYRespOrderList object as the content payload of a response.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYRespOrderList;

public class RespOrderList extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public MYRespOrderList content;
    
}
