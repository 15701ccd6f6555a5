/*
 * Brand entry filled by Gson. Its helpers detect the all-brands entry, choose a display name, and
 * test the sale count and the poster proportions.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 对应接口
 * 无
 */
public class MYBrand extends MYData {

    private static final long serialVersionUID = 6633614558322183138L;

    /**
     * Inherited id value that marks the all-brands entry, checked by isAllBrand.
     */
    public static final String ID_ALL = "0";

	public String name; //品牌名称
	public String pic; //品牌小海报
	public String sale_num; //上架商品数量
	@SerializedName("fancied_users")
	public int fancied_count;
	public boolean fancied_by_me; // 是否已收藏
    public String notes;

	public String english_name; // 品牌英文名

	public String model_id;
	public MYImage back_pic;
    public String brand_sale_num;
	public String chinese_name; // 品牌中文名
    public String entrance_pic; // 入口图片
    public String outlet_item_num; // 在售商品数量
    public int outlet; // 1：品牌在售数大于0 否则 0
    public int item_nums;
    public int material_nums;

    // 以下字段是本地字段
	public transient boolean isSelected;

	public boolean isAllBrand() {
	    return ID_ALL.equals(id);
	}
	
	/**
	 * Returns the Chinese name when present, otherwise the English name, which may itself be null.
	 */
	public String getBrandName() {
        
	    if (TextUtils.isEmpty(chinese_name)) {
	        return this.english_name;
	    } else {
	        return this.chinese_name;
	    }
	}

	public boolean isSaleNumZero(){
		// Only the exact string "0" counts as zero; null or "00" gives false.
		return "0".equals(sale_num);
	}

	public boolean isImageFromUpload() {
		// Uses exact float equality on width divided by height, so only sizes whose quotient
		// rounds to exactly this float match. A zero height yields infinity or NaN and never
		// matches.
		return back_pic != null && back_pic.width / (float) back_pic.height == 2.142857f;
	}
}
