/*
 * Category list entry whose JSON keys Gson remaps to readable field names, and whose kind is given
 * by a type string. The is*Category methods test that string, and a transient flag tracks local
 * selection.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

/**
 * 分类数据条目
 *
 */
public class MYCategory extends MYData {
	private static final long serialVersionUID = 1L;
	
	public final static String TYPE_BRAND = "brand"; //品牌分类 
	public final static String TYPE_CATEGORY = "category"; //普通分类
	public final static String TYPE_DEFINED = "defined"; // 自定义分类
    public final static String TYPE_RECOMMEND = "recommend"; //推荐分类


    /**
     * Declares its own id, read from p_id. It hides the inherited id, so code that holds this
     * object as an MYData sees the other field.
     */
    @SerializedName("p_id")
	public String id; // id
	@SerializedName("c_id")
	public String extraId; // (包含商品数)
    @SerializedName("c_name")
	public String name; // 分类名
	@SerializedName("c_image")
	public String imageUrl; // 图片URL
	@SerializedName("c_type")
	public String type;
	public int is_bonded;
	public String url; // 自定义URL
	public String banner_image;
	
	public String rec_params;

	//当前条目是否已经被选中
	public transient boolean selected;
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public boolean isSelected() {
		return this.selected;
	}

    /**
     * Each type test compares a constant against type, so a null type makes all of them false.
     */
    public boolean isRecCategory() {
        return TYPE_RECOMMEND.equals(type);
    }

    public boolean isBrandCategory() {
        return TYPE_BRAND.equals(type);
    }

    /**
     * "b_brand" is a separate type from "brand", so isBrandCategory and isBackBrandCategory never
     * both hold.
     */
    private final static String TYPE_BACK_BRAND = "b_brand";

    public boolean isBackBrandCategory() {
        return TYPE_BACK_BRAND.equals(type);
    }

    public boolean isNormalCategory() {
        return TYPE_CATEGORY.equals(type);
    }

    public boolean isDefinedCategory() {
        return TYPE_DEFINED.equals(type);
    }
}
