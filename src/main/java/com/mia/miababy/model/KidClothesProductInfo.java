/*
 * Product inside a kid clothes suit, with prices as strings, status, selection and size fields.
 * Helpers turn raw fields into display decisions: stock, selection visibility, and mapping the
 * SINGLE size marker to a blank or a localized label.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;

/**
 * 属于儿童套装类型商品，是MYCategoryClassification里的products属性下的一个属性
 *
 */
public class KidClothesProductInfo extends MYData {

    public String market_price;
    public String sale_price;

    public String name;
    public String item_id;
    public String item_full_name;
    public String image;
    public String brand_id;
    public String brand_name;
    /**
     * 商品状态。0：开售，1：即将开售，2：预约，3： 缺货 ，4：下架，5：无人浏览， 6：已删除。如果要显示二级分页， 结点出的属性不要传输该字段。
     */
    public int status;
    /**
     * Set to 1 on construction.
     */
    public int quantity = 1;
    /**
     * 是否选中
     */
    public boolean isChecked;
    /**
     * 疑似交易积分 1：返 0：没积分
     */
    public String relate_flag;
    /**
     * 活动类型 成人专用
     */
    public String activity_string;
    /**
     * 规格名称
     */
    public String option_name;
    /**
     * 是否是男款
     */
    public boolean isSizes;
    /**
     * 如果为：1显示男款女款 否则没有 0：不显示 1：显示
     */
    public int is_show_selection;
    /**
     * 存储已经选中的商品ID
     */
    public String selectedProductId;
    /**
     * 商品尺码
     */
    public String item_size;
    /**
     * 商品备注
     */
    public String sizeNote;
    public int stockNums;

    /**
     * 库存为0即为缺货
     */
    public boolean isSoldOut() {
        // Only exactly 0 counts as sold out; a negative count does not.
        return stockNums == 0;
    }

    /**
     * 是否显示标签
     */
    public boolean isShowSelection() {
        return is_show_selection == 1;
    }

    /**
     * Returns "" for null, empty or "SINGLE"; any other value passes through unchanged.
     */
    public String getSize() {
        if(TextUtils.isEmpty(item_size) || "SINGLE".equals(item_size)) {
            return "";
        }
        return item_size;
    }

    /**
     * Only "SINGLE" becomes the localized label; null and other notes come back as they are.
     */
    public String getSizeNote() {
        if ("SINGLE".equals(sizeNote)) {
            return ResourceStrings.getString(R.string.kid_clothes_suit_size_single);
        }
        return sizeNote;
    }
}
