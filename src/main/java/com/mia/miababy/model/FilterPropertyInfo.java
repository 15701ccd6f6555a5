/*
 * Holds one filter option with its id, name and flags. The flags mark whether it is the "all"
 * option and whether it is selected.
 */
package com.mia.miababy.model;

public class FilterPropertyInfo extends MYData {
	private static final long serialVersionUID = 1L;
	public String p_id;
	public String p_name;
	public boolean isAll;
	public boolean selected;// 是否被选择
	/**
	 * The no-argument constructor leaves isAll and selected false.
	 */
	public FilterPropertyInfo(){
		
	}
	/**
	 * Builds an option with no id or name, setting only the two flags.
	 */
	public FilterPropertyInfo(boolean isAll, boolean selected){
		this.isAll = isAll;
		this.selected = selected;
	}
	
	public boolean isSelected() {
		return selected;
	}
}
