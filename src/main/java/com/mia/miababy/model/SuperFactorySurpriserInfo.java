/*
 * Data holder for a left and a right banner plus a title-visibility flag.
 */
package com.mia.miababy.model;

public class SuperFactorySurpriserInfo extends MYData {
    public boolean isShowTitle;
    public MYBannerInfo leftBanner;
    public MYBannerInfo rightBanner;
}
