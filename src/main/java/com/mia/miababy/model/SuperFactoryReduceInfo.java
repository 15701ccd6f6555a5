/*
 * Data holder pairing a background banner with a product list and a title-visibility flag.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class SuperFactoryReduceInfo extends MYData {
    public boolean isShowTitle;
    public MYBannerInfo background_img;
    public ArrayList<MYProductInfo> item_list;
}
