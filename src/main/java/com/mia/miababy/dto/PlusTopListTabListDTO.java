/*
 * BaseDTO subclass exposing a PlusTopListTabList as its content field.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusTopListTabList;

public class PlusTopListTabListDTO extends BaseDTO {
    public PlusTopListTabList content;
}
