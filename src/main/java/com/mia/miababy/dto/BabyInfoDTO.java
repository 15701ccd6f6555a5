/*
 * Response whose content wraps one BabyInfo under baby_info.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.BabyInfo;

public class BabyInfoDTO extends BaseDTO {
    public BabyInfoData content;

    public class BabyInfoData{
        public BabyInfo baby_info;
    }
}
