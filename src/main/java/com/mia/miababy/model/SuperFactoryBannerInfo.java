/*
 * A characteristic picture paired with a banner.
 */
package com.mia.miababy.model;

public class SuperFactoryBannerInfo extends MYData {

    public String characteristic_pic;
    public MYBannerInfo banner;
}
