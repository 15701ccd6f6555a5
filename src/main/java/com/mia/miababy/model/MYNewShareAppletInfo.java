/*
 * Holds the title, URL, id and path used to share a mini program, filled from JSON.
 */
package com.mia.miababy.model;

public class MYNewShareAppletInfo extends MYData {

	public String title;// 显示标题
	public String applet_url; // 小程序url
	public String applet_id; // 小程序id
	public String applet_path; // 小程序目录
}
