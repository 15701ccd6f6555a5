/*
 * Describes one navigation tab with its target, type, icons and colours, parsed from JSON where
 * the "type" key becomes navType. equals and hashCode cover the same fields plus the inherited
 * state.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class MYNavigationTab extends MYData {
    public String name;
    public String url;
    public String extend_id;
    @SerializedName("type")
    public NavTabType navType;

    public String icon;
    public MYImage select_img;
    public MYImage unselect_img;

    public String start_color;
    public String end_color;
    /**
     * Gson matches the JSON string to a constant name; a string with no matching constant leaves
     * navType null.
     */
    public enum NavTabType {
    	index, // 首页
		dutyfree,
		formulas, // 奶粉
		diapers, // 纸尿裤
		custom,
		virtual, // 虚拟商品
		cshop,
		channel, // 频道
		plus,
		clothing; // 母婴服饰
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The inherited state must match first; MYData's own equals decides what that state
        // covers.
        if (!super.equals(o)) return false;

        MYNavigationTab that = (MYNavigationTab) o;

        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (url != null ? !url.equals(that.url) : that.url != null) return false;
        if (extend_id != null ? !extend_id.equals(that.extend_id) : that.extend_id != null)
            return false;
        if (navType != that.navType) return false;
        if (icon != null ? !icon.equals(that.icon) : that.icon != null) return false;
        // Images compare through MYImage.equals, so only their pic and url count.
        if (select_img != null ? !select_img.equals(that.select_img) : that.select_img != null)
            return false;
        if (unselect_img != null ? !unselect_img.equals(that.unselect_img) : that.unselect_img != null)
            return false;
        if (start_color != null ? !start_color.equals(that.start_color) : that.start_color != null)
            return false;
        return end_color != null ? end_color.equals(that.end_color) : that.end_color == null;

    }

    /**
     * Folds in the same fields as equals with a multiplier of 31, so equal tabs hash alike; each
     * null field adds 0.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (extend_id != null ? extend_id.hashCode() : 0);
        result = 31 * result + (navType != null ? navType.hashCode() : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (select_img != null ? select_img.hashCode() : 0);
        result = 31 * result + (unselect_img != null ? unselect_img.hashCode() : 0);
        result = 31 * result + (start_color != null ? start_color.hashCode() : 0);
        result = 31 * result + (end_color != null ? end_color.hashCode() : 0);
        return result;
    }
}
