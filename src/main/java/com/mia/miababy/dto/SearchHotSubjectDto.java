/*
 * Search response grouping four MYSubject lists (recommend, koubei, topic, knowledge) with their
 * count and description strings. Unlike the sibling DTOs, it overrides no updateData, so these
 * subjects are not routed through DataCache here.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYSubject;

import java.util.ArrayList;

public class SearchHotSubjectDto extends BaseDTO {

	public Content content;

	public static class Content {
		public ArrayList<MYSubject> recommend_list;
		public ArrayList<MYSubject> koubei_list;
		public String koubei_user_count;
		public String koubei_desc;
		public String koubei_total;
		public ArrayList<MYSubject> topic_list;
		public String topic_user_count;
		public String topic_desc;
		public ArrayList<MYSubject> knowledge_list;
		public String knowledge_desc;
		public String knowledge_total;
	}
}
