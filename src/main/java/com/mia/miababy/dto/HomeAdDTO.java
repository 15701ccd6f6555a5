/*
 * Carries the home center ad and the floating entry icon, both as MYHomeModule-free MYHomeAd
 * objects under content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYHomeAd;

public class HomeAdDTO extends BaseDTO {
    public HomeAdWrapper content;

    public static class HomeAdWrapper {
        public MYHomeAd center_ad;//商业广告
        public MYHomeAd float_ad;//浮动人工入口的icon
    }
}
