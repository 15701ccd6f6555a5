/*
 * Holds the product header content for one list item: the brand name, title and subtitle, the
 * image list, the rolling koubei entries with an isRolling flag, and the preheat info.
 */
package com.mia.miababy.module.toppick.detail.data;

import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYPreheatInfo;
import com.mia.miababy.model.MYProductDetail;

import java.util.ArrayList;

public final class ProductDetailInfoData extends ToppickItemBase {

    public String brandName;
    public String title;
    public String subtitle;
    public ArrayList<MYImage> images;
    public ArrayList<MYProductDetail.RollingKoubei> rollingKoubeis;
    public boolean isRolling;

    public MYPreheatInfo preheatInfo;
}
