/*
 * Content is one PlusExperienceDetailInfo object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusExperienceDetailInfo;

public class PlusExperienceInfoDTO extends BaseDTO {
    public PlusExperienceDetailInfo content;
}
