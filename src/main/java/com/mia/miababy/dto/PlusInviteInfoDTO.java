/*
 * Content is a PlusExperienceDetailInfo, the type PlusExperienceInfoDTO uses.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusExperienceDetailInfo;

public class PlusInviteInfoDTO extends BaseDTO {
    public PlusExperienceDetailInfo content;
}
