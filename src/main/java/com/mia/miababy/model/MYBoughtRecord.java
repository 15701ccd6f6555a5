/*
 * Holds one purchased-item record and supports keyword search over it. preData derives
 * initial-letter strings for the brand and item names and replaces null names with empty strings.
 * After that, isContans matches a key first by exact case-insensitive equality and then by
 * lowercase substring. The record also picks display titles and copies its id, names, image,
 * price, promotion range and commission into a new MYUserBoughtRecord.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.mia.miababy.utils.CartBuyAmountView;

import java.util.List;

public class MYBoughtRecord extends MYData {
	private static final long serialVersionUID = -7532473094469776357L;
	
	public String item_id; //商品id
	public String item_img; //商品图片url
	public int product_type; //商品状态
	public String item_name; //商品名称
	public double sale_price; //商品价格
	public int is_spu;
	public String brand_name;  //商品品牌名称
	public String brand_group_name; //商品品牌群名称
	public String brand_id;
	
    private String commission; // 多个佣金，中间分割
    private String promotion_range;

	public String brand_name_englishName;
	public String item_name_englishName;
	
	/**
	 * Returns true when the key equals, ignoring case, the item name, the item initials, the brand
	 * name or the brand initials. A null field simply fails to match and a null record gives
	 * false, but the key itself must be non-null.
	 */
	public static boolean isTotalBrandMatch(String key, MYBoughtRecord data) {
		boolean result = false;
		if (data != null)  {
			String name = data.item_name;
			String en_name = data.item_name_englishName;
			
			if (key.equalsIgnoreCase(name)
					|| key.equalsIgnoreCase(en_name)) {
				result = true;
			}
			
			name = data.brand_name;
			en_name = data.brand_name_englishName;
			if (key.equalsIgnoreCase(name)
					|| key.equalsIgnoreCase(en_name)) {
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * Lowercases the key and all four name fields, then checks whether any field contains the key,
	 * so "ab" matches a brand named "Xabc". Every field is dereferenced, so preData must have run
	 * first to make them all non-null.
	 */
	public static boolean isPartBrandMatch(String key, MYBoughtRecord data) {
		boolean result = false;
		String lower_key = key.toLowerCase();
		if (data != null)  {
			String name = data.item_name.toLowerCase();
			String en_name = data.item_name_englishName.toLowerCase();
			if (isMatchNameContain(lower_key, en_name)
					|| isMatchNameContain(lower_key, name)) {
				result = true;
			}
			
			name = data.brand_name.toLowerCase();
			en_name = data.brand_name_englishName.toLowerCase();
			if (isMatchNameContain(lower_key, en_name)
					|| isMatchNameContain(lower_key, name)) {
				result = true;
			}
		}
		return result;
	}
	
	private static boolean isMatchNamePrefix(String key, String value) {
		if (value == null) {
			return false;
		} else {
			return value.startsWith(key);
		}
	}
	
	private static boolean isMatchNameContain(String key, String value) {
		if (value == null) {
			return false;
		} else {
			return value.contains(key);
		}
	}
	
	/**
	 * Keeps the first character of each segment of type 1 or 2 from CartBuyAmountView's segment
	 * method, so segments "ab" (type 1), "cd" (type 3) and "ef" (type 2) give "ae". Null or empty
	 * input returns "" without segmenting.
	 */
	private static String getEnglishName(String name) {
		if (TextUtils.isEmpty(name)) {
			return "";
		}
		StringBuffer englishName = new StringBuffer();
		List<CartBuyAmountView.WordSegment> segments = CartBuyAmountView.getInstance().segment(name);
		for (CartBuyAmountView.WordSegment segment : segments) {
			// 只取类型为 1 或 2 的分词的首字符
			if (segment.type == 1
					|| segment.type == 2) {
				if (!TextUtils.isEmpty(segment.text)) {
					englishName.append(segment.text.charAt(0));
				}
			}
		}
		return englishName.toString();
	}

	/**
	 * Null or empty keys never match; otherwise the exact test runs before the substring test and
	 * either one succeeding is enough.
	 */
	public boolean isContans(String key) {
		if (TextUtils.isEmpty(key)) {
			return false;
		}
		if (MYBoughtRecord.isTotalBrandMatch(key, this)) {
			return true;
		} else if (MYBoughtRecord.isPartBrandMatch(key, this)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Leaves all four name fields non-null, as isPartBrandMatch requires. The initials are derived
	 * before the null names are replaced, which gives the same result because getEnglishName
	 * already maps null to "".
	 */
	public void preData() {
		this.brand_name_englishName = getEnglishName(this.brand_name);
		this.item_name_englishName = getEnglishName(this.item_name);
		this.brand_name = this.brand_name == null ? "" : this.brand_name;
		this.item_name = this.item_name == null ? "" : this.item_name;
	}

    /**
     * 获取标签页 title
     */
    public String getTagTitle() {
        // Falls back to the item name when the brand name is null or empty.
        return TextUtils.isEmpty(brand_name) ? item_name : brand_name;
    }

    /**
     * 获取品牌名
     */
    public String getBrandName() {
        // Prefers the brand group name and falls back to the plain brand name when the group name
        // is null or empty.
        return TextUtils.isEmpty(brand_group_name) ? brand_name : brand_group_name;
    }

    public MYUserBoughtRecord convert() {
        MYUserBoughtRecord record = new MYUserBoughtRecord();
        record.item_id = item_id;
        record.item_name = item_name;
        record.item_img = item_img;
        record.brand_name = brand_name;
        record.brand_group_name = brand_group_name;
        // The price is narrowed from double to float, so digits beyond float precision are dropped
        // in the copy.
        record.sale_price = (float) sale_price;
        record.promotion_range = promotion_range;
        record.commission = commission;
        return record;
    }
}
