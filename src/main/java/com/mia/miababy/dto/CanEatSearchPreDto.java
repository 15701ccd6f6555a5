/*
 * Wrapper that maps the response's content field onto a CanEatSeachPreInfo.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.CanEatSeachPreInfo;

public class CanEatSearchPreDto extends BaseDTO {
    public CanEatSeachPreInfo content;
}
