/*
 * Models a tag with hot and follow flags, share data and a recommendation picture. Labels compare
 * and hash by title, and convert turns a label into a TextCheckButton check item.
 */
package com.mia.miababy.model;

import com.mia.miababy.module.sns.search.TextCheckButton;

import java.io.Serializable;
import java.util.ArrayList;

public class MYLabel extends MYData {
	public String title;
	public int is_hot;

	public int is_focused;//是否被关注
	// =0 是显示白色底则 没有关注
	// =1显示灰色底，已关注
	
	@Deprecated
	public int selected;
	
	@Deprecated
	public int img_nums;
	
	@Deprecated
	public String desc; 

    public ArrayList<MYShareContent> share_info;// 标签分享信息数组,如果没有就隐藏分享入口
	
	public String rec_small_pic; // 推荐图片

	public PicContent rec_pic;

	/**
	 * The label's recommendation picture: the large one when the label has it, else the small one.
	 */
	public String getPic() {
		return rec_pic != null && rec_pic.pic != null ? rec_pic.pic.url : rec_small_pic;
	}

	@Override
	public boolean equals(Object o) {
		// A non-MYLabel argument or a null title throws inside the try block; the stack trace is
		// printed and super.equals decides instead.
		try {
			return title.equals(((MYLabel) o).title);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.equals(o);
	}

	@Override
	public int hashCode() {
        // Hashes the title only, matching equals; a null title hashes to 0.
        return title != null ? title.hashCode() : 0;
	}

	public boolean isHot() {
		return this.is_hot == 1;
	}
	public boolean isFocused(){
        return this.is_focused == 1;
    }

	/**
	 * convert to check item
	 */
	public TextCheckButton.CheckItem convert(){
		// value takes the inherited id, and index always starts at 0.
		TextCheckButton.CheckItem item = new TextCheckButton.CheckItem();
		item.value = this.id;
		item.text = this.title;
		item.index = 0;
		return item;
	}

	public static class PicContent implements Serializable {

		public MYImage pic;
	}
}
