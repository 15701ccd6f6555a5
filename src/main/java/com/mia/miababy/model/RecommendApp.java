/*
 * A recommended app: download link, icon link, pitch text and name.
 */
package com.mia.miababy.model;

public class RecommendApp extends MYData {

	private static final long serialVersionUID = 1L;
	
	public String download_url;//推荐APP的下载地址
	public String icon;//推荐的APP的Icon地址
	public String recommand_languge;//推荐语
	public String app_name;//推荐APP名字

}
