/*
 * Content is one PlusOrderContentInfo object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusOrderContentInfo;

public class PlusOrderListDto extends BaseDTO {
    public PlusOrderContentInfo content;
}
