/*
 * Wrapper that maps the response's content field onto a CanEatCustomIndexInfo.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.CanEatCustomIndexInfo;

public class CanEatCustomIndexDto extends BaseDTO {

    public CanEatCustomIndexInfo content;
}
