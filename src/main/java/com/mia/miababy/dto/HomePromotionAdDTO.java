/*
 * Home promotion ad image and target url. isValidate passes whenever an image is present, even if
 * target_url is missing.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYImage;

public class HomePromotionAdDTO extends BaseDTO {

    public HomePromotionContent content;

    public boolean isValidate() {
        return content != null && content.img_pic != null;
    }

    public static class HomePromotionContent {
        public MYImage img_pic;
        public String target_url;
    }

}
