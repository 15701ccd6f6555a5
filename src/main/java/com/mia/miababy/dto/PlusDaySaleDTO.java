/*
 * Content is one PlusDaySaleInfo object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusDaySaleInfo;

public class PlusDaySaleDTO extends BaseDTO {
    public PlusDaySaleInfo content;
}
