/*
 * Holds two banner lists, each with its own text title; hasContent reports whether either banner
 * list has entries.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.TextBannerInfo;

import java.util.List;

public class GroupFindIndexDto extends BaseDTO {

	public static class Content {
		public List<MYBannerInfo> find_banner;
		public List<MYBannerInfo> topic_banner;
		public TextBannerInfo find_title;
		public TextBannerInfo topic_title;

		/**
		 * Titles are ignored: both lists null or empty gives false, while a single banner in
		 * topic_banner alone gives true.
		 */
		public boolean hasContent() {
			return (find_banner != null && !find_banner.isEmpty()) || (topic_banner != null && !topic_banner.isEmpty()) ;
		}
	}

	public Content content;
}
