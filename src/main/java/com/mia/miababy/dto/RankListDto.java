/*
 * BaseDTO subclass exposing a RankListInfo as its content field.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.RankListInfo;

public class RankListDto extends BaseDTO {

    public RankListInfo content;
}
