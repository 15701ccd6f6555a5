/*
 * BaseDTO subclass exposing a PlusValueInfo as its content field.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusValueInfo;

public class PlusValueDto extends BaseDTO {
    public PlusValueInfo content;
}
