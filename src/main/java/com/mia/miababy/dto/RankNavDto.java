/*
 * BaseDTO subclass exposing a RankNavInfo as its content field.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.RankNavInfo;

public class RankNavDto extends BaseDTO {

    public RankNavInfo content;
}
