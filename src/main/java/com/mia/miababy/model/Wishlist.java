/*
 * Holds one wishlist as Gson parses it from JSON, plus view state set only on the client. Its
 * getters turn nullable counters and the nested user and category data into display-ready values,
 * falling back to "0", 0 or an empty string.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.api.WishListApis;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.utils.PriceFormatter;

import java.util.ArrayList;

/**
 * 心愿单信息
 */
public class Wishlist extends MYData {
    private static final long serialVersionUID = 1L;

    /**
     * The JSON key "wish_id" fills this field, and getId returns it.
     */
    @SerializedName("wish_id")
	public String id;
    public String name;
	public float income;
	public Integer comment_num;
	public Integer star;
	public Integer top;
	public Integer praise_num; //赞数
	public Integer item_count;
	public WishlistCategory category;
	public MYUser userinfo;
	public ArrayList<MYComment> comment_list;
	/**
	 * 图片list
	 */
	@SerializedName("img_url_ary")
    public ArrayList<String> images;
	public boolean show_income;
	/**
	 * Transient, so both Java serialization and Gson's default parsing skip it; these two values
	 * are set only on the client.
	 */
	public transient WishListApis.WishListType showType;
	public transient boolean checked;
	public boolean isFristItem;

    private boolean owner;

	public String getItemProductCount() {
		return item_count == null ? "0" : item_count + "";
	}
	
	public String getPraiseNum() {
		// Null shows as "0", and counts of 1000 or more show as "999+". For example, 1500 gives
		// "999+" and 999 gives "999"; getCommentNum below works the same way.
		return praise_num == null ? "0" : praise_num.intValue() >= 1000 ? "999+" : "" + praise_num;
	}
	
	public String getCommentNum() {
		return comment_num == null ? "0" : comment_num.intValue() >= 1000 ? "999+" : "" + comment_num;
	}
	
	public int getTopNum() {
		return top == null ? 0 : top.intValue();
	}
	
	public int getStar() {
		return star == null ? 0 : star.intValue();
	}
	
	public String getUserName() {
		return userinfo == null ? "" : userinfo.nickname;
	}
	
	public String getIconUrl() {
		return userinfo == null ? "" : userinfo.icon;
	}
	
	public String getUserLv() {
		return userinfo == null ? "" : userinfo.mibean_level;
	}

    public String getCategoryPicUrl() {
        return category == null ? "" : category.pic;
    }

    public boolean isByMeCreate() {
        // Compares the poster's id with the logged-in id from UserSession; a missing userinfo
        // counts as not mine.
        return userinfo == null ? false : userinfo.id.equals(UserSession.getUserId());
    }
    
    public String getIncome() {
    	return PriceFormatter.format(income);
    }

    public boolean isShowIncome() {
        // The creator sees income when it is zero or more; everyone else sees it only when it is
        // strictly positive. For example, an income of 0 shows only to the creator.
        return isByMeCreate() ? income < 0 ? false : true : income <= 0 ? false : true;
    }

    public boolean haveImages() {
        return images != null && !images.isEmpty();
    }

    public String getFirstImage() {
        // Returns null when the list is null or empty.
        return haveImages() ? images.get(0) : null;
    }

    public void setOwner(boolean isOwner) {
        this.owner = isOwner;
    }

    public boolean isOwner() {
        return owner;
    }

    @Override
    public String getId() {
        return id;
    }
}
