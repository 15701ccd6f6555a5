/*
 * Wraps an integer flag and derives a boolean from it.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;

public class SkinPhotoFlagDTO extends BaseDTO {
    public SkinPhotoFlagInfo content;

    /**
     * Null content gives false; flag 1 gives false, any other flag true.
     */
    public boolean getIsGuide() {
        return content != null && content.flag != 1;
    }

    public class SkinPhotoFlagInfo extends MYData {
        public int flag;
    }
}
