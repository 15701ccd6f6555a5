/*
 * Content is one PlusMyDataInfoList object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusMyDataInfoList;

public class PlusMyDataDTO extends BaseDTO {
    public PlusMyDataInfoList content;
}
