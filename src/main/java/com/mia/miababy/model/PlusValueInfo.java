/*
 * A banner paired with explanation text and a plus value string.
 */
package com.mia.miababy.model;

public class PlusValueInfo extends MYData {
    public MYBannerInfo banner;
    public String explain;
    public String plus_value;
}
