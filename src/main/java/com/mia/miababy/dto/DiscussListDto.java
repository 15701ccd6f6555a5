/*
 * Holds a hot_topic list and a topic_list. updateData refreshes every subject in each list, then
 * replaces that list with the result of DataCache.getOrCacheList.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

public class DiscussListDto extends BaseDTO {
	
	public class Content{
		public ArrayList<MYSubject> hot_topic;
		public ArrayList<MYSubject> topic_list;
	}
	
	public Content content;
	@Override
	public void updateData() {
		if(this.content != null ){
			// The two lists are handled independently, so a null topic_list still lets hot_topic
			// be processed, and the reverse also holds.
			if (this.content.topic_list != null){
				for (MYSubject info : this.content.topic_list){
					info.updatePoolData();
				}
				this.content.topic_list = DataCache.getOrCacheList(this.content.topic_list);
			}
			if (this.content.hot_topic != null){
				for (MYSubject info : this.content.hot_topic){
					info.updatePoolData();
				}
				this.content.hot_topic = DataCache.getOrCacheList(this.content.hot_topic);
			}
		}
	}
}
