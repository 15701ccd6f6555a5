/*
 * BaseDTO subclass exposing a PlusWeekRankInfo as its content field.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusWeekRankInfo;

public class PlusWeekRankDTO extends BaseDTO {
    public PlusWeekRankInfo content;
}
