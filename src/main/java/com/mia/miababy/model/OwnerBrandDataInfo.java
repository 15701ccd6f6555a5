/*
 * Holds one module item, which is either a product or a guide image.
 */
package com.mia.miababy.model;

public class OwnerBrandDataInfo extends MYData {

    /**
     * 不为空 专场商品
     */
    public MYProductInfo item_info;

    /**
     * 不为空 专场导览图
     */
    public OwnerBrandImageInfo image_info;

    public boolean isProduct(){
        // Checks only item_info, so false does not confirm that image_info is set.
        return item_info != null;
    }
}
