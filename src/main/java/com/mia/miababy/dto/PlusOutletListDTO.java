/*
 * Content is one PlusOutletListData object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusOutletListData;

public class PlusOutletListDTO extends BaseDTO {
    public PlusOutletListData content;
}
