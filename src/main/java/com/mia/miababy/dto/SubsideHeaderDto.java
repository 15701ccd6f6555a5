/*
 * Response DTO whose content field holds the parsed header data.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.SubsideHeaderInfo;

public class SubsideHeaderDto extends BaseDTO {
    public SubsideHeaderInfo content;
}
