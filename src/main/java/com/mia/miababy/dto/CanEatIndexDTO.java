/*
 * Wrapper that maps the response's content field onto a CanEatIndexInfo.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.CanEatIndexInfo;

public class CanEatIndexDTO extends BaseDTO {
    public CanEatIndexInfo content;
}
