/*
 * Builds a share payload for a product from its detail and sale data. getShareInfo copies fields
 * from MYProductDetail and MYProductDetailSaleInfo into a new ShareProductInfo and its nested
 * ProductShareInfo. It also codes the sale kind into item_type. getShareProductPrice later reads
 * item_type to choose which of three prices to format. getShareInfo reads none of the receiver's
 * own fields, so it can be called on any instance.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.utils.NumberFormatter;

public class ShareProductInfo extends MYData{
    @SerializedName("item_info")
    public ProductShareInfo itemInfo;

    public MYProductShareInfo item_share_info;

    /**
     * Returns null when either argument is null. productDetail.productDetailInfo and
     * saleInfo.saleInfo are then used without a check, so both must be set.
     */
    public ShareProductInfo getShareInfo(MYProductDetail productDetail, MYProductDetailSaleInfo saleInfo){
        if(productDetail == null || saleInfo == null){
            return null;
        }

        ShareProductInfo item = new ShareProductInfo();
        item.item_share_info = productDetail.item_share_info;

        item.itemInfo = new ProductShareInfo();
        MYProductDetailInfo info = productDetail.productDetailInfo;
        item.itemInfo.name = info.name;
        // The groupon test runs first, so a product that is both groupon and flash sale is coded
        // 2.
        item.itemInfo.item_type = saleInfo.isGrouponProduct() ? 2 : saleInfo.isSecondKillProduct() ? 3 : 1;
        item.itemInfo.share_copy_url = productDetail.WapUrl;
        item.itemInfo.item_image = info.getFirstPic();
        // Falls back to "" when brand is null or its name is empty, so brand_name is never null.
        item.itemInfo.brand_name = TextUtils.isEmpty(info.brand != null ? info.brand.name : null) ? "" : info.brand.name;
        item.itemInfo.name_added = info.name_added;
        // Wraps a non-empty promotion description in a string resource template; with no
        // description the field is "".
        item.itemInfo.benefit_des = !TextUtils.isEmpty(productDetail.getPromotionDesc()) ? ResourceStrings.getString(R.string.share_prodcut_to_wechat_desc, productDetail.getPromotionDesc()) : "";
        item.itemInfo.groupon_word = info.groupon_word;
        item.itemInfo.share_desc = info.share_desc;
        item.itemInfo.item_price = saleInfo.saleInfo.sale_price;
        // Fills only one special price, and the other stays 0. A flash sale whose isStart() is
        // false uses the ordinary sale price as its flash price.
        if(saleInfo.isSecondKillProduct()){
            item.itemInfo.item_secondKill_price = saleInfo.secondKillInfo.isStart() ? saleInfo.secondKillInfo.active_price : saleInfo.saleInfo.sale_price;
        }else if(saleInfo.isGrouponProduct()){
            item.itemInfo.groupon_price = saleInfo.grouponInfo.price;
        }
        item.itemInfo.base_type = saleInfo.themeType;


        return item;
    }

    /**
     * Inner, not static, so each instance holds a reference to an enclosing ShareProductInfo.
     */
    public class ProductShareInfo extends MYData{
        public int base_type;
        public String brand_id;
        public String brand_name;
        public String four_category_id;
        public float item_mark_price;
        public float item_price;
        public String item_full_name;
        public String item_image;
        public String name;

        public float item_secondKill_price;

        public float groupon_price;

        public String share_desc;
        public String share_copy_url;
        public String name_added;

        public String benefit_des;

        public String secondKill_desc;
        public int secondKill_start;

        @SerializedName("promotion_type")
        public int item_type; // 1普通、2团购、3秒杀
        public String share_moments_bg_url;

        public int groupon_min_person;
        public int groupon_word;

        /**
         * item_type 2 formats groupon_price, 3 formats item_secondKill_price, and any other value
         * formats item_price, each through NumberFormatter.format2.
         */
        public String getShareProductPrice(){

            if(item_type == 2){
                return NumberFormatter.format2(groupon_price);
            }

            if(item_type == 3){
                return NumberFormatter.format2(item_secondKill_price);
            }

            return NumberFormatter.format2(item_price);
        }

        public boolean isGrouponProduct() {
            return item_type == 2;
        }

        public boolean isSecondKillProduct() {
            return item_type == 3;
        }
    }
}
