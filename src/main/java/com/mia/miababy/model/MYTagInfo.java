/*
 * A filter tag with name, count and positive flag; isSelected is transient state kept out of
 * serialization.
 */
package com.mia.miababy.model;

public class MYTagInfo extends MYData {
	/**
	 * tag_id 为 1 时表示全部
	 */
	public String tag_id;
	public String tag_name;
	public int positive;
	public int count;
	public transient boolean isSelected;
	
	public boolean isAll(){
		return "1".equals(tag_id);
	}
}
