/*
 * Response DTO whose content carries the user's birthdate string and integer sex field.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;

public class SkinDiaryUserInfoDTO extends BaseDTO {
    public SkinDiaryUserInfo content;
    public class SkinDiaryUserInfo extends MYData {
        public String birthdate;
        public int sex;
    }
}
