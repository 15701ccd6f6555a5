/*
 * Content describes one ad: its id, type, target URL, time string, an isOpen flag and a MYImage
 * picture.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYImage;

public class PlusCenterAdDTO extends BaseDTO {
    public PlusCenterAdInfo content;
    public class PlusCenterAdInfo {
        public int  id;
        public int type;
        public String target_url;
        public String time;
        public boolean isOpen;
        @SerializedName("image")
        public MYImage image;
    }
}
