package com.mia.miababy.model;

/**
 * 作者文章专辑列表
 */
public class ColumnAlbum extends MYData {

	/**
	 * 专辑id
	 */
	public String user_id;
	
	/**
	 * 标题
	 */
	public String title;
	
}
