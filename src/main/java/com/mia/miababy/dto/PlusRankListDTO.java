/*
 * Content is one PlusRankList object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusRankList;

public class PlusRankListDTO extends BaseDTO{
    public PlusRankList content;
}
