/*
 * Response wrapper whose content field carries a single SecondKillListInfo payload.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.SecondKillListInfo;

public class KidClothesSecondKillDTO extends BaseDTO {
    public SecondKillListInfo content;
}
