/*
 * Ad page data with image, link, timing and an optional video; isVideo and getVideoName both key
 * off show_video.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

public class AdPagesModel extends MYData {

	private static final long serialVersionUID = 1L;

	public MYImage show_img; // 图片

	public String url; // 活动链接
	
	public int show_time; // 显示时长 毫秒

	public long start_timestamp; // 活动开始时间戳

	public long end_timestamp; // 活动结束时间戳
	
	public String show_video; ////视频广告
	
	public long system_timestamp; //当前的系统时间戳
	
	public String video_local_url;
	
	//是否是视频广告
	public boolean isVideo() {
		return !TextUtils.isEmpty(this.show_video);
	}
	
	//获取视频文件名称
	public String getVideoName() {
		if (TextUtils.isEmpty(this.show_video)) return "";
		// lastIndexOf gives -1 when there is no slash, so the whole string comes back; "a/b/c.mp4"
		// yields "c.mp4".
		return this.show_video.substring(this.show_video.lastIndexOf("/") + 1);
	}
}
