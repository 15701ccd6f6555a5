/*
 * Bundles picture banners, a text banner, a channel list and a subject list in a static Content,
 * with no post-processing or caching.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ChannelInfo;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.TextBannerInfo;

import java.util.ArrayList;
import java.util.List;

public class GroupPluschannelDto extends BaseDTO {
	public static class Content {
		public List<MYBannerInfo> pic_banner;
		public TextBannerInfo text_banner;
		public List<ChannelInfo> channel_list;
		public ArrayList<MYSubject> subject_lists;
	}
	
	public Content content;
}
